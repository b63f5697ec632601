/*
 * Turns a financial object or an HTTP request into signing text and hands it to a security
 * provider to sign or verify. On each call the transaction type selects an operation component,
 * which names the fields to include, formats the name-value map into original text and wraps it
 * into a SignatureInfo. Values come either from the object's getters through reflection or from
 * request parameters, and both maps use upper-cased keys.
 */
package com.iss.itreasury.safety.facade.imp;

import com.iss.itreasury.ebank.obfinanceinstr.dataentity.FinanceInfo;
import com.iss.itreasury.safety.dataentity.SignatureInfo;
import com.iss.itreasury.safety.facade.SecurityFacadeInterface;
import com.iss.itreasury.safety.operation.OperationComponentInterface;
import com.iss.itreasury.safety.operation.factory.OperationComponentFactory;
import com.iss.itreasury.safety.provider.SecurityProviderInterface;
import com.iss.itreasury.safety.provider.factory.SecurityProviderFactory;
import com.iss.itreasury.safety.util.SignatureConstant;
import com.iss.itreasury.util.DataFormat;

import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletRequest;

/**
 * 安全平台门面类
 */
public class SecurityFacadeImp<T extends ServletRequest,F extends FinanceInfo> implements SecurityFacadeInterface<T,F>
{

	/**
	 * 服务器签名
	 * @param lTransType 业务类型
	 * @param info 金融对象
	 * @return 生成的签名
	 */
	public String sign(long lTransType,F info) throws Exception
	{
		String signatureValue = "";
		try 
		{
			OperationComponentInterface<? extends SignatureInfo> operation = getOperationComponentInstance(lTransType); 
			Map<String,String> map = getMapFromDB(info,operation.getNameList());
			String originalData = operation.formatData(map);
			
			SignatureInfo signatureInfo = operation.getSignInfo(originalData);
			SecurityProviderInterface security = getSecurityProvider();
			signatureValue = security.sign(signatureInfo);
			
			// The signature and the exact text it covers are written back onto info, so
			// validateSignFromDB can later rebuild the text from the same getters.
			info.setSignatureValue(signatureValue);
			info.setSignatureOriginalValue(originalData);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			throw new Exception("服务器签名出错!",e);
		}
		return signatureValue;
	}

	/**
	 * 验证客户端的签名,（统计）
	 */
	public boolean validateSignFromClient(long transType,T info) throws Exception
	{
		boolean isValidate = false;
		try 
		{
			OperationComponentInterface<? extends SignatureInfo> operation = getOperationComponentInstance(transType);
			// Unlike the database path, this map holds every request parameter rather than only
			// the names from getNameList.
			Map<String,String> map = getMapFromClient(info);
			String originalData = operation.formatData(map);
			// The client's signature is read from the same map under the upper-cased
			// SIGNATUREVALUE name; if no such parameter was sent, null is passed.
			SignatureInfo signatureInfo = operation.getSignInfo(originalData,map.get(SignatureConstant.SIGNATUREVALUE.getName().toUpperCase()));
			SecurityProviderInterface security = getSecurityProvider();
			
			isValidate = security.verifySignature(signatureInfo);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			throw new Exception("验证信息出错!",e);
		}
		
		return isValidate;
	}
	
	/**
	 * 验证数据库里面的签名
	 */
	public boolean validateSignFromDB(long lTransType,F info) throws Exception
	{	
		boolean isValidate = false;
		try 
		{
			OperationComponentInterface<? extends SignatureInfo> operation = getOperationComponentInstance(lTransType);

			Map<String,String> map = getMapFromDB(info,operation.getNameList());
			String originalData = operation.formatData(map);
			// The stored signature is checked against text rebuilt from the object's current
			// getter values, so any change to a listed field since signing changes that text.
			SignatureInfo signatureInfo = operation.getSignInfo(originalData,info.getSignatureValue());
			
			SecurityProviderInterface security = getSecurityProvider();
			isValidate = security.verifySignature(signatureInfo);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			throw new Exception("验证信息出错!",e);
		}
		
		return isValidate;
	}
	
	/**
	 * 通过反射读取对象中指定字段的值
	 * @return 字段名(大写)与格式化后的值
	 */
	private Map<String,String> getMapFromDB(Object info,List<String> nameList) throws Exception
	{
		Map<String,String> map = new HashMap<String,String>();
		Map<String,Method> methodMap = new HashMap<String,Method>();
		
		// getDeclaredMethods sees only methods declared by the runtime class itself; a getter
		// inherited from a superclass is not found, and its field is signed as an empty string.
		Method[] methods=info.getClass().getDeclaredMethods();
		for (Method method : methods) 
		{
			// Upper-casing makes the lookup case-insensitive: the name "amount" finds getAmount
			// through the key "GETAMOUNT".
			methodMap.put(method.getName().toUpperCase(), method);
		}
		
		Iterator<String> iterator = nameList.iterator();
		while(iterator.hasNext())
		{
			String name = iterator.next();	
			Method getMethod = methodMap.get("GET"+name.toUpperCase());
			
			// Matches only the primitive double return type; invoke boxes the result as a Double
			// for the cast, and the text comes from DataFormat.formatAmount with 2 as its second
			// argument.
			if(getMethod!=null&&getMethod.getReturnType().getName().equals("double"))
			{
				double value = (Double)getMethod.invoke(info);
				map.put(name.toUpperCase(),DataFormat.formatAmount(value,2));
			}
			else if(getMethod!=null&&getMethod.getReturnType().getName().equals("java.sql.Timestamp"))
			{
				Timestamp time = (Timestamp)getMethod.invoke(info);
				// Only the date part is kept. The time of day does not take part in the signature.
				// An unset date is signed as an empty string, as a field without a getter is.
				map.put(name.toUpperCase(),time == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(time));
			}
			else if(getMethod!=null)
			{
				// String.valueOf turns a null result into the text "null" and a long 5 into "5".
				map.put(name.toUpperCase(),String.valueOf(getMethod.invoke(info)));
			}
			else
			{
				map.put(name.toUpperCase(),"");
			}
		}
		
		return map;
	}
	
	/**
	 * 从客户端获取相应的信息
	 * @param request
	 * @return
	 * @throws Exception
	 */
	private Map<String,String> getMapFromClient(T request) throws Exception
	{
		Map<String,String> map = new HashMap<String,String>();
		Enumeration e = request.getParameterNames();
		while(e.hasMoreElements())
		{
			String name = (String)e.nextElement();
			String value = request.getParameter(name);
			// Commas are stripped from every value, so an amount sent as "1,234.50" enters the map
			// as "1234.50".
			if(value != null)
			{
				value = value.replaceAll(",","");
			}
			// getParameter gives only the first value of a repeated parameter; names that differ
			// only in case collide after upper-casing, and the one enumerated last wins.
			map.put(name.toUpperCase(),value);
		}
		
		return map;
	}

	/**
	 * 根据业务类型获取相应的操作组件
	 * @return 操作组件
	 */
	private OperationComponentInterface<? extends SignatureInfo> getOperationComponentInstance(long lTransType) throws Exception
	{
		OperationComponentFactory factory = OperationComponentFactory.getInstance();
		return factory.getOperationComponent(lTransType);
	}
	
	/**
	 * 根据判断条件,取得相应的加密与解密Provider
	 * @return Security
	 */
	private SecurityProviderInterface getSecurityProvider() throws Exception
	{
		SecurityProviderFactory factory = SecurityProviderFactory.getInstance();
		
		return factory.getSecurityProvider();
	}

}

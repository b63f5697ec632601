/*
 * Represents currencies as shared named instances that map to external codes through a
 * ConstantCodeTranslator supplied by the caller. getCode hands this instance to the translator,
 * and the two-argument equals compares the translated codes. The one-argument equals compares
 * names only. The translator is not stored, so each code lookup or code comparison needs it passed
 * in.
 */
package com.iss.itreasury.bs.constant;

import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.spi.ConstantCodeTranslator;

/**
 * <p>Title: 账户信息</p>
 * <p>Description: 币种类别</p>
 */

public class CurrencyType extends BaseConstantObject {
	
	/**
	 * 人民币
	 */
	public static final CurrencyType RMB = new CurrencyType("人民币");


	/**
	 * 美元
	 */
	public static final CurrencyType USD = new CurrencyType("美元");


	/**
	 * 英镑
	 */
	public static final CurrencyType UKP = new CurrencyType("英镑");

	/**
	 * 欧元
	 */
	public static final CurrencyType ED = new CurrencyType("欧元");

	/**
	 * 日元
	 */
	public static final CurrencyType JP = new CurrencyType("日元");
 
  
	/**
	 * 新加坡元
	 */
	public static final CurrencyType SP = new CurrencyType("新加坡元");
	

	
	/**
	 *  币种描述
	 */
	private String m_strName = null;
	
	
	/**
	 * 构造函数
	 * @param name
	 */
	protected CurrencyType(String name) {
		m_strName = name;
	}
	
	/**
	 * 返回描述
	 */	
	public String toString(){
		return new StringBuffer("CurrencyType[").append(m_strName).append("]").toString();
	}
	
	/**
	 * 获取M_STRNAME
	 * @return M_STRNAME
	 */
	public String getName() {
		return m_strName;
	}
	
	/**
	 * 获取code.
	 * @return code
	 * @exception BankServiceException
	 */
	public Object getCode(ConstantCodeTranslator codeTranslator) throws BankServiceException{
		// A null translator is rejected with IllegalParameterException before any translation is
		// attempted.
		if (codeTranslator == null){
			throw new IllegalParameterException("null ConstantCodeTranslator.");
		}
		return codeTranslator.translateCurrencyTypeToCode(this);
	}
	
	/**
	 * 重写Equals方法，只比较两个对象对应的代码
	 * 
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(Object obj, ConstantCodeTranslator codeTranslator) {
		boolean result = false;
		if (obj instanceof CurrencyType){
			try {
				// Both sides are translated with the same translator and compared with the code's
				// equals; a BankServiceException from either lookup makes the result false.
				result = getCode(codeTranslator).equals(((CurrencyType)obj).getCode(codeTranslator));
			} catch (BankServiceException e) {
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * 重写Equals方法，只比较两个对象的m_strName属性
	 * 
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof CurrencyType){
			// Matching here ignores codes: two currencies with different names but the same code
			// are unequal here, yet equal under the translator overload.
			result = getName().equals(((CurrencyType)obj).getName());
		}
		return result;
	}
}

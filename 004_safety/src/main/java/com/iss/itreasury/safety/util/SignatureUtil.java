/*
 * Static helpers that rebuild the text a client signed from a SignatureInfo's name/value arrays,
 * verify that client signature through one of several signing libraries or services, or create a
 * server-side signature. formatData and formatDataNetSign produce the signed text, and
 * verifySignature falls back to formatData when no original data was supplied. Every verify method
 * first throws the same exception when the signature value is null or empty, then reports its
 * outcome in its own way: a certificate, a boolean, printed messages or a thrown exception. The
 * signing-service client is shared through the static field client, which initCFCAHard creates
 * lazily from the CFCAHard resource bundle. The NetSign sign and verify methods both use GBK for
 * the plain text, so the two stay compatible.
 */
package com.iss.itreasury.safety.util;

import cn.com.infosec.jce.provider.X509CertificateObjectFX;
import cn.com.infosec.netsign.agent.NetSignAgent;
import cn.com.infosec.netsign.agent.NetSignResult;
import cn.com.infosec.util.encoders.Base64;

import com.cfca.svs.client.SVSClient;
import com.cfca.svs.protocol.signature.SignResponse;
import com.cfca.svs.protocol.signature.VerifySignResponse;
import com.cfca.util.pki.api.CertUtil;
import com.cfca.util.pki.api.KeyUtil;
import com.cfca.util.pki.cert.X509Cert;
import com.cfca.util.pki.cipher.JCrypto;
import com.cfca.util.pki.cipher.JKey;
import com.cfca.util.pki.cipher.Session;
import com.datech.nc.DatechCAServer;
import com.datech.nc.DeanKeyServer;
import com.iss.itreasury.safety.info.CertificateInfo;
import com.iss.itreasury.safety.info.KeyStoreInfo;
import com.iss.itreasury.safety.dataentity.SignatureInfo;
import com.itrus.cryptorole.CryptoException;
import com.itrus.cryptorole.NotSupportException;
import com.itrus.cryptorole.bc.SenderBcImpl;
import com.itrus.svm.SVM;

import java.security.cert.X509Certificate;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/*------------------------------------------------------------------------------
 ********************************************************************************
 * 类功能说明：处理数字签名所用的公共方法
 ********************************************************************************
 *------------------------------------------------------------------------------
 */
public class SignatureUtil
{

    public SignatureUtil()
    {
    }

	/**
	 * Shared service client, null until initCFCAHard completes; verifySignatureByCFCAHard and
	 * doCFCAHardSignature call initCFCAHard whenever they find it null, so the first use reads the
	 * CFCAHard bundle and connects.
	 */
	private static volatile SVSClient client = null;
	PropertyResourceBundle propertyBundle;
	ResourceBundle resourceBundle;
	X509CertificateObjectFX certificate = null;

    /**
     * 将签名数据组装为可验证的格式
     * @param signatureInfo
     * @return String 
     */
    public static String formatData(SignatureInfo signatureInfo)
    {
        // The loop indexes valueArray with every index of nameArray, so valueArray must be at
        // least as long as nameArray or an ArrayIndexOutOfBoundsException is thrown.
        String[] nameArray = signatureInfo.getNameArray();
        String[] valueArray = signatureInfo.getValueArray();
        // With no names there is nothing to wrap, and null is returned instead of an empty
        // ORIGINALDATA element.
        if (nameArray.length == 0)
        {
            return null;
        }

        // Example: names {"amount", " payee"} with values {" 100 ", "x"} give
        // <ORIGINALDATA><ITEMS><AMOUNT>100</AMOUNT><PAYEE>x</PAYEE></ITEMS></ORIGINALDATA>.
        StringBuffer sbReturn = new StringBuffer("<ORIGINALDATA>");
        sbReturn.append("<ITEMS>");
        
        for (int i = 0; i < nameArray.length; i++)
        {
            String strTempName = nameArray[i];
            // A null name becomes an empty tag pair "<>" and "</>", and a null value becomes empty
            // text, so null entries never throw here.
            strTempName = strTempName ==null ? "" : strTempName.trim().toUpperCase();
            String strTempValue = valueArray[i];
            strTempValue = strTempValue ==null ? "" : strTempValue.trim();
            sbReturn.append("<" + strTempName + ">");
            sbReturn.append(strTempValue);
            sbReturn.append("</" + strTempName + ">");
        }
        sbReturn.append("</ITEMS>");
        sbReturn.append("</ORIGINALDATA>");
        return sbReturn.toString();
    }

    /**
     * 验证数字签名（用当前的客户端证书验证）
     * @param signatureInfo 参数容器
     * @return X509Certificate 签名用户证书
     * @throws Exception 验证失败时抛出的异常
     */
    public static X509Certificate verifySignature(SignatureInfo signatureInfo)
            throws Exception
    {
        //		原始数据
        String originalData = signatureInfo.getOriginalData();
//		签名结果
        String signatureValue = signatureInfo.getSignatureValue();
        // The same guard opens every verify method, so a missing signature is reported as a client
        // that has no certificate or did not log in with one.
        if (signatureValue == null || "".equals(signatureValue)
                || signatureValue.length() < 0)
        {
            throw new Exception("客户端未安装证书，未使用证书登陆。");
        }

        // Without original data from the form, the text is rebuilt from the name/value arrays, so
        // the client must have signed exactly the formatData layout. SVM.verifySignature returns
        // the signer's certificate, which is passed straight back to the caller.
        if (originalData == null || "".equals(originalData))
        {
            //		当原始数据未添加时，自己组装原始数据
            return SVM.verifySignature(SignatureUtil.formatData(signatureInfo),
                    signatureValue);

        }
        else
        {
            //		当原始数据从页面表单中取得时直接用原始数据
            return SVM.verifySignature(originalData, signatureValue);
        }
    }

    /**
     * 将签名数据组装为 name=value,name=value 格式
     * @param signatureInfo
     * @return String
     */
    public static String formatDataNetSign(SignatureInfo signatureInfo)
    {
        String[] nameArray = signatureInfo.getNameArray();
        String[] valueArray = signatureInfo.getValueArray();
        // Unlike formatData, null names or values are not replaced here, and trim() on a null
        // entry throws a NullPointerException.
        if (nameArray.length == 0)
        {
            return null;
        }
        // The first pair is written without a leading comma and every later pair adds one, e.g.
        // names {"a","b"} with values {" 1","2 "} give "a=1,b=2".
        StringBuffer returnValue = new StringBuffer(nameArray[0].trim() + "="
                + valueArray[0].trim());
        for (int i = 1; i < nameArray.length; i++)
        {
            returnValue.append("," + nameArray[i].trim() + "="
                    + valueArray[i].trim());
        }
        return returnValue.toString();
    }

    /**
     * 验证NetSign数字签名，并将签名中的原文与原始数据比对
     * @param signatureInfo
     * @return boolean
     * @throws Exception
     */
    public static boolean verifySignatureNetSign(SignatureInfo signatureInfo)
            throws Exception
    {
        // Stays false unless the plain text recovered from the signature matches the original data
        // exactly.
        boolean isNotBeFalsified = false;
        String signatureValue = signatureInfo.getSignatureValue();
        NetSignResult result = null;
        if (signatureValue == null || "".equals(signatureValue)
                || signatureValue.length() < 0)
        {
            throw new Exception("客户端未安装证书，未使用证书登陆。");
        }
        // The agent is initialized on every call, before each verification.
        NetSignAgent.initialize();
        try
        {
            // Any failure in attachedVerify is only printed; result then stays null and the method
            // returns false instead of throwing.
            result = NetSignAgent.attachedVerify(signatureValue, null, true);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        if (result != null)
        {
            // The signed plain text is decoded as GBK, matching doNetSignSignature, which signs
            // the GBK bytes of its input.
            String clientString = new String(result
                    .getByteArrayResult("Byte_Array_Plain_Text"), "gbk");
            clientString = clientString.trim();
            // The comparison is exact and case-sensitive after trimming only the recovered text; a
            // null original data always gives false.
            isNotBeFalsified = clientString.equals(signatureInfo
                    .getOriginalData());

        }
        return isNotBeFalsified;
    }

    /**
     * 验证CFCA数字签名
     * @param signatureInfo
     * @return boolean
     */
    public static boolean verifySignatureByCFCA(SignatureInfo signatureInfo)
            throws Exception
    {
        boolean validate = false;
        //签名结果
        String signatureValue = signatureInfo.getSignatureValue();
        if (signatureValue == null || "".equals(signatureValue)
                || signatureValue.length() < 0)
        {
            throw new Exception("客户端未安装证书，未使用证书登陆。");
        }
        try
        {
            // A JSOFT_LIB session is opened afresh on every verification.
            JCrypto jcrypto = JCrypto.getInstance();
            jcrypto.initialize("JSOFT_LIB", null);
            Session session = null;
            session = jcrypto.openSession("JSOFT_LIB");

            com.cfca.util.pki.api.SignatureUtil signUtil = new com.cfca.util.pki.api.SignatureUtil();
            // Detached verification: the original data and the signature string are both turned
            // into bytes with the platform default charset, so the client must have signed the
            // same byte encoding.
            validate = signUtil.p7VerifySignMessageDetached(signatureInfo
                    .getOriginalData().getBytes(), signatureValue.getBytes(),
                    session);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
            // Every failure, including a null original data, surfaces as the same generic message;
            // the underlying exception is only printed, not attached.
            throw new Exception("数字签名验证异常!");
        }

        return validate;
    }

    /**
     * 验证SDean数字签名
     * @param signatureInfo
     * @return boolean
     * @throws Exception
     */
    public static boolean verifySignatureBySDean(SignatureInfo signatureInfo)
            throws Exception
    {
        boolean validate = false;
        //签名结果
        String signatureValue = signatureInfo.getSignatureValue();
        if (signatureValue == null || "".equals(signatureValue)
                || signatureValue.length() < 0)
        {
            throw new Exception("客户端未安装证书，未使用证书登陆。");
        }
        try
        {
            DatechCAServer caServer = new DatechCAServer();
            // The login name, original data and signature are passed as default-charset bytes.
            int result = caServer.verifyOperationSignature(signatureInfo
                    .getStrLogin().getBytes(), signatureInfo.getOriginalData()
                    .getBytes(), signatureInfo.getSignatureValue().getBytes(),
                    false);
            // 201 is the only code treated as success in the code.
            if (result == 201)
            {
                validate = true;
            }
            else
            {
                String strResult = "";
                // 204 and any code not listed share the same failure message; the message is
                // printed and false is returned instead of throwing.
                switch (result)
                {
                case 204:
                    strResult = "证书签名验证失败!";
                    break;
                case 210:
                    strResult = "无法获取证书信息!";
                    break;
                case 211:
                    strResult = "记录验证信息失败!";
                    break;
                default:
                    strResult = "证书签名验证失败!";
                    break;
                }
                validate = false;
                System.out.println("网银验证签名失败!  " + strResult);
            }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        	
            // Unlike verifySignatureByCFCA, the original exception is kept as the cause.
            throw new Exception("数字签名验证异常!",e);
        }

        return validate;
    }

    /**
     * 通过SDean服务器验证数字签名
     * @param signatureInfo
     * @return boolean
     * @throws Exception
     */
    public static boolean verifySignatureBySDeanServer(
            SignatureInfo signatureInfo) throws Exception
    {
        boolean validate = false;
        //签名结果
        String signatureValue = signatureInfo.getSignatureValue();
        if (signatureValue == null || "".equals(signatureValue)
                || signatureValue.length() < 0)
        {
            throw new Exception("客户端未安装证书，未使用证书登陆。");
        }
        // No try block here, so exceptions from DeanKeyServer reach the caller unwrapped; the
        // result codes are read the same way as in verifySignatureBySDean.
        DeanKeyServer server = new DeanKeyServer();
        int result = server.verify(signatureInfo.getOriginalData().getBytes(),
                signatureValue.getBytes());
        if (result == 201)
        {
            validate = true;
        }
        else
        {
            String strResult = "";
            switch (result)
            {
            case 204:
                strResult = "证书签名验证失败!";
                break;
            case 210:
                strResult = "无法获取证书信息!";
                break;
            case 211:
                strResult = "记录验证信息失败!";
                break;
            default:
                strResult = "证书签名验证失败!";
                break;
            }
            validate = false;
            System.out.println("网银验证签名失败!  " + strResult);
        }

        return validate;
    }

    public static void initCFCAHard() throws Exception
    {
    	   // getBundle and getString throw MissingResourceException when the bundle or any of the
    	   // four keys is absent.
    	   ResourceBundle bundle = ResourceBundle.getBundle("CFCAHard");
           String serverIP = bundle.getString("serverIP");
           String serverPort = bundle.getString("serverPort");
           String timeOut = bundle.getString("timeOut");
           String strIsEncrypt = bundle.getString("isEncrypt");
           
           // Boolean.valueOf is true only for "true" in any letter case; any other value, such as
           // "yes" or "1", disables encryption.
           boolean isEncrypt = Boolean.valueOf(strIsEncrypt).booleanValue();   
            SVSClient svsClient = new SVSClient();
            svsClient.initialize(serverIP, serverPort, timeOut, isEncrypt);
            // The shared field is set only after initialize returns, so a failed initialization
            // leaves client null and the next call tries again.
            client = svsClient;
    }
    
    /**
     * 验证CFCA数字签名（签名验签服务器）
     * @param signatureInfo
     * @return boolean
     */
    public static boolean verifySignatureByCFCAHard(SignatureInfo signatureInfo)
            throws Exception
    {
        boolean validate = false;
        //签名结果
        String signatureValue = signatureInfo.getSignatureValue();
        if (signatureValue == null || "".equals(signatureValue)
                || signatureValue.length() < 0)
        {
            throw new Exception("客户端未安装证书，未使用证书登陆。");
        }
    	// Lazily creates the shared client on first use.
    	if(null == client)
    	{      
    		initCFCAHard();
    	}
        // An error number of "0" is success; any other value is printed with its code and the
        // method returns false without throwing.
        VerifySignResponse verifySignResp = client.p7DetacheVerifySignMsg(signatureInfo.getOriginalData(), signatureValue,
				"SHA1withRSAEncryption", "0");
        // 显示返回结果
		if (!"0".equals(verifySignResp.getErrNo())) 
		{
			System.out.println("证书验证失败! 错误码:" + verifySignResp.getErrNo());
		} 
		else
		{	 
			System.out.println("PKCS#7分离式消息验签成功");
			validate = true;
		}

        return validate;
    }
    
    
    /**
     * 使用导入证书的私钥进行签名
     * @param message String 表示含有要签名消息字符的字符串
     * @param keyStoreInfo KeyStoreInfo 证书库路径、口令、别名及私钥口令
     * @return String Base64编码的签名结果
     */
    public static String doSignatureUseKeyStore(String message,KeyStoreInfo keyStoreInfo)throws Exception
    {
    	String strKeyStoreFilePathName = keyStoreInfo.getKeyStoreFilePathName();
    	String strKeyStorePassword = keyStoreInfo.getKeyStorePassword();
    	String strKeyAlias = keyStoreInfo.getKeyAlias();
    	String strKeyPassword = keyStoreInfo.getKeyPassword();
    	
        // These checks run before any key material is loaded, each with its own message.
        if(message == null || message.length() <= 0)
            throw new Exception("待签名数据为空");
        if(strKeyStoreFilePathName == null || strKeyStoreFilePathName.length() <= 0)
            throw new Exception("没有选择签名证书");
        if(strKeyStorePassword == null || strKeyStorePassword.length() <= 0)
            throw new Exception("证书的私钥包含口令为空值");
        
        // The key password is converted without a null check, so a missing key password fails here
        // with a NullPointerException.
        char[] keyStorePassword = strKeyStorePassword.toCharArray();
        char[] keyPassword = strKeyPassword.toCharArray();
        byte[] signedMessage = null;
        // initCertWithKey must succeed before signMessage, since it loads the certificate and
        // private key the signer uses.
        SenderBcImpl sbi = new SenderBcImpl();
        try
        {
        	//加载证书及私钥
           sbi.initCertWithKey(strKeyStoreFilePathName,keyStorePassword, strKeyAlias,keyPassword);
        }
        catch(NotSupportException e1)
        {
            // Library exceptions are rethrown as plain Exceptions carrying only their localized
            // message.
            throw new Exception(e1.getLocalizedMessage());
        }
        catch(CryptoException e1)
        {
            throw new Exception(e1.getLocalizedMessage());
        }
        
        //待签名数据
        byte[] originalMessage;
        try
        {
            // The message is encoded with the platform default charset before signing.
            originalMessage = message.getBytes();
            signedMessage = sbi.signMessage(originalMessage);
        }
        catch(CryptoException e)
        {
            throw new Exception(e.getLocalizedMessage());
        }
        
        // The signed bytes are Base64-encoded and returned as text.
        return new String(Base64.encode(signedMessage));
    }
    
    /**
     * CFCA服务器签名
     * @param info CertificateInfo 证书路径及口令
     * @param originalData String 原始数据
     * @return String
     * @throws Exception
     */
    public static String doCFCASignature(CertificateInfo info,String originalData) throws Exception
    {
        //签名信息
        String signValue = "";
        X509Cert cert = null;
        JKey jKey = null;
        byte val[] = null;
        try
        {
            // A new JSOFT_LIB session is opened for each signature.
            JCrypto jcrypto = JCrypto.getInstance();
            jcrypto.initialize("JSOFT_LIB",null);
            Session session = null;
            session = jcrypto.openSession("JSOFT_LIB");

            //得到证书       
            cert = CertUtil.getCert(info.getCertifiacatePath(), info.getCertifiacatePassword());
            // The certificate and the private key are both read from the same file with the same
            // password, and the signature carries this single certificate.
            X509Cert[] certs = new X509Cert[]
            { cert};

            //得到签名私钥
            jKey = KeyUtil.getPriKey(info.getCertifiacatePath(), info.getCertifiacatePassword());

            //使用P7签名
            com.cfca.util.pki.api.SignatureUtil signatureUtil = new com.cfca.util.pki.api.SignatureUtil();

            // The data is signed with SHA1withRSAEncryption using the default charset bytes of
            // originalData.
            val = signatureUtil.p7SignMessage(false, originalData
                    .getBytes(), "SHA1withRSAEncryption", jKey,
                    certs, session);

            // The signature bytes are turned into a String with the default charset.
            signValue = new String(val);

        }
        catch(Exception e)
        {
            e.printStackTrace();
            
            // Any failure, including a null originalData, is reported with the same generic
            // message; the cause is only printed.
            throw new Exception("服务器签名失败!");
        }

        return signValue;
    }
    /**
     * CFCA服务器签名     硬证书
     * @param originalData
     * @return String
     * @throws Exception
     */
    public static String doCFCAHardSignature(String originalData) throws Exception
    {
        //签名信息
        String signValue = "";    
        // Lazily creates the shared client on first use, as in verifySignatureByCFCAHard.
        if(null == client)
        {
        	initCFCAHard();
        }
		// Detached signing of originalData with SHA1withRSAEncryption.
		SignResponse signResp = client.p7DetacheSignMsg(originalData, "SHA1withRSAEncryption");
		// Unlike the verify counterpart, a nonzero error number throws, with the code appended to
		// the message.
		if (!"0".equals(signResp.getErrNo()))
		{
			throw new Exception("签名验签服务器对消息进行分离式PKCS#7签名错误" + signResp.getErrNo());
		}
		else
		{
			// 返回签名结果
			signValue = signResp.getSignData();
		}
        

        return signValue;
    }    
    
    public static String doNetSignSignature(String originalData ) throws Exception
    {
    	String signedResult = ""; 
    	try
    	{
	    	// This check sits inside the try block, so an empty input is also rethrown as the
	    	// generic signing failure, with this exception as its cause.
	    	if(originalData == null || originalData.equals(""))
		    		throw new Exception("签名数据为空!");
	    	// 初始化NetSign服务
			NetSignAgent.initialize();
			
			// The data is signed as GBK bytes, which verifySignatureNetSign decodes with the same
			// charset.
			NetSignResult result = NetSignAgent.attachedSignature(originalData.getBytes("gbk"), null, null, false);
	    	
			// The Base64 text of the signature is returned; if no result comes back, the resulting
			// exception is wrapped below.
			signedResult = result.getStringResult("Base64_Signed_Text");
			return signedResult;
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		// Every failure is printed and rethrown with the cause attached.
    		throw new Exception("服务器签名失败!",e);
    	}
    	
    }
    
}

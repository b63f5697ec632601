/*
 * Authenticates a login in three ways and, on success, records certificate details in the HTTP
 * session. validateByNetSign checks a NetSign signature over a to-be-signed value that an earlier
 * step must have stored in the session, then takes the CN from the certDN request parameter.
 * validateByHttps gets the client certificate from the TLS layer, while validateBySignature
 * recovers it from a signature check. Both then initialise CertificateUtil from a config path and
 * verify the certificate. Only when it passes do they copy the certificate, its issuer DN, hex
 * serial and common name into the session.
 */
package com.iss.itreasury.safety.signature;

import com.iss.itreasury.safety.dataentity.SignatureInfo;
import com.iss.itreasury.safety.util.CertificateUtil;
import com.iss.itreasury.safety.util.SignatureUtil;

import java.security.cert.X509Certificate;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
* 登陆安全认证
*/
public class LoginAuthentication
{
	//默认配置文件路径，调用方未传入配置文件路径时使用该值
	private static String staticCfgFilePath = ".config/SafetyConfig.xml";

	//HTTPS客户端证书在HttpServletRequest中的属性名
    private static String httpsCertAttrName = "javax.servlet.request.X509Certificate";

    /**
     * Process-wide static value shared by every caller and request; it is read and written only
     * through the accessors at the end of the class.
     */
    private static String SignatureName="";

    /**
     * 验证NetSign对登陆待签名值的签名，通过后从请求参数certDN中取出证书CN并写入session
     *
     * @param request
     * @return
     * @throws Exception
     */
    public static boolean validateByNetSign(HttpServletRequest request) throws  Exception{
        // Starts false and stays so on any failure: every exception below is printed and
        // swallowed, so callers see false rather than an exception.
        boolean blnReturn = false;
        try {
            SignatureInfo signatureInfo = new SignatureInfo();
            // The signed payload is a single name/value pair: the fixed login element name paired
            // with the value kept in the session under SESSION_TOSIGNATUREVALUE.
            signatureInfo.setNameArray(new String[]{SignatureConstant.Login.ATTR_TOSIGNATUREVALUE});
            signatureInfo.setValueArray(new String[]{(String) request.getSession().getAttribute(SignatureConstant.Login.SESSION_TOSIGNATUREVALUE)});
            // The original data is rebuilt from that pair in NetSign format before verifying, so
            // it has to match the text the client signed.
            signatureInfo.setOriginalData(SignatureUtil.formatDataNetSign(signatureInfo));
            signatureInfo.setSignatureValue(request.getParameter(SignatureConstant.Login.ATTR_SIGNATUREVALUE));
            if(SignatureUtil.verifySignatureNetSign(signatureInfo)){
                // The session is written only after the signature verifies.
                setSessionNetSign(request);
                blnReturn = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blnReturn;
    }

    /**
     * 通过HTTPS验证证书
     * @param request
     * @return
     * @throws Exception
     */
    public static boolean validateByHttps(HttpServletRequest request) throws Exception{
        // Delegates with the default config path.
        return validateByHttps(request, LoginAuthentication.staticCfgFilePath);
    }
    /**
     * 通过HTTPS验证证书
     * @param request
     * @return
     * @throws Exception
     */
    public static boolean validateByHttps(HttpServletRequest request, String cfgFilePath) throws Exception{
        boolean blnReturn = false;

        // With no client certificate the method returns false without initialising anything or
        // throwing.
        X509Certificate jdkX509Cert = getX509CertificateByHttps(request);
        if(jdkX509Cert != null){
            try {
            	// CertificateUtil is initialised on every call before verifying; a null or empty
            	// path falls back to the default config file, and a failure is rethrown with an
            	// initialisation prefix.
            	CertificateUtil.init( getCfgFilePath(cfgFilePath) );
            } catch (Exception e) {
                throw new Exception("初始化失败：" + e.getMessage());
            }

            // verifyCertificate returns a status code; a code that isValidCertificate rejects
            // becomes an exception carrying the matching prompt text. A presented but invalid
            // certificate therefore throws instead of returning false.
            int ret = CertificateUtil.verifyCertificate(jdkX509Cert);
            //只有验证证书通过才能认为用户登陆成功
            if(CertificateUtil.isValidCertificate(ret)){
                setSession(jdkX509Cert, request);
                blnReturn = true;
            }else{
                throw new Exception(CertificateUtil.getCertificateStatusPrompt(ret));
            }
        }
        return blnReturn;
    }

    /**
     * 从HTTPS中获取X509证书
     * @param request
     * @return
     */
    private static X509Certificate getX509CertificateByHttps(HttpServletRequest request){
        // The servlet container exposes the client chain under this standard attribute; the first
        // element is the client's own certificate, which is the one verified.
        if(request.getAttribute(LoginAuthentication.httpsCertAttrName) == null)
        {
            return null;
        }
        else
        {
            return ((X509Certificate[]) request.getAttribute(LoginAuthentication.httpsCertAttrName))[0];
        }
    }

    /**
     * 验证证书、签名，并写入session信息
     * @param request
     * @return
     * @throws Exception
     */
    public static boolean validateBySignature(HttpServletRequest request) throws Exception{
        return validateBySignature(request, LoginAuthentication.staticCfgFilePath);
    }
    /**
     * 验证证书、签名，并写入session信息
     * @param request
     * @return
     * @throws Exception
     */
    public static boolean validateBySignature(HttpServletRequest request, String cfgFilePath) throws Exception{
        boolean blnReturn = false;

        // The to-be-signed value must already be in the session when the login is submitted. Its
        // absence, an empty value, or a missing or empty signature parameter all throw the same
        // no-certificate message.
        Object objToSignValue = request.getSession().getAttribute(SignatureConstant.Login.SESSION_TOSIGNATUREVALUE);
        //客户端未安装证书，直接返回，不再下面的步骤
        if(objToSignValue == null){
            throw new Exception("客户端未安装证书，未使用证书登陆。");
        }
        String strToSignValue = (String) objToSignValue;
        String strSignatureValue = request.getParameter(SignatureConstant.Login.ATTR_SIGNATUREVALUE);
        if(strToSignValue.equals("") || strSignatureValue == null || strSignatureValue.equals("")){//客户端未安装证书，直接返回，不再下面的步骤
            throw new Exception("客户端未安装证书，未使用证书登陆。");
        }

        // Stays null until signature verification returns the signer's certificate.
        X509Certificate jdkX509Cert = null;

        //SignatureInfo签名信息对象构建部分
        String[] nameArray = new String[]{SignatureConstant.Login.ATTR_TOSIGNATUREVALUE};
        String[] valueArray = new String[]{strToSignValue};

        try {
        	// Initialisation runs before the signature check; a failure is rethrown with an
        	// initialisation prefix.
        	CertificateUtil.init( getCfgFilePath(cfgFilePath) );
        } catch (Exception e) {
            throw new Exception("初始化失败：" + e.getMessage());
        }

        //验证签名
        try {
            SignatureInfo signatureInfo = new SignatureInfo();
            signatureInfo.setNameArray(nameArray);
            signatureInfo.setValueArray(valueArray);
            signatureInfo.setSignatureValue(strSignatureValue);
            // Signature verification returns the signing certificate, which is then checked on its
            // own.
            jdkX509Cert = SignatureUtil.verifySignature(signatureInfo);
        } catch (Exception e) {
            throw new Exception("验证签名失败：" + e.getMessage());
        }

        //验证证书
        try {
            // The exception thrown for an invalid status is caught by this same block and
            // rethrown, so its message reads as the certificate-failure prefix followed by the
            // status prompt. The method thus returns true or throws, never false.
            int ret = CertificateUtil.verifyCertificate(jdkX509Cert);
            //只有验证证书通过才能认为用户登陆成功
            if(CertificateUtil.isValidCertificate(ret)){
                setSession(jdkX509Cert, request);
                blnReturn = true;
            }else{
                throw new Exception(CertificateUtil.getCertificateStatusPrompt(ret));
            }
        } catch (Exception e) {
            throw new Exception("验证证书失败：" + e.getMessage());
        }
        return blnReturn;
    }

    //=========================================
    //				      辅助
    //=========================================
    /**
     * 设置session
     *
     * @param jdkX509Cert
     * @param request
     */
    private static void setSession(X509Certificate jdkX509Cert, HttpServletRequest request){
        // Stores the certificate object itself and three strings derived from it, each under its
        // own key from SignatureConstant.Session.
        HttpSession session = request.getSession();
        session.setAttribute(SignatureConstant.Session.CERTIFICATEINFO, jdkX509Cert);

        //可以直接获取的就get一下
        session.setAttribute(SignatureConstant.Session.CERTIFICATEINFO_ISSUERDN, CertificateUtil.getCertIssuerDN(jdkX509Cert));
        session.setAttribute(SignatureConstant.Session.CERTIFICATEINFO_SERIALNUMBER, CertificateUtil.getCertHexSerialNumber(jdkX509Cert));
        session.setAttribute(SignatureConstant.Session.CERTIFICATEINFO_COMMONNAME, CertificateUtil.getCertCommonName(jdkX509Cert));
    }

    /**
     * 将请求参数certDN中的CN添加至session中
     * @param request
     */
    private static void setSessionNetSign(HttpServletRequest request)
    {
        HttpSession session = request.getSession();
        // Starts empty, so a missing certDN parameter leaves certCN empty.
        String certDN="";
        if(request.getParameter("certDN")!=null)
        {
            try {
                // Encodes to GBK and decodes back with the same charset; an encoding failure is
                // ignored and leaves certDN empty.
                certDN = new String(request.getParameter("certDN").getBytes("GBK"),"GBK");
            } catch (Exception e) {}
        }
        // Example: "C=CN, O=Org, CN=user01" splits into three parts. After trimming, only
        // "CN=user01" starts with CN ("C=CN" does not), giving "user01". If several parts match,
        // the last one wins.
        String[] message = certDN.split(",");
        String certCN="";
        for(int i=0; i < message.length;i++) {
          message[i] = message[i].trim();
          if(message[i].indexOf("CN") == 0) certCN = message[i].substring(message[i].indexOf("=") + 1);
        }

        // Only the CN is stored; the certificate object, serial and common-name keys written by
        // setSession are not set on this path.
        session.setAttribute(SignatureConstant.Session.CERTIFICATEINFO_ISSUERDN, certCN);
    }

    /**
     * 处理cfgPath
     *
     * @param cfgFilePath
     * @return
     */
    private static String getCfgFilePath( String cfgFilePath )
    {
    	// A null or empty path falls back to the default.
    	return (cfgFilePath != null && !"".equals(cfgFilePath)) ? cfgFilePath : LoginAuthentication.staticCfgFilePath;
    }

	public static String getSignatureName()
	{
		return SignatureName;
	}

	public static void setSignatureName(String signatureName)
	{
		SignatureName = signatureName;
	}
}

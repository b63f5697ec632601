/*
 * Names the request parameters, signature element and session attribute keys that the login and
 * signature classes share, so a value stored under a key by one class is read back under the same
 * key by another. The Login keys tie the session's to-be-signed value to the submitted signature.
 * The Session keys hold certificate details written after a successful login.
 */
package com.iss.itreasury.safety.signature;

/**
* 签名所需常量及Session值
*/
public class SignatureConstant
{
    //用于存放签名值
    public static String SIGNATUREVALUE = "safety_signature_signatureValue";

    //=========================================
    //				    Login 相关
    //=========================================
    public static class Login{
        //登陆时提交签名值的请求参数名
        public static String ATTR_SIGNATUREVALUE = "safety_signature_login_attrSignatureValue";
        //登陆时待签名值的签名要素名
        public static String ATTR_TOSIGNATUREVALUE = "safety_signature_login_attrToSignatureValue";
        //放入session中ToSignatureValue的Key值
        public static String SESSION_TOSIGNATUREVALUE = "safety_signature_session_login_toSignatureValue";

    }


    //=========================================
    //				       Session
    //=========================================
    public static class Session{
        /**
         * Holds the X509Certificate object itself, not a string.
         */
        public static String CERTIFICATEINFO = "safety_signature_session_certificateInfo";
        //证书颁发者信息
        public static String CERTIFICATEINFO_ISSUERDN = "safety_signature_session_certificateInfo_issuerDN";
        /**
         * Serial number stored as a hex string.
         */
        public static String CERTIFICATEINFO_SERIALNUMBER = "safety_signature_session_certificateInfo_serialNumber";
        public static String CERTIFICATEINFO_COMMONNAME = "safety_signature_session_certificateInfo_commonName";
    }
}

/*
 * Static entry points for checking digital signatures submitted by clients or stored in the
 * database, and for producing a server-side signature. Vendor-specific checks forward straight to
 * SignatureUtil. validateFromReq verifies the signature and then the certificate it yields, while
 * validateFromDB checks only the signature. None of these methods touch the session.
 */
package com.iss.itreasury.safety.signature;

import com.iss.itreasury.safety.info.KeyStoreInfo;
import com.iss.itreasury.safety.dataentity.SignatureInfo;
import com.iss.itreasury.safety.util.CertificateUtil;
import com.iss.itreasury.safety.util.SignatureUtil;
import com.iss.itreasury.util.Config;
import com.iss.itreasury.util.Constant;

import java.security.cert.X509Certificate;

/**
* 数字签名验证
*/
public class SignatureAuthentication
{

	/**
     * 验证NetSign证书提交过来的数字签名
     * 
     * @param signatureInfo：验证数字签名的相关信息
     * @return boolean:验证结果
     * @throws Exception
     */
    public static boolean validateFromReqNetSign (SignatureInfo signatureInfo)throws Exception
    {
        return SignatureUtil.verifySignatureNetSign(signatureInfo);
    }
    
    /**
     * 验证CFCA证书提交过来的数字签名
     * 
     * @param signatureInfo：验证数字签名的相关信息
     * @return boolean:验证结果
     * @throws Exception
     */
    public static boolean validateFromCFCASign (SignatureInfo signatureInfo)throws Exception
    {
        boolean blnReturn = false;
        //根据配置的证书类型判断是使用软证书还是硬证书
        String strTroyType = Config.getProperty("global.troy.type",Constant.GlobalTroyType.SOFT);
        if(strTroyType.equals(Constant.GlobalTroyType.SOFT))
        {
            blnReturn = SignatureUtil.verifySignatureByCFCA(signatureInfo);
        }else{
            blnReturn = SignatureUtil.verifySignatureByCFCAHard(signatureInfo);
        }
        return blnReturn;
    }
    
    /**
     * 验证华表证书提交过来的数字签名
     * 
     * @param signatureInfo：验证数字签名的相关信息
     * @return boolean:验证结果
     * @throws Exception
     */
    public static boolean validateFromSDean (SignatureInfo signatureInfo)throws Exception
    {
        return SignatureUtil.verifySignatureBySDean(signatureInfo);
    }
    
    /**
     * 验证华表证书服务端提交过来的数字签名
     * 
     * @param signatureInfo：验证数字签名的相关信息
     * @return boolean:验证结果
     * @throws Exception
     */
    public static boolean validateFromSDeanServer (SignatureInfo signatureInfo)throws Exception
    {
        return SignatureUtil.verifySignatureBySDeanServer(signatureInfo);
    }

    /**
     * 1、验证签名
     * 2、验证证书
     * @param signatureInfo
     * @return
     */
    public static boolean validateFromReq(SignatureInfo signatureInfo)
    throws Exception
    {
        // Returns true or throws: the signature step and the certificate step each rethrow
        // failures with their own prefix. An invalid-status exception is itself caught and wrapped
        // by the certificate step.
        boolean blnReturn = false;
       
        //验证签名
        X509Certificate jdkX509Cert = null;
        try {
            jdkX509Cert = SignatureUtil.verifySignature(signatureInfo);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("验证签名失败："+e.getMessage());
        }

        //验证证书
        try {
            int ret = CertificateUtil.verifyCertificate(jdkX509Cert);
            if(!CertificateUtil.isValidCertificate(ret)){
                throw new Exception(CertificateUtil.getCertificateStatusPrompt(ret));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("验证证书失败：" + e.getMessage());
        }
        //验证证书成功，不需要写session

       blnReturn = true;
       return blnReturn;
    }

    /**
     * 只验证数据库里保存的签名值
     * @param signatureInfo
     * @return
     */
    public static boolean validateFromDB(SignatureInfo signatureInfo)
    throws Exception
    {
        // Returns false rather than throwing when the signature fails, printing the reason to
        // standard error; the certificate that verifySignature returns is not checked.
        boolean blnReturn = false;//默认签名不通过
        //只验证签名，不验证证书
        try {
            SignatureUtil.verifySignature(signatureInfo);
        } catch (Exception e) {
            System.err.println("验证签名失败："+e.getMessage());
            blnReturn = false;
            return blnReturn;
        }
        blnReturn = true;
        return blnReturn;
    }

    /**
     * 使用私钥文件形式的keyStore来生成签名
     * <br>如果signatureInfo中没有原始串，则用其中的签名要素格式化出待签名串
     * @param signatureInfo
     * @param keyStoreInfo
     * @return
     * @throws Exception
     */
    public static String doSignatureUseKeyStore(SignatureInfo signatureInfo, KeyStoreInfo keyStoreInfo) throws Exception {
        //获取原始串
        String strOriginalData = signatureInfo.getOriginalData();
        //如果原始串为null或者为""，则用后面要素格式化出一个
        if((strOriginalData == null) || ("".equals(strOriginalData))){
            // Signature elements are formatted into an original string only when none is supplied;
            // a non-empty original takes precedence.
            strOriginalData = SignatureUtil.formatData(signatureInfo);
        }
        try {
            return SignatureUtil.doSignatureUseKeyStore(strOriginalData, keyStoreInfo);
        } catch (Exception e) {
            // Any signing failure is wrapped with a server-private-key prefix.
            throw new Exception("使用服务器证书私钥进行数字签名失败:"+e.getMessage());
        }
    }
}

/*
 * Signs and verifies PKCS#7 messages locally with the JCrypto "JSOFT_LIB" software library. init
 * reads the certificate file path and its password from global.xml. sign calls init, then loads
 * both the certificate and the private key from that one file. verifySignature does not call init;
 * it uses only the original data, the signature and a session. Each call initializes JCrypto and
 * opens a new session.
 */
package com.iss.itreasury.safety.provider.imp;

import com.cfca.util.pki.api.CertUtil;
import com.cfca.util.pki.api.KeyUtil;
import com.cfca.util.pki.api.SignatureUtil;
import com.cfca.util.pki.cert.X509Cert;
import com.cfca.util.pki.cipher.JCrypto;
import com.cfca.util.pki.cipher.JKey;
import com.cfca.util.pki.cipher.Session;
import com.iss.itreasury.safety.config.strategy.ConfigureStrategy;
import com.iss.itreasury.safety.dataentity.SignatureInfo;
import com.iss.itreasury.safety.provider.CFCAProvider;

public class CFCASoftSecurityProvider extends CFCAProvider<SignatureInfo> {

    // 读取证书配置的文件
    private String configPath = ".config/global.xml";
    private String certificatePath = "";
    // 服务器端证书密码
    private String certificatePassword = "";

    @Override
    public synchronized void init()
            throws Exception
    {
        // The file is read again whenever either value is blank, so an empty configured value
        // causes a read on every sign.
        if (certificatePath == null || certificatePath.trim().equals("") || certificatePassword == null || certificatePassword.trim().equals("")) {

            ConfigureStrategy config = new ConfigureStrategy(this.configPath);
            certificatePath = config.getConfigureValue("global.certificate.path");
            certificatePassword = config.getConfigureValue("global.certificate.password");
        }
    }

    @Override
    public String sign(SignatureInfo info)
            throws Exception
    {
        String signValue = "";
        X509Cert cert = null;
        JKey jKey = null;
        byte[] val = null;
        try {
            this.init();
            JCrypto jcrypto = JCrypto.getInstance();
            jcrypto.initialize("JSOFT_LIB", null);

            Session session = null;
            session = jcrypto.openSession("JSOFT_LIB");

            //获取证书
            cert = CertUtil.getCert(certificatePath, certificatePassword);
            X509Cert[] certs = { cert };

            //获取私钥
            jKey = KeyUtil.getPriKey(certificatePath,
                    certificatePassword);

            // 签名
            SignatureUtil signatureUtil = new SignatureUtil();
            val = signatureUtil.p7SignMessage(false, info.getOriginalData()
                    .getBytes(), "SHA1withRSAEncryption", jKey, certs, session);
            // 签名结果
            signValue = new String(val);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new Exception("CFCA服务器端签名失败!");
        }
        return signValue;
    }

    @Override
    public boolean verifySignature(SignatureInfo info)
            throws Exception
    {
        boolean validate = false;

        String signatureValue = info.getSignatureValue();
        // This check is outside the try, so its message reaches the caller without the generic
        // wrapping used below.
        if (signatureValue == null || signatureValue.trim().equals("")) {

            throw new Exception("客户端未安装证书，未使用证书登陆。");
        }
        try {
            JCrypto jcrypto = JCrypto.getInstance();
            jcrypto.initialize("JSOFT_LIB", null);

            Session session = null;
            session = jcrypto.openSession("JSOFT_LIB");

            SignatureUtil signUtil = new SignatureUtil();
            // The result of the library call is returned as is; an exception from it is rethrown
            // as a generic failure.
            validate = signUtil
                    .p7VerifySignMessageDetached(info.getOriginalData()
                            .getBytes(), signatureValue.getBytes(), session);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new Exception("CFCA软件签名验证异常!");
        }
        return validate;
    }

}

/*
 * Signs with a keystore-backed SenderBcImpl and verifies through SVM. init loads four keystore
 * settings from global.xml. sign checks its input and those settings, loads the key, signs the
 * bytes of the original data and returns the result in Base64. verifySignature does not call init.
 * It counts the signature as valid when SVM.verifySignature returns without an exception, and any
 * exception gives false.
 */
package com.iss.itreasury.safety.provider.imp;

import cn.com.infosec.util.encoders.Base64;

import com.iss.itreasury.safety.config.strategy.ConfigureStrategy;
import com.iss.itreasury.safety.dataentity.SignatureInfo;
import com.iss.itreasury.safety.provider.ITrusProvider;
import com.itrus.cryptorole.CryptoException;
import com.itrus.cryptorole.NotSupportException;
import com.itrus.cryptorole.bc.SenderBcImpl;
import com.itrus.svm.SVM;

public class ITrusSoftSecurityProvider extends ITrusProvider<SignatureInfo> {

    private String filePath = ".config/global.xml";

    private String strKeyStoreFilePathName = "";
    private String strKeyStorePassword = "";
    private String strKeyAlias = "";
    private String strKeyPassword = "";

    @Override
    public synchronized void init()
            throws Exception
    {
        // Only the keystore path is tested, so once it is set the password, alias and key password
        // are not read again.
        if (strKeyStoreFilePathName == null
                || strKeyStoreFilePathName.trim().equals("")) {
            // 读取服务器证书
            ConfigureStrategy config = new ConfigureStrategy(this.filePath);

            // 证书地址
            strKeyStoreFilePathName = config
                    .getConfigureValue("global.keystore.keystorefilepathname");
            //密码
            strKeyStorePassword = config
                    .getConfigureValue("global.keystore.keystorepassword");

            // 证书别名
            strKeyAlias = config
                    .getConfigureValue("global.keystore.keyalias");
            // 私钥密码
            strKeyPassword = config
                    .getConfigureValue("global.keystore.keypassword");
        }

    }

    @Override
    public String sign(SignatureInfo info)
            throws Exception
    {
        // 初始化证书
        init();

        // 待签名的原始数据
        if (info.getOriginalData() == null || info.getOriginalData().length() <= 0) {
            // Empty or null data is rejected before the keystore is touched.
            throw new Exception("待签名数据为空");
        }

        // 初始化签名组件
        if (strKeyStoreFilePathName == null
                || strKeyStoreFilePathName.length() <= 0) {
            throw new Exception("没有选择签名证书");
        }

        // Only the keystore password is checked here; the key password is passed on unchecked.
        if (strKeyStorePassword == null || strKeyStorePassword.length() <= 0) {
            throw new Exception("证书的私钥包含口令为空值");
        }

        char[] keyStorePassword = strKeyStorePassword.toCharArray();
        char[] keyPassword = this.strKeyPassword.toCharArray();

        // A new SenderBcImpl is made on every call, so the keystore and key are loaded again for
        // each signature.
        SenderBcImpl sbi = new SenderBcImpl();
        try {
            sbi.initCertWithKey(strKeyStoreFilePathName, keyStorePassword,
                    strKeyAlias, keyPassword);
        }
        catch (NotSupportException e) {
            // Library exceptions are rethrown with only their localized message, so the calling
            // code sees just java.lang.Exception.
            throw new Exception(e.getLocalizedMessage());
        }
        catch (CryptoException e) {
            throw new Exception(e.getLocalizedMessage());
        }

        byte[] signedMessage = null;
        byte[] originalMessage = null;

        // 待签名的原始数据
        try {
            // getBytes uses the platform default charset, so the signed bytes depend on the
            // server's encoding.
            originalMessage = info.getOriginalData().getBytes();
            signedMessage = sbi.signMessage(originalMessage);
        }
        catch (CryptoException e) {
            throw new Exception(e.getLocalizedMessage());
        }

        // Base64 turns every 3 signed bytes into 4 characters; for example, 300 bytes become 400
        // characters.
        return new String(Base64.encode(signedMessage));
    }

    @Override
    public boolean verifySignature(SignatureInfo info)
            throws Exception
    {
        boolean blnReturn = false;

        //1 待验签名的原文数据
        String originalData = info.getOriginalData();
        //2 待验签名的签名值
        String signatureValue = info.getSignatureValue();

        if (signatureValue == null || signatureValue.trim().equals("")) {
            throw new Exception("客户端未安装证书，未使用证书登陆。");
        }

        try {
            // Success is judged only by the call returning without an exception.
            SVM.verifySignature(originalData, signatureValue);
            blnReturn = true;
        }
        catch (Exception e) {
            e.printStackTrace();
            // Any verification error, including malformed input, gives false; only a blank
            // signature is thrown to the caller.
            blnReturn = false;
        }

        return blnReturn;
    }

}

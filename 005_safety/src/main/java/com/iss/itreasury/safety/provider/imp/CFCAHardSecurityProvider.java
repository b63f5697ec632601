/*
 * Signs and verifies detached PKCS#7 messages with SHA1withRSAEncryption through an SVSClient
 * connected to a signing server. init builds the client once from CFCAHard.properties. sign and
 * verifySignature both call init first, so callers need no setup step. The server reports success
 * with the error number "0".
 */
package com.iss.itreasury.safety.provider.imp;

import com.cfca.svs.client.SVSClient;
import com.cfca.svs.protocol.signature.SignResponse;
import com.cfca.svs.protocol.signature.VerifySignResponse;
import com.iss.itreasury.safety.config.strategy.ConfigureStrategy;
import com.iss.itreasury.safety.dataentity.SignatureInfo;
import com.iss.itreasury.safety.provider.CFCAProvider;

public class CFCAHardSecurityProvider extends CFCAProvider<SignatureInfo> {

    private SVSClient client = null;

    private String filePath = ".config/CFCAHard.properties";

    @Override
    public synchronized void init()
            throws Exception
    {

        // The null check makes the properties read and client setup happen once; the synchronized
        // init keeps two concurrent first calls from building two clients.
        if (client == null) {

            ConfigureStrategy config = new ConfigureStrategy(this.filePath);

            String serverIP = config.getConfigureValue("serverIP");
            String serverPort = config.getConfigureValue("serverPort");
            String timeOut = config.getConfigureValue("timeOut");
            String strIsEncrypt = config.getConfigureValue("isEncrypt");

            // Boolean.valueOf gives true only for "true" in any letter case; a missing or other
            // value gives false.
            boolean isEncrypt = Boolean.valueOf(strIsEncrypt);

            client = new SVSClient();
            client.initialize(serverIP, serverPort, timeOut, isEncrypt);
        }

    }

    @Override
    public String sign(SignatureInfo info)
            throws Exception
    {

        String signValue = "";
        try {

            this.init();

            // Detached signing returns the signature without the original data, so verification
            // must be given both.
            SignResponse signResp = client.p7DetacheSignMsg(
                    info.getOriginalData(), "SHA1withRSAEncryption");

            // Any code other than "0" becomes an exception that carries the code; the catch below
            // then wraps it again.
            if (!"0".equals(signResp.getErrNo())) {

                throw new Exception("签名验签服务器对消息进行分离式PKCS#7签名错误" + signResp.getErrNo());
            }

            // 签名成功
            signValue = signResp.getSignData();

        }
        catch (Exception e) {
            e.printStackTrace();
            throw new Exception("CFCA服务器硬件加签失败!", e);
        }

        return signValue;
    }

    @Override
    public boolean verifySignature(SignatureInfo info)
            throws Exception
    {
        boolean validate = false;
        try {

            String signatureValue = info.getSignatureValue();
            // A blank signature is rejected before the server is contacted.
            if (signatureValue == null || signatureValue.trim().equals("")) {

                throw new Exception("客户端未安装证书，未使用证书登陆。");
            }

            this.init();

            VerifySignResponse verifySignResp = client.p7DetacheVerifySignMsg(
                    info.getOriginalData(), signatureValue,
                    "SHA1withRSAEncryption", "0");

            // A failure code returns false instead of throwing; only exceptions from the client or
            // input checks reach the rethrow below.
            if (!"0".equals(verifySignResp.getErrNo())) {

                System.out.println("证书验证失败! 错误码:" + verifySignResp.getErrNo());
            }
            else {

                System.out.println("PKCS#7分离式消息验签成功");
                validate = true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new Exception("CFCA硬件服务器验签失败!", e);
        }

        return validate;
    }
}

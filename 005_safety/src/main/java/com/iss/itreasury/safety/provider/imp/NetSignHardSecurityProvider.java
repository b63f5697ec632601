/*
 * Uses NetSignAgent for attached signatures. sign encodes the original data as GBK and returns the
 * Base64 signed text. verifySignature recovers the plain text held inside the signature and
 * compares it with the original data. Both methods call NetSignAgent.initialize first.
 */
package com.iss.itreasury.safety.provider.imp;

import cn.com.infosec.netsign.agent.NetSignAgent;
import cn.com.infosec.netsign.agent.NetSignResult;

import com.iss.itreasury.safety.dataentity.SignatureInfo;
import com.iss.itreasury.safety.provider.NetSignProvider;

public class NetSignHardSecurityProvider extends
        NetSignProvider<SignatureInfo> {

    @Override
    public String sign(SignatureInfo info)
            throws Exception
    {

        String signedResult = "";

        try {
            NetSignAgent.initialize();
            // An attached signature carries the signed data itself, and verifySignature relies on
            // this to recover the text.
            NetSignResult result = NetSignAgent.attachedSignature(
                    info.getOriginalData().getBytes("gbk"), null, null, false);
            signedResult = result.getStringResult("Base64_Signed_Text");
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new Exception("新安世纪服务器签名失败!", e);
        }

        return signedResult;
    }

    @Override
    public boolean verifySignature(SignatureInfo info)
            throws Exception
    {
        boolean isNotBeFalsified = false;

        String signatureValue = info.getSignatureValue();
        if (signatureValue == null || signatureValue.trim().equals("")) {

            throw new Exception("客户端未安装证书，未使用证书登陆。");
        }

        NetSignAgent.initialize();
        // This is outside any try, so agent exceptions reach the caller unwrapped.
        NetSignResult result = NetSignAgent.attachedVerify(
                signatureValue, null, true);

        if(result!=null){
            // The recovered text is trimmed but the original is not, so an original of " a" does
            // not equal a recovered "a".
            String clientString = new String(
                    result.getByteArrayResult("Byte_Array_Plain_Text"), "gbk")
                    .trim();

            isNotBeFalsified = clientString.equals(info.getOriginalData());
        }

        return isNotBeFalsified;
    }

}

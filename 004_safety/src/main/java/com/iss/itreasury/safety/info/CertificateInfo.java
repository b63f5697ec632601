/*
 * Holds a client certificate's file path and password as a serializable bean; both fields start as
 * empty strings rather than null, so the getters return "" until a setter is called.
 */
package com.iss.itreasury.safety.info;

import java.io.Serializable;

/**
* 客户端证书信息
*/
public class CertificateInfo implements Serializable
{
    //客户端证书路径
    private String certifiacatePath = "";
    //客户端证书密码
    private String certifiacatePassword = "";

    public String getCertifiacatePath() {
        return certifiacatePath;
    }
    public void setCertifiacatePath(String certifiacatePath) {
        this.certifiacatePath = certifiacatePath;
    }
    public String getCertifiacatePassword() {
        return certifiacatePassword;
    }
    public void setCertifiacatePassword(String certifiacatePassword) {
        this.certifiacatePassword = certifiacatePassword;
    }

}

/*
 * Serializable holder for a server key store's file path and password, and for the alias and
 * password of the private key inside it. Each field starts as an empty string and the setters
 * store what they are given. The getters therefore return null only after a null was set.
 */
package com.iss.itreasury.safety.info;

import java.io.Serializable;

/**
* 服务器证书库信息
*/
public class KeyStoreInfo implements Serializable
{
    //证书库文件路径
    private String keyStoreFilePathName = "";
    //证书库密码
    private String keyStorePassword = "";
    //私钥别名
    private String keyAlias = "";
    //私钥密码
    private String keyPassword = "";

    public String getKeyStoreFilePathName() {
        return keyStoreFilePathName;
    }
    public void setKeyStoreFilePathName(String keyStoreFilePathName) {
        this.keyStoreFilePathName = keyStoreFilePathName;
    }
    public String getKeyStorePassword() {
        return keyStorePassword;
    }
    public void setKeyStorePassword(String keyStorePassword) {
        this.keyStorePassword = keyStorePassword;
    }
    public String getKeyAlias() {
        return keyAlias;
    }
    public void setKeyAlias(String keyAlias) {
        this.keyAlias = keyAlias;
    }
    public String getKeyPassword() {
        return keyPassword;
    }
    public void setKeyPassword(String keyPassword) {
        this.keyPassword = keyPassword;
    }

}

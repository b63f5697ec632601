/*
 * Enumerates this system's own failure codes, ISOFT001 to ISOFT009, each pairing a Chinese
 * description with a code value. Unlike the constant classes, it does not extend
 * BaseConstantObject, it has public constructors and setters, and it defines no equals, so
 * instances compare by reference.
 */
package com.iss.itreasury.bs.constant;

/**
 * @description 处理系统返回码类
 */
public class ISOFTTReturnCode {

    /**
     * 请求信息有效性校验未通过
     * ISOFT001
     */
    public static final ISOFTTReturnCode CHECKER_CODE = new ISOFTTReturnCode("请求信息有效性校验未通过", "ISOFT001");

    /**
     * 创建Server失败
     * ISOFT002
     */
    public static final ISOFTTReturnCode CREATE_SERVER_FAIL_CODE = new ISOFTTReturnCode("创建Server失败", "ISOFT002");

    /**
     * 请求序列号生成失败
     * ISOFT003
     */
    public static final ISOFTTReturnCode PACKAGE_CREATE_FAIL_CODE = new ISOFTTReturnCode("请求序列号生成失败", "ISOFT003");

    /**
     * 请求对象赋值失败
     * ISOFT004
     */
    public static final ISOFTTReturnCode SET_REQUEST_VALUE_FAIL_CODE = new ISOFTTReturnCode("请求对象赋值失败", "ISOFT004");

    /**
     * 连接异常
     * ISOFT005
     */
    public static final ISOFTTReturnCode CONNECTION_ING_FAIL_CODE = new ISOFTTReturnCode("连接异常", "ISOFT005");

    /**
     * 未知的错误
     * ISOFT006
     */
    public static final ISOFTTReturnCode UNKNOW_FAIL_CODE = new ISOFTTReturnCode("未知的错误", "ISOFT006");

    /**
     * 前置签名失败
     * ISOFT007
     */
    public static final ISOFTTReturnCode SING_FAIL_CODE = new ISOFTTReturnCode("前置签名失败", "ISOFT007");

    /**
     *解析银行数据失败
     * ISOFT008
     */
    public static final ISOFTTReturnCode PARSE_DATE_FAIL = new ISOFTTReturnCode("解析银行数据失败", "ISOFT008");

    /**
     *返回码解析失败
     * ISOFT009
     */
    public static final ISOFTTReturnCode CHECKER_RETURN_CODE = new ISOFTTReturnCode("返回码解析失败", "ISOFT009");

    /**
     * Human-readable description of the failure.
     */
    private String codeName;

    /**
     * Code string, such as ISOFT005, that goes with the description.
     */
    private String codeValue;

    /**
     * Leaves both fields null, for callers to fill in through the setters.
     */
    public ISOFTTReturnCode() {
    }

    public ISOFTTReturnCode(String codeName, String codeValue) {
        this.codeName = codeName;
        this.codeValue = codeValue;
    }

    public String getCodeName() {
        return codeName;
    }

    /**
     * The constants are shared statics, so calling a setter on one alters it for every user.
     */
    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    /**
     * CONNECTION_ING_FAIL_CODE prints as [CodeName=连接异常,CodeValue=ISOFT005].
     */
    public String toString() {
        return new StringBuffer("[CodeName=").append(this.codeName).append(",CodeValue=").append(this.codeValue).append("]").toString();
    }
}

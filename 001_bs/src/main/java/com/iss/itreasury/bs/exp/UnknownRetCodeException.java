/*
 * BankReturnException subtype for an unrecognised bank return code; the code and description pass
 * through unchanged.
 */
package com.iss.itreasury.bs.exp;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 银行对业务请求返回的未识别的错误码，请联系银行技术人员解决</p>
 */


public class UnknownRetCodeException extends BankReturnException
{
    public UnknownRetCodeException(String code, String desc)
    {
        super(code, desc);
    }

}

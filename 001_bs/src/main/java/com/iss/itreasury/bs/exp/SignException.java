/*
 * Exception for signing failures before sending. Both constructors set the phase "发送前签名", which
 * getMessage places before the text.
 */
package com.iss.itreasury.bs.exp;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 完整包发送前签名异常</p>
 */

public class SignException extends BankServiceException
{
    public SignException(String message)
    {
        super("发送前签名",message);
    }

    public SignException(String message, Throwable cause)
    {
        super("发送前签名",message, cause);
    }
}

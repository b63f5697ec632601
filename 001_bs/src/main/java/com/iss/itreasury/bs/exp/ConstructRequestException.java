/*
 * Exception for failures while building a request. The message constructors set the phase "发送前组包";
 * the no-argument form has no phase.
 */
package com.iss.itreasury.bs.exp;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 构造交易请求异常</p>
 */
public class ConstructRequestException extends BankServiceException
{
    public ConstructRequestException()
    {
    }

    public ConstructRequestException(String message)
    {
        super("发送前组包",message);
    }

    public ConstructRequestException(String message, Throwable cause)
    {
        super("发送前组包",message, cause);
    }
}

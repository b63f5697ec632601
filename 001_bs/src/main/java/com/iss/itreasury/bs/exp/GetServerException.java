/*
 * Exception for failing to get the sender's remote service object. Both constructors set the phase
 * "发送前获取服务对象", which is placed before the message.
 */
package com.iss.itreasury.bs.exp;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 取发送端的远程访问服务对象失败</p>
 */

public class GetServerException extends BankServiceException
{
    public GetServerException(String message)
    {
        super("发送前获取服务对象",message);
    }

    public GetServerException(String message, Throwable cause)
    {
        super("发送前获取服务对象",message, cause);
    }
}

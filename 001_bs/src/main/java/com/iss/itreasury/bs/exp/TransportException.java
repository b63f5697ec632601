package com.iss.itreasury.bs.exp;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 组包后发送前异常</p>
 */

public class TransportException extends BankServiceException
{

    public TransportException(String message)
    {
        super("发送中", message);
    }

    public TransportException(String message, Throwable cause)
    {
        super("发送中", message, cause);
    }

    /**
     * The phase is set, but the cause is passed as the message argument, so getCause stays null.
     */
    public TransportException(Throwable cause)
    {
        super("发送中",cause);
    }
}

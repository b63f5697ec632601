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
     * "发送中" becomes the message, not the phase, which stays unset; the cause is kept.
     */
    public TransportException(Throwable cause)
    {
        super("发送中",cause);
    }
}

/*
 * Exception for a request already sent and answered. The cause-only form keeps the cause but has a
 * null message.
 */
package com.iss.itreasury.bs.exp;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 表明该业务请求以前已经发送过，并正确响应</p>
 */



public class RepeatTransactionException extends BankServiceException
{
    public RepeatTransactionException()
    {
    }

    public RepeatTransactionException(String message)
    {
        super(message);
    }

    public RepeatTransactionException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public RepeatTransactionException(Throwable cause)
    {
        super(cause);
    }
}

/*
 * Exception for an account in an invalid state. Its constructors pass straight to
 * BankServiceException, so the no-argument form gets that class's default message.
 */
package com.iss.itreasury.bs.exp;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 银行账户状态异常，诸如注销或冻结</p>
 */
public class IllegalAccountStatusException extends BankServiceException
{
    public IllegalAccountStatusException()
    {
    }

    public IllegalAccountStatusException(String s)
    {
        super(s);
    }

    public IllegalAccountStatusException(String s, Throwable throwable)
    {
        super(s, throwable);
    }

    public IllegalAccountStatusException(Throwable throwable)
    {
        super(throwable);
    }
}

/*
 * Overdrawn-account exception whose constructors pass straight to BankServiceException, so the
 * no-argument form gets that class's default message.
 */
package com.iss.itreasury.bs.exp;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 银行账户透支异常</p>
 */
public class AccountOverDraftException extends BankServiceException
{
    public AccountOverDraftException()
    {
    }

    public AccountOverDraftException(String s)
    {
        super(s);
    }

    public AccountOverDraftException(String s, Throwable throwable)
    {
        super(s, throwable);
    }

    public AccountOverDraftException(Throwable throwable)
    {
        super(throwable);
    }
}

/*
 * Wraps an array of account transaction records as an event; the same array is the EventObject
 * source and the value the getter returns.
 */
package com.iss.itreasury.bs.event;

import com.iss.itreasury.bs.AccountTransactionInfo;

import java.util.EventObject;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 包装银行返回的账户交易信息</p>
 */

public class TransactionEvent extends EventObject
{
    private AccountTransactionInfo [] m_accountTransactionInfos = null;

    public TransactionEvent(AccountTransactionInfo[] source)
    {
        // EventObject rejects a null source with IllegalArgumentException, so the array must not
        // be null.
        super(source);
        this.m_accountTransactionInfos = source;
    }

    public AccountTransactionInfo[] getAccountTransactionInfos()
    {
        return m_accountTransactionInfos;
    }
}

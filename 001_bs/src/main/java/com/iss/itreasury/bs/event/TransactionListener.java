/*
 * Listener for account transaction notices, bound to one account through its setter and getter and
 * told of each event through transactionHappened.
 */
package com.iss.itreasury.bs.event;

import com.iss.itreasury.bs.AccountInfo;

import java.util.EventListener;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 监听银行柜台的账户交易通知</p>
 */

public interface TransactionListener extends EventListener
{
    public abstract void transactionHappened(TransactionEvent evt);
    
    public void setListenerAccount(AccountInfo account);
    
    /**
     * 获取该监听器所监听的账户对象
     * @return
     */
    public AccountInfo getListenerAccount();
}

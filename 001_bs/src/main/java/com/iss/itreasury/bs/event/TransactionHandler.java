package com.iss.itreasury.bs.event;

import java.util.EventListener;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 交易处理接口定义监听器接口的行为</p>
 */

public interface TransactionHandler extends EventListener
{
    /**
     * 处理由监听器（监听银行柜台的账户交易通知）事件产生的交易
     * @param evt
     * @return 交易返回的结果，要么是成功，要么是失败
     */
    public abstract TransactionResult handleTransactions(TransactionEvent evt);
}

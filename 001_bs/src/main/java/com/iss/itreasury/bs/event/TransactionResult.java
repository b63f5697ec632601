package com.iss.itreasury.bs.event;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 交易处理接口（TransactionHandler）处理交易后返回的结果</p>
 */

public class TransactionResult
{
}

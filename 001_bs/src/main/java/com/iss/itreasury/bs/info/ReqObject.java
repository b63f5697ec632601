/*
 * Base request type that adds a transaction key, null until set, which the quota request classes
 * inherit.
 */
package com.iss.itreasury.bs.info;

import com.iss.itreasury.bs.BaseInformationObject;
import com.iss.itreasury.bs.TransactionKey;

/**
 * BS请求基类
 */
public class ReqObject extends BaseInformationObject 
{
	/** 交易关键信息对象 */
	private TransactionKey m_transactionKey = null;
	
	public TransactionKey getTransactionKey()
	{
		return m_transactionKey;
	}
	
	public void setTransactionKey(TransactionKey mTransactionKey)
	{
		this.m_transactionKey = mTransactionKey;
	}
}

/*
 * Transaction type that exposes a name; nothing in this class assigns it.
 */
package com.iss.itreasury.bs.constant;

/**
 *  交易类型
 *
 */
public class TransactionType extends BaseConstantObject
{
	private String m_strName = null;

	public String getName()
	{
		return m_strName;
	}

}

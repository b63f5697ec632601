/*
 * Two fixed modes for passing data to the accounting side, one entry per item or gathered into
 * one, each identified by its description text.
 */
package com.iss.itreasury.bs.constant;

/**
 * 和财务之间的数据转换方式
 *
 */
public class ToAcctSettleMode extends BaseConstantObject
{
	private String desc=null;
	/**
	 * Private, so the two constants are the only instances.
	 */
	private ToAcctSettleMode(String desc)
	{
		this.desc=desc;
	}
	
	/**
	 * 逐笔记账
	 */
	public final static ToAcctSettleMode ONEBYONE_RECORD_ACCOUNTITEM=new ToAcctSettleMode("逐笔记账");
	/**
	 * 汇总入账
	 */
	public final static ToAcctSettleMode GATHER_RECORD_ACCOUNTITEM=new ToAcctSettleMode("汇总入账");
	
	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String string)
	{
		desc = string;
	}
	/**
	 * Compares descriptions rather than identity.
	 */
	public boolean equals(Object obj)
	{
		boolean result=false;
		if(obj!=null && obj instanceof ToAcctSettleMode)
		{
			result=getDesc().equals(((ToAcctSettleMode)obj).getDesc());
		}
		return result;
	}

}

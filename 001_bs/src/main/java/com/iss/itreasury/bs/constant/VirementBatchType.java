/*
 * Transfer batch type, batch or single, identified by a text value that also decides equality and
 * the toString output.
 */
package com.iss.itreasury.bs.constant;

/**
 *
 *  类描述： 转账类型
 *
 */

public class VirementBatchType
{
	//批量转账
	public final static VirementBatchType BATCH_VIREMENT = new VirementBatchType("批量");
	
	//单笔转账
	public final static VirementBatchType SINGLE_VIREMENT = new VirementBatchType("单笔"); 

	private String batchType;

	/**
	 * Public, so other types can be created; any of them equals a constant whenever their texts
	 * match.
	 */
	public VirementBatchType(String batchType)
	{
		this.batchType = batchType;
	}
	public String getBatchType()
	{
		return this.batchType;
	}
	public void setBatchType(String batchType)
	{
		this.batchType = batchType;
	}
	public String toString()
	{
		return "BatchType = [" + this.batchType + "]";
	}
	public boolean equals(Object obj)
	{
		boolean result = false;
		if(obj instanceof VirementBatchType)
		{
			VirementBatchType temp = (VirementBatchType)obj;
			result = this.batchType.equals(temp.getBatchType());
		}
		return result;
	}
}

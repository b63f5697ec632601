package com.iss.itreasury.bs.info;

import com.iss.itreasury.bs.BaseInformationObject;
import com.iss.itreasury.bs.TransactionKey;
import com.iss.itreasury.bs.constant.BSOperateType;
import com.iss.itreasury.bs.constant.DoesWithOperatorStatus;

/**
 * 返回信息对象类
 */
public class ResObject extends BaseInformationObject{
	
	/** 交易关键信息对象 */
	private TransactionKey m_transactionKey = null;
	
	/**
	 * 银行操作类型
	 */
	private BSOperateType operateType = null;
	
	/**
	 * 银行操作状态
	 */
	DoesWithOperatorStatus doesWithStatus = null;
	
	/**
	 * 银行操作提示
	 */
	private String operateRemindMsg = null;
	
	/**
	 * Every field starts null, so a fresh response has no operate type, status or message.
	 */
	public ResObject(){}
	
	/**
	 * ResObject keeps its own key field, separate from the one in ReqObject, since the two types
	 * share only BaseInformationObject.
	 */
	public TransactionKey getTransactionKey()
	{
		return m_transactionKey;
	}
	
	public void setTransactionKey(TransactionKey mTransactionKey)
	{
		this.m_transactionKey = mTransactionKey;
	}
	
	/**
	 * @return the operateType
	 */
	public BSOperateType getOperateType() {
		return operateType;
	}

	/**
	 * @param operateType the operateType to set
	 */
	public void setOperateType(BSOperateType operateType) {
		this.operateType = operateType;
	}

	/**
	 * @return the doesWithStatus
	 */
	public DoesWithOperatorStatus getDoesWithStatus() {
		// This field has package access rather than private, so classes in the same package can
		// reach it without this getter.
		return doesWithStatus;
	}

	/**
	 * @param doesWithStatus the doesWithStatus to set
	 */
	public void setDoesWithStatus(DoesWithOperatorStatus doesWithStatus) {
		this.doesWithStatus = doesWithStatus;
	}

	/**
	 * @return the operateRemindMsg
	 */
	public String getOperateRemindMsg() {
		return operateRemindMsg;
	}

	/**
	 * @param operateRemindMsg the operateRemindMsg to set
	 */
	public void setOperateRemindMsg(String operateRemindMsg) {
		this.operateRemindMsg = operateRemindMsg;
	}
	
}

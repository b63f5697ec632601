package com.iss.itreasury.bs.info;

import java.util.Date;
import java.util.HashMap;

/**
 * 行内接口对账文件参数的映射实体对象
 *
 */
public class ICBCQSubmitedRecContCondition extends ReqObject {
	
	/**
	 * 合同编号
	 */
	private String ContractNo = null;

	/**
	 * 查询条件:1—按合同号查询，为1时，只需要传入ContractNo
	 * 2—按日期查询，为2时，只需要传入BeginDate 和 EndDate
	 */
	private String QueryType = null;
	
	/**
	 * 查询条件为2时，起始日期
	 */
	private Date BeginDate = null;
	
	/**
	 * 查询条件为2时，终止日期
	 */
	private Date EndDate = null;
	
	/**
	 * 对账方式
	 * 01—系统自动对账
	 * 02-业务人员手动发送
	 * 03-客户方提供文件，系统发送
	 */
	private String Schannel = null;
	
	/**
	 * 查询类型:
	 * 01—查询商务银行系统对账状态
	 * 02—查询行内系统对账状态
	 */
	private String FChannel = null;
	
	/**
	 * 付款单位帐号
	 */
	private String PayAcctNo = null;
	
	/**
	 * 付款单位帐户名
	 */
	private String PayNo = null;

	
	
	/**
	 * Extra request values passed through as is; null until set.
	 */
	private HashMap extendReqMap = null;

	
	
	
	



	/**
	 * @return the beginDate
	 */
	public Date getBeginDate() {
		return BeginDate;
	}




	/**
	 * @param beginDate the beginDate to set
	 */
	public void setBeginDate(Date beginDate) {
		// Used only when QueryType is 2, together with EndDate; the Date is stored by reference,
		// so changing it later changes this condition.
		BeginDate = beginDate;
	}




	/**
	 * @return the endDate
	 */
	public Date getEndDate() {
		return EndDate;
	}




	/**
	 * @param endDate the endDate to set
	 */
	public void setEndDate(Date endDate) {
		// Used only when QueryType is 2; no check that it falls on or after BeginDate.
		EndDate = endDate;
	}




	/**
	 * @return the contractNo
	 */
	public String getContractNo() {
		return ContractNo;
	}




	/**
	 * @param contractNo the contractNo to set
	 */
	public void setContractNo(String contractNo) {
		// Used only when QueryType is 1.
		ContractNo = contractNo;
	}




	/**
	 * @return the queryType
	 */
	public String getQueryType() {
		return QueryType;
	}




	/**
	 * @param queryType the queryType to set
	 */
	public void setQueryType(String queryType) {
		// 1 queries by contract number, 2 by date range; no other value is rejected here.
		QueryType = queryType;
	}




	/**
	 * @return the schannel
	 */
	public String getSchannel() {
		return Schannel;
	}




	/**
	 * @param schannel the schannel to set
	 */
	public void setSchannel(String schannel) {
		// 01 automatic, 02 sent by hand, 03 file from the customer; not validated here.
		Schannel = schannel;
	}




	/**
	 * @return the fChannel
	 */
	public String getFChannel() {
		return FChannel;
	}




	/**
	 * @param channel the fChannel to set
	 */
	public void setFChannel(String channel) {
		// 01 queries the business bank system status, 02 the in-bank system status.
		FChannel = channel;
	}




	/**
	 * @return the payAcctNo
	 */
	public String getPayAcctNo() {
		return PayAcctNo;
	}




	/**
	 * @param payAcctNo the payAcctNo to set
	 */
	public void setPayAcctNo(String payAcctNo) {
		PayAcctNo = payAcctNo;
	}




	/**
	 * @return the payNo
	 */
	public String getPayNo() {
		return PayNo;
	}




	/**
	 * @param payNo the payNo to set
	 */
	public void setPayNo(String payNo) {
		// Documented as the payer account name although the field is named PayNo.
		PayNo = payNo;
	}




	/**
	 * @return the extendReqMap
	 */
	public HashMap getExtendReqMap() {
		return extendReqMap;
	}




	/**
	 * @param extendReqMap the extendReqMap to set
	 */
	public void setExtendReqMap(HashMap extendReqMap) {
		this.extendReqMap = extendReqMap;
	}
	
	
}

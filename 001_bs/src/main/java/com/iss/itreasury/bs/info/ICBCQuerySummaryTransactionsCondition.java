package com.iss.itreasury.bs.info;

import java.util.Date;
import java.util.HashMap;

/**
 * Query condition for ICBC summary transactions by date, account and business type; all fields are
 * null until set.
 */
public class ICBCQuerySummaryTransactionsCondition extends ReqObject{
	/**
	 *	查询日
	 */
	private Date QueryDate;
													 
	/**
	 * 公司账号
	 */
	private String AccNo;
	/**
	 * 业务类型 
	 */
	private String BusType;
	/**
	 * 备用信息（预留字段1）
	 */
	private String ReqReserved1;
	
	/**
	 * 备用信息（预留字段2）
	 */
	private String ReqReserved2;
	
	/**
	 * Extra request values shared by reference; null until set.
	 */
	private HashMap reqHash ;
	

	/**
	 * 获取预留字段2
	 * @return
	 */
	public String getReqReserved2() {
		return ReqReserved2;
	}
	/**
	 * 设置预留字段2
	 * @param reqReserved2
	 */
	public void setReqReserved2(String reqReserved2) {
		ReqReserved2 = reqReserved2;
	}
	
	/**
	 * 获取公司账号
	 * @return
	 */
	public String getAccNo() {
		return AccNo;
	}
	/**
	 * 设置公司账号
	 * @param accNo
	 */
	public void setAccNo(String accNo) {
		AccNo = accNo;
	}
	/**
	 * 获取业务类型
	 * @return
	 */
	public String getBusType() {
		return BusType;
	}
	/**
	 * 设置业务类型
	 * @param busType
	 */
	public void setBusType(String busType) {
		BusType = busType;
	}
	/**
	 * 获取预留字段1
	 * @return
	 */
	public String getReqReserved1() {
		return ReqReserved1;
	}
	/**
	 * 设置预留字段1
	 * @param reqReserved1
	 */
	public void setReqReserved1(String reqReserved1) {
		ReqReserved1 = reqReserved1;
	}
	/**
	 * 获取查询日
	 * @return
	 */
	public Date getQueryDate() {
		return QueryDate;
	}
	/**
	 * 设置查询日.
	 * @param queryDate
	 */
	public void setQueryDate(Date queryDate) {
		// The Date is kept by reference, so changes made to it after the call show up here.
		QueryDate = queryDate;
	}
	/**
	 * 获取储存Map.
	 * @return
	 */
	public HashMap getReqHash() {
		return reqHash;
	}
	/**
	 * 设置储存Map.
	 * @param reqHash
	 */
	public void setReqHash(HashMap reqHash) {
		this.reqHash = reqHash;
	}

	

	
}

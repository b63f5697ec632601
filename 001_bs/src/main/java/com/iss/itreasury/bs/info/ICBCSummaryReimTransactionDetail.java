package com.iss.itreasury.bs.info;

import java.sql.Timestamp;
import java.util.HashMap;

/**
 * One reconciliation flow record for a summary query: payer and payee details, amount, times,
 * reference numbers and four reserved segments.
 */
public class ICBCSummaryReimTransactionDetail extends ResObject {
	/**
	 *对账流水记录-查询对账的账号
	 */
	private String m_strAccountNo = null;
	
	/**
	 * 付款人行号（来源）
	 */
	private String m_strPayAccNo = null;
	
	/**
	 * 付款人名称（来源）
	 */
	private String m_strPayAccName = null;
	
	/**
	 * 付款人开户行（来源）
	 */
	private String m_strPayAccBranchName = null;
	
	/**
	 * 收款行号（去向）
	 */
	private String m_strRecAccNo = null;
	
	/**
	 * 收款人名称（去向）
	 */
	private String m_strRecAccName = null;
	
	/**
	 * 收款人开户行（去向）
	 */
	private String m_strRecBranchName = null;
	
	/**
	 * 发生额
	 */
	private double m_dAmount = 0.00;
	
	/**
	 * 查询日期
	 */
	private Timestamp queryTime = null;
	
	/**
	 * 交易日期
	 */
	private Timestamp m_tsTransTime = null;

	/**
	 * 交易类型
	 */
	private String m_strTransactionType = null;
	
	/**
	 * 摘要码
	 */
	private String m_strAbstract = null;
	
	/**
	 * 附言
	 */
	private String m_strComment = null;
	
	/**
	 * 用途
	 */
	private String m_strPostScript = null;
	
	/**
	 * 指令号
	 */
	private String m_strInstructionNo = null;
	
	/**
	 * 批量序号
	 */
	private String m_strBatSerialNo = null;
	
	/**
	 * 票号
	 */
	private String m_strBillNo = null;
	
	/**
	 * 打印次数
	 */
	private String PrintNum = null;
	
	/**
	 * 预留字段1
	 */
	private String segReserved1 = null;
	
	/**
	 * 预留字段2
	 */
	private String segReserved2 = null;
	
	/**
	 * 预留字段3
	 */
	private String segReserved3 = null;
	
	/**
	 * 预留字段4
	 */
	private String segReserved4 = null;
	

	
	/**
	 * 请求Map
	 */
	private HashMap reqHap = null;
	
	
	
	
	/**
	 * Response values kept beside reqHap; both maps are shared by reference and null until set.
	 */
	private HashMap resHap = null;
	
	/**
	 * @return the m_strAccountNo
	 */
	public String getM_strAccountNo() {
		return m_strAccountNo;
	}

	/**
	 * @param mStrAccountNo the m_strAccountNo to set
	 */
	public void setM_strAccountNo(String mStrAccountNo) {
		m_strAccountNo = mStrAccountNo;
	}

	/**
	 * @return the m_strPayAccNo
	 */
	public String getM_strPayAccNo() {
		return m_strPayAccNo;
	}

	/**
	 * @param mStrPayAccNo the m_strPayAccNo to set
	 */
	public void setM_strPayAccNo(String mStrPayAccNo) {
		m_strPayAccNo = mStrPayAccNo;
	}

	/**
	 * @return the m_strPayAccName
	 */
	public String getM_strPayAccName() {
		return m_strPayAccName;
	}

	/**
	 * @param mStrPayAccName the m_strPayAccName to set
	 */
	public void setM_strPayAccName(String mStrPayAccName) {
		m_strPayAccName = mStrPayAccName;
	}

	/**
	 * @return the m_strPayAccBranchName
	 */
	public String getM_strPayAccBranchName() {
		return m_strPayAccBranchName;
	}

	/**
	 * @param mStrPayAccBranchName the m_strPayAccBranchName to set
	 */
	public void setM_strPayAccBranchName(String mStrPayAccBranchName) {
		m_strPayAccBranchName = mStrPayAccBranchName;
	}

	/**
	 * @return the m_strRecAccNo
	 */
	public String getM_strRecAccNo() {
		return m_strRecAccNo;
	}

	/**
	 * @param mStrRecAccNo the m_strRecAccNo to set
	 */
	public void setM_strRecAccNo(String mStrRecAccNo) {
		m_strRecAccNo = mStrRecAccNo;
	}

	/**
	 * @return the m_strRecAccName
	 */
	public String getM_strRecAccName() {
		return m_strRecAccName;
	}

	/**
	 * @param mStrRecAccName the m_strRecAccName to set
	 */
	public void setM_strRecAccName(String mStrRecAccName) {
		m_strRecAccName = mStrRecAccName;
	}

	/**
	 * @return the m_strRecBranchName
	 */
	public String getM_strRecBranchName() {
		return m_strRecBranchName;
	}

	/**
	 * @param mStrRecBranchName the m_strRecBranchName to set
	 */
	public void setM_strRecBranchName(String mStrRecBranchName) {
		m_strRecBranchName = mStrRecBranchName;
	}

	/**
	 * @return the m_dAmount
	 */
	public double getM_dAmount() {
		return m_dAmount;
	}

	/**
	 * @param mDAmount the m_dAmount to set
	 */
	public void setM_dAmount(double mDAmount) {
		m_dAmount = mDAmount;
	}

	/**
	 * @return the queryTime
	 */
	public Timestamp getQueryTime() {
		// Time of the query, separate from the transaction time in m_tsTransTime.
		return queryTime;
	}

	/**
	 * @param queryTime the queryTime to set
	 */
	public void setQueryTime(Timestamp queryTime) {
		this.queryTime = queryTime;
	}

	/**
	 * @return the m_tsTransTime
	 */
	public Timestamp getM_tsTransTime() {
		return m_tsTransTime;
	}

	/**
	 * @param mTsTransTime the m_tsTransTime to set
	 */
	public void setM_tsTransTime(Timestamp mTsTransTime) {
		m_tsTransTime = mTsTransTime;
	}

	/**
	 * @return the m_strTransactionType
	 */
	public String getM_strTransactionType() {
		return m_strTransactionType;
	}

	/**
	 * @param mStrTransactionType the m_strTransactionType to set
	 */
	public void setM_strTransactionType(String mStrTransactionType) {
		m_strTransactionType = mStrTransactionType;
	}

	/**
	 * @return the m_strAbstract
	 */
	public String getM_strAbstract() {
		return m_strAbstract;
	}

	/**
	 * @param mStrAbstract the m_strAbstract to set
	 */
	public void setM_strAbstract(String mStrAbstract) {
		m_strAbstract = mStrAbstract;
	}

	/**
	 * @return the m_strComment
	 */
	public String getM_strComment() {
		return m_strComment;
	}

	/**
	 * @param mStrComment the m_strComment to set
	 */
	public void setM_strComment(String mStrComment) {
		m_strComment = mStrComment;
	}

	/**
	 * @return the m_strPostScript
	 */
	public String getM_strPostScript() {
		return m_strPostScript;
	}

	/**
	 * @param mStrPostScript the m_strPostScript to set
	 */
	public void setM_strPostScript(String mStrPostScript) {
		m_strPostScript = mStrPostScript;
	}

	/**
	 * @return the m_strInstructionNo
	 */
	public String getM_strInstructionNo() {
		return m_strInstructionNo;
	}

	/**
	 * @param mStrInstructionNo the m_strInstructionNo to set
	 */
	public void setM_strInstructionNo(String mStrInstructionNo) {
		m_strInstructionNo = mStrInstructionNo;
	}

	/**
	 * @return the m_strBatSerialNo
	 */
	public String getM_strBatSerialNo() {
		return m_strBatSerialNo;
	}

	/**
	 * @param mStrBatSerialNo the m_strBatSerialNo to set
	 */
	public void setM_strBatSerialNo(String mStrBatSerialNo) {
		m_strBatSerialNo = mStrBatSerialNo;
	}

	/**
	 * @return the m_strBillNo
	 */
	public String getM_strBillNo() {
		return m_strBillNo;
	}

	/**
	 * @param mStrBillNo the m_strBillNo to set
	 */
	public void setM_strBillNo(String mStrBillNo) {
		m_strBillNo = mStrBillNo;
	}

	/**
	 * @return the segReserved1
	 */
	public String getSegReserved1() {
		return segReserved1;
	}

	/**
	 * @param segReserved1 the segReserved1 to set
	 */
	public void setSegReserved1(String segReserved1) {
		this.segReserved1 = segReserved1;
	}

	/**
	 * @return the segReserved2
	 */
	public String getSegReserved2() {
		return segReserved2;
	}

	/**
	 * @param segReserved2 the segReserved2 to set
	 */
	public void setSegReserved2(String segReserved2) {
		this.segReserved2 = segReserved2;
	}

	/**
	 * @return the segReserved3
	 */
	public String getSegReserved3() {
		return segReserved3;
	}

	/**
	 * @param segReserved3 the segReserved3 to set
	 */
	public void setSegReserved3(String segReserved3) {
		this.segReserved3 = segReserved3;
	}

	/**
	 * @return the segReserved4
	 */
	public String getSegReserved4() {
		return segReserved4;
	}

	/**
	 * @param segReserved4 the segReserved4 to set
	 */
	public void setSegReserved4(String segReserved4) {
		this.segReserved4 = segReserved4;
	}

	/**
	 * @return the reqHap
	 */
	public HashMap getReqHap() {
		return reqHap;
	}

	/**
	 * @param reqHap the reqHap to set
	 */
	public void setReqHap(HashMap reqHap) {
		this.reqHap = reqHap;
	}

	/**
	 * @return the resHap
	 */
	public HashMap getResHap() {
		return resHap;
	}

	/**
	 * @param resHap the resHap to set
	 */
	public void setResHap(HashMap resHap) {
		this.resHap = resHap;
	}

	/**
	 * @return the printNum
	 */
	public String getPrintNum() {
		// Print count kept as a String; no number is parsed or checked here.
		return PrintNum;
	}

	/**
	 * @param printNum the printNum to set
	 */
	public void setPrintNum(String printNum) {
		PrintNum = printNum;
	}

	
}

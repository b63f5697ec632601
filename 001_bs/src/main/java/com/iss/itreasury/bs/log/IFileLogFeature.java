/*
 * Lets a caller tell FileLog which file to write and which operation a message belongs to. The
 * operation codes are dash-separated so that FileLog can match a whole code such as
 * 'payment-virement' or, failing that, its prefix 'payment'.
 */
package com.iss.itreasury.bs.log;

public interface IFileLogFeature {

	public static final String OP_VIREMENT = "payment-virement";			//转账付款
	public static final String OP_AGENTVIREMENT = "payment-agentVirement";	//委托付款
	public static final String OP_REIMBURSE = "payment-reimburse";			//报销付款
	public static final String OP_DEDUCT = "payment-deduct";				//代扣款
	
	public static final String OP_QUERY_VIREMENT = "query-virement";		//转账付款业务状态查询
	public static final String OP_QUERY_REIMBURSE = "query-reimburse";		//报销付款业务状态查询
	public static final String OP_QUERY_DEDUCT = "query-deduct";			//代扣款业务状态查询
	
	public static final String OP_QUERYACCT_BALANCE = "queryAcct-balance";	//账户余额查询
	public static final String OP_QUERYACCT_TRANSINFO = "queryAcct-transaction";	//账户交易信息查询
	
	public static final String OP_IMPORT_CONTRACT = "payment-importContract";	//代扣协议导入
	public static final String OP_QUERY_IMPORT_RESULT = "query-importContract";	//单条导入结果查询
	public static final String OP_QUERY_IMPORT_LIST = "query-importContractList";//导入结果查询
	
	public static final String OP_QUERY_REFUND = "queryAcct-refund";	//交易流水查询
	
	/**
	 * A null name makes FileLog.record skip the message; '.txt' is added when absent.
	 */
	String getLogFileName();
	
	String getRequestOperateType();

	
}

/*
 * Extends the bank service contract with a server's own ID and name, available and idle flags, and
 * hooks placed around each operation. Operations are identified by int constants. beforeOperate
 * takes one such code together with account numbers, and afterOperate takes no arguments. The
 * remaining getters return an operation code, account numbers, and start and end times.
 */
package com.iss.itreasury.bs;

import java.util.Date;

/**
 * <p>Title: 银行服务器接口</p>
 * <p/>
 * <p>Description: 银行服务器是用于具体银行服务的一个服务器端对象。它对象负责实现
 * 与某一种银行的连接，服务提交、服务请求、结果分析及实时通知等功能。使用者应该
 * 保证该对象，一经代理实例创建，在使用过程中是线程安全的。也就是说：使用者必须
 * 保证在多线程的情况下，尽量使用独立的实例。实现该接口的银行服务器，应该能够同时
 * 处理多个BankService调用请求，且同一时间及某一个银行中，服务器实例来说，对往
 * 来交易只应该提交一次，这样保证银行服务器实例所注册的交易处理器，能够及时被通知。</P>
 */

public interface BankServer extends BankService {

	/**
	 * 获得Server的ID
	 * <p/>
	 *
	 * @return Server ID
	 */
	public String getServerID();

	/**
	 * 获得Server名称
	 * <p/>
	 *
	 * @return Server 名称
	 */
	public String getName();

	/**
	 * 判断当前Server是否可用
	 * <p/>
	 *
	 * @return true：可用，false：不可用
	 */
	public boolean isAvailable();

	/**
	 * 设置Server是否可用
	 * <p/>
	 *
	 * @param available 是否可用
	 */
	public void setAvailavle(boolean available);

	/**
	 * 判断当前是否空闲,需多线程同步控制
	 * <p/>
	 *
	 * @return true：空闲，false：不空闲
	 */
	public boolean isIdle();

	/**
	 * 用于设置当前状态是否空闲
	 * <p/>
	 *
	 * @param idle 是否空闲
	 */
	public void setIdle(boolean idle);

	/**
	 * Interface fields are implicitly public, static and final, so these codes are shared
	 * constants. Most come in groups: a multiple of ten names an operation, and adding one gives
	 * its multi-account or result-query form, as in 10 and 11 or 70 and 71. The virement result
	 * query is the exception, at 60 rather than 51.
	 */
	public int OP_QUERY_CUR_BALANCE = 10;
	public int OP_QUERY_CUR_BALANCE_MULTI = 11;
	public int OP_QUERY_LAST_BALANCE = 20;
	public int OP_QUERY_LAST_BALANCE_MULTI = 21;
	public int OP_QUERY_CUR_TRANS = 30;
	public int OP_QUERY_HIS_TRANS = 40;
	public int OP_VIREMENT = 50;
	public int OP_VIREMENT_MULTI = 51;
	public int OP_QUERY_VIREMENT_RESULT = 60;
	public int OP_QUERY_VIREMENT_RESULT_MULTI = 61;

	public int OP_REIMBURSE = 70;
	public int OP_QUERY_REIMBURSE_RESULT = 71;
	public int OP_RECEIVE_VIREMENT = 80;
	public int OP_QUERY_RECVIREMENT_RESULT = 81;

	public int OP_ICBC_IMPORT_REC_CONTRACT = 90;
	public int OP_QUERY_ICBC_IMPORTRECCONT_RESULT = 91;
	public int OP_QUERY_ICBC_IMPORTEDRECCONT = 100;

	public int OP_QUERY_REFUND = 110;
	public int OP_RECHARGE = 120;
	public int OP_SINGLE_REIMBURSE = 130;
	public int OP_QUERY_SINGLE_REIMBURSE_RESULT = 131;
	public int OP_SINGLE_DEDUCT = 140;
	public int OP_QUERY_SINGLE_DEDUCT_RESULT = 141;

	public int OP_BATCH_BALANCE_DEDUCT = 150;
	public int OP_QUERY_BATCH_BALANCE_DEDUCT_RESULT = 151;

	public int OP_AGENT_VIREMENT = 160;
	public int OP_QUERY_AGENT_VIREMENT_RESULT = 161;

	//CITIC
	public int OP_SINGLE_DEDUCT_TOCOMPANY = 170;
	public int OP_QUERY_SINGLE_DEDUCT_TOCOMPANY_RESULT = 171;
	public int OP_BATCH_DEDUCT_TOCOMPANY = 180;
	public int OP_QUERY_BATCH_DEDCUT_TOCOMPANY_RESULT = 181;

	public int OP_SINGLE_BALANCE_DEDUCT = 190;
	public int OP_QUERY_SINGLE_BALANCE_DEDUCT_RESULT = 191;

	/**
	 * The two negative codes lie outside every positive business range, so their sign alone
	 * separates them from bank request codes.
	 */
	public int OP_INTERFACE_SCAN = -9999;
	public int OP_HEART_BEAT = -99999;

	// BOC
	public int OP_QUERY_CUR_VIREMENT_RECORD = 200;
	public int OP_QUERY_HIS_VIREMENT_RECORD = 201;
	public int OP_QUERY_CUR_REIMBURSE_RECORD = 210;
	public int OP_QUERY_HIS_REIMBURSE_RECORD = 211;

	//	summary
	public int OP_QUERY_SUMMARY_REIMBURSE_RECORD = 300;
	public int OP_QUERY_SUMMARY_RECREIMBURSE_RECORD = 301;

	//BOC CASH POOL
	public int OP_BOC_CASHPOOLACCT_QUOTA_SETTING = 400 ;
	public int OP_QUERY_BOC_CASHPOOLQUOTA_SETTING = 401 ;
	public int OP_QUERY_BOC_CASHPOOLACC_QUOTA_BALANCE = 402 ;

	public int getOperatation();

	public String[] getOperateAccount();

	public Date getOperateStartTime();
	public Date getOperateEndTime();

	/**
	 * Takes an int operation code, the same type as the OP_ constants, together with an array of
	 * account numbers.
	 */
	public void beforeOperate(int nOperator, String[] accounts);
	public void afterOperate();
}

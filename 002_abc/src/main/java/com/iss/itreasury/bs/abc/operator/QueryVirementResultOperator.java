/*
 * Looks up the bank-side status of a transfer instruction identified by a two-segment
 * TransactionKeyOfBank. handle validates the key and copies both segments into a new
 * ABCTransactionKeyOfBank that is attached to the result. It sends only segment one, as the serial
 * number, under the result-query transaction code. A header build failure is logged and yields
 * null, and a transport failure is rethrown as a new BankServiceException. Any error while reading
 * the reply becomes ServiceSystemException. A success reply is mapped to a transaction status
 * through VirementStatusCode, and any other reply gives UNKNOWENED with the bank's response code
 * and text.
 */
package com.iss.itreasury.bs.abc.operator;

import com.iss.itreasury.bs.TransactionKeyOfBank;
import com.iss.itreasury.bs.VirementResultInfo;
import com.iss.itreasury.bs.abc.ABCBankService;
import com.iss.itreasury.bs.abc.ABCTransactionKeyOfBank;
import com.iss.itreasury.bs.abc.constant.ABCInterfaceConstant;
import com.iss.itreasury.bs.abc.constant.ABCTransCode;
import com.iss.itreasury.bs.abc.constant.VirementStatusCode;
import com.iss.itreasury.bs.abc.session.Server;
import com.iss.itreasury.bs.abc.xmlmsg.RequestHeaderXMLInfo;
import com.iss.itreasury.bs.abc.xmlmsg.RequestVirementInstruction;
import com.iss.itreasury.bs.abc.xmlmsg.ResponseVirementInstruction;
import com.iss.itreasury.bs.constant.TransactionStatus;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;

public class QueryVirementResultOperator {

	private static Logger logger = Logger.getLogger(QueryVirementResultOperator.class);

	/**
	 * 查询指令result。
	 * 
	 * 必须具备“包id|证书流水”两个信息。
	 */
	public VirementResultInfo handle(TransactionKeyOfBank tkob,
			ABCBankService service) throws BankServiceException {
		logger.trace("enter ABCBankService.queryVirementResult(TransactionKeyOfBank pk)");
		// A null or empty segment one, the serial number sent, is rejected here, and an empty
		// segment two; a null segment two passes and is copied as it stands.
		if (tkob == null || tkob.getTransactionNoSegOne() == null || "".equals(tkob.getTransactionNoSegOne())
				|| "".equals(tkob.getTransactionNoSegTwo())) {
			throw new IllegalParameterException("Query Virement Instruction must to "
					+ "offer instruction id[contain package id and com cert no].");
		}
		else {
			// The copy gives the result an ABC-specific key; segment two is returned to the caller
			// though the request never sends it.
			ABCTransactionKeyOfBank abctkob = new ABCTransactionKeyOfBank();
			abctkob.setTransactionNoSegOne(tkob.getTransactionNoSegOne());
			abctkob.setTransactionNoSegTwo(tkob.getTransactionNoSegTwo());

			Server server = service.getServer();
			RequestVirementInstruction requestInfo = new RequestVirementInstruction();
			RequestHeaderXMLInfo requestHeaderInfo = new RequestHeaderXMLInfo();
			try {
				// RequestHeaderInfo 通用请求信息
				service.setRequestHeaderInfo(requestHeaderInfo, server);
				//针对该操作，修改下transcode
				requestHeaderInfo
						.setTransCode(ABCTransCode.QueryVirementResult
								.getTransCode());
				requestInfo.setRequestheaderInfo(requestHeaderInfo);
				requestInfo.setSerialNo(abctkob.getTransactionNoSegOne());
			}
			catch (Exception e) {
				logger.error("create queryVirementResult header fail");
				// A null return here means callers must handle a null result as well as
				// exceptions.
				return null;
			}
			ResponseVirementInstruction responseInfo = new ResponseVirementInstruction();
			try {
				server.transport(requestInfo, responseInfo);
			}
			catch (BankServiceException e1) {
				logger.error("virementResult error.", e1);
				e1.printStackTrace();
				// The new exception carries only the message text; the full stack goes to the log
				// just above.
				throw new BankServiceException("查询指令状态时出现异常：" + e1.getMessage());
			}
			try {
				VirementResultInfo vis = new VirementResultInfo();
				vis.setTransactionKeyOfBank(abctkob);
				// A null header, RespSource or serial state throws inside this try and surfaces as
				// ServiceSystemException.
				if (responseInfo.getResponseHeaderInfo().getRespSource().equals(
						String.valueOf(ABCInterfaceConstant.RespSource.SUCCESS))) {
					vis.setTransactionStatusCodeOfBank(responseInfo
							.getSerailState().getCode());
					vis.setTransactionStatusDescOfBank(responseInfo
							.getSerailState().getName());
					vis.setTransactionStatus(VirementStatusCode
							.translateToTransactionStatus(responseInfo
									.getSerailState()));
					// The paying account is built as province, hyphen, account: DbProv "11" and
					// DbAccNo "123456" give "11-123456".
					vis
							.setPayAccountNo(new StringBuffer().append(responseInfo.getDbProv())
									.append("-").append(
											responseInfo.getDbAccNo()).toString());
					vis.setTransactionTime(responseInfo.getReturnTime());
					vis.setBankRemind("查询指令状态结束");
				}
				else {
					// The bank's response code and text stand in for the status code and
					// description, and the text is reused as the bank reminder.
					vis.setTransactionStatus(TransactionStatus.UNKNOWENED);
					vis.setTransactionStatusCodeOfBank(responseInfo.getResponseHeaderInfo().getRespCode());
					vis.setTransactionStatusDescOfBank(responseInfo.getResponseHeaderInfo().getRespInfo());
					vis.setBankRemind(responseInfo.getResponseHeaderInfo().getRespInfo());
				}
				logger.debug(vis);
				return vis;
			}
			catch (Exception e) {
				e.printStackTrace();
				throw new ServiceSystemException("cannot set response info.", e);
			}
		}
	}

}

/*
 * Sends an agent transfer request to the bank and turns the bank's reply into a
 * VirementResultInfo. handle checks the transaction, gets a Server from the ABCBankService, fills
 * a request header and body from the TransactionInfo, sends it with Server.transport and sorts the
 * reply into succeeded, processing, failed or unknown. Failures before sending return a FAILED
 * result at once. Replies that are in progress or unknown are saved through
 * VirementInstructionDAO, and a query task is registered under the bank transaction key so the
 * final outcome can be fetched later.
 */
package com.iss.itreasury.bs.abc.operator;

import com.iss.itreasury.bs.TransactionInfo;
import com.iss.itreasury.bs.VirementResultInfo;
import com.iss.itreasury.bs.abc.ABCBankService;
import com.iss.itreasury.bs.abc.ABCTransactionKeyOfBank;
import com.iss.itreasury.bs.abc.QueryVirementResultTaskManager;
import com.iss.itreasury.bs.abc.VirementInstructionDAO;
import com.iss.itreasury.bs.abc.constant.ABCInterfaceConstant;
import com.iss.itreasury.bs.abc.constant.ABCNumberConstant;
import com.iss.itreasury.bs.abc.constant.ABCResponseCode;
import com.iss.itreasury.bs.abc.constant.ABCTransCode;
import com.iss.itreasury.bs.abc.constant.ExchangeTypeConstant;
import com.iss.itreasury.bs.abc.constant.VirementStatusCode;
import com.iss.itreasury.bs.abc.session.Server;
import com.iss.itreasury.bs.abc.xmlmsg.RequestAgentVirement;
import com.iss.itreasury.bs.abc.xmlmsg.RequestHeaderXMLInfo;
import com.iss.itreasury.bs.abc.xmlmsg.ResponseAgentVirement;
import com.iss.itreasury.bs.constant.AccountType;
import com.iss.itreasury.bs.constant.TransactionStatus;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.GetServerException;
import com.iss.itreasury.bs.exp.IllegalBusinessDataException;
import com.iss.itreasury.bs.exp.system.NetworkException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.exp.system.UnprovidedServiceException;
import com.iss.itreasury.bs.spi.Logger;

public class AgentVirementOperator {
	private static Logger logger =
		Logger.getLogger(AgentVirementOperator.class);

	/**
	 * Returns null when trans is null. Validation, server and packing failures never propagate
	 * from here: each is logged and returned as a FAILED result carrying the exception message as
	 * the bank remind.
	 */
	public VirementResultInfo handle(
		TransactionInfo trans,
		ABCBankService service)
		throws UnprovidedServiceException {
		logger.trace("enter ABCBankService.agentVirement(TransactionInfo trans)");

		if (trans == null)
			return null;

		VirementResultInfo resultInfo = null;

		Server server;

		try {
			// Validates the transaction against the AgentVirement trans code; if it is rejected,
			// no server is requested and the caller gets FAILED.
			service.validateTransactionInfo(trans, ABCTransCode.AgentVirement);
			server = null;
		} catch (IllegalBusinessDataException e) {
			logger.error("the agentVirement request data is not valid.", e);
			resultInfo = new VirementResultInfo();
			resultInfo.setTransactionKey(trans.getTransactionKey());
			resultInfo.setTransactionStatus(TransactionStatus.FAILED);
			resultInfo.setBankRemind(e.getMessage());
			return resultInfo;
		}

		try {
			// The same server is used to fill the request header, to transport the request and to
			// supply the time for the query task, so it must be obtained before packing.
			server = service.getServer();
		} catch (GetServerException e) {
			logger.error("the agentVirement request server is not valid.", e);
			resultInfo = new VirementResultInfo();
			resultInfo.setTransactionKey(trans.getTransactionKey());
			resultInfo.setTransactionStatus(TransactionStatus.FAILED);
			resultInfo.setBankRemind(e.getMessage());
			return resultInfo;
		}

		RequestAgentVirement requestInfo = new RequestAgentVirement();
		RequestHeaderXMLInfo requestHeaderInfo = new RequestHeaderXMLInfo();
		// Every exception thrown while packing is caught by the single catch below, including a
		// NullPointerException from a missing field and a StringIndexOutOfBoundsException from a
		// short account number, and yields FAILED.
		try {
			service.setRequestHeaderInfo(requestHeaderInfo, server);
			requestHeaderInfo.setTransCode(ABCTransCode.AgentVirement.getTransCode());
			requestInfo.setRequestheaderInfo(requestHeaderInfo);

			// 账务标志
			requestInfo.setBookingFlag("0");

			// 转账类型
			if (trans.getPayAccountType() == null) {
				// A missing pay account type defaults to NORMAL, which changes the caller's
				// TransactionInfo.
				trans.setPayAccountType(AccountType.NORMAL);
			} else {
				logger.info(
					"传入的交易付款账户类型："
						+ trans.getPayAccountType().getM_strName());
			}
			// Types are compared by name string: AGGREGATIVE_FILIALE and CAPITALPOOL_FILIAL map to
			// groupPayment, while CAPITALPOOL, NORMAL and any other type map to commonPay.
			if (trans
				.getPayAccountType()
				.getM_strName()
				.equals(AccountType.AGGREGATIVE_FILIALE.getM_strName())) {
				requestInfo.setExchangeType(ExchangeTypeConstant.groupPayment.getCode());
			} else if (
				trans.getPayAccountType().getM_strName().equals(
					AccountType.CAPITALPOOL_FILIAL.getM_strName())) {
				requestInfo.setExchangeType(ExchangeTypeConstant.groupPayment.getCode());
			} else if (
				trans.getPayAccountType().getM_strName().equals(
					AccountType.CAPITALPOOL.getM_strName())) {
				requestInfo.setExchangeType(ExchangeTypeConstant.commonPay.getCode());
			} else {
				requestInfo.setExchangeType(ExchangeTypeConstant.commonPay.getCode());
			}

			//转账用途
			requestInfo.setPostscript(trans.getAbstract());

			// 转账用途
			requestInfo.setPostscriptRes(
				new StringBuffer().append(trans.getAbstract()).append(
					"；").append(
					trans.getComment()).toString());

			//汇款用途
			requestInfo.setWhyUse(trans.getAbstract());

			//返回信息
			requestInfo.setActInf("0");

			//紧急标志
			requestInfo.setUrgencyFlag(trans.getPriorityType());

			// Unboxed below, so a null from isSameBank throws inside the try and ends as FAILED.
			Boolean sameBankFlag = trans.isSameBank();

			//他行标志
			requestInfo.setOthBankFlag(
				String.valueOf(sameBankFlag.booleanValue() ? ABCInterfaceConstant.IsSameBank.YES : ABCInterfaceConstant.IsSameBank.NO));

			String strPayAreaNameOfProvince = trans.getPayAreaNameOfProvince();

			String strReceiveAreaNameOfProvince =
				trans.getReceiveAreaNameOfProvince();

			// For a same-bank transfer, the other-center flag is "1" when the province segment
			// (provFirstPlace to provEndPlace) of the receiving account equals that of the group
			// account, and "0" otherwise.
			if (sameBankFlag.booleanValue()) {
				if (trans
					.getReceiveAccountNo()
					.substring(ABCNumberConstant.provFirstPlace, ABCNumberConstant.provEndPlace)
					.equals(trans.getGroupAccountNo().substring(ABCNumberConstant.provFirstPlace, ABCNumberConstant.provEndPlace))) {
					requestInfo.setOthCenterFlag(String.valueOf(1));
				} else {
					requestInfo.setOthCenterFlag(String.valueOf(0));
				}
			} else {
				// For an other-bank transfer, the province names are compared ignoring case; a
				// null name on either side gives "0".
				if (strPayAreaNameOfProvince != null
					&& strReceiveAreaNameOfProvince != null
					&& strPayAreaNameOfProvince.equalsIgnoreCase(
						strReceiveAreaNameOfProvince)) {
					requestInfo.setOthCenterFlag(String.valueOf(1));
				} else {
					requestInfo.setOthCenterFlag(String.valueOf(0));
				}
			}

			//收款方户名
			requestInfo.setCrAccName(trans.getReceiveAccountName());

			//收款行名称
			requestInfo.setCrBankName(service.getReceiveBankName(trans));

			//收款人地址
			requestInfo.setCrAddress(
				new StringBuffer().append(
					trans.getReceiveAreaNameOfProvince()).append(
					trans.getReceiveAreaNameOfCity() == null
						? ""
						: trans.getReceiveAreaNameOfCity()).toString());

			//收款人账号
			if (sameBankFlag.booleanValue()) {
				String[] strTemp = null;
				// getAccNoAndProv splits the receiving account into account number [0] and
				// province [1]. Other-bank transfers send the raw number and set no receiving
				// province.
				strTemp = service.getAccNoAndProv(trans.getReceiveAccountNo());
				requestInfo.setCrAccNo(strTemp[0]);
				requestInfo.setCrProv(strTemp[1]);
			} else {
				requestInfo.setCrAccNo(trans.getReceiveAccountNo());
			}

			// 收款方币种
			requestInfo.CrCur(trans.getCurrencyType());

			//付款人地区号,总账账号（系统信息）
			String strDbAccNo = null;
			String strDbProv = null;

			// The payer's province and account number are cut from the group account number, not
			// from the pay account; the pay account goes into the sub-account field instead.
			strDbProv = (trans.getGroupAccountNo()).substring(ABCNumberConstant.provFirstPlace, ABCNumberConstant.provEndPlace);
			strDbAccNo = (trans.getGroupAccountNo()).substring(ABCNumberConstant.accountNoFirstPlace);

			requestInfo.setDbProv(strDbProv);
			requestInfo.setDbAccNo(strDbAccNo);

			//付款方记账户名
			requestInfo.setDbAccName(trans.getGroupAccountName());

			//付款方地址
			requestInfo.setDbAddress(
				new StringBuffer().append(
					trans.getPayAreaNameOfProvince()).append(
					trans.getPayAreaNameOfCity() == null
						? ""
						: trans.getPayAreaNameOfCity()).toString());

			//子账号
			requestInfo.setSubAccNo(trans.getPayAccountNo());

			//付款方账号户名
			requestInfo.setSubAccName(trans.getPayAccountName());

			//付款行行名
			requestInfo.setDbBankName(trans.getPayBranchName());

			//付款方币种
			requestInfo.setDbCur(trans.getCurrencyType());

			//付款金额
			requestInfo.setAmt(trans.getAmount());
		} catch (Exception e) {
			logger.error("set package data fail", e);
			resultInfo = new VirementResultInfo();
			resultInfo.setTransactionKey(trans.getTransactionKey());
			resultInfo.setTransactionStatus(TransactionStatus.FAILED);
			resultInfo.setBankRemind(e.getMessage());
			return resultInfo;
		}

		logger.info(requestInfo);

		//设置银行交易参考号
		ABCTransactionKeyOfBank key = new ABCTransactionKeyOfBank();
		// The bank key is made from the request sequence number and corporation number that
		// setRequestHeaderInfo wrote into the header. The same two values become the saved
		// instruction's primary key below, so the record and the query task point at the same
		// transaction.
		key.setTransactionNoSegOne(
			requestInfo.getRequestheaderInfo().getReqSeqNo());
		key.setTransactionNoSegTwo(
			requestInfo.getRequestheaderInfo().getCorpNo());

		ResponseAgentVirement responseInfo = new ResponseAgentVirement();

		// Created before transport so the BankServiceException branch can fill it.
		resultInfo = new VirementResultInfo();
		try {
			server.transport(requestInfo, responseInfo);
		} catch (NetworkException e1) {
			// NetworkException is caught before BankServiceException and ends as FAILED with no
			// bank key. A BankServiceException instead ends as PROCESSING with the bank key, but
			// it returns before any instruction is saved or query task is added.
			logger.error("network connect fail", e1);
			resultInfo = new VirementResultInfo();
			resultInfo.setTransactionKey(trans.getTransactionKey());
			resultInfo.setTransactionStatus(TransactionStatus.FAILED);
			resultInfo.setBankRemind(e1.getMessage());
			return resultInfo;
		} catch (BankServiceException e) {
			logger.error("agentVirement error.", e);
			resultInfo.setTransactionKeyOfBank(key);
			resultInfo.setTransactionKey(trans.getTransactionKey());
			resultInfo.setTransactionStatus(TransactionStatus.PROCESSING);
			resultInfo.setBankRemind(e.getMessage());
			return resultInfo;
		}

		// A SUCCESS source with wait flag NO is final: SUCCEED with the bank's own code and info.
		// It returns early, so nothing is saved or scheduled.
		if (responseInfo
			.getResponseHeaderInfo()
			.getRespSource()
			.equals(String.valueOf(ABCInterfaceConstant.RespSource.SUCCESS))
			&& responseInfo.getWaitFlag().equals(String.valueOf(ABCInterfaceConstant.IsWaitFlag.NO))) {
			resultInfo.setTransactionKeyOfBank(key);
			resultInfo.setTransactionKey(trans.getTransactionKey());
			resultInfo.setTransactionStatus(TransactionStatus.SUCCEED);
			resultInfo.setTransactionStatusCodeOfBank(
				responseInfo.getResponseHeaderInfo().getRespCode());
			resultInfo.setTransactionStatusDescOfBank(
				responseInfo.getResponseHeaderInfo().getRespInfo());

			resultInfo.setBankRemind("成功返回");
			return resultInfo;
		}
		// 等待标志为1：交易处于中间状态
		else if (
			responseInfo
				.getResponseHeaderInfo()
				.getRespSource()
				.equals(String.valueOf(ABCInterfaceConstant.RespSource.SUCCESS))
				&& responseInfo.getWaitFlag().equals(String.valueOf(ABCInterfaceConstant.IsWaitFlag.YES))) {
			// A wait flag of YES means the bank has not finished, so the result is PROCESSING with
			// StatusCode6. This branch does not return; it falls through to saving and scheduling.
			resultInfo.setTransactionKeyOfBank(key);
			resultInfo.setTransactionKey(trans.getTransactionKey());
			resultInfo.setTransactionStatus(TransactionStatus.PROCESSING);
			resultInfo.setTransactionStatusCodeOfBank(
				VirementStatusCode.StatusCode6.getCode());
			resultInfo.setTransactionStatusDescOfBank(
				VirementStatusCode.StatusCode6.getName());
			resultInfo.setBankRemind(
				responseInfo.getResponseHeaderInfo().getRespInfo());
		} else {
			// Any other reply whose response code is null or is not ResponseCode0, 1 or 2 counts
			// as a definite failure. It returns FAILED with RxtInfo as the remind and adds no
			// query task.
			if (
				responseInfo.getResponseHeaderInfo().getRespCode() == null
					|| !(
						responseInfo
							.getResponseHeaderInfo()
							.getRespCode()
							.equals(ABCResponseCode.ResponseCode0.getM_strCode())
							|| responseInfo
								.getResponseHeaderInfo()
								.getRespCode()
								.equals(ABCResponseCode.ResponseCode1.getM_strCode())
							|| responseInfo
								.getResponseHeaderInfo()
								.getRespCode()
								.equals(ABCResponseCode.ResponseCode2.getM_strCode()))) {
				resultInfo.setTransactionKey(trans.getTransactionKey());
				resultInfo.setTransactionStatus(TransactionStatus.FAILED);
				resultInfo.setTransactionKeyOfBank(key);
				resultInfo.setBankRemind(
					responseInfo.getResponseHeaderInfo().getRxtInfo());
				resultInfo.setTransactionStatusCodeOfBank(
					responseInfo.getResponseHeaderInfo().getRespCode());
				resultInfo.setTransactionStatusDescOfBank(
					responseInfo.getResponseHeaderInfo().getRespInfo());
				return resultInfo;
			}

			logger.trace(
				new StringBuffer().append(
					"the response code is ").append(
					responseInfo.getResponseHeaderInfo().getRespCode()).toString());
			// Codes 0, 1 or 2 on a non-success reply leave the outcome open: UNKNOWENED with
			// StatusCode9, and the remind joins RespInfo and RxtInfo with ";". The method then
			// falls through to saving and scheduling.
			resultInfo.setTransactionKeyOfBank(key);
			resultInfo.setTransactionKey(trans.getTransactionKey());
			resultInfo.setTransactionStatus(TransactionStatus.UNKNOWENED);
			resultInfo.setTransactionStatusCodeOfBank(
				VirementStatusCode.StatusCode9.getCode());
			resultInfo.setTransactionStatusDescOfBank(
				VirementStatusCode.StatusCode9.getName());
			resultInfo.setBankRemind(
				new StringBuffer().append(
					responseInfo.getResponseHeaderInfo().getRespInfo()).append(
					";").append(
					responseInfo.getResponseHeaderInfo().getRxtInfo()).toString());
		}

		// Reached only from the wait-flag YES branch and the unknown branch; both set the bank key
		// that the query task reads.
		logger.debug("当前代理汇兑交易是中间状态，开始保存指令信息...");

		//保存指令信息
		try {
			// Errors while saving are logged and swallowed, so the query task is still added and
			// the result is returned unchanged.
			VirementInstructionDAO dao = new VirementInstructionDAO();
			com.iss.itreasury.bs.abc.VirementInstructionDAO.VirementInstructionInfo instructionInfo =
				dao.new VirementInstructionInfo();

			instructionInfo.getPK().setID(
				requestInfo.getRequestheaderInfo().getReqSeqNo());

			instructionInfo.getPK().setCorporationNo(
				requestInfo.getRequestheaderInfo().getCorpNo());

			instructionInfo.setPayAccountNo(trans.getPayAccountNo());

			instructionInfo.setReceiveAccountNo(trans.getReceiveAccountNo());

			// If the amount cannot be recorded, only that is logged; the instruction is still
			// added without it.
			try {
				instructionInfo.setAmount(trans.getAmount());
			} catch (Exception e1) {
				logger.error("connot record transaction amount.", e1);
			}

			instructionInfo.setStatusCode(VirementStatusCode.StatusCode);

			// Send and modify timestamps share one reading, so a new record starts with both
			// equal.
			long lTemp = System.currentTimeMillis();
			instructionInfo.setSendTimestamp(lTemp);

			instructionInfo.setModifyTimestamp(lTemp);

			VirementInstructionDAO.add(instructionInfo);
		} catch (Exception e2) {
			logger.error("Cannot save the agentVirement instruction.", e2);
		}

		logger.debug("当前代理汇兑交易是中间状态，开始添加自动查询任务...");
		//设置自动查询任务
		try {
			// The cast matches the ABCTransactionKeyOfBank set in both fall-through branches. If
			// scheduling fails, the error is only logged and the caller still receives the
			// PROCESSING or UNKNOWENED result.
			QueryVirementResultTaskManager.addQueryVirementResultTask(
				service,
				(ABCTransactionKeyOfBank) resultInfo.getTransactionKeyOfBank(),
				server.getCurrentTime());
		} catch (ServiceSystemException e1) {
			logger.error("无法设置自动查询转帐结果自动任务", e1);
		}
		return resultInfo;
	}

}

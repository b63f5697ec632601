/*
 * Queries the previous-day balance of an ordinary demand account. It uses the same balance
 * transaction and message types as the current-balance query but reads different response fields
 * and dates the result a day back. The request is built from the caller's AccountInfo, and
 * construction errors are wrapped in IllegalParameterException with the cause's message appended.
 * On success the last balance and last available balance are parsed into a copied AccountInfo.
 * Otherwise the result is marked failed with RespInfo as its only message.
 */
package com.iss.itreasury.bs.abc.operator;

import com.iss.itreasury.bs.AccountInfo;
import com.iss.itreasury.bs.QueryBalanceResultInfo;
import com.iss.itreasury.bs.abc.ABCBankService;
import com.iss.itreasury.bs.abc.constant.ABCInterfaceConstant;
import com.iss.itreasury.bs.abc.constant.ABCNumberConstant;
import com.iss.itreasury.bs.abc.constant.ABCTransCode;
import com.iss.itreasury.bs.abc.session.Server;
import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;
import com.iss.itreasury.bs.abc.xmlmsg.RequestHeaderXMLInfo;
import com.iss.itreasury.bs.abc.xmlmsg.RequestOnlyAccountCurrentBalanceInfo;
import com.iss.itreasury.bs.abc.xmlmsg.ResponseOnlyAccountCurrentBalanceInfo;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;

import java.util.Date;

public class QueryNormalAccountLastDateBalanceOperator {

	private static Logger logger = Logger.getLogger(QueryNormalAccountLastDateBalanceOperator.class);

	/**
	 * 查询账户昨日余额，前台返回日期为昨日
	 * @param dbAcctNo 账号
	 * @return 账户的信息，包含有昨日余额信息
	 * @throws BankServiceException
	 */
	public QueryBalanceResultInfo handle(AccountInfo dbAcctNo,
			ABCBankService service) throws BankServiceException {
		logger.trace("enter ABCBankService.queryNormalAccountLastDateBalance,查询普通帐户昨日余额");
		Server server = service.getServer();
		RequestOnlyAccountCurrentBalanceInfo requestInfo = new RequestOnlyAccountCurrentBalanceInfo();
		RequestHeaderXMLInfo requestHeaderInfo = new RequestHeaderXMLInfo();
		ResponseOnlyAccountCurrentBalanceInfo responseInfo = new ResponseOnlyAccountCurrentBalanceInfo();

		try {
			service.setRequestHeaderInfo(requestHeaderInfo, server);

			requestHeaderInfo
					.setTransCode(ABCTransCode.QueryOnlyAccountBalance
							.getTransCode());
			requestInfo.setRequestHeaderInfo(requestHeaderInfo);

			// The account number and the province code are both cut from the same untrimmed
			// account number.
			requestInfo.setDbAccNo(dbAcctNo.getAccountNo().substring(ABCNumberConstant.accountNoFirstPlace));
			// A null or empty currency number falls back to translating the currency type; a null
			// type then throws inside this try.
			if (dbAcctNo.getCurrencyNo() == null || "".equals(dbAcctNo.getCurrencyNo()))
			{				
				requestInfo.setDbCur((String) dbAcctNo.getCurrencyType().getCode(XMLDataMarshalUtil.translator));
			}
			else
				requestInfo.setDbCur(dbAcctNo.getCurrencyNo());	
			requestInfo.setDbProv(dbAcctNo.getAccountNo().substring(ABCNumberConstant.provFirstPlace, ABCNumberConstant.provEndPlace));
		}
		catch (Exception e) {
			throw new IllegalParameterException("构造请求对象出错：" + e.getMessage(), e);
		}
		// Left outside the try, so transport errors reach the caller unwrapped.
		server.transport(requestInfo, responseInfo);
		AccountInfo accountInfo = new AccountInfo();
		QueryBalanceResultInfo result = new QueryBalanceResultInfo();
		accountInfo.setAccountNo(dbAcctNo.getAccountNo());
		accountInfo.setAccountName(dbAcctNo.getAccountName());
		accountInfo.setBranchName(dbAcctNo.getBranchName());
		accountInfo.setCurrencyType(dbAcctNo.getCurrencyType());
		accountInfo.setNameOfCity(dbAcctNo.getNameOfCity());
		accountInfo.setNameOfProvince(dbAcctNo.getNameOfProvince());
		// With the constant on the left, a null RespSource counts as failure instead of throwing.
		if (String.valueOf(ABCInterfaceConstant.RespSource.SUCCESS).equals(
				responseInfo.getresponseHeaderInfo().getRespSource())) {
			try {
				// Both balances come from the last-day fields; a null or non-numeric value is
				// logged and rethrown with its message.
				accountInfo.setBalance(Double.valueOf(responseInfo
						.getLastBal()));
				accountInfo.setUsableBalance(Double.valueOf(responseInfo
						.getLastAvailBal()));
			}
			catch (Exception e) {
				logger.error("convert lastBalance data failed", e);
				throw new ServiceSystemException("convert balance data failed:"
						+ e.getMessage(), e);
			}
		}
		else {
			result.setOperateFailed();
			// Only RespInfo is taken here, so a null RespInfo leaves the error message null.
			result.setErrorMessage(responseInfo.getresponseHeaderInfo()
					.getRespInfo());
		}
		result.setAccountInfo(accountInfo);
		// 86400000 ms is 24 hours, so a server time of 10:00 gives 10:00 on the previous day, with
		// the time of day kept.
		result.setDate(new Date(service.getServer().getCurrentTime().getTime() - 86400000));
		return result;
	}

}

/*
 * Sends a current-balance query for one ordinary demand account through the service's Server and
 * turns the reply into a QueryBalanceResultInfo. handle fills the shared request header, sets this
 * query's transaction code, and derives the account, currency and province fields from the
 * caller's AccountInfo. Any error while building the request becomes IllegalParameterException
 * before anything is sent. A success reply has its balance strings parsed into a new AccountInfo.
 * Any other reply marks the result failed with the bank's messages, and both outcomes are stamped
 * with the server time.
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

public class QueryNormalAccountCurrentBalanceOperator {

	private static Logger logger = Logger.getLogger(QueryNormalAccountCurrentBalanceOperator.class);

	/**
	 * 查询普通活期账户当前余额
	 * @param dbAcctNo 账号
	 * @return 账户的信息,包含有当前余额信息
	 * @throws BankServiceException
	 */
	public QueryBalanceResultInfo handle(AccountInfo dbAcctNo,
			ABCBankService service) throws BankServiceException {
		logger
				.trace("enter ABCBankService.queryNormalAccountCurrentBalance,查询普通帐户当前余额");
		// The one Server object fills the header, carries the request and supplies the result
		// date.
		Server server = service.getServer();
		RequestOnlyAccountCurrentBalanceInfo requestInfo = new RequestOnlyAccountCurrentBalanceInfo();
		RequestHeaderXMLInfo requestHeaderInfo = new RequestHeaderXMLInfo();
		ResponseOnlyAccountCurrentBalanceInfo responseInfo = new ResponseOnlyAccountCurrentBalanceInfo();

		try {
			service.setRequestHeaderInfo(requestHeaderInfo, server);

			// The code is set after the shared header routine, so this query's code is the final
			// value in the header.
			requestHeaderInfo
					.setTransCode(ABCTransCode.QueryOnlyAccountBalance
							.getTransCode());
			requestInfo.setRequestHeaderInfo(requestHeaderInfo);

			// A null account number, or one shorter than the constant index, throws here and is
			// reported as IllegalParameterException.
			requestInfo.setDbAccNo(dbAcctNo.getAccountNo().substring(ABCNumberConstant.accountNoFirstPlace));

			// An explicit currency number wins; only a null or empty one falls back to translating
			// the currency type.
			if (dbAcctNo.getCurrencyNo() == null || "".equals(dbAcctNo.getCurrencyNo()))
			{				
				requestInfo.setDbCur((String) dbAcctNo.getCurrencyType().getCode(XMLDataMarshalUtil.translator));
			}
			else
				requestInfo.setDbCur(dbAcctNo.getCurrencyNo());			

			//规则：账号前二位就是省代码
			requestInfo.setDbProv(dbAcctNo.getAccountNo().substring(ABCNumberConstant.provFirstPlace, ABCNumberConstant.provEndPlace));
		}
		catch (Exception e) {
			throw new IllegalParameterException("构造请求对象出错", e);
		}
		// This sits outside the try, so a transport failure propagates as the Server's own
		// BankServiceException.
		server.transport(requestInfo, responseInfo);
		// Descriptive fields are copied into a new AccountInfo, and balances are added only on
		// success.
		AccountInfo accountInfo = new AccountInfo();
		QueryBalanceResultInfo result = new QueryBalanceResultInfo();
		accountInfo.setAccountNo(dbAcctNo.getAccountNo());
		accountInfo.setAccountName(dbAcctNo.getAccountName());
		accountInfo.setBranchName(dbAcctNo.getBranchName());
		accountInfo.setCurrencyType(dbAcctNo.getCurrencyType());
		accountInfo.setNameOfCity(dbAcctNo.getNameOfCity());
		accountInfo.setNameOfProvince(dbAcctNo.getNameOfProvince());
		// Double.valueOf turns a null or non-numeric balance string into ServiceSystemException.
		if (responseInfo.getresponseHeaderInfo().getRespSource().equals(
				String.valueOf(ABCInterfaceConstant.RespSource.SUCCESS))) {
			try {
				accountInfo.setBalance(Double.valueOf(responseInfo.getBal()));
				accountInfo.setUsableBalance(Double.valueOf(responseInfo
						.getAvailBal()));
			}
			catch (Exception e) {
				throw new ServiceSystemException("convert data failed", e);
			}
		}
		else {
			result.setOperateFailed();
			// The reply's texts are joined with a semicolon and null parts are skipped: RespInfo
			// "X" with RxtInfo "Y" gives "X;Y", and RxtInfo "Y" alone gives ";Y".
			StringBuffer sb = new StringBuffer(64);
			if (responseInfo.getresponseHeaderInfo().getRespInfo() != null) {
				sb.append(responseInfo.getresponseHeaderInfo().getRespInfo());
			}
			if (responseInfo.getresponseHeaderInfo().getRxtInfo() != null) {
				sb.append(";");
				sb.append(responseInfo.getresponseHeaderInfo().getRxtInfo());
			}
			result.setErrorMessage(sb.toString());
		}
		result.setAccountInfo(accountInfo);
		result.setDate(server.getCurrentTime());
		return result;
	}

}

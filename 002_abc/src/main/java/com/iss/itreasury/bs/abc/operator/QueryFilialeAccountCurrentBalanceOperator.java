/*
 * Sends a turn-in balance request for one account through the bank service's Server and wraps the
 * reply in a QueryBalanceResultInfo. The request is built the same way as other account queries:
 * the account number gives the bank account and province, and the currency number or translated
 * currency type gives the currency. A new AccountInfo copies the caller's descriptive fields. It
 * receives a balance only when the bank reports success; otherwise the result is marked failed
 * with the bank's message. Either way, the result is stamped with the server's current time.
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
import com.iss.itreasury.bs.abc.xmlmsg.RequestTurnInBalanceInfo;
import com.iss.itreasury.bs.abc.xmlmsg.ResponseTurnInBalanceInfo;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;

public class QueryFilialeAccountCurrentBalanceOperator {

    private static Logger logger = Logger.getLogger(QueryFilialeAccountCurrentBalanceOperator.class);
    
    /**
     * Precondition: the account number must be long enough for both substrings, or building the
     * request throws IllegalParameterException.
     */
    public QueryBalanceResultInfo handle(AccountInfo accountInfo, ABCBankService bankService) throws BankServiceException {
        logger.trace("enter ABCBankService.queryFilialeAccountCurrentBalance,查询资金池上存金额");
        Server server = bankService.getServer();

        RequestTurnInBalanceInfo requestInfo = new RequestTurnInBalanceInfo();
        RequestHeaderXMLInfo requestHeaderInfo = new RequestHeaderXMLInfo();
        ResponseTurnInBalanceInfo responseInfo = new ResponseTurnInBalanceInfo();
        
        try {
            bankService.setRequestHeaderInfo(requestHeaderInfo, server);
            requestHeaderInfo.setTransCode(ABCTransCode.QueryTurnInBalance.getTransCode());
            requestInfo.setRequestHeaderInfo(requestHeaderInfo);
            // 账号前两位为省ID，去掉前三位后为农行账号。
            requestInfo.setDbAccNo(accountInfo.getAccountNo().substring(ABCNumberConstant.accountNoFirstPlace));
            // A non-empty currency number wins; a null or empty one falls back to the translated
            // currency type.
            if (accountInfo.getCurrencyNo() != null && !"".equals(accountInfo.getCurrencyNo())) {
                requestInfo.setDbCur(accountInfo.getCurrencyNo());
            } else {
                requestInfo.setDbCur((String) accountInfo.getCurrencyType().getCode(
                        XMLDataMarshalUtil.translator));
            }
            requestInfo.setDbProv(accountInfo.getAccountNo().substring(ABCNumberConstant.provFirstPlace, ABCNumberConstant.provEndPlace));
            logger.info("requestInfo="+requestInfo);
            
        } catch (Exception ex) {
            throw new IllegalParameterException("构造请求对象出错", ex);
        }
        // Not wrapped here, so transport failures propagate as the server throws them.
        server.transport(requestInfo, responseInfo);
        
        // Only the listed descriptive fields are copied; the balance is filled only on success.
        AccountInfo ai = new AccountInfo();
		QueryBalanceResultInfo result = new QueryBalanceResultInfo();
		ai.setAccountNo(accountInfo.getAccountNo());
		ai.setAccountName(accountInfo.getAccountName());
		ai.setBranchName(accountInfo.getBranchName());
		ai.setCurrencyType(accountInfo.getCurrencyType());
		ai.setNameOfCity(accountInfo.getNameOfCity());
		ai.setNameOfProvince(accountInfo.getNameOfProvince());

		if (responseInfo.getResponseHeaderInfo().getRespSource()
				.equals(String.valueOf(ABCInterfaceConstant.RespSource.SUCCESS))) {
			try {
				// The response amount is parsed as a double, so "1234.50" gives 1234.5. A null or
				// non-numeric amount becomes a ServiceSystemException.
				ai.setBalance(Double.valueOf(responseInfo.getAmt()));      
			} catch (Exception e) {
				throw new ServiceSystemException("convert data failed", e);
			}
		} else {
			// A bank-side failure does not throw. The caller must check the failed flag, and the
			// account info is still attached without a balance.
			result.setOperateFailed();
			result.setErrorMessage(responseInfo.getResponseHeaderInfo()
					.getRespInfo());
		}
        result.setAccountInfo(ai);
		
		// The date comes from the server's clock, not from the response.
		result.setDate(server.getCurrentTime());

        return result;
    }

}

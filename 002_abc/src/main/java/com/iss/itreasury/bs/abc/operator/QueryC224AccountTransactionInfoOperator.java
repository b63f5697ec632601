/*
 * Builds a history-transaction query for one bank account, currency and date range, sends it
 * through the Server taken from ABCBankService, and turns the reply into ABCAccountTransactionInfo
 * records. The account number supplies both the bank account (a substring) and the province
 * (another substring), and the dates are sent as yyyyMMdd. Reply records are parsed from the
 * response's private data area, or, when the header's file flag is not "0", from a batch file read
 * over FTP or from a local path, chosen by environment settings. The parsed records are sorted by
 * journal number, and excluded transaction types are skipped. The last sorted journal number is
 * stored on the server for the account.
 */
package com.iss.itreasury.bs.abc.operator;

import com.iss.itreasury.bs.AccountTransactionInfo;
import com.iss.itreasury.bs.SearchAccountTransCondition;
import com.iss.itreasury.bs.abc.ABCAccountTransactionInfo;
import com.iss.itreasury.bs.abc.ABCBankService;
import com.iss.itreasury.bs.abc.constant.ABCInterfaceConstant;
import com.iss.itreasury.bs.abc.constant.ABCNumberConstant;
import com.iss.itreasury.bs.abc.constant.ABCTransCode;
import com.iss.itreasury.bs.abc.constant.ABCTransType;
import com.iss.itreasury.bs.abc.mfsmsg.MFSAccountTransactionInfo;
import com.iss.itreasury.bs.abc.session.AccountTransactionDAO;
import com.iss.itreasury.bs.abc.session.Server;
import com.iss.itreasury.bs.abc.util.ConvertAbstractCode;
import com.iss.itreasury.bs.abc.util.ConvertDataUtil;
import com.iss.itreasury.bs.abc.util.MFSDataMarshalUtil;
import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;
import com.iss.itreasury.bs.abc.xmlmsg.RequestHeaderXMLInfo;
import com.iss.itreasury.bs.abc.xmlmsg.RequestOnlyAccountCurrentTransaction;
import com.iss.itreasury.bs.abc.xmlmsg.ResponseOnlyAccountCurrentTransAction;
import com.iss.itreasury.bs.constant.Direction;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.util.ObjectUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 点对点查询农行账户历史交易明细，
 * 给出账户号，币种，起始日期和终止日期，给出结果。 
 */
public class QueryC224AccountTransactionInfoOperator {

	/**
	 * Shared by all instances; trace, debug and error output of every query goes through it.
	 */
	private static Logger logger = Logger.getLogger(QueryC224AccountTransactionInfoOperator.class);

	/**
	 * 调用农行接口，查询账户明细。
	 * 
	 * @param condition 查询条件
	 * @param bankService 农行银行服务
	 * @return 交易明细，没有记录时返回 null
	 */
	public AccountTransactionInfo[] handle(SearchAccountTransCondition condition, ABCBankService bankService) throws BankServiceException {
		logger.trace("enter com.iss.itreasury.bs.abc.operator.QueryC224AccountTransactionInfoOperator.handle(AccountInfo,ABCBankService)");
		// The same server fills the request header, carries the request, gives the file encoding
		// and keeps the last journal number per account.
		Server server = bankService.getServer();
		RequestOnlyAccountCurrentTransaction requestInfo = new RequestOnlyAccountCurrentTransaction();
		RequestHeaderXMLInfo requestHeaderInfo = new RequestHeaderXMLInfo();
		ResponseOnlyAccountCurrentTransAction responseInfo = new ResponseOnlyAccountCurrentTransAction();
		try {
			// The bank service fills the header from the server first; the trans code for this
			// query is then set on it before the header is attached to the request.
			bankService.setRequestHeaderInfo(requestHeaderInfo, server);
			requestHeaderInfo.setTransCode(ABCTransCode.QueryC224AccountTransaction.getTransCode());
			requestInfo.setRequestHeaderInfo(requestHeaderInfo);
			// 账号前两位为省ID，去掉前三位后为农行账号。
			requestInfo.setDbAccNo(condition.getAccountNo().substring(ABCNumberConstant.accountNoFirstPlace));
			// A non-empty currency number is sent as is. A null or empty one falls back to
			// translating the currency type with the shared translator.
			if (condition.getCurrencyNo() != null && !"".equals(condition.getCurrencyNo())) {
				requestInfo.setDbCur(condition.getCurrencyNo());
			} else {
				requestInfo.setDbCur((String)condition.getCurrencyType().getCode(XMLDataMarshalUtil.translator));
			}
			// The province comes from the same account number, taken between provFirstPlace and
			// provEndPlace.
			requestInfo.setDbProv(condition.getAccountNo().substring(ABCNumberConstant.provFirstPlace, ABCNumberConstant.provEndPlace));
			requestInfo.setStartDate(ConvertDataUtil.convertDateToString(condition.getBeginDate(), "yyyyMMdd"));
			requestInfo.setEndDate(ConvertDataUtil.convertDateToString(condition.getEndDate(), "yyyyMMdd"));
			// The last journal number and start time are sent as empty strings rather than left
			// unset.
			requestInfo.setLastJrnNo("");
			requestInfo.setStartTime("");
		} catch (Exception ex) {
			// Any failure while building the request, such as a null condition field or an account
			// number too short for the substrings, is reported as IllegalParameterException.
			throw new IllegalParameterException("构造请求对象出错", ex);
		}
		try {
			// transport fills responseInfo in place. A failure is logged and rethrown with its
			// message appended.
			server.transport(requestInfo, responseInfo);

		} catch (Exception ex) {
			logger.error("Query Account Transaction fail ", ex);
			ex.printStackTrace();
			throw new IllegalParameterException("查询失败" + ex.getMessage(), ex);
		}
		// respSource is compared as a string with the SUCCESS constant; any other value throws
		// with the bank's respInfo.
		if (!responseInfo.getResponseHeaderInfo().getRespSource().equals(String.valueOf(ABCInterfaceConstant.RespSource.SUCCESS))) {
			logger.error("Query Account Transaction fail");
			logger.error(responseInfo.getResponseHeaderInfo().getRespInfo());
			throw new IllegalParameterException("查询失败" + responseInfo.getResponseHeaderInfo().getRespInfo());
		}

		// A header record count of "0" returns null, not an empty array.
		if ("0".equals(responseInfo.getResponseHeaderInfo().getRecordNum())) {
			logger.debug("没有符合条件的内容");
			return null;
		} else {
			// The array is sized from the response's record count, but each parse branch below
			// replaces it.
			MFSAccountTransactionInfo[] mfsAccountTransaction = new MFSAccountTransactionInfo[Integer.valueOf(responseInfo.getRecordNum()).intValue()];
			// File flag "0" means the records arrive inline in the private data area; any other
			// value means they sit in the batch file named by the response.
			if (responseInfo.getResponseHeaderInfo().getFileFlag().equals(String.valueOf(0))) {
				try {
					mfsAccountTransaction = (MFSAccountTransactionInfo[]) MFSDataMarshalUtil.setValueFromFieldToObject1(responseInfo.getFieldNum(), responseInfo.getRecordNum(), responseInfo
							.getRespPrvData(), MFSAccountTransactionInfo.class);
				} catch (Exception ex) {
					throw new IllegalParameterException("解析私有数据区出错", ex);
				}
			} else {
				// FTP is used only when sp.abc.ftpserver.sign is present and its trimmed integer
				// value equals IsUseFtp.YES.
				if (bankService.getHtEnvironment().get("sp.abc.ftpserver.sign") != null && Integer.parseInt(((String) bankService.getHtEnvironment().get("sp.abc.ftpserver.sign")).trim()) == ABCInterfaceConstant.IsUseFtp.YES) {
					try {
						mfsAccountTransaction = (MFSAccountTransactionInfo[]) MFSDataMarshalUtil.setValueFromFieldToObject1(responseInfo.getFieldNum(), responseInfo.getRecordNum(),
								(ArrayList) AccountTransactionDAO.findAllByFtp(responseInfo.getBatchFileName(), server, responseInfo.getFieldNum()), MFSAccountTransactionInfo.class);
					} catch (Exception ex) {
						throw new IllegalParameterException("通过ftp解析私有数据区出错", ex);
					}
				} else {
					try {
						// Otherwise the batch file is read from the directory in sp.abc.file.path,
						// decoded with the server's character encoding.
						mfsAccountTransaction = (MFSAccountTransactionInfo[]) MFSDataMarshalUtil.setValueFromFieldToObject1(responseInfo.getFieldNum(), responseInfo.getRecordNum(),
								(ArrayList) AccountTransactionDAO.findAll((String) bankService.getHtEnvironment().get("sp.abc.file.path"), responseInfo.getBatchFileName(), responseInfo.getFieldNum(), server.getcharEncoding()),
								MFSAccountTransactionInfo.class);
					} catch (Exception ex) {
						throw new IllegalParameterException("解析私有数据区出错", ex);
					}
				}
			}
			if (mfsAccountTransaction == null)
				return null;
			else {
				ABCAccountTransactionInfo[] resultsInfo = null;

				// 对返回的信息进行调整
				Collection colResultInfo = new ArrayList();

				MFSAccountTransactionInfo[] result = new MFSAccountTransactionInfo[Integer.valueOf(responseInfo.getRecordNum()).intValue()];
				try {
					// The getter name getTrJrn picks the sort key. If sorting fails, the error is
					// logged and result becomes null.
					result = (MFSAccountTransactionInfo[]) ObjectUtil.sortObjectByField(mfsAccountTransaction, "getTrJrn", false);
				} catch (Exception ex) {
					logger.error("Array Sort Fail", ex);
					result = null;
				}
				// 为了保证取到最大的jrnno,进行了排序
				mfsAccountTransaction = result;
				
				// The loop runs to the response's record count, not the array length, so the
				// parsed array must hold at least that many records.
				int iRecordNum = Integer.valueOf(responseInfo.getRecordNum()).intValue();
				for (int i = 0; i < iRecordNum; i++) {
					// Skipped types still take part in the sort, so they can supply the last
					// journal number stored below.
					if(ABCTransType.isExcludedType(mfsAccountTransaction[i].getTrType())){
						continue;
					}
					ABCAccountTransactionInfo resultInfo = new ABCAccountTransactionInfo();

					try {
						// 将摘要进行转换。农行摘要是代码
						resultInfo.setAbstract(ConvertAbstractCode.getName(mfsAccountTransaction[i].getAbs()));
						resultInfo.setAbstract((resultInfo.getAbstract() == null ? "" : resultInfo.getAbstract())
								+ XMLDataMarshalUtil.translator.happenSignCodeToName(mfsAccountTransaction[i].getAmtIndex() == null ? "0" : mfsAccountTransaction[i].getAmtIndex()));
					} catch (Exception ex) {
						logger.error(" Convert Abstract Info fail", ex);
						resultInfo.setAbstract(mfsAccountTransaction[i].getAbs());
					}

					// The full account number from the condition is copied, including its province
					// prefix.
					resultInfo.setAccountNo(condition.getAccountNo());
					try {
						// The amount is multiplied by the direction mapped from the sign. For
						// example, "100.00" with a direction of -1 gives -100, which is below
						// zero, so the record is DEBIT and its amount is 100.0. Zero or positive
						// gives CREDIT.
						if (ConvertDataUtil.converStringToDouble(mfsAccountTransaction[i].getAmt()) * XMLDataMarshalUtil.translator.happenSignCodeToDirection(mfsAccountTransaction[i].getAmtIndex() == null ? "0" : mfsAccountTransaction[i].getAmtIndex()) < 0) {
							resultInfo.setDirection(Direction.DEBIT);
						} else
							resultInfo.setDirection(Direction.CREDIT);
						resultInfo.setAmount(Math.abs(ConvertDataUtil.converStringToDouble(mfsAccountTransaction[i].getAmt())));
						resultInfo.setBal(ConvertDataUtil.converStringToDouble(mfsAccountTransaction[i].getBal()));
					} catch (Exception ex) {
						// On failure, direction, amount and balance stay unset, and the record is
						// still added.
						logger.error("convert amt fail", ex);
					}

					// The built abstract text moves to the comment, and the abstract is replaced
					// by the bank's cmt field.
					resultInfo.setComment(resultInfo.getAbstract()); // 备注
					resultInfo.setAbstract(mfsAccountTransaction[i].getCmt());
					// The currency comes from the condition, not from the record.
					resultInfo.setCurrencyType(condition.getCurrencyType());
					resultInfo.setJrnNo(mfsAccountTransaction[i].getTrJrn());
					resultInfo.setOppositeAccountName(mfsAccountTransaction[i].getOppName());
					// Joins the two parts as "prov-accNo", so prov "11" and account "123" give
					// "11-123". A null province drops both the prefix and the dash.
					resultInfo.setOppositeAccountNo((mfsAccountTransaction[i].getOppProv() == null ? "" : mfsAccountTransaction[i].getOppProv() + "-")
							+ (mfsAccountTransaction[i].getOppAccNo() == null ? "" : mfsAccountTransaction[i].getOppAccNo()));
					resultInfo.setOppositeBranchName(mfsAccountTransaction[i].getOppBkName()); // 对方开户行
					resultInfo.setCustRef(mfsAccountTransaction[i].getCustRef());
					try {
						// The trade date is parsed as yyyyMMdd and cast to Timestamp; if that
						// fails, the transaction time stays unset.
						resultInfo.setTransactionTime((Timestamp) ConvertDataUtil.convertStringToDate(mfsAccountTransaction[i].getTrDate(), "yyyyMMdd"));
					} catch (Exception ex) {
						logger.error("Set Transaction Time Fail ", ex);
					}
					resultInfo.setTransactionType(mfsAccountTransaction[i].getTrType());
					resultInfo.setCheckNo(mfsAccountTransaction[i].getVoucherNo());
					resultInfo.setCheckType(mfsAccountTransaction[i].getVoucherType());
					// custRef fills both the customer reference and the instruction number.
					resultInfo.setInstructionNo(mfsAccountTransaction[i].getCustRef());
					resultInfo.setSegReserved1(mfsAccountTransaction[i].getJunAccNo());
					resultInfo.setSegReserved2(mfsAccountTransaction[i].getJunAccName());

					logger.debug(resultInfo);
					colResultInfo.add(resultInfo);

				}

				// If every record was excluded, the result is an empty array, not null. The
				// journal number stored next comes from index recordNum-1 of the sorted array,
				// even when that record was excluded.
				resultsInfo = (ABCAccountTransactionInfo[]) colResultInfo.toArray(new ABCAccountTransactionInfo[0]);
				// 记录排序后最后一条交易的流水号
				server.setaccountTransactionLastJrnNo(condition.getAccountNo(), mfsAccountTransaction[Integer.valueOf(responseInfo.getRecordNum()).intValue() - 1].getTrJrn());

				return resultsInfo;
			}
		}
	}
}

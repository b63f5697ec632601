/*
 * Queries the bank for one account's transactions over a date range and turns the reply into
 * ABCAccountTransactionInfo records. handle builds a request header and body from the search
 * condition and sends them through the bank service's Server. It then checks the response header
 * for success and for the record count. Records come either inline from the response's private
 * data area or from a batch file, which is read over FTP or from a local path depending on
 * environment settings. Records are sorted by journal number, excluded transaction types are
 * dropped, and the rest are mapped field by field before a journal number is stored on the Server.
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
 * Holds no instance state; the only field is the shared static logger.
 */
public class QueryAccountTransactionInfoOperator {

	private static Logger logger = Logger
			.getLogger(QueryAccountTransactionInfoOperator.class);

	/**
	 * Returns null when the bank reports zero records or parsing yields no array, and otherwise
	 * the mapped records, which can be an empty array when every type is excluded. Failures while
	 * building the request, transporting it or parsing the private data are wrapped in
	 * IllegalParameterException.
	 */
	public AccountTransactionInfo[] handle(SearchAccountTransCondition searchAccountTransCondition,ABCBankService bankService) throws BankServiceException {
		logger.trace("enter ABCBankService.queryAccountCurrentTransaction(AccountInfo condition)");
		
        Server server = bankService.getServer();		
		RequestOnlyAccountCurrentTransaction requestInfo = new RequestOnlyAccountCurrentTransaction();
		RequestHeaderXMLInfo requestHeaderXMLInfo = new RequestHeaderXMLInfo();
		ResponseOnlyAccountCurrentTransAction responseInfo = new ResponseOnlyAccountCurrentTransAction();
		try {
			// Common header fields are filled from the bank service first, and the trans code is
			// then set so the request is sent as the single-account transaction query.
			bankService.setRequestHeaderInfo(requestHeaderXMLInfo,server);
			requestHeaderXMLInfo.setTransCode(ABCTransCode.QueryOnlyAccountTransaction.getTransCode());

			requestInfo.setRequestHeaderInfo(requestHeaderXMLInfo);
			// Only the part of the account number from ABCNumberConstant.accountNoFirstPlace
			// onward is sent; the province is cut from the same account number a few lines below.
			requestInfo.setDbAccNo(searchAccountTransCondition.getAccountNo().substring(ABCNumberConstant.accountNoFirstPlace));
			// A non-empty currency number takes priority; a null or empty one falls back to the
			// code translated from the condition's currency type.
			if (searchAccountTransCondition.getCurrencyNo() != null && !"".equals(searchAccountTransCondition.getCurrencyNo())) {
				requestInfo.setDbCur(searchAccountTransCondition.getCurrencyNo());
			}else{
				requestInfo.setDbCur((String)searchAccountTransCondition.getCurrencyType().getCode(XMLDataMarshalUtil.translator));
			}
			requestInfo.setDbProv(searchAccountTransCondition.getAccountNo().substring(ABCNumberConstant.provFirstPlace, ABCNumberConstant.provEndPlace));
			// Both dates are sent as eight-digit yyyyMMdd strings.
			requestInfo.setStartDate(ConvertDataUtil.convertDateToString(searchAccountTransCondition.getBeginDate(), "yyyyMMdd"));
			requestInfo.setEndDate(ConvertDataUtil.convertDateToString(searchAccountTransCondition.getEndDate(), "yyyyMMdd"));
			// The last journal number and start time are sent empty, so the query does not resume
			// from an earlier position.
			requestInfo.setLastJrnNo("");
			requestInfo.setStartTime("");
		} catch (Exception e) {
			throw new IllegalParameterException("构造请求对象出错", e);
		}

		try {
			server.transport(requestInfo, responseInfo);
		} catch (Exception e) {
			logger.error("Query Account Transaction fail ", e);
            e.printStackTrace();
			throw new IllegalParameterException("查询失败"+e.getMessage(),e);
		}
		
		// A response is accepted only when RespSource equals the SUCCESS constant as text;
		// otherwise the bank's RespInfo is logged and added to the exception message.
		if (!responseInfo.getResponseHeaderInfo().getRespSource().equals(String.valueOf(ABCInterfaceConstant.RespSource.SUCCESS))) {
			logger.error("Query Account Transaction fail");
			logger.error(responseInfo.getResponseHeaderInfo().getRespInfo());
			throw new IllegalParameterException("查询失败"+responseInfo.getResponseHeaderInfo().getRespInfo());
		}

		// The record count is compared as text, so only the exact string "0" means no data.
		if ("0".equals(responseInfo.getResponseHeaderInfo().getRecordNum())) {
			logger.debug("没有符合条件的内容");
			return null;
		}

		// This preallocated array is replaced by the result of whichever parse branch runs below.
		MFSAccountTransactionInfo[] mfsAccountTransaction = new MFSAccountTransactionInfo[Integer.valueOf(responseInfo.getRecordNum()).intValue()];

		// A FileFlag of "0" means the records are inline in the private data area; any other value
		// means they are in the batch file named by getBatchFileName.
		if (responseInfo.getResponseHeaderInfo().getFileFlag().equals(String.valueOf(0))) {
			try {
				mfsAccountTransaction = (MFSAccountTransactionInfo[]) MFSDataMarshalUtil.setValueFromFieldToObject1(responseInfo.getFieldNum(), responseInfo.getRecordNum(), responseInfo.getRespPrvData(),
						MFSAccountTransactionInfo.class);
			} catch (Exception e) {
				throw new IllegalParameterException("解析私有数据区出错", e);
			}
		} else {
			// FTP is used only when sp.abc.ftpserver.sign is present and, after trimming and
			// parsing as an integer, equals IsUseFtp.YES.
			if(bankService.getHtEnvironment().get("sp.abc.ftpserver.sign")!=null&&Integer.parseInt(((String)bankService.getHtEnvironment().get("sp.abc.ftpserver.sign"))
					.trim())==ABCInterfaceConstant.IsUseFtp.YES){
				try {
					mfsAccountTransaction = (MFSAccountTransactionInfo[]) MFSDataMarshalUtil.setValueFromFieldToObject1(responseInfo.getFieldNum(), responseInfo.getRecordNum(), 
							(ArrayList)AccountTransactionDAO.findAllByFtp(responseInfo.getBatchFileName(), server, responseInfo.getFieldNum()),
							MFSAccountTransactionInfo.class);
				} catch (Exception e) {
					throw new IllegalParameterException("通过ftp解析私有数据区出错", e);
				}
			}else{
				// Otherwise the batch file is read from the directory in sp.abc.file.path using
				// the server's character encoding.
				try {
					mfsAccountTransaction = (MFSAccountTransactionInfo[]) MFSDataMarshalUtil.setValueFromFieldToObject1(responseInfo.getFieldNum(), responseInfo.getRecordNum(), 
							(ArrayList)AccountTransactionDAO.findAll((String)bankService.getHtEnvironment().get("sp.abc.file.path"), responseInfo.getBatchFileName(), responseInfo.getFieldNum(), server.getcharEncoding()),
							MFSAccountTransactionInfo.class);
				} catch (Exception e) {
					throw new IllegalParameterException("解析私有数据区出错", e);
				}
			}
		}
		if(mfsAccountTransaction==null){
			return null;
		}

		ABCAccountTransactionInfo[] resultsInfo = null;

		Collection colResultInfo = new ArrayList();

		MFSAccountTransactionInfo[] result = new MFSAccountTransactionInfo[Integer.valueOf(responseInfo.getRecordNum()).intValue()];
		
		try {
			// Records are reordered by reflection on the getTrJrn accessor before mapping; if
			// sorting fails, the error is logged and the result is set to null.
			result = (MFSAccountTransactionInfo[]) ObjectUtil
					.sortObjectByField(mfsAccountTransaction, "getTrJrn", false);
		} catch (Exception e4) {
			logger.error("Array Sort Fail", e4);
			result = null;
		}
		mfsAccountTransaction = result;
		// The loop bound is the header's record count, not the array length.
		int iRecordNum = Integer.valueOf(responseInfo.getRecordNum()).intValue();
		for (int i = 0; i < iRecordNum; i++) {
			// Types that ABCTransType marks as excluded produce no result entry.
			if (!ABCTransType.isExcludedType(mfsAccountTransaction[i].getTrType())) {
				ABCAccountTransactionInfo resultInfo = new ABCAccountTransactionInfo();
				try {
					// The summary is the name of the abstract code followed by the name of the
					// amount sign, with a null sign index treated as "0"; if conversion fails, the
					// raw abstract code is kept.
					resultInfo.setAbstract(ConvertAbstractCode.getName(mfsAccountTransaction[i].getAbs()));
					resultInfo.setAbstract(
							(resultInfo.getAbstract()==null?"":resultInfo.getAbstract())+
							XMLDataMarshalUtil.translator.happenSignCodeToName(mfsAccountTransaction[i].getAmtIndex()==null?"0":mfsAccountTransaction[i].getAmtIndex()));
				} catch (Exception e) {
					logger.error(" Convert Abstract Info fail", e);
					resultInfo.setAbstract(mfsAccountTransaction[i].getAbs());
				}
				resultInfo.setAccountNo(searchAccountTransCondition.getAccountNo());
				try {
					// Direction follows the sign of the amount times the direction factor of the
					// sign index. For example, amount 100.00 with a factor of -1 gives -100, which
					// is below zero, so DEBIT; zero or positive gives CREDIT. The amount is then
					// stored as an absolute value.
					if ((ConvertDataUtil.converStringToDouble(mfsAccountTransaction[i].getAmt()))* XMLDataMarshalUtil.translator.happenSignCodeToDirection(mfsAccountTransaction[i].getAmtIndex()==null?"0":mfsAccountTransaction[i].getAmtIndex())< 0) {
						resultInfo.setDirection(Direction.DEBIT);
					} else {
						resultInfo.setDirection(Direction.CREDIT);
					}
					resultInfo.setAmount(Math.abs(ConvertDataUtil.converStringToDouble(mfsAccountTransaction[i].getAmt())));
					resultInfo.setBal(ConvertDataUtil.converStringToDouble(mfsAccountTransaction[i].getBal()));
				} catch (Exception e) {
					// A conversion failure leaves direction, amount and balance unset, but the
					// record is still added.
					logger.error("convert amt fail", e);
				}
				// The composed summary moves into the comment, and the abstract is replaced by the
				// bank's cmt field.
				resultInfo.setComment(resultInfo.getAbstract());
				resultInfo.setAbstract(mfsAccountTransaction[i].getCmt());
				resultInfo.setCurrencyType(searchAccountTransCondition.getCurrencyType());
				resultInfo.setJrnNo(mfsAccountTransaction[i].getTrJrn());
				resultInfo.setOppositeAccountName(mfsAccountTransaction[i].getOppName());
				// The opposite account is written as province, dash, account, and a null part is
				// left out; for example, province 11 and account 123 give "11-123".
				resultInfo.setOppositeAccountNo((mfsAccountTransaction[i].getOppProv() == null ? "" : mfsAccountTransaction[i].getOppProv()+ "-")
						+ (mfsAccountTransaction[i].getOppAccNo()==null?"":mfsAccountTransaction[i].getOppAccNo()));
				resultInfo.setOppositeBranchName(mfsAccountTransaction[i].getOppBkName());
				resultInfo.setCustRef(mfsAccountTransaction[i].getCustRef());
				try {
					// The trade date is parsed as yyyyMMdd; if parsing fails, the transaction time
					// stays unset.
					resultInfo.setTransactionTime(
							(Timestamp) ConvertDataUtil.convertStringToDate(mfsAccountTransaction[i].getTrDate(), "yyyyMMdd"));
				} catch (Exception e2) {
					logger.error("Set Transaction Time Fail ", e2);
				}
				resultInfo.setTransactionType(mfsAccountTransaction[i].getTrType());
				resultInfo.setCheckNo(mfsAccountTransaction[i].getVoucherNo());
				resultInfo.setCheckType(mfsAccountTransaction[i].getVoucherType());
				// The instruction number reuses the customer reference.
				resultInfo.setInstructionNo(mfsAccountTransaction[i].getCustRef());
				logger.debug(resultInfo);
				colResultInfo.add(resultInfo);
			}
		}

		// After conversion, the journal number at index recordNum - 1 of the sorted array is saved
		// on the Server, keyed by the requested account number.
		resultsInfo = (ABCAccountTransactionInfo[]) colResultInfo.toArray(new ABCAccountTransactionInfo[0]);

		//保存LastJrnNo
		server.setaccountTransactionLastJrnNo(searchAccountTransCondition.getAccountNo(), mfsAccountTransaction[Integer.valueOf(responseInfo.getRecordNum()).intValue() - 1].getTrJrn());
		

		return resultsInfo;

	}

}

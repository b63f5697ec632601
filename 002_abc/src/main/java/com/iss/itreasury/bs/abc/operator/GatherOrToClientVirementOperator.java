/*
 * Sends one gather or pay-to-client transfer request to the bank and turns the outcome into a
 * VirementResultInfo. handle validates the transaction through ABCBankService, obtains a Server,
 * fills a request header and body, then transports the request and classifies the answer.
 * Validation, server or packing failures and network errors return FAILED with the exception text.
 * Other transport exceptions give PROCESSING, and response codes ResponseCode0, ResponseCode1 or
 * ResponseCode2 give UNKNOWENED; both store a VirementInstructionDAO record and schedule a result
 * query task. A success RespSource gives SUCCEED, and anything else FAILED.
 */
package com.iss.itreasury.bs.abc.operator;

import com.iss.itreasury.bs.TransactionInfo;
import com.iss.itreasury.bs.VirementResultInfo;
import com.iss.itreasury.bs.abc.ABCBankService;
import com.iss.itreasury.bs.abc.ABCTransactionKeyOfBank;
import com.iss.itreasury.bs.abc.QueryVirementResultTaskManager;
import com.iss.itreasury.bs.abc.VirementInstructionDAO;
import com.iss.itreasury.bs.abc.constant.ABCInterfaceConstant;
import com.iss.itreasury.bs.abc.constant.ABCResponseCode;
import com.iss.itreasury.bs.abc.constant.ABCTransCode;
import com.iss.itreasury.bs.abc.constant.VirementStatusCode;
import com.iss.itreasury.bs.abc.session.Server;
import com.iss.itreasury.bs.abc.xmlmsg.RequestGatherOrToClientVirement;
import com.iss.itreasury.bs.abc.xmlmsg.RequestHeaderXMLInfo;
import com.iss.itreasury.bs.abc.xmlmsg.ResponseVirement;
import com.iss.itreasury.bs.constant.TransactionStatus;
import com.iss.itreasury.bs.exp.GetServerException;
import com.iss.itreasury.bs.exp.IllegalBusinessDataException;
import com.iss.itreasury.bs.exp.system.NetworkException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;

public class GatherOrToClientVirementOperator{

	private static Logger logger = Logger.getLogger(QueryVirementResultOperator.class);
	
	/**
	 * Returns null when trans is null. transFlag selects the branch: the GATHER constant takes the
	 * paying account, and any other value takes the receiving account. Only
	 * IllegalBusinessDataException from validation and GetServerException from getServer are
	 * turned into results; other exceptions from those two calls propagate to the caller.
	 */
	public VirementResultInfo handle(TransactionInfo trans,String transFlag,ABCBankService service){
		logger.trace("enter ABCBankService.gatherOrToClientVirement(TransactionInfo trans)");
		if (trans == null)
		{
			return null;
		}
		
		VirementResultInfo resultInfo = null;
		RequestGatherOrToClientVirement requestInfo = null;
		Server server = null;
		try{
			service.validateTransactionInfo(trans,ABCTransCode.GatherOrToClientVirement);
		}catch(IllegalBusinessDataException e){
			logger.error("the toclientVirement request data is not valid.", e);
			resultInfo = new VirementResultInfo();
            resultInfo.setTransactionKey(trans.getTransactionKey());
            resultInfo.setTransactionStatus(TransactionStatus.FAILED);
            resultInfo.setBankRemind(e.getMessage());
            return resultInfo;
		}
		try {
			server = service.getServer();
		}
		catch (GetServerException e) {
			logger.error("the toclientVirement request server is not valid.", e);
	        resultInfo = new VirementResultInfo();
	        resultInfo.setTransactionKey(trans.getTransactionKey());
	        resultInfo.setTransactionStatus(TransactionStatus.FAILED);
	        resultInfo.setBankRemind(e.getMessage());
	        return resultInfo;
		}
		
		requestInfo = new RequestGatherOrToClientVirement();
		RequestHeaderXMLInfo 					requestHeaderInfo = new RequestHeaderXMLInfo();
		// Any exception while packing lands in the catch below and returns FAILED; that covers a
		// null transFlag, which throws NullPointerException at the equals call.
		try{
			service.setRequestHeaderInfo(requestHeaderInfo,server);
			requestHeaderInfo.setTransCode(ABCTransCode.GatherOrToClientVirement.getTransCode());
			requestInfo.setRequestheaderInfo(requestHeaderInfo);
			
			requestInfo.setBookingFlag("0");
			requestInfo.setAmt(trans.getAmount());
			
			requestInfo.setPostscript(trans.getAbstract());
			requestInfo.setTrFlag(transFlag);
			// The currency number is preferred; the currency type is used only when the number is
			// null or empty. Both debit and credit currency get the same value, so the request
			// never carries two currencies.
			if(trans.getCurrencyNo() != null && !"".equals(trans.getCurrencyNo()))
			{
				requestInfo.setDbCur(trans.getCurrencyNo());
				requestInfo.setCrCur(trans.getCurrencyNo());
			}
			else
			{
				requestInfo.setDbCur(trans.getCurrencyType());
				requestInfo.setCrCur(trans.getCurrencyType());
			}
			String[] strTemp1 = null;
			if(transFlag.equals(ABCInterfaceConstant.GatherOrToClientTrFlag.GATHER))
			{
				// getAccNoAndProv returns an array whose element 0 is stored as the account number
				// and element 1 as the province. An array with fewer than two elements throws
				// here, which the catch turns into FAILED.
				strTemp1 = service.getAccNoAndProv(trans.getPayAccountNo());
				requestInfo.setDbAccNo(strTemp1[0]);	//获取付款账户的账户号码
				requestInfo.setDbProv(strTemp1[1]);
				requestInfo.setDbAccName(trans.getPayAccountName());
				requestInfo.setAbstract(ABCInterfaceConstant.GatherOrToClientTrFlag.GATHER_ABSTACT);
			}
			else
			{
				// Both branches fill only the debit-side account fields; in this branch they take
				// the receiving account and its name, and the abstract differs.
				strTemp1 = service.getAccNoAndProv(trans.getReceiveAccountNo());
				requestInfo.setDbAccNo(strTemp1[0]);	//获取收款账户的账户号码
				requestInfo.setDbProv(strTemp1[1]);
				requestInfo.setDbAccName(trans.getReceiveAccountName());
				requestInfo.setAbstract(ABCInterfaceConstant.GatherOrToClientTrFlag.TOCLIENT_ABSTACT);
			}
		}catch(Exception e){
			logger.error("set package data fail",e);
			resultInfo = new VirementResultInfo();
            resultInfo.setTransactionKey(trans.getTransactionKey());
            resultInfo.setTransactionStatus(TransactionStatus.FAILED);
            resultInfo.setBankRemind(e.getMessage());
            return resultInfo;					
		}
		
        
        
        // The bank-side key is read from the header after setRequestHeaderInfo has filled it. It
        // pairs the request sequence number with the corporation number, and the query task and
        // stored record later identify the transfer by these same two values.
        ABCTransactionKeyOfBank key = new ABCTransactionKeyOfBank();
        key.setTransactionNoSegOne(requestInfo.getRequestheaderInfo().getReqSeqNo());
        key.setTransactionNoSegTwo(requestInfo.getRequestheaderInfo().getCorpNo()); 
        
        ResponseVirement responseInfo = new ResponseVirement();
        // This instance is shared by the non-network exception path and all three response
        // branches; the network path builds its own.
        resultInfo = new VirementResultInfo(); 
        
		//发送转账请求
		try {
			// transport fills responseInfo in place; the response checks below read only its
			// header.
			server.transport(requestInfo, responseInfo);
		}
		catch (NetworkException ne) {
			logger.error("network connect fail", ne);
            resultInfo = new VirementResultInfo();
            resultInfo.setTransactionKey(trans.getTransactionKey());
            resultInfo.setTransactionStatus(TransactionStatus.FAILED);
            resultInfo.setBankRemind(ne.getMessage());
            return resultInfo;
		}
		catch (Exception e) {
			logger.error("virement error.", e);
			
			try{
				VirementInstructionDAO dao = new VirementInstructionDAO();
				// VirementInstructionInfo is an inner class, so a DAO instance is created only to
				// construct it; the record itself is saved through the static add.
				VirementInstructionDAO.VirementInstructionInfo info = dao.new VirementInstructionInfo();
				info.getPK().setID(requestInfo.getRequestheaderInfo().getReqSeqNo());
				info.getPK().setCorporationNo(requestInfo.getRequestheaderInfo().getCorpNo());
				info.setPayAccountNo(trans.getPayAccountNo());
				info.setReceiveAccountNo(trans.getReceiveAccountNo());
				// A failure to set the amount is only logged, so the record is still saved without
				// it.
				try{
					info.setAmount(trans.getAmount());
				}catch(Exception e1){
					logger.error("connot record transaction amount.", e1);
				}
		                   
				// This path stores VirementStatusCode.StatusCode, while the pending-response
				// branch stores StatusCode9, so the two outcomes stay distinguishable in the
				// table.
				info.setStatusCode(VirementStatusCode.StatusCode);
				
				// Send and modify timestamps share one clock reading, so a new record starts with
				// equal values.
				long lTemp = System.currentTimeMillis();
				info.setSendTimestamp(lTemp);
				info.setModifyTimestamp(lTemp);
				
				VirementInstructionDAO.add(info);
			}
			catch (Exception e2) {
				logger.error("Cannot save the virement instruction.", e2);
			}
			
			resultInfo.setTransactionKeyOfBank(key);
            resultInfo.setTransactionKey(trans.getTransactionKey());
            resultInfo.setTransactionStatus(TransactionStatus.PROCESSING);
            resultInfo.setBankRemind(e.getMessage());
            //设置任务，自动查询状态
            logger.debug("当前交易是中间状态，开始添加自动查询任务");
            try {
                // The task is keyed by the bank key just set and the server's current time. If
                // scheduling fails, the error is logged and PROCESSING is still returned.
                QueryVirementResultTaskManager.addQueryVirementResultTask(service,(ABCTransactionKeyOfBank)resultInfo.getTransactionKeyOfBank() ,server.getCurrentTime());
            }catch(ServiceSystemException e1){
                logger.error("无法设置自动查询转帐结果自动任务",e1);
            }
            
            
            return resultInfo;
		}
		
		//检查返回结果
		if (responseInfo.getResponseHeaderInfo().getRespSource().equals(
				String.valueOf(ABCInterfaceConstant.RespSource.SUCCESS)))
		{
			// Success is decided by RespSource alone; the response code is only copied into the
			// result for the caller.
			resultInfo.setTransactionKeyOfBank(key);
            resultInfo.setTransactionKey(trans.getTransactionKey());
            resultInfo.setTransactionStatus(TransactionStatus.SUCCEED);
            resultInfo.setTransactionStatusCodeOfBank(responseInfo
					.getResponseHeaderInfo().getRespCode());
            resultInfo.setTransactionStatusDescOfBank(responseInfo
					.getResponseHeaderInfo().getRespInfo());     
            resultInfo.setBankRemind("成功返回");  
		}
		else if (responseInfo.getResponseHeaderInfo().getRespCode() != null && ( 
				responseInfo.getResponseHeaderInfo().getRespCode().equals(
					ABCResponseCode.ResponseCode0.getM_strCode()) 
				|| responseInfo.getResponseHeaderInfo().getRespCode().equals(
				ABCResponseCode.ResponseCode1.getM_strCode()) 
				|| responseInfo.getResponseHeaderInfo().getRespCode().equals(
				ABCResponseCode.ResponseCode2.getM_strCode()))){
			// Reached only when RespSource is not SUCCESS and RespCode is non-null and equals one
			// of the three listed codes; a null RespCode falls through to FAILED.
			logger.trace("the response code is "+responseInfo.getResponseHeaderInfo().getRespCode());
			try {
				VirementInstructionDAO dao = new VirementInstructionDAO();
				VirementInstructionDAO.VirementInstructionInfo info = dao.new VirementInstructionInfo();
				info.getPK().setID(requestInfo.getRequestheaderInfo().getReqSeqNo());
				info.getPK().setCorporationNo(requestInfo.getRequestheaderInfo().getCorpNo());
				info.setPayAccountNo(trans.getPayAccountNo());
				info.setReceiveAccountNo(trans.getReceiveAccountNo());
				try{
					info.setAmount(trans.getAmount());
				}catch(Exception e){
					logger.error("connot record transaction amount.", e);
				}
		        
				
				// The stored record and the query task follow the same steps as the exception
				// path, except for this status code.
				info.setStatusCode(VirementStatusCode.StatusCode9);
				
				long lTemp = System.currentTimeMillis();
				info.setSendTimestamp(lTemp);
				info.setModifyTimestamp(lTemp);
				
				VirementInstructionDAO.add(info);
				
			} catch (Exception e) {
				logger.error("Cannot save the virement instruction.", e);
			}
			resultInfo.setTransactionKeyOfBank(key);
            resultInfo.setTransactionKey(trans.getTransactionKey());
            // The bank's code and info are copied so the caller can see why the outcome is
            // pending.
            resultInfo.setTransactionStatus(TransactionStatus.UNKNOWENED);
            resultInfo.setTransactionStatusCodeOfBank(responseInfo
					.getResponseHeaderInfo().getRespCode());
            resultInfo.setTransactionStatusDescOfBank(responseInfo
					.getResponseHeaderInfo().getRespInfo());
            resultInfo.setBankRemind("银行返回:"+responseInfo
            				.getResponseHeaderInfo().getRespInfo());        
            //设置任务，自动查询状态
            logger.debug("当前交易是中间状态，开始添加自动查询任务");
            try {
                QueryVirementResultTaskManager.addQueryVirementResultTask(service,(ABCTransactionKeyOfBank)resultInfo.getTransactionKeyOfBank() ,server.getCurrentTime());
            }catch(ServiceSystemException e){
                logger.error("无法设置自动查询转帐结果自动任务",e);
            }
		}
		else
		{
			// Every other response is FAILED. The remind text uses RxtInfo with a prefix, or an
			// empty string when RxtInfo is null, while RespCode and RespInfo are copied unchanged.
			resultInfo.setTransactionKey(trans.getTransactionKey());
	        resultInfo.setTransactionKeyOfBank(key);
	        resultInfo.setTransactionStatus(TransactionStatus.FAILED);
	        resultInfo.setBankRemind(responseInfo.getResponseHeaderInfo().getRxtInfo() != null ?"银行返回："+responseInfo.getResponseHeaderInfo().getRxtInfo():"");
	        resultInfo.setTransactionStatusCodeOfBank(responseInfo
					.getResponseHeaderInfo().getRespCode());
	        resultInfo.setTransactionStatusDescOfBank(responseInfo
					.getResponseHeaderInfo().getRespInfo());
			
		}		
		return resultInfo;
	}		

}

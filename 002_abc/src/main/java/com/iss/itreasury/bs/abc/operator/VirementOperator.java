/*
 * Turns a TransactionInfo into a transfer request, sends it through a Server taken from the
 * ABCBankService, and maps the bank's reply onto a VirementResultInfo. Control runs in a fixed
 * order: validate the data, get a server, build the header and body, transport, then sort the
 * outcome. Any failure before the request is sent ends in FAILED, carrying the exception message.
 * A BankServiceException during transport, a reply whose wait flag is YES, and a reply with one of
 * three listed response codes are each stored through VirementInstructionDAO and queued for a
 * later status query. Any other reply is FAILED.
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
import com.iss.itreasury.bs.abc.xmlmsg.RequestHeaderXMLInfo;
import com.iss.itreasury.bs.abc.xmlmsg.RequestVirement;
import com.iss.itreasury.bs.abc.xmlmsg.ResponseVirement;
import com.iss.itreasury.bs.constant.AccountType;
import com.iss.itreasury.bs.constant.TransactionStatus;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.GetServerException;
import com.iss.itreasury.bs.exp.IllegalBusinessDataException;
import com.iss.itreasury.bs.exp.system.NetworkException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;

/**
 * Keeps no per-call state in fields; everything lives in the locals of handle, and the bank
 * service is passed in on each call.
 */
public class VirementOperator {
    private static Logger logger = Logger.getLogger (VirementOperator.class);;
    
	/**
	 * Returns null only when trans is null. Every other path that completes returns a result with
	 * the caller's transaction key set, so the caller can match the outcome to its own
	 * transaction.
	 */
	public VirementResultInfo handle(TransactionInfo trans,ABCBankService abcBankService) {
        logger.trace("enter ABCBankService.virement(TransactionInfo trans)");
        
        //校验传入参数的合法性
        if (trans == null)
            return null;
            
        //设置返回值
        VirementResultInfo resultInfo = null;
        
        //验证传入参数的合法性
        //TransactionInfo trans 的合法性验证
        Server server=null;
		// Validation runs against the Transfer trans code before a server is taken, so bad data
		// fails without touching the session.
		try {
	        //check the data of param
		   //检查指令各项是否存在
            abcBankService.validateTransactionInfo (trans, ABCTransCode.Transfer);
        } catch (IllegalBusinessDataException e) {
            logger.error("the virement request data is not valid.", e);
            resultInfo = new VirementResultInfo ();
            resultInfo.setTransactionKey (trans.getTransactionKey ()); 
            resultInfo.setTransactionStatus (TransactionStatus.FAILED);
            resultInfo.setBankRemind (e.getMessage ());
            return resultInfo;
        }

        try {
            // The same server object fills the request header, carries the transport, and supplies
            // the current time for any follow-up query task.
            server = abcBankService.getServer ();
        } catch (GetServerException e) {
            logger.error("the virement request server is not valid.", e);
            resultInfo = new VirementResultInfo ();
            resultInfo.setTransactionKey (trans.getTransactionKey ()); 
            resultInfo.setTransactionStatus (TransactionStatus.FAILED);
            resultInfo.setBankRemind (e.getMessage ());
            return resultInfo;
        }

        RequestVirement requestInfo = new RequestVirement ();
        
        //请求头包的设置
        RequestHeaderXMLInfo requestHeaderInfo = new RequestHeaderXMLInfo ();

        // This single catch turns any exception raised while building the request into FAILED with
        // its message. That includes a NullPointerException or StringIndexOutOfBoundsException
        // from a missing or short account number, whose message may be null.
        try {
            // 填充请求包头
            abcBankService.setRequestHeaderInfo (requestHeaderInfo,server);
            logger.debug("ABCTransCode.Transfer is" + ABCTransCode.Transfer);
            if (ABCTransCode.Transfer != null){
                logger.debug("ABCTransCode.Transfer.getTransCode() is" + ABCTransCode.Transfer.getTransCode());
            }
            // Runs after setRequestHeaderInfo, so this trans code overwrites any code that method
            // may have put in the header.
            requestHeaderInfo.setTransCode (ABCTransCode.Transfer.getTransCode ());
            requestInfo.setRequestheaderInfo (requestHeaderInfo);

            //设置即时标志
            requestInfo.setBookingFlag ("0");
			
			// A missing pay account type is defaulted on the caller's own TransactionInfo, so the
			// caller sees NORMAL afterwards. The default also keeps the name comparisons below
			// from meeting a null type.
			if(trans.getPayAccountType() == null)
				trans.setPayAccountType(AccountType.NORMAL);
			else
				logger.info("传入的交易付款账户类型：" + trans.getPayAccountType().getM_strName());
			// Types are compared by name. AGGREGATIVE_FILIALE and CAPITALPOOL_FILIAL map to
			// groupPayment; CAPITALPOOL, NORMAL and every other type map to commonPay.
			if(trans.getPayAccountType().getM_strName().equals(AccountType.AGGREGATIVE_FILIALE.getM_strName()))
			{
				requestInfo.setExchangeType(ExchangeTypeConstant.groupPayment.getCode());
			}
			else if(trans.getPayAccountType().getM_strName().equals(AccountType.CAPITALPOOL_FILIAL.getM_strName()))
			{
				requestInfo.setExchangeType(ExchangeTypeConstant.groupPayment.getCode());
			}
			else if(trans.getPayAccountType().getM_strName().equals(AccountType.CAPITALPOOL.getM_strName()))
			{
				requestInfo.setExchangeType(ExchangeTypeConstant.commonPay.getCode());
			}
			else
			{
				//设置交易类型
				requestInfo.setExchangeType (ExchangeTypeConstant.commonPay.getCode ());
			}
			logger.info("传入的请求交易类型：" + requestInfo.getExchangeType());

            //用途描述
            requestInfo.setPostscript (trans.getAbstract ());       
            // The abstract of the transaction goes into the postscript field and its comment into
            // the purpose field.
            requestInfo.setWhyUse (trans.getComment ());
            
            //生成回单或电子对帐单标志处理
            //0：不生成回单
            //1：生成回单
			requestInfo.setActInf("0");

            //设置加急标志
            requestInfo.setUrgencyFlag(trans.getPriorityType());
            
            //系统提供的是同行该参数为真,异行判断;
            //农行要求同行=0,异行=1
            Boolean sameBankFlag = trans.isSameBank ();
            
            // 采用农行的规则：OthBankFlag 0：本行交易(同行) 1：他行交易(异行)
            if (sameBankFlag) 
            {
                requestInfo.setOthBankFlag (String.valueOf (ABCInterfaceConstant.IsSameBank.YES));
            }
            else
            {
                requestInfo.setOthBankFlag (String.valueOf (ABCInterfaceConstant.IsSameBank.NO));
            }

            // Both province names are read once here. They are used only in the branch for
            // transfers to another bank.
            String strPayAreaNameOfProvince = trans.getPayAreaNameOfProvince ();    
			String strReceiveAreaNameOfProvince = trans.getReceiveAreaNameOfProvince ();
            // OthCenterFlag 0：跨中心交易；1：非跨中心交易(中心是省)
            if (sameBankFlag) // 同行：收付款账号前两位一致即为非跨中心
            {
                // For a same-bank transfer, the province segment cut from both account numbers at
                // the ABCNumberConstant positions decides the flag. If the segments match the flag
                // is 1 (same center), otherwise 0. A number shorter than the end position throws
                // and ends in FAILED.
                if (trans.getReceiveAccountNo ().substring (ABCNumberConstant.provFirstPlace, ABCNumberConstant.provEndPlace).equals (
                        trans.getPayAccountNo ().substring (ABCNumberConstant.provFirstPlace, ABCNumberConstant.provEndPlace))) 
                {
                    requestInfo.setOthCenterFlag (String.valueOf (1));
                }
                else 
                {
                    requestInfo.setOthCenterFlag (String.valueOf (0));
                }
            }
            else // 跨行
            {
                // 收付款方省份一致即为非跨中心，否则(含省为空)为跨中心
                if (strPayAreaNameOfProvince != null && strReceiveAreaNameOfProvince != null
						&& strPayAreaNameOfProvince.equalsIgnoreCase (strReceiveAreaNameOfProvince)) 
				{
                    requestInfo.setOthCenterFlag (String.valueOf (1));
                }
                else 
				{
                    requestInfo.setOthCenterFlag (String.valueOf (0));
                }
            }
            //得到收款方的账户信息
            requestInfo.setCrAccName (trans.getReceiveAccountName ());

            //得到收款方账号的开户行的中文名称
            requestInfo.setCrBankName (abcBankService.getReceiveBankName (trans));
            
            //得到收款账号的开户行所在省和地级市的信息
            requestInfo.setCrAddress (new StringBuffer ().append (trans.getReceiveAreaNameOfProvince () == null ? "" : trans.getReceiveAreaNameOfProvince ())
                .append (trans.getReceiveAreaNameOfCity () == null ? "" : trans.getReceiveAreaNameOfCity ()).toString ());
            //同行交易时,将收款账号切割为账号和省
            if (sameBankFlag)
            {
                //处理交易账号
                String[] strTemp = null;
                // Same-bank receive accounts go through getAccNoAndProv: element 0 becomes the
                // account number and element 1 the province. For another bank the raw number is
                // sent and CrProv is never set.
                strTemp = abcBankService.getAccNoAndProv (trans.getReceiveAccountNo ());

                //设置转帐参数-收款方的账号和地区
                requestInfo.setCrAccNo (strTemp[0]);
                requestInfo.setCrProv (strTemp[1]);
            }
            else 
            {
                //收款方账号不用处理直接封装
                requestInfo.setCrAccNo (trans.getReceiveAccountNo ());
            }

            //设置币种
            requestInfo.CrCur (trans.getCurrencyType ());

            //得到付款账号
            String strDbAccNo = null;

            //得到付款账户的省
            String strDbProv = null;
            
            //处理付款账户的--省
            strDbProv = trans.getPayAccountNo ().substring (ABCNumberConstant.provFirstPlace, ABCNumberConstant.provEndPlace);
            //处理付款账户的--账号
            strDbAccNo = trans.getPayAccountNo ().substring (ABCNumberConstant.accountNoFirstPlace);

            //处理付款账号的详细信息
            requestInfo.setDbProv (strDbProv);

            requestInfo.setDbAccNo (strDbAccNo);

            //设置付款账户的中文名称
            requestInfo.setDbAccName (trans.getPayAccountName ());
            
            //设置付款账户所在的省和地市的名称
            requestInfo.setDbAddress (
                new StringBuffer ().append (trans.getPayAreaNameOfProvince ()).append (
                    trans.getPayAreaNameOfCity () == null ? "" : trans.getPayAreaNameOfCity ()).toString ());

            //设置付款账户的开户行的名称
            requestInfo.setDbBankName (trans.getPayBranchName ());

            //设置付款帐号的币种
            requestInfo.setDbCur (trans.getCurrencyType ());
            
            //设置转帐金额
            requestInfo.setAmt (trans.getAmount ());


        } catch (Exception e) {
            logger.error("structure header package fail", e);
            resultInfo = new VirementResultInfo ();
            resultInfo.setTransactionKey (trans.getTransactionKey ()); 
            resultInfo.setTransactionStatus (TransactionStatus.FAILED);
            resultInfo.setBankRemind (e.getMessage ());
            return resultInfo;
        }

        // 填充交易识别码（银行的）
        ABCTransactionKeyOfBank key = new ABCTransactionKeyOfBank ();
        // The bank-side key is built from the request sequence number and corporation number that
        // setRequestHeaderInfo placed in the header. The same pair becomes the primary key of any
        // stored instruction and identifies the follow-up query task.
        key.setTransactionNoSegOne (requestInfo.getRequestheaderInfo ().getReqSeqNo ());
        key.setTransactionNoSegTwo (requestInfo.getRequestheaderInfo ().getCorpNo ());
            
        logger.info(requestInfo);

        //获取转帐响应对象
        ResponseVirement responseInfo = new ResponseVirement ();
        
        //初始化返回的result对象
        resultInfo = new VirementResultInfo ();
        try {
            // transport fills responseInfo in place, so everything after the catches reads the
            // reply from that object.
            server.transport (requestInfo ,responseInfo);
        } catch (NetworkException e) {
            // A network failure returns FAILED at once. No instruction is stored and no query task
            // is added.
            logger.error("network connect fail", e);
            resultInfo = new VirementResultInfo ();
            resultInfo.setTransactionKey (trans.getTransactionKey ()); 
            resultInfo.setTransactionStatus (TransactionStatus.FAILED);
            resultInfo.setBankRemind (e.getMessage ());
            return resultInfo;
        } catch (BankServiceException e) {
            // A BankServiceException is not treated as a failure. The instruction is stored with
            // StatusCode and reported as PROCESSING, so a later query can settle the real outcome.
            logger.error("virement error.", e);
            
            // 保存到指令数据表里
            try {                
                // The whole save sits in its own try. A failed save is only logged, and the
                // PROCESSING result and the query task still go ahead.
                VirementInstructionDAO dao = new VirementInstructionDAO();
                VirementInstructionDAO.VirementInstructionInfo instructionInfo = dao.new VirementInstructionInfo();
                instructionInfo.getPK().setID(requestInfo.getRequestheaderInfo().getReqSeqNo());
                instructionInfo.getPK().setCorporationNo(requestInfo.getRequestheaderInfo().getCorpNo());
                instructionInfo.setPayAccountNo(trans.getPayAccountNo());
                instructionInfo.setReceiveAccountNo(trans.getReceiveAccountNo());

                // The amount is set in a nested try so that a failure reading it still lets the
                // rest of the instruction be saved.
                try {
                    instructionInfo.setAmount(trans.getAmount());
                } catch(Exception e1){
                    logger.error("connot record transaction amount.", e1);
                }

                instructionInfo.setStatusCode(VirementStatusCode.StatusCode);
                
                // One clock reading is used for both the send and the modify timestamps, so a new
                // record starts with the two equal.
                long lTemp = System.currentTimeMillis();
                instructionInfo.setSendTimestamp(lTemp);
                instructionInfo.setModifyTimestamp(lTemp);
                VirementInstructionDAO.add(instructionInfo);
            } catch (Exception e2) {
                logger.error("Cannot save the virement instruction.", e2);
            }            
            
            // 设置转账中间状态
            resultInfo.setTransactionKeyOfBank(key);
            resultInfo.setTransactionKey(trans.getTransactionKey());
            // No bank status code or description is set on this path. Only the exception message
            // is passed on as the remind text.
            resultInfo.setTransactionStatus (TransactionStatus.PROCESSING);
            resultInfo.setBankRemind (e.getMessage ());
            logger.debug("当前交易是中间状态，开始添加自动查询任务");
            
            // 添加任务
            try {
                // The query task is keyed on the bank-side key and started from the server's
                // current time. If it cannot be added, the error is only logged and the result
                // stays PROCESSING.
                QueryVirementResultTaskManager.addQueryVirementResultTask(
                                            abcBankService, 
                                            (ABCTransactionKeyOfBank)resultInfo.getTransactionKeyOfBank(),
                                            server.getCurrentTime());
            } catch (ServiceSystemException e1) {
                logger.error("无法设置自动查询转帐结果自动任务", e1);
            }
			
			// 返回转帐状态
            return resultInfo;
        }
        
		//success
        if (responseInfo.getResponseHeaderInfo ().getRespSource ().equals (String.valueOf (ABCInterfaceConstant.RespSource.SUCCESS))
				&& responseInfo.getWaitFlag ().equals (String.valueOf (ABCInterfaceConstant.IsWaitFlag.NO))) 
		{
            //直接在线成功
            resultInfo.setTransactionKeyOfBank (key);
            resultInfo.setTransactionKey(trans.getTransactionKey());
            resultInfo.setTransactionStatus (TransactionStatus.SUCCEED);
            resultInfo.setTransactionStatusCodeOfBank (responseInfo.getResponseHeaderInfo ().getRespCode ());
            resultInfo.setTransactionStatusDescOfBank (responseInfo.getResponseHeaderInfo ().getRespInfo ());
            resultInfo.setBankRemind ("成功返回");
        }
        //------------------------------下面银行指令处在中间状态-----------------------------
        //	-- waitFlag标志为1
        else if (responseInfo.getResponseHeaderInfo ().getRespSource ().equals (String.valueOf (ABCInterfaceConstant.RespSource.SUCCESS))
				&& responseInfo.getWaitFlag ().equals (String.valueOf (ABCInterfaceConstant.IsWaitFlag.YES))) 
		{
            // 保存到指令数据表里
            try {                
                VirementInstructionDAO dao = new VirementInstructionDAO();
                VirementInstructionDAO.VirementInstructionInfo instructionInfo = dao.new VirementInstructionInfo();
                instructionInfo.getPK().setID(requestInfo.getRequestheaderInfo().getReqSeqNo());
                instructionInfo.getPK().setCorporationNo(requestInfo.getRequestheaderInfo().getCorpNo());
                instructionInfo.setPayAccountNo(trans.getPayAccountNo());
                instructionInfo.setReceiveAccountNo(trans.getReceiveAccountNo());

                try {
                    instructionInfo.setAmount(trans.getAmount());
                } catch(Exception e){
                    logger.error("connot record transaction amount.", e);
                }

                instructionInfo.setStatusCode(VirementStatusCode.StatusCode6);
                
                long lTemp = System.currentTimeMillis();
                instructionInfo.setSendTimestamp(lTemp);
                instructionInfo.setModifyTimestamp(lTemp);
                VirementInstructionDAO.add(instructionInfo);
            } catch (Exception e) {
                logger.error("Cannot save the virement instruction.", e);
            }      
            
            // 设置转账中间状态
            resultInfo.setTransactionKeyOfBank (key);
            resultInfo.setTransactionKey(trans.getTransactionKey());
            resultInfo.setTransactionStatus (TransactionStatus.PROCESSING);
            // The code and description reported here come from StatusCode6 rather than from the
            // reply. Only the remind text uses the bank's response info.
            resultInfo.setTransactionStatusCodeOfBank (VirementStatusCode.StatusCode6.getCode ());
            resultInfo.setTransactionStatusDescOfBank (VirementStatusCode.StatusCode6.getName ());
            resultInfo.setBankRemind (responseInfo.getResponseHeaderInfo ().getRespInfo ());
            
            // 添加任务
            logger.debug("当前交易是中间状态，开始添加自动查询任务");
            try {
                QueryVirementResultTaskManager.addQueryVirementResultTask(
                                            abcBankService, 
                                            (ABCTransactionKeyOfBank)resultInfo.getTransactionKeyOfBank(),
                                            server.getCurrentTime());
            } catch (ServiceSystemException e1) {
                logger.error("无法设置自动查询转帐结果自动任务", e1);
            }
            
            // 返回转帐状态
            return resultInfo;
        }
        //---------------------------------中间状态至此结束
        
        //---------------------------------银行指令处在未知状态
        // 包括多种状态 
        // ABCResponseCode.ResponseCode0.getM_strCode
        // ABCResponseCode.ResponseCode1.getM_strCode
        // ABCResponseCode.ResponseCode2.getM_strCode
        else if (responseInfo.getResponseHeaderInfo ().getRespCode () != null
				&& (responseInfo.getResponseHeaderInfo ().getRespCode ().equals (ABCResponseCode.ResponseCode0.getM_strCode ())
				|| responseInfo.getResponseHeaderInfo ().getRespCode ().equals (ABCResponseCode.ResponseCode1.getM_strCode ())
            	|| responseInfo.getResponseHeaderInfo ().getRespCode ().equals (ABCResponseCode.ResponseCode2.getM_strCode ()))) 
		{
            logger.trace ("the response code is " + responseInfo.getResponseHeaderInfo().getRespCode());

            // 保存到指令数据表里
			try 
			{                
                VirementInstructionDAO dao = new VirementInstructionDAO();
                VirementInstructionDAO.VirementInstructionInfo instructionInfo = dao.new VirementInstructionInfo();
                instructionInfo.getPK().setID(requestInfo.getRequestheaderInfo().getReqSeqNo());
                instructionInfo.getPK().setCorporationNo(requestInfo.getRequestheaderInfo().getCorpNo());
                instructionInfo.setPayAccountNo(trans.getPayAccountNo());
                instructionInfo.setReceiveAccountNo(trans.getReceiveAccountNo());

                try {
                    instructionInfo.setAmount(trans.getAmount());
                } catch(Exception e){
                    logger.error("connot record transaction amount.", e);
                }

                // StatusCode9 marks the stored instruction, and its code and name are reported in
                // the result below.
                instructionInfo.setStatusCode(VirementStatusCode.StatusCode9);
                
                long lTemp = System.currentTimeMillis();
                instructionInfo.setSendTimestamp(lTemp);
                instructionInfo.setModifyTimestamp(lTemp);
                VirementInstructionDAO.add(instructionInfo);
			} catch (Exception e) 
			{
                logger.error("Cannot save the virement instruction.", e);
            }      
            
            // 设置转账未知状态
            resultInfo.setTransactionKeyOfBank (key);
            resultInfo.setTransactionKey(trans.getTransactionKey());
            resultInfo.setTransactionStatus (TransactionStatus.UNKNOWENED);
            resultInfo.setTransactionStatusCodeOfBank (VirementStatusCode.StatusCode9.getCode ());
            resultInfo.setTransactionStatusDescOfBank (VirementStatusCode.StatusCode9.getName ());
            // The remind text joins the response info and the extra info with ";". For example,
            // "info" and "detail" give "info;detail".
            resultInfo.setBankRemind (responseInfo.getResponseHeaderInfo ().getRespInfo ()
                + ";" + responseInfo.getResponseHeaderInfo ().getRxtInfo ());
            
            // 添加任务
            logger.debug("当前交易是中间状态，开始添加自动查询任务");
            try 
			{
                // This branch schedules the same follow-up query as the pending branches, so an
                // unknown result is checked again later.
                QueryVirementResultTaskManager.addQueryVirementResultTask(
                                            abcBankService, 
                                            (ABCTransactionKeyOfBank)resultInfo.getTransactionKeyOfBank(),
                                            server.getCurrentTime());
			} catch (ServiceSystemException e1) 
			{
                logger.error("无法设置自动查询转帐结果自动任务", e1);
            }			
            
            // 返回转帐状态
            return resultInfo;
        }
        //--------------------------------下面处理失败情况-----------------------------------
        else 
		{
            // Every reply not matched above is FAILED. The remind text is the extra info, while
            // the code and description come straight from the reply header. Nothing is stored and
            // no query task is added.
            resultInfo.setTransactionKeyOfBank (key);
            resultInfo.setTransactionKey(trans.getTransactionKey());
            resultInfo.setTransactionStatus (TransactionStatus.FAILED);
            resultInfo.setBankRemind (responseInfo.getResponseHeaderInfo ().getRxtInfo ());
            resultInfo.setTransactionStatusCodeOfBank (responseInfo.getResponseHeaderInfo ().getRespCode ());
            resultInfo.setTransactionStatusDescOfBank (responseInfo.getResponseHeaderInfo ().getRespInfo ());
        }

        // Only the success and failure branches reach this return; every other path has already
        // returned.
        return resultInfo;
    }
	
}

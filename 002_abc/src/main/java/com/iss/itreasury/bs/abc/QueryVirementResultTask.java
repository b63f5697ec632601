/*
 * Polls the bank for the result of one virement and reports it to a response handler. Each run
 * reads the saved instruction that matches segments one and two of the transaction key; if none is
 * found, informStopTimePlan is called and the run ends. Otherwise it queries the service. A
 * SUCCEED or FAILED status deletes the saved instruction, calls informStopTimePlan and fires an
 * event. Any other status that differs from the stored code updates the record and fires an event.
 * Failures during the lookup and the query are logged rather than thrown.
 */
package com.iss.itreasury.bs.abc;

import com.iss.itreasury.bs.VirementResultInfo;
import com.iss.itreasury.bs.abc.constant.VirementStatusCode;
import com.iss.itreasury.bs.constant.TransactionStatus;
import com.iss.itreasury.bs.event.VirementResponseEvent;
import com.iss.itreasury.bs.event.VirementResponseHandler;
import com.iss.itreasury.bs.exp.system.UnprovidedServiceException;
import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.util.timer.Task;

public class QueryVirementResultTask extends Task
{
    //////////////////////////////////////////////////////////////
    //// Logger .

    private static Logger logger =
        Logger.getLogger(com.iss.itreasury.bs.abc.ABCBankService.class);

    /**
     * handler notified of virement responses.
     */
    private VirementResponseHandler responseHandler = null;

    //////////////////////////////////////////////////////////////
    //// the instance of ABCBankService.

    private ABCBankService service = null;

    //////////////////////////////////////////////////////////////
    //// the transaction key of the queried virement.

    private ABCTransactionKeyOfBank transKey = null;


    /**
     * Leaves service, handler and key null, and only the handler has a setter here. A task built
     * this way hits the null key in the lookup, logs the error and returns.
     */
    public QueryVirementResultTask()
    {
        super();
    }


    public QueryVirementResultTask(ABCBankService service, VirementResponseHandler responseHandler, ABCTransactionKeyOfBank key)
    {
        super();
        this.responseHandler = responseHandler;
        this.service = service;
        this.transKey = key;
    }


    public void run()
        throws Exception
    {
        
        logger.trace("enter QueryVirementResultTask.run().");
        
        // A failed lookup is logged and this poll ends; the next one reads the record again.
        VirementInstructionDAO.VirementInstructionInfo instructionInfo = null;
        try
        {
            VirementInstructionDAO  dao = new VirementInstructionDAO();
            // RecordPrimaryKey is an inner class, so creating it needs a VirementInstructionDAO
            // instance, while findByPK itself is called statically.
            VirementInstructionDAO.RecordPrimaryKey recordPk = dao.new RecordPrimaryKey();
            recordPk.setID((transKey.getTransactionNoSegOne()));
            recordPk.setCorporationNo((transKey.getTransactionNoSegTwo()));
            instructionInfo = VirementInstructionDAO.findByPK(recordPk);
        }catch(Exception ex)
        {
            logger.error("Cannot read the saved virement instruction.", ex);
            return;
        }

        if(instructionInfo == null)
        {

            logger.debug("当前转帐记录已不存在。");
            
            
            // With no saved instruction there is nothing left to compare against, so polling for
            // this key ends.
            this.informStopTimePlan();
            
            
            return;
        }

        try
        {
            VirementResultInfo resultInfo =
                service.queryVirementResult(transKey);

            String strNewStatusCode = null;
            if(resultInfo.getTransactionStatusCodeOfBank() != null)
            {
                strNewStatusCode = resultInfo.getTransactionStatusCodeOfBank();
            }

            TransactionStatus transStatus = resultInfo.getTransactionStatus();
            // Only SUCCEED and FAILED are final; any other status leaves the plan running.
            boolean bFlag = TransactionStatus.SUCCEED.equals(transStatus)
                || TransactionStatus.FAILED.equals(transStatus);
            if(bFlag)
            {
                try
                {
                    VirementInstructionDAO.delete(instructionInfo.getPK());
                }catch(Exception e)
                {
                    // A failed delete is only logged; the task still stops and reports the result.
                    logger.error("Delete instruction info failed.", e);
                }
                
                this.informStopTimePlan();
                
                
            }
            
            // An event fires for every final status, and otherwise only when the bank code differs
            // from the stored one. For example, stored "1" with bank "2" updates and notifies,
            // while "1" with "1" does nothing. A null bank code counts as different.
            if(bFlag || !instructionInfo.getStatusCode().getCode().equals(
                    strNewStatusCode))
            {
                if(!bFlag)
                {
                    // The stored code is updated first so the next poll compares against the newly
                    // reported status. A final status skips this because the record was just
                    // deleted.
                    instructionInfo.setStatusCode(VirementStatusCode.toVirementStatusCode(resultInfo.getTransactionStatusCodeOfBank()));
                    VirementInstructionDAO.update(instructionInfo);
                }

                VirementResponseEvent event =
                    new VirementResponseEvent(resultInfo);
                responseHandler.handleVirementResponse(event);
            }
            
        }catch(UnprovidedServiceException e)
        {
            // Logged without calling informStopTimePlan.
            logger.error("invoke Unprovided Service", e);
            
        }catch(Exception e)
        {
            String strTemp = null;
            // instructionInfo cannot be null here, since the run returned earlier when it was, but
            // its PK may be missing; the log then names the record "unKnown".
            if(instructionInfo != null && instructionInfo.getPK() !=null)
            {
                strTemp = instructionInfo.getPK().getID();
            }else
            {
                strTemp = "unKnown";
            }

            logger.error(
                new StringBuffer().append(
                "Query VirementInstruction[").append(strTemp)
                    .append("] failed").toString(),e);
        }
    }


    public VirementResponseHandler getResponseHandler()
    {
        return responseHandler;
    }


    public void setResponseHandler(VirementResponseHandler responseHandler)
    {
        this.responseHandler = responseHandler;
    }

}

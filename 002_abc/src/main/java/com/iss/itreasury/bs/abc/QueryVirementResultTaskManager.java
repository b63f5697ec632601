/*
 * Schedules repeated automatic lookups of virement results for instructions already sent to the
 * bank. initialize stores the response handler in a static field, then reads every saved
 * instruction from VirementInstructionDAO and schedules one QueryVirementResultTask per record,
 * keyed by its ID and corporation number. addQueryVirementResultTask can also be called directly
 * for a new instruction. Each task goes to the Scheduler singleton with a fixed plan of 66 run
 * times counted from the instruction's send time.
 */
package com.iss.itreasury.bs.abc;

import com.iss.itreasury.bs.event.VirementResponseHandler;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.util.timer.RunMultiByTimeTablePlan;
import com.iss.itreasury.bs.util.timer.Scheduler;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class QueryVirementResultTaskManager
{
    private static Logger					logger 					= Logger.getLogger(QueryVirementResultTaskManager.class);
	/**
	 * Read each time a task is built, so initialize has to run first; tasks added before it
	 * receive a null handler.
	 */
	private static VirementResponseHandler	virementResponseHandler	= null;
	
	static void initialize(ABCBankService service, VirementResponseHandler handler) throws ServiceSystemException
	{
	    logger.trace( "enter QueryVirementResultTaskManager.initialize(ABCBankService service,VirementResponseHandler handler)." );
	    
		virementResponseHandler = handler;
		initializeVirement(service);
	}
	
	private static void initializeVirement(ABCBankService service) throws ServiceSystemException
	{
	    logger.trace( "enter QueryVirementResultTaskManager.initializeVirement(ABCBankService service)." );
	    
		Collection allRecords = null;
		try
		{
		    allRecords = VirementInstructionDAO.findAll();
		}
		catch(Exception e)
		{
			logger.error("Cannot read the saved virement instruction.",e);
			throw new ServiceSystemException("Cannot read the saved virement instruction.",e);
		}
		
		// findAll returns null rather than an empty collection when nothing is stored, so both
		// cases mean nothing to reschedule.
		if ((allRecords == null) || (allRecords.isEmpty()))
		{
			return;
		}
		
		Iterator itTemp = allRecords.iterator();
		VirementInstructionDAO.VirementInstructionInfo instructionInfo = null;
		
		while (itTemp.hasNext())
		{
			instructionInfo = (VirementInstructionDAO.VirementInstructionInfo)itTemp.next();
			
			ABCTransactionKeyOfBank key = new ABCTransactionKeyOfBank();
			
			// An unparsable send timestamp throws IllegalParameterException, and a null entry from
			// an unreadable line throws on getPK; either is logged below and the loop goes on with
			// the next record.
			try
			{
				key.setTransactionNoSegOne(instructionInfo.getPK().getID());
				key.setTransactionNoSegTwo(instructionInfo.getPK().getCorporationNo());
				System.out.println(new Date(instructionInfo.getSendTimestamp()));
				addQueryVirementResultTask(service, key , new Date(instructionInfo.getSendTimestamp()));
			}
			catch(Exception e)
			{
			    logger.error( new StringBuffer().append("to add query result task is failed, VirementInstruction[")
			            .append(key)
			            .append("]")
			            .toString(), e );
				continue;
			}
		}
	}

	public static void addQueryVirementResultTask(ABCBankService service, ABCTransactionKeyOfBank transKey, Date transSendDate) throws ServiceSystemException
	{
	    logger.trace( "enter QueryVirementResultTaskManager.addQueryVirementResultTask(ABCBankService service,ABCTransactionKeyOfBank transKey,Date transSendDate)" );
	    
	    // Any failure while building the plan or scheduling reaches the caller as one
	    // ServiceSystemException.
	    try
	    {
	    	Scheduler scheduler = Scheduler.getInstance();
			RunMultiByTimeTablePlan timePlan = new RunMultiByTimeTablePlan();
			
			Date[] timeTable = generateRunTimeTable(transSendDate);
			
			for (int i=0;i<timeTable.length;i++)
			{
				timePlan.addRunDate(timeTable[i]);
			}
			
			QueryVirementResultTask task = new QueryVirementResultTask(service, virementResponseHandler, transKey);
			
			scheduler.schedule(timePlan, task);
	    }
	    catch (Exception e)
	    {
	        throw new ServiceSystemException("添加自动查询转帐结果任务失败",e);
	    }
	    
		
	}
	
	private static Date[] generateRunTimeTable(Date transSendDate)
	{
		// Offsets from the send time are 2, 7 and 22 minutes, then six half-hour steps ending at
		// 3h22m (index 8), 45 hourly steps ending at 48h22m (index 53) and 12 two-hour steps
		// ending at 72h22m (index 65). Together they fill exactly 66 slots, so the loop bounds
		// must change with the array size.
		Date[] timeTable = new Date[66];

		long sendTime = transSendDate.getTime();

		long time = sendTime;

		//2分钟之后的查询
		time += 1000 * 60 * 2;
		timeTable[0] = new Date(time);
		
		//再过5分钟的查询
		time += 1000 * 60 * (5);
		timeTable[1] = new Date(time);

		//再过15分钟的查询
		time += 1000 * 60 * (15);
		timeTable[2] = new Date(time);
		
		//之后每半小时一次，共6次
		for (int i=3;i<9;i++)
		{
			time += 1000 * 60 * 30;
			timeTable[i] = new Date(time);
		}
		
		//之后每1小时一次，共45次
		for (int i=9;i<54;i++)
		{
			time += 1000 * 60 * 60;
			timeTable[i] = new Date(time);
		}
		
		//之后每2小时一次，共12次
		for (int i=54;i<66;i++)
		{
			time += 1000 * 60 * 120;
			timeTable[i] = new Date(time);
		}
		
		return timeTable;
	}
}

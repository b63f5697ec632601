/*
 * Hands out package IDs for one server, numbered from 1 within each day and capped at 1000000. The
 * record file keeps how far IDs have been reserved, so a restart continues from there. Each
 * instance reserves blocks of 20: it stores the block end through CurrentPackageIDRecordDAO,
 * counts up in memory, and reads the stored value again when the block runs out. The day is the
 * day of the month of the server's current time, and a change of that number restarts numbering at
 * 1.
 */
package com.iss.itreasury.bs.abc.session;

import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;

import java.util.Calendar;

public class PackageIDGenerator
{
    private static Logger logger = Logger.getLogger(PackageIDGenerator.class); 
    
    private static long CACHE_AMOUNT = 20;

    private static long INIT_VALUE = 1;

    private static long MAX_VALUE = 1000000;
    
    /**
     * Day of the month the counters belong to; it stays -1 until the first call.
     */
    private int currentDay = -1;

    /**
     * A value below INIT_VALUE marks the generator as not yet initialized and sends the next call
     * through the record lookup.
     */
    private long currentPackageID = -1;

    /**
     * End of the reserved block and the value stored in the record. The in-memory counter stays
     * below it until a new block is reserved.
     */
    private long maxPackageID = -1;

    private Server server = null;

    public PackageIDGenerator(Server server)
    {
        this.server = server;
    }

    public synchronized long nextPackageID() throws ServiceSystemException
    {
		logger.trace("enter PackageIDGenerator.nextPackageID().");

		int newCurrentDay = getCurrentDay();
		
        // First call: continue from the stored record if it is for today, otherwise start at 1. In
        // both cases a block is reserved and its end is persisted before the ID is returned.
        if (currentPackageID < INIT_VALUE)
        {
        	logger.debug("the current server's PackageID generator is not initialized.");

        	currentDay = newCurrentDay;
        	
        	CurrentPackageIDRecordDAO.PackageIDRecordInfo recordInfo = null;
            
        	logger.debug("start search the record information.");
        	
        	recordInfo = CurrentPackageIDRecordDAO.findByServerKey(server.getkey().getCorpNo());
            
            if(recordInfo != null)
            {
            	logger.debug("find the corresponding record information.");
            	
            	// Long.parseLong throws NumberFormatException on a malformed stored value, and
            	// that exception escapes unwrapped.
            	long recordNo = Long.parseLong(recordInfo.getCurrentPackageID());
            	if(newCurrentDay == recordInfo.getDay())
            	{
            		logger.debug("the record's day is same with the current.");
            		
            		if(recordNo < INIT_VALUE || recordNo > MAX_VALUE)
            		{
            			throw new ServiceSystemException(new StringBuffer()
            			.append("The saved package id of the server is invalid,this value must large than or equal ").append(INIT_VALUE).append("or less than equal ").append(MAX_VALUE).append(".the record value is [").append(recordNo).append("]")
            			.toString());
            		}
            		if(recordNo == MAX_VALUE)
            			throw new ServiceSystemException("PackageID编号已达到上限");
            		
            		currentPackageID = recordNo;
            		
            		
            		// Example: a stored 40 returns 40 now and stores 60, while a stored 999990
            		// caps the block end at 1000000.
            		if(recordNo + CACHE_AMOUNT < MAX_VALUE)
            			maxPackageID = recordNo + CACHE_AMOUNT;
            		else
            			maxPackageID = MAX_VALUE;
            		
            		recordInfo.setCurrentPackageID(String.valueOf(maxPackageID));
            	}
            	else
            	{
            		logger.debug("the record's day isnot same with the current and to initial the current.");
            		
            		// The record is from another day, so numbering restarts at 1, reserving 1 to
            		// 20 and storing 20.
            		currentPackageID = INIT_VALUE;
                	maxPackageID = CACHE_AMOUNT;
                	
                	recordInfo.setDay(newCurrentDay);
                	recordInfo.setCurrentPackageID(String.valueOf(CACHE_AMOUNT));
            	}
                
                logger.debug("update the package id record information.");
                CurrentPackageIDRecordDAO.update(recordInfo);
            }
            else
            {
            	logger.debug("Cannot find the corresponding record information.");
            	
            	// No record exists for this corporation number, so numbering starts at 1 and a new
            	// line storing today's day and 20 is appended.
            	currentPackageID = INIT_VALUE;
            	maxPackageID = CACHE_AMOUNT;
            	
            	CurrentPackageIDRecordDAO dao =  new CurrentPackageIDRecordDAO();
            	recordInfo = dao.new PackageIDRecordInfo();
            	recordInfo.setPK(server.getkey().getCorpNo());
            	recordInfo.setDay(newCurrentDay);
            	recordInfo.setCurrentPackageID(String.valueOf(CACHE_AMOUNT));
            	
            	logger.debug("add the new record information.");
                CurrentPackageIDRecordDAO.add(recordInfo);
            }

        }     
        else
        {
        	logger.debug("the current server's PackageID generator has initialized.");
           if(newCurrentDay == currentDay)
           {
        	   // Example from a fresh start: calls return 1, 2, and so on up to 19 from memory. At
        	   // 19, 19 + 1 is not below 20, so the next call reserves a new block and returns 20,
        	   // the stored value.
        	   if(currentPackageID + 1 < maxPackageID)
        	   {
        		   logger.debug("return the current package id plus one.");
        		   
        		   currentPackageID ++;
        	   }
        	   else
        	   {
        		   // Fails once the last block, which ends at 1000000, has been used up.
        		   if(maxPackageID == MAX_VALUE)
        			   throw new ServiceSystemException("PackageID编号已达到上限");
        		   
        		   logger.debug("the current cache is used over.To read the record.");
        		   
        		   CurrentPackageIDRecordDAO.PackageIDRecordInfo recordInfo = null;
            	
        		   recordInfo = CurrentPackageIDRecordDAO.findByServerKey(server.getkey().getCorpNo());
        		   if(recordInfo == null)
        			   throw new ServiceSystemException(new StringBuffer()
        			   .append("the record of the package id for server is losed.the current value is ").append(currentPackageID).append(", the server is ").append(server.getkey().getCorpNo())
        			   .toString());
        		   
        		   
       			long recordNo = Long.parseLong(recordInfo.getCurrentPackageID());
       			if(recordNo < INIT_VALUE || recordNo > MAX_VALUE)
    			{
       				throw new ServiceSystemException(new StringBuffer()
    				.append("The saved package id of the server is invalid,this value must large than or equal ").append(INIT_VALUE).append("or less than equal ").append(MAX_VALUE).append(".the record value is [").append(recordNo).append("]")
    				.toString());
    			}
           		// The stored value was set to this instance's maxPackageID when the block was
           		// reserved, so a smaller stored value means the file no longer matches.
           		if(recordNo < maxPackageID)
    				throw new ServiceSystemException(new StringBuffer()
    				.append("The saved package id of the server is invalid,this value must large or equal ").append(maxPackageID)
    				.toString());
           		
           		// The stored value becomes the next ID, so a stored 40 returns 40 and reserves up
           		// to 60.
           		currentPackageID = recordNo;
           		if(recordNo +CACHE_AMOUNT < MAX_VALUE)
           			maxPackageID = recordNo + CACHE_AMOUNT;
           		else
           			maxPackageID = MAX_VALUE;
        		   
           		logger.debug("get cache and update the corresponding recording information.");
           		
           		recordInfo.setCurrentPackageID(String.valueOf(maxPackageID));
           		CurrentPackageIDRecordDAO.update(recordInfo);
        	   }

           }
           else
           {
        	   logger.debug("the corresponding record information is old day's,to initial a new of the current day.");
        	   
        	CurrentPackageIDRecordDAO.PackageIDRecordInfo recordInfo = null;
           	
   		   	recordInfo = CurrentPackageIDRecordDAO.findByServerKey(server.getkey().getCorpNo());
   		   	if(recordInfo == null)
   		   		throw new ServiceSystemException(new StringBuffer()
   			   .append("the record of the package id for server is losed.the current value is ").append(currentPackageID).append(", the server is ").append(server.getkey().getCorpNo())
   			   .toString());
   		   
   		   	// The stored day must still equal the day this instance started from; otherwise the
   		   	// call fails instead of resetting the record.
   		   	if(currentDay != recordInfo.getDay())
   		   		throw new ServiceSystemException(new StringBuffer()
	   			   .append("the record of the package id for server is invalid.the record day is ").append(currentDay)
	   			   .toString());
   		   
   		   	// New day: restart at 1 with the block 1 to 20, then store the new day and 20.
   		   	currentDay = newCurrentDay;
   		   	currentPackageID = INIT_VALUE;
   		   	maxPackageID = CACHE_AMOUNT;
		
   		   recordInfo.setDay(newCurrentDay);
   		   recordInfo.setCurrentPackageID(String.valueOf(CACHE_AMOUNT));
   		   CurrentPackageIDRecordDAO.update(recordInfo);
           }
        }

        return currentPackageID;
    }

    /**
     * Returns only the day of the month (1 to 31) of the server's current time, so only that
     * number is compared between calls.
     */
    private int getCurrentDay()
    {
        Calendar calTemp = Calendar.getInstance();
        calTemp.clear();
        calTemp.setTime(server.getCurrentTime());

        return calTemp.get(Calendar.DAY_OF_MONTH);
    }
}

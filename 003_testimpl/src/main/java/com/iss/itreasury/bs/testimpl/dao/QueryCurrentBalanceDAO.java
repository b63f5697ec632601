/*
 * Keeps per-bank test account balances in a semicolon-separated text file and caches its parsed
 * records in memory. findAll reloads the cache only when isModified reports a change, which is a
 * differing file timestamp or a stored time of 0. add appends one record directly to the file,
 * while update and delete take findAll's copy, edit it and rewrite the whole file through
 * saveInfoToFile. Every write resets lastModifiedTime to 0 so the next read reparses the file.
 * CurrentBalanceInfo is the record type, and marshal and unmarshal convert it to and from one text
 * line.
 */
package com.iss.itreasury.bs.testimpl.dao;

import com.iss.itreasury.bs.BaseInformationObject;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.util.StringTokenizer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class QueryCurrentBalanceDAO
{
	static private Logger logger = Logger.getLogger(QueryCurrentBalanceDAO.class); 

    /**
     * -1 means nothing has been loaded and the file did not exist; 0 forces a reload after a
     * write; any other value is the file timestamp seen at the last load.
     */
    private long lastModifiedTime = -1;

    private static final char FIELD_SEPARATOR = ';';

    public File recordFile = null;

    /**
     * Cache that findAll rebuilds. Callers only ever get copies of it, so their edits do not reach
     * it until the file is reread.
     */
    private ArrayList allRecords = new ArrayList(64);
    
    /**
     * @param bankCode 银行代码
     */
    public QueryCurrentBalanceDAO(String bankCode)
    {
        // Relative path, resolved against the working directory: bank code "CCB" gives
        // TEST_BankService/CCB/currentBalance.txt.
        recordFile = new File("TEST_BankService" + File.separator + bankCode + File.separator + "currentBalance.txt");
    }

    /**
     * Parses one data line into a record. For "007-001;100.00;" the first token becomes accountNo
     * and the second becomes balance. An empty or null line, or one with fewer than two tokens,
     * gives null, and findAll stores that null in the cache.
     */
    private CurrentBalanceInfo marshal(String recordInfo) throws Exception
    {
        CurrentBalanceInfo result = null;
        if ( (recordInfo != null) && (!"".equals(recordInfo)))
        {

            StringTokenizer stTemp = new StringTokenizer(recordInfo,
                    String.valueOf(FIELD_SEPARATOR));

            boolean bFlag = true;
            
            result = new CurrentBalanceInfo(this);
            bFlag = bFlag && stTemp.hasMoreTokens();
	
            if (!bFlag)
                return null;
            else
                result.accountNo = stTemp.nextToken();
			
			bFlag = bFlag && stTemp.hasMoreTokens();
			
			if (!bFlag)
				return null;
			else
				result.balance = stTemp.nextToken();
        }

        return result;
    }
    /**
     * Renders a record as account, separator, balance, separator, CRLF. A null field is written as
     * empty, so account "A1" with a null balance gives "A1;;\r\n". A null record gives null.
     */
    private String unmarshal(CurrentBalanceInfo info) throws Exception
    {
        StringBuffer sbTemp = new StringBuffer(128);
        if (info != null)
        {
            if (info.accountNo != null)
                sbTemp.append(info.accountNo);

            sbTemp.append(FIELD_SEPARATOR);
            if (info.balance != null)
                sbTemp.append(info.balance);

            sbTemp.append(FIELD_SEPARATOR);
            sbTemp.append("\r\n");
        }

        return sbTemp.length() == 0 ? null : sbTemp.toString();

    }
    /**
     * Rewrites the whole file, a header line followed by each record. The rewrite happens only
     * when the file already exists; otherwise the call does nothing. Null records and records that
     * render empty are skipped.
     */
    private void saveInfoToFile(Collection allRecords) throws Exception
    {
        if (allRecords == null)
            return;

        // The lock is this DAO's own File object, so it only serialises calls made through the
        // same instance.
        synchronized (recordFile)
        {
            if (recordFile.exists())
            {
                FileWriter fileWriter = null;
                BufferedWriter writer = null;

                try
                {
                    fileWriter = new FileWriter(recordFile);
                    writer = new BufferedWriter(fileWriter);
                    writer.write(
                        "账户号" + FIELD_SEPARATOR + "账户余额" + "\r\n");
                    writer.flush();

                    Iterator itTemp = allRecords.iterator();
                    String strTemp = null;

                    while (itTemp.hasNext())
                    {
                        strTemp = unmarshal( (CurrentBalanceInfo) itTemp.next());

                        if ( (strTemp != null) && (!"".equals(strTemp)))
                        {
                            writer.write(strTemp);
                            writer.flush();
                        }
                    }
                }
                finally
                {
                    if (writer != null)
                        writer.close();

                    if (fileWriter != null)
                        fileWriter.close();
                    // Reset even when writing fails, so a partly written file is still reread on
                    // the next findAll.
                    lastModifiedTime = 0;
                }
            }
        }
    }

    /**
     * Appends the record to the file, creating the file first if needed. It does not check for an
     * existing record with the same account number, so duplicates can be added and later lookups
     * see only the first one.
     */
    public void add(CurrentBalanceInfo info) throws Exception
    {
    	logger.trace("enter QueryCurrentBalanceDAO.add(CurrentBalanceInfo info)." );
    	System.out.println(recordFile.getAbsolutePath() );
    	synchronized (recordFile)
        {
            if (!recordFile.exists())
            {
                try
                {
                    recordFile.createNewFile();
                }
                catch (IOException e)
                {
                    throw new ServiceSystemException(
                        "Cannot create file[" + recordFile.getPath() +
                        "] for recording account current balance.", e);
                }
            }

            RandomAccessFile fileOutput = null;

            try
            {
                fileOutput = new RandomAccessFile(recordFile, "rw");
                // A new file starts with the header line that findAll skips.
                if (fileOutput.length() == 0)
                    fileOutput.write(("账户号" + FIELD_SEPARATOR + "账户余额" + "\r\n").getBytes());
                // Moving to the end makes the write append, after the header or after existing
                // lines.
                fileOutput.seek(fileOutput.length());

                String strTemp = unmarshal(info);

				logger.debug("AccountCurrentBalance record info:\"" + strTemp + "\"");
				
                if ( (strTemp != null) && (!"".equals(strTemp)))
                {
                    fileOutput.write(strTemp.getBytes());
                }
			}
			
			catch (IOException e)
			{
				throw new ServiceSystemException("inset account current balance record failed.", e);
			}	
			finally
			{
				if (fileOutput != null)
					fileOutput.close();
				// The next findAll reloads, even when the file time did not change.
				lastModifiedTime = 0;
			}		
		}
	}

	/**
	 * Replaces the first cached record whose account number equals the given one, untrimmed, then
	 * rewrites the file. If no record matches, or the file holds no records, nothing is written;
	 * the record is not added. The ArrayList cast holds because findAll returns a new ArrayList.
	 */
	public void update(CurrentBalanceInfo info) throws Exception
	{
		Collection allRecords = findAll();

		boolean bFlag = false;
		
		ArrayList alTemp = null;
		
		if (allRecords != null)
		{
			CurrentBalanceInfo infoTemp = null;

			alTemp = (ArrayList)allRecords;

			for(int i=0; i<allRecords.size(); i++)
			{
				infoTemp = (CurrentBalanceInfo)alTemp.get(i);
				
				if (infoTemp != null)
				{
					if (infoTemp.getAccountNo() != null && infoTemp.getAccountNo().equals(info.getAccountNo()))
					{
						// Removing and then inserting at the same index keeps the record's
						// position in the rewritten file.
						alTemp.remove(i);
		
						alTemp.add(i, info);
						
						bFlag = true;
						
						break;
					}
				}
			}
			
			if (bFlag)
				saveInfoToFile(alTemp);
		}
	}	

	/**
	 * Unlike update, this method rejects an empty account number and trims it before matching.
	 * Only the first matching record is removed, and the file is rewritten only when something was
	 * removed.
	 */
	public void delete(CurrentBalanceInfo info) throws Exception
	{
		if ((info == null) || info.getAccountNo() == null || info.getAccountNo().equals(""))
			throw new IllegalParameterException("输入的帐户号为空或帐号长度不大于0");
			
		Collection allRecords = findAll();

		boolean bFlag = false;
		
		ArrayList alTemp = null;
		
		if (allRecords != null)
		{
			CurrentBalanceInfo infoTemp = null;

			alTemp = (ArrayList)allRecords;

			for(int i=0; i<allRecords.size(); i++)
			{
				infoTemp = (CurrentBalanceInfo)alTemp.get(i);
				
				if (infoTemp != null)
				{
					if (infoTemp.getAccountNo() != null && infoTemp.getAccountNo().equals(info.getAccountNo().trim()))
					{
						alTemp.remove(i);
		
						bFlag = true;
						
						break;
					}
				}
			}
		
			if (bFlag)
				saveInfoToFile(alTemp);
		}
	}	
    public Collection findAll() throws Exception
    {
        // 如果文件已经修改，则重新从文件读取记录
    	System.out.println("load file:" + recordFile.getAbsolutePath() );
    	
        // The cached list is reloaded when the file timestamp differs or after this DAO wrote the
        // file.
        if (isModified())
        {
        	System.out.println("is modify" );
        	// The cache is emptied before the lock is taken, so if the file has vanished the
        	// result is empty rather than stale.
        	allRecords.clear();

            synchronized (recordFile)
            {
                if (recordFile.exists())
                {
                    FileReader fileReader = null;
                    BufferedReader reader = null;

                    try
                    {
                        fileReader = new FileReader(recordFile);
                        reader = new BufferedReader(fileReader);

                        String strLine = null;

                        strLine = reader.readLine();
                        
                        // The first line is the header written by saveInfoToFile and by add on a
                        // new file, so it is read and dropped before the loop; a file without a
                        // header loses its first record.
                        while ((strLine = reader.readLine()) != null)
                        {
                        	System.out.println("record[]:" + strLine );
                            allRecords.add(marshal(strLine));
                        }
                    }
                    catch (IOException e)
                    {
                    	
                        throw new ServiceSystemException("inset account balance record failed.", e);
                    }
                    finally
                    {

                        if (reader != null)
                            reader.close();

                        if (fileReader != null)
                            fileReader.close();

                        // Recorded in finally, so a read that fails partway still counts as loaded
                        // until the file changes again.
                        lastModifiedTime = recordFile.lastModified();
                    }
                }
            }
            
        }
        // An empty cache is reported as null, not as an empty collection, so every caller checks
        // for null first.
        if (allRecords == null || allRecords.size() == 0)
        	return null;
        else
        	return new ArrayList(allRecords);
	}
	
	/**
	 * Returns the first record whose account number exactly equals the argument, with no trimming,
	 * or null when none matches or the file is empty.
	 */
	public CurrentBalanceInfo findByAccountNo(String account) throws Exception
	{
		if (account == null || account.equals(""))
			throw new IllegalParameterException("输入的帐户号为空或帐号长度不大于0");

		Collection allRecords = findAll();

		ArrayList alTemp = null;
		
		CurrentBalanceInfo result = null;

		if (allRecords != null)
		{
			CurrentBalanceInfo infoTemp = null;

			alTemp = (ArrayList)allRecords;

			for(int i=0; i<allRecords.size(); i++)
			{
				infoTemp = (CurrentBalanceInfo)alTemp.get(i);
				
				if (infoTemp != null)
				{
					if (infoTemp.getAccountNo() != null && infoTemp.getAccountNo().equals(account))
					{
						result = infoTemp;
						break;
					}
				}
			}
		}
		
		return result;
	}	
	
    /**
     * Returns true when an existing file's timestamp differs from the stored one, or when the file
     * is missing but a time other than -1 is stored. A missing file with nothing loaded reports no
     * change.
     */
    public boolean isModified()
    {
        boolean result = false;

        if (recordFile.exists())
        {
            if (this.lastModifiedTime != recordFile.lastModified())
                result = true;
        }
        else
        {
            if (this.lastModifiedTime != -1)
                result = true;
        }

        return result;
    }

    /**
     * Looks up account "007-001" in the CCB test file and prints its balance. If no record
     * matches, calling getBalance on the null result throws, and the inner catch prints the error
     * line.
     */
    public static void main(String[] args)
    {
    	
    	try
    	{
    		QueryCurrentBalanceDAO dao;
    		try
    		{
   			  dao = new QueryCurrentBalanceDAO("CCB");
    		CurrentBalanceInfo balanceInfo = new CurrentBalanceInfo(dao);
        	balanceInfo = dao.findByAccountNo("007-001");
    		System.out.println("find balance:" +
				balanceInfo.getBalance() );
    		
		
    		}
    		catch (Exception e)
    		{
    			System.out.println("balance change error");
    		}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    }
	
    /**
     * One account-balance record. Both fields start as empty strings, and marshal and unmarshal
     * read and set them directly.
     */
    public static class CurrentBalanceInfo extends BaseInformationObject
	{
		private String accountNo;
		private String balance;
		
		private final QueryCurrentBalanceDAO dao;
        
        public CurrentBalanceInfo(QueryCurrentBalanceDAO dao)
		{
            this.dao = dao;
            accountNo = "";
            balance = "";
        }
		
		public String getAccountNo() 
		{
			return accountNo;
		}
		public void setAccountNo(String accountNo) 
		{
			this.accountNo = accountNo;
		}
		public String getBalance() 
		{
			return balance;
		}
		public void setBalance(String balance) 
		{
			this.balance = balance;
		}
	}
	
}

/*
 * Stores virement instructions in a text file and serves them from a static in-memory list. add
 * appends one line to the end of the file. findAll rebuilds the list from the file whenever the
 * file exists and hands out a copy. update and delete edit that copy, then saveInfoToFile rewrites
 * the whole file from it, and the next findAll reads the change back. marshal and unmarshal
 * convert between one line and one VirementInstructionInfo.
 */
package com.iss.itreasury.bs.abc;

import com.iss.itreasury.bs.abc.constant.VirementStatusCode;
import com.iss.itreasury.bs.abc.util.ConvertDataUtil;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;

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
import java.util.StringTokenizer;

/**
 * Keeps virement instructions in a flat text file, one record per line. Each record has eight
 * ';'-terminated fields: ID, corporation number, pay account, receive account, amount, status
 * code, send timestamp and modify timestamp. All file access synchronizes on recordFile; add,
 * update, delete and findAll also synchronize on this class, so the cache and a rewrite of the
 * file always start from the records of the moment.
 */
public class VirementInstructionDAO
{
    private static Logger					logger				        = Logger.getLogger(VirementInstructionDAO.class);
    
	private static final char				FIELD_SEPARATOR				= ';';
	
	/**
	 * A relative path, resolved against the process working directory; nothing here creates the
	 * ABC_BankService directory, so it must exist before add can create the file.
	 */
	public static File recordFile = new File("ABC_BankService" + File.separator + "virement_instruction.dat");
	
	/**
	 * Cleared and refilled by findAll; it can hold null entries for lines that marshal could not
	 * parse.
	 */
	private static ArrayList allRecords = new ArrayList(64);
	
	/**
	 * A non-static inner class, like VirementInstructionInfo, so each instance needs an enclosing
	 * VirementInstructionDAO; marshal creates a throwaway one for that.
	 */
	public class RecordPrimaryKey
	{
	    private String m_ID = "";
	    
	    private String m_CorporationNo = "";
	    
	    RecordPrimaryKey()
	    {
	    }
	    
        public String getID()
        {
            return m_ID;
        }
        public void setID(String iD)
        {
            m_ID = iD;
        }
	    
        /**
         * Keys match only when both ID and corporation number are equal strings; this key's own
         * fields must be non-null, since they are dereferenced.
         */
        public boolean equals(Object obj)
        {
            boolean result = false;
            
            if ((obj != null) && (obj instanceof RecordPrimaryKey))
            {
                RecordPrimaryKey tempObj = (RecordPrimaryKey)obj;
                
                result = m_ID.equals(tempObj.m_ID);
                result = result && (m_CorporationNo.equals(tempObj.m_CorporationNo));
            }
            
            return result;
        }
        public String getCorporationNo()
        {
            return m_CorporationNo;
        }
        public void setCorporationNo(String corporationNo)
        {
            m_CorporationNo = corporationNo;
        }
	}
	
	/**
	 * Every field is kept as the string stored in the file; the typed getters parse it and the
	 * typed setters format it on each call.
	 */
	public class VirementInstructionInfo
	{
	    private RecordPrimaryKey m_pk	                        = null;
	    
	    private String			 m_strPayAccountNo				= "";
	    
	    private String			 m_strReceiveAccountNo			= "";
	    
	    private String			 m_strAmount					= "";
	    
	    private String			 m_strStatusCode				= "";
	    
	    private String			 m_strSendTimestamp				= "";
	    
	    private String			 m_strModifyTimestamp			= "";
	    
	    public VirementInstructionInfo()
	    {
	        m_pk = new RecordPrimaryKey();
	    }

		public RecordPrimaryKey getPK()
        {
            return m_pk;
        }
		
        /**
         * The default empty string, or any non-numeric text, makes this throw
         * IllegalParameterException, so setModifyTimestamp must run before this is read;
         * getSendTimestamp follows the same rule.
         */
        public long getModifyTimestamp() throws IllegalParameterException
        {
            try
            {
                return Long.valueOf(m_strModifyTimestamp);
            }
            catch(Exception e)
            {
                throw new IllegalParameterException("'Modify Timestamp' is illegal.");
            }
        }
        
        public long getSendTimestamp() throws IllegalParameterException
        {
            try
            {
                return Long.valueOf(m_strSendTimestamp);
            }
            catch(Exception e)
            {
                throw new IllegalParameterException("'Send Timestamp' is illegal.");
            }
        }
        
        public VirementStatusCode getStatusCode() throws IllegalParameterException
        {
            return VirementStatusCode.toVirementStatusCode(m_strStatusCode);
        }

		public void setPK(RecordPrimaryKey pk)
        {
            m_pk = pk;
        }
        
        public void setModifyTimestamp(long modifyTimestamp)
        {
            m_strModifyTimestamp = String.valueOf(modifyTimestamp);
        }
		
        public void setSendTimestamp(long sendTimestamp)
        {
            m_strSendTimestamp = String.valueOf(sendTimestamp);
        }
		
        /**
         * statusCode must be non-null; its code string is what gets written to the file.
         */
        public void setStatusCode(VirementStatusCode statusCode)
        {
            m_strStatusCode = statusCode.getCode();
        }
		
        public double getAmount() throws Exception
        {
            return ConvertDataUtil.convertStringToAmount(m_strAmount);
        }
        
        public String getPayAccountNo()
        {
            return m_strPayAccountNo;
        }

        public String getReceiveAccountNo()
        {
            return m_strReceiveAccountNo;
        }

		public void setAmount(double amount) throws Exception
        {
            m_strAmount = ConvertDataUtil.convertAmountToString(amount);
        }
        
        public void setPayAccountNo(String payAccountNo)
        {
            m_strPayAccountNo = payAccountNo;
        }
        
        public void setReceiveAccountNo(String receiveAccountNo)
        {
            m_strReceiveAccountNo = receiveAccountNo;
        }
	}
	
	/**
	 * Returns null for a null or empty line, or for one with fewer than eight tokens; tokens after
	 * the eighth are ignored. StringTokenizer merges adjacent separators, so an empty field drops
	 * a token: "1;C;P;;5;S;T;M;" yields only seven tokens and gives null.
	 */
	private static VirementInstructionInfo marshal(String recordInfo) throws Exception
    {
        VirementInstructionInfo result = null;
        
        if ((recordInfo != null) && (!"".equals(recordInfo)))
        {
            StringTokenizer stTemp = new StringTokenizer(recordInfo, String.valueOf(FIELD_SEPARATOR), false);
            
            boolean bFlag = true;
            
            VirementInstructionDAO dao = new VirementInstructionDAO();
            
            result = dao.new VirementInstructionInfo();
            
            result.m_pk = dao.new RecordPrimaryKey();
            
            // Each step returns null as soon as a token is missing, so a half-filled record is
            // never returned.
            bFlag = bFlag && (stTemp.hasMoreTokens());
            if (!bFlag) return null;
            result.m_pk.m_ID = stTemp.nextToken();
            
            bFlag = bFlag && (stTemp.hasMoreTokens());
            if (!bFlag) return null;
            result.m_pk.m_CorporationNo = stTemp.nextToken();
            
            bFlag = bFlag && (stTemp.hasMoreTokens());
            if (!bFlag) return null;
            result.m_strPayAccountNo = stTemp.nextToken();
            
            bFlag = bFlag && (stTemp.hasMoreTokens());
            if (!bFlag) return null;
            result.m_strReceiveAccountNo = stTemp.nextToken();
            
            bFlag = bFlag && (stTemp.hasMoreTokens());
            if (!bFlag) return null;
            result.m_strAmount = stTemp.nextToken();
            
            bFlag = bFlag && (stTemp.hasMoreTokens());
            if (!bFlag) return null;
            result.m_strStatusCode = stTemp.nextToken();
            
            bFlag = bFlag && (stTemp.hasMoreTokens());
            if (!bFlag) return null;
            result.m_strSendTimestamp = stTemp.nextToken();
            
            bFlag = bFlag && (stTemp.hasMoreTokens());
            if (!bFlag) return null;
            result.m_strModifyTimestamp = stTemp.nextToken();
        }
        
        return result;
    }

    /**
     * The inverse of marshal: every field is followed by ';' and the line ends with CRLF. Null
     * fields are written empty, and field values must not contain ';', or marshal cannot read the
     * line back. Returns null only for a null info, because otherwise the buffer holds at least
     * the eight separators.
     */
    private static String unmarshal(VirementInstructionInfo info) throws Exception
    {
        StringBuffer sbTemp = new StringBuffer(128);
        
        if (info != null)
        {
            if (info.m_pk.m_ID != null)	sbTemp.append(info.m_pk.m_ID);
            sbTemp.append(FIELD_SEPARATOR);
            
            if (info.m_pk.m_CorporationNo != null) sbTemp.append(info.m_pk.m_CorporationNo);
            sbTemp.append(FIELD_SEPARATOR);
            
            if (info.m_strPayAccountNo != null) sbTemp.append(info.m_strPayAccountNo);
            sbTemp.append(FIELD_SEPARATOR);
            
            if (info.m_strReceiveAccountNo != null) sbTemp.append(info.m_strReceiveAccountNo);
            sbTemp.append(FIELD_SEPARATOR);
            
            if (info.m_strAmount != null) sbTemp.append(info.m_strAmount);
            sbTemp.append(FIELD_SEPARATOR);
            
            if (info.m_strStatusCode != null) sbTemp.append(info.m_strStatusCode);
            sbTemp.append(FIELD_SEPARATOR);
            
            if (info.m_strSendTimestamp != null) sbTemp.append(info.m_strSendTimestamp);
            sbTemp.append(FIELD_SEPARATOR);
            
            if (info.m_strModifyTimestamp != null) sbTemp.append(info.m_strModifyTimestamp);
            sbTemp.append(FIELD_SEPARATOR);
            
            sbTemp.append("\r\n");
        }
        
        return sbTemp.length() == 0 ? null : sbTemp.toString();
    }

    /**
     * Does nothing for a null list or an absent file, so update and delete then leave the disk
     * untouched. Null entries unmarshal to null and are skipped, which drops unparsable lines from
     * the file.
     */
    private static void saveInfoToFile(Collection allRecords) throws Exception
    {
        if (allRecords == null)
        {
            return;
        }
        
        synchronized ( recordFile )
		{
        	if (recordFile.exists())
    		{
				FileWriter fileWriter = null;
				BufferedWriter writer = null;
				try
				{
					// Opening without append truncates the file; if a later write fails, the file
					// keeps only the records written so far.
					fileWriter = new FileWriter(recordFile);
					writer = new BufferedWriter(fileWriter);
					writer.write("");//写0，把原来文件的内容全部清掉
					writer.flush();

					// 从内存中写入到文件中------------------------------------开始
					Iterator itTemp = allRecords.iterator();
					String strTemp = null;
					while (itTemp.hasNext())
					{
						strTemp = unmarshal((VirementInstructionInfo) itTemp.next());

						if ((strTemp == null) || ("".equals(strTemp))) continue;

						writer.write(strTemp);
						writer.flush();
					}
					// 从内存中写入到文件中------------------------------------结束
				} 
				finally
				{
					if (writer != null)
						writer.close();
					if (fileWriter != null)
						fileWriter.close();
				}
			}
		}
    }
	
	/**
	 * Appends one record, creating the file first when absent, and leaves the cache alone; the
	 * next findAll picks the record up from the file. There is no duplicate check, so update and
	 * delete later act only on the first copy of a key.
	 */
	public static synchronized void add(VirementInstructionInfo info) throws Exception
	{
	    logger.trace( "enter VirementInstructionDAO.add(VirementInstructionInfo info)." );
	    
	    synchronized( recordFile )
	    {
		    if (!recordFile.exists())
		    {
		        try
		        {
		            recordFile.createNewFile();
		        }
		        catch(IOException e)
		        {
					throw new ServiceSystemException(new StringBuffer().append("Cannot create file[")
					        .append(recordFile.getPath())
					        .append("] for recording virement instruction.")
					        .toString(),e);
		        }
		    }
		    
		    RandomAccessFile fileOutput = null;
		    
			try
			{
			    fileOutput = new RandomAccessFile(recordFile,"rw");
			    
			    fileOutput.seek(fileOutput.length());
			    
			    String strTemp = unmarshal(info);
			    
			    logger.debug( new StringBuffer().append("VirementInstructiong record info:\"").append(strTemp).append("\"").toString() );
			    
			    // Only a null info gives null here; the finally block still closes the file.
			    if ((strTemp == null) || ("".equals(strTemp))) return;
			    
			    // writeBytes keeps only the low eight bits of each char, so fields are expected to
			    // be single-byte text.
			    fileOutput.writeBytes(strTemp);
			}
			catch(IOException e)
			{
				throw new ServiceSystemException("inset virement instruction record failed.",e);
			}
			finally
			{
			    if (fileOutput != null) fileOutput.close();
			}
		}
	}
	
	/**
	 * Replaces the first record whose key equals info's key, keeping its position, then rewrites
	 * the file. When nothing matches, or findAll returns null, nothing is written and no error is
	 * raised.
	 */
	public static synchronized void update(VirementInstructionInfo info) throws Exception
	{
	    Collection allRecords = findAll();
	    
	    boolean bFlag = false;
	    
	    ArrayList alTemp = null;
	    
	    if (allRecords != null)
	    {
	        VirementInstructionInfo infoTemp = null;
	        alTemp = (ArrayList)allRecords;
		    for (int i=0;i<allRecords.size();i++)
		    {
		        infoTemp = (VirementInstructionInfo)(alTemp.get(i));
		        
		        if ((infoTemp != null) && (infoTemp.getPK() != null) && (infoTemp.getPK().equals(info.getPK())))
		        {
		            //update
		            alTemp.remove(i);
		            alTemp.add(i,info);
		            
		            bFlag = true;
		            
		            break;
		        }
		    }
	    }
	    
	    if (bFlag)
	    {
	        saveInfoToFile(alTemp);
	    }
	}
	
	/**
	 * Removes only the first record with an equal key; an unknown key is silently ignored.
	 */
	public static synchronized void delete(RecordPrimaryKey pk) throws Exception
	{
	    Collection allRecords = findAll();
	    
	    boolean bFlag = false;
	    
	    ArrayList alTemp = null;
	    
	    if (allRecords != null)
	    {
	        VirementInstructionInfo infoTemp = null;
	        alTemp = (ArrayList)allRecords;
		    for (int i=0;i<allRecords.size();i++)
		    {
		        infoTemp = (VirementInstructionInfo)(alTemp.get(i));
		        
		        if ((infoTemp != null) && (infoTemp.getPK() != null) && (infoTemp.getPK().equals(pk)))
		        {
		            //delete
		            alTemp.remove(i);
		            
		            bFlag = true;
		            
		            break;
		        }
		    }
	    }
	    
	    if (bFlag)
	    {
	        saveInfoToFile(alTemp);
	    }
	}
	
	/**
	 * Rereads the file on every call while it exists; when the file is absent, the previous list
	 * is returned unchanged. The result is a new list holding the same record objects, or null
	 * when empty.
	 */
	public static synchronized Collection findAll() throws Exception
	{
		if (isModified())
        {
		    //从文件中读取
			allRecords.clear();
			
			synchronized ( recordFile )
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
						while ((strLine = reader.readLine()) != null)
						{
							// marshal may return null; the null is kept and counted, and the
							// lookups in this class skip such entries.
							allRecords.add(marshal(strLine));
						}  
					}
					catch (IOException e)
					{
						throw new ServiceSystemException("inset virement instruction record failed.", e);
					} 
					finally
					{
						if (reader != null)
							reader.close();
						if (fileReader != null)
							fileReader.close();
					}
				}
			}
        }        
        
		if ((allRecords == null) || (allRecords.size() == 0))
		{
		    return null;
		}
		else
		{
		    return (new ArrayList(allRecords));
		}
	}
	
	/**
	 * Returns the first record whose key equals pk, or null. Changes made to the returned object
	 * reach the file only through update.
	 */
	public static VirementInstructionInfo findByPK(RecordPrimaryKey pk) throws Exception
	{
    	Collection allRecords = findAll();
    
    	ArrayList alTemp = null;
    	
    	VirementInstructionInfo result = null;
    
    	if (allRecords != null)
    	{
    		VirementInstructionInfo infoTemp = null;
    		alTemp = (ArrayList)allRecords;
	    	for (int i=0;i<allRecords.size();i++)
	    	{
	    		infoTemp = (VirementInstructionInfo)(alTemp.get(i));
	        
		        if ((infoTemp != null) && (infoTemp.getPK() != null) && (infoTemp.getPK().equals(pk)))
		        {
		            //find
		            result = infoTemp;
		            
		            break;
		        }
		    }
	    }
		
		return result;
	}
	
	/**
     * 判断记录文件是否存在
     * @return 记录文件存在时为true
     */
    public static boolean isModified()
    {
        boolean result = false;
        
        synchronized (recordFile)
        {
	        if(recordFile.exists()){
				result = true;
			}
        }
        
        return result;
    }
}

/*
 * Loads the lines of a bank transaction file as a collection of strings, either from an FTP server
 * described by a Server or from a local directory. findAllByFtp downloads the whole file into
 * memory and decodes it with the server charset, then keeps only lines holding a '|' after their
 * first character. findAll keeps every line of the local file unchanged. Both use recordNum only
 * as the initial list capacity, and both return null rather than an empty collection when nothing
 * is kept.
 */
package com.iss.itreasury.bs.abc.session;

import com.iss.itreasury.bs.abc.util.FTPServer;
import com.iss.itreasury.bs.abc.util.StringDataMarshalUtil;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;

public class AccountTransactionDAO
{
	private static Logger logger = Logger.getLogger(AccountTransactionDAO.class);
	
	/**
	 * Prefixed to the file name to form the remote path, so "a.txt" is fetched as "/a.txt".
	 */
	public static final char URI_SEPERATOR = '/';
    /**
     * Only findAllByFtp splits on this; findAll relies on BufferedReader.readLine to end lines
     * instead.
     */
    public static final String RECORD_SEPARATOR_CHARS = "\n";

    private String filePath = null;
    private String fileName = null;
    private Server server = null;
    	
	public void setfilePath(String filePath)
	{
		this.filePath = filePath;		
	}
	public String getfilePath()
	{
		return filePath;	
	}
	public void setfileName(String fileName)
	{
		this.fileName = fileName;	
	}
	public String getfileName()
	{
		return fileName;	
	}
	
	/**
	 * Returns null for an empty fileName or recordNum before any connection is opened; the server
	 * must be non-null because its FTP settings are read before the try.
	 */
	public static Collection findAllByFtp(String fileName, Server server,String recordNum) throws Exception
	{		
		logger.trace("enter AccountTransactionDAO.findAllByFtp(String fileName, Server server,String recordNum)");
		if(fileName == null || "".equals(fileName))
			return null;
		if(recordNum == null || "".equals(recordNum))
			return null;
		
		FTPServer ftp = new FTPServer(server.getFtpServertIP(), server.getFtpServerPort(), server.getFtpServerUserId(), server.getFtpServerUserPass());
		
		InputStream input = null;
		ArrayList allRecords = null;
		// recordNum only sizes the list. Because it is parsed outside the try, a non-numeric value
		// escapes as NumberFormatException rather than ServiceSystemException, and the connection
		// is never opened.
		allRecords = new ArrayList(Integer.valueOf(recordNum).intValue());
	    try
        {
        	ftp.openConnection();
        	input = ftp.get(new StringBuffer().append(URI_SEPERATOR).append(fileName).toString());
        	
        	if (input != null)
            {
        		logger.info("开始解析交易数据");
        		StringBuffer sbTemp = new StringBuffer(2048);
        		byte[] bTemp = new byte[1024];
        		int read = -1;
        		byte[] bResult = new byte[0];
        		byte[] bResultTemp = null;
        		// Each chunk grows bResult by exactly the bytes read, so reads of 1024 and then
        		// 300 bytes leave 1324. Decoding waits until the end, so a multi-byte character
        		// split across two chunks is still decoded whole.
        		while ((read = input.read(bTemp)) > 0)
                {
                    bResultTemp = bResult;
                    bResult = new byte[bResultTemp.length + read];
                    System.arraycopy(bResultTemp, 0, bResult, 0, bResultTemp.length);
                    System.arraycopy(bTemp, 0, bResult, bResultTemp.length, read);
                }
        		// Bytes are decoded with the server charset, as the bank writes the file.
        		sbTemp.append(new String(bResult, server.getcharEncoding()));		
        		logger.debug(new StringBuffer().append("交易明细数据:").append(sbTemp.toString()).toString());
        		ftp.retrieveAll();
        		String[] resultInfo = StringDataMarshalUtil.getInterceptContentByValue(RECORD_SEPARATOR_CHARS, sbTemp.toString());
        		for (int i = 0; i < resultInfo.length; i++)
                {
        			// indexOf > 0 keeps only lines with a '|' after the first character: "A|B" is
        			// kept, while "|B", blank lines and lines without '|' are dropped.
        			if(resultInfo[i]!=null && resultInfo[i].indexOf("|")>0)
        			{
        				allRecords.add(resultInfo[i]);
        			}
                }
            }
        	else
        	{
        		logger. error("InputStream is null.");
        	}
        }
        catch (Exception e)
        {
        	logger.error("通过ftp获取数据失败");
        	e.printStackTrace();
        	// Every failure in connecting, downloading or parsing surfaces as one
        	// ServiceSystemException; the finally block still closes the stream and the
        	// connection.
        	throw new ServiceSystemException("通过ftp获取数据失败",e);
        }
        finally
        {
        	if (input != null)
            {
                input.close();
            }
            ftp.closeConnection();
        }
        
        // allRecords was created before the try and is never null here, so this test reduces to
        // emptiness; callers must handle null rather than an empty collection.
        if (allRecords == null || allRecords.size() == 0)
        {
            return null;
        }
        else
        {

            return new ArrayList(allRecords);
        }
	}
	/**
	 * Reads every line of filePath/fileName unchanged, in the charset charEncoding; returns null
	 * for empty arguments, a missing file or an empty file.
	 */
	public static Collection findAll(String filePath, String fileName,String recordNum, String charEncoding) throws ServiceSystemException	
	{
		logger.trace("enter AccountTransactionDAO.findAll(String fileName, Server server,String recordNum)");
		try
		{
			
			if(filePath == null || "".equals(filePath))
				return null;
			if(fileName == null || "".equals(fileName))
				return null;
			if(recordNum == null || "".equals(recordNum))
				return null;
		
			// Unlike findAllByFtp, recordNum is parsed inside the try here, so a bad value becomes
			// a ServiceSystemException.
			ArrayList allRecords = new ArrayList(Integer.valueOf(recordNum).intValue());
			// The file is filePath, the platform separator and fileName joined; a missing file is
			// not an error and leads to the null return below.
			File recordFile = new File(new StringBuffer().append(filePath).append(File.separator).append(fileName).toString());
		
			synchronized(recordFile)
			{
				if(recordFile.exists())
				{
					InputStreamReader fileReader = null;
					BufferedReader reader = null;
					try
					{
						// An unknown charEncoding throws UnsupportedEncodingException, which is an
						// IOException and so is caught just below.
						fileReader = new InputStreamReader(new FileInputStream(recordFile), charEncoding);            
						reader = new BufferedReader(fileReader);
						String strLine = null;
                
						while ((strLine = reader.readLine()) != null)
						{                    
							allRecords.add(strLine);
						}
					}
					catch (IOException e)
					{
						throw new ServiceSystemException("read transaction no record failed.", e);
					}
					finally
					{
						if (reader != null)
							reader.close();
             
						if(fileReader != null)
							fileReader.close();
					}            
				}

			}
		if (allRecords == null || allRecords.size() == 0)
        {
            return null;
        }
        else
        {

            return new ArrayList(allRecords);
        }
		}
		 catch (Exception e)
        {
            // This outer catch wraps every failure again, so an IOException from reading reaches
            // the caller two ServiceSystemException levels deep.
            throw new ServiceSystemException("It is failed to update the transaction no of the server.", e);
        }
	}
	
}

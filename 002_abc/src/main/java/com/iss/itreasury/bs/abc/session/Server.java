/*
 * Holds the connection settings for one bank host, read from a parameter table at construction,
 * and sends XML request and response pairs through one lazily created Session bound to it.
 * transport makes the Session on first use under a lock and then delegates to it, so each request
 * through this Server goes to the host and port set here, with the socket timeout in milliseconds.
 * nextPackageID builds request identifiers from the server number, the current date and a counter
 * taken from a PackageIDGenerator. A static table shared by every instance records the last
 * journal number stored under each key.
 */
package com.iss.itreasury.bs.abc.session;

import com.iss.itreasury.bs.abc.ABCBankServiceFactory;
import com.iss.itreasury.bs.abc.util.ConvertDataUtil;
import com.iss.itreasury.bs.abc.xmlmsg.XMLInfo;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;

import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Hashtable;

public class Server
{
    private static Logger logger = Logger.getLogger(Server.class);
    private Object lock = new Object();
    private Session currentSession = null;
    private Hashtable parameters = null;
    /**
     * Static, so one table is shared by every Server in the process; each key maps to the last
     * journal number string stored for it.
     */
    public static Hashtable accountTransactionLastJrnNo = new Hashtable();
    public static int newCcurrentDay = -1;
    private PackageIDGenerator packageIDGenerator = null;
    private ServerKey key = null;
    private String charEncoding;
    private String hostIP = null;
    private int port = -1;
    @SuppressWarnings("unused")
	private int maxRetry = 5;
    private String ftpServertIP = null;
    private int ftpServerPort = -1;
    private String ftpServerUserId = null;
    private String ftpServerUserPass = null;
    private String serverNo = null;
	private int socketTimeOut = 0;
	private String corporationNo = null;

    public Server()
    {
    }

    public Server(Hashtable parameters)
    {
        logger.trace("enter Server(Hashtable parameters)");
        // The ip, port, enterprise id, charset and FTP keys are required: a missing one yields
        // null and trim throws NullPointerException, and a non-numeric port makes parseInt throw
        // NumberFormatException.
        hostIP = ((String)parameters.get("sp.abc.server.ip")).trim();
        port = Integer.parseInt(((String)parameters.get("sp.abc.server.port")).trim());
		corporationNo = (String)parameters.get("sp.abc.enterprise.id");
		corporationNo = corporationNo.trim();
        key = new ServerKey((new StringBuffer()).append(corporationNo).append("-").append(hostIP).toString());
        packageIDGenerator = new PackageIDGenerator(this);
        charEncoding = ((String)parameters.get("sp.abc.charset")).trim();
        ftpServertIP =(String) parameters.get("sp.abc.ftpserver.ip");
        ftpServertIP = ftpServertIP.trim();
        ftpServerPort = Integer.parseInt(((String)parameters.get("sp.abc.ftpserver.port")).trim());
        ftpServerUserId = (String) parameters.get("sp.abc.ftpserver.userid");
        ftpServerUserId = ftpServerUserId.trim();
        ftpServerUserPass = (String) parameters.get("sp.abc.ftpserver.password");
        ftpServerUserPass = ftpServerUserPass.trim();
        // The configured value is in seconds and is turned into milliseconds, so "30" becomes
        // 30000; without the key the factory default is scaled the same way.
        if(parameters.containsKey("sp.abc.socket.timeout"))
			socketTimeOut = Integer.parseInt((String)parameters.get("sp.abc.socket.timeout"))*1000;
		else
			socketTimeOut = ABCBankServiceFactory.DEFAULT_SOCKET_TIMEOUT*1000;
        // serverNo becomes the leading characters of every package ID and falls back to "0" when
        // not configured.
        if(parameters.containsKey("sp.abc.server.no"))
        	serverNo = ((String)parameters.get("sp.abc.server.no")).trim();
        else
        	serverNo = "0";
        // The table is kept so that createSession can pass it to the Session it builds.
        this.parameters = parameters;
    }
    
	private Session createSession() throws BankServiceException
	{
		logger.trace("enter Server.createSession().");
		// Checking and assigning inside the lock means concurrent first calls still end up sharing
		// one Session.
		synchronized (lock)
		{
			if(currentSession == null)
			{
				logger.debug("the current session is null and to create a new Session Object.");
				currentSession = new Session(this, parameters);
			} 
			else
			{
				logger.debug("the current session is valid.");
			}
		}
		return currentSession;
	}
	
	public java.sql.Timestamp getCurrentTime()
	{
		long lTemp = System.currentTimeMillis();
		logger.info(new StringBuffer().append("Current server time:").append(new Timestamp(lTemp)).toString());

		java.sql.Timestamp result = new Timestamp(lTemp);
		
		logger.info(new StringBuffer().append("Elevalte bank server current time:").append(result).toString());
		return result;
	}
	
	public void transport(XMLInfo requestMessage, XMLInfo responseMessage) throws BankServiceException
    {
		logger.trace("enter Server.transport(XMLInfo requestData,XMLInfo responseData).");
        // The returned value is not used; the call only ensures currentSession is set before the
        // next line reads it.
        createSession();

        currentSession.transport(requestMessage,responseMessage);
        
    }
    
    public String getHostIP()
    {
        return hostIP;
    }

    public int getPort()
    {
        return port;
    }

    public String getcharEncoding()
    {
    	return charEncoding;
    }

    public String nextPackageID()throws ServiceSystemException
    {
        logger.trace("enter Server.nextPackageID().");
        // Capacity 15 fits a one-character server number, eight date digits and six counter
        // digits.
        StringBuffer sbTemp = new StringBuffer(15);
		try{
			long lTemp = packageIDGenerator.nextPackageID();
			
			sbTemp.append(serverNo);
			sbTemp.append(ConvertDataUtil.convertDateToString(getCurrentTime(),"yyyyMMdd"));
			// The pattern pads the counter to at least six digits, so 42 becomes "000042"; with
			// serverNo "0" the ID is "0", then the yyyyMMdd date, then "000042".
			sbTemp.append(MessageFormat.format("{0,number,#000000}",new Long(lTemp)));
			logger.info(new StringBuffer().append("the current PackageID is '").append(sbTemp.toString()).append("'.").toString());
		}catch(Exception e) {
            logger.error("无法生产PackageID",e);
            throw new ServiceSystemException("无法生产PackageID",e);
        }
        return sbTemp.toString();
    }
    
   public ServerKey getkey(){
	   return key;
   }
	// stores the latest journal number for the given composite key
   public void setaccountTransactionLastJrnNo(String key,String values)
	{
		if(accountTransactionLastJrnNo.isEmpty())
		{
			accountTransactionLastJrnNo = new Hashtable();
		}
		 // Remove-then-put leaves exactly one entry per key holding the most recent value,
		 // whichever Server instance stored it.
		 if(accountTransactionLastJrnNo.containsKey(key))
			 accountTransactionLastJrnNo.remove(key);
		logger.debug(new StringBuffer().append("日志号key:[").append(key).append("]").append(",values:[").append(values).append("]").toString());
		 accountTransactionLastJrnNo.put(key, values);
	}
   // returns the latest journal number for the given key, or null if none is stored
	public String getaccountTransactionLastJrnNo(String key){
		if (!accountTransactionLastJrnNo.containsKey(key)) 
			return null;
		return (String) accountTransactionLastJrnNo.get(key);
	}
	public int getFtpServerPort()
    {
        return ftpServerPort;
    }
    
    public void setFtpServerPort(int ftpServerPort)
    {
        this.ftpServerPort = ftpServerPort;
    }
    
    public String getFtpServertIP()
    {
        return ftpServertIP;
    }
    
    public void setFtpServertIP(String ftpServertIP)
    {
        this.ftpServertIP = ftpServertIP;
    }
    
    public String getFtpServerUserId()
    {
        return ftpServerUserId;
    }
    
    public void setFtpServerUserId(String ftpServerUserId)
    {
        this.ftpServerUserId = ftpServerUserId;
    }
    
    public String getFtpServerUserPass()
    {
        return ftpServerUserPass;
    }
    
    public void setFtpServerUserPass(String ftpServerUserPass)
    {
        this.ftpServerUserPass = ftpServerUserPass;
    }
    
	public int getSocketTimeOut() {
		return socketTimeOut;
	}

	public void setSocketTimeOut(int socketTimeOut) {
		this.socketTimeOut = socketTimeOut;
	}

	public String getCorporationNo() {
		return corporationNo;
	}
    
}

/*
 * Validates a Hashtable of sp.abc.* settings and, when every required entry is present and well
 * formed, builds an ABCBankServer from it. It also hands out the ABC constant code translator. The
 * String overload looks the settings up through ConfigManager by alias and runs the same
 * validation once per ConfigInfo. It then marks that info checked, so later calls build the server
 * directly. Validation throws IllegalParameterException at the first bad or missing key, in the
 * fixed order of the checks. On success it makes sure the ABC_BankService working folder exists
 * before the server is built.
 */
package com.iss.itreasury.bs.abc;

import com.iss.itreasury.bs.BankService;
import com.iss.itreasury.bs.abc.constant.ABCTransType;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.spi.BankServiceFactory;
import com.iss.itreasury.bs.spi.ConstantCodeTranslator;
import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.util.ConfigInfo;
import com.iss.itreasury.bs.util.ConfigManager;
import com.iss.itreasury.bs.util.StringTokenizer;

import java.io.File;
import java.util.Hashtable;

/**
 * ABCBankServiceFactory class.
 *
 */
public class ABCBankServiceFactory
    implements BankServiceFactory
{
    /**
     * Shared by all instances; each public method logs its entry at trace level through it.
     */
    private static Logger logger =
        Logger.getLogger(
            com.iss.itreasury.bs.abc.ABCBankServiceFactory.class);

    

    public final static int RECACCOUNT_LENGTH_LOW = 17;
    public final static int RECACCOUNT_LENGTH_HIGH = 18;

    ////////////////////////////////////////////////////////////////
    //// Setting Info - constant

    /**
      * config default date format.
      */
    public final static String DEFAULT_DATE_FORMAT = "yyyyMMdd";
    

    /**
     * the division sign between different account.
     */    
    public final static String ACCOUNT_DIVISION_SIGN = "-";
    
    /**
     * the division sign between different exclude transtype.
     */    
    public final static String EXCLUDETRANSTYPE_DIVISION_SIGN = ",";


    /**
     * Default Receive package cache size (unit).<br>
     *
     */
    public final static int DEFAULT_RECEIVE_DATAPACKAGE_CACHE_SIZE = 3;


    /** Environment Key Name of BankService name type. */
    public final static String ENV_BANK_NAME_TYPE = "sp.abc.bankname.type";

    /** Environment Key Name of BankService host IP . */
    public final static String ENV_SERVER_HOST_IP = "sp.abc.server.ip";


    /** Environment Key Name of BankService host port . */
    public final static String ENV_SERVER_HOST_PORT = "sp.abc.server.port";


    /** Environment Key Name of client socket timeout interval(second) . */
    public final static String ENV_SOCKET_TIMEOUT = "sp.abc.socket.timeout";


    /** Default client socket timeout interval(second). */
    public final static int DEFAULT_SOCKET_TIMEOUT = 180;


    /** the name of client user id condition . */
    public final static String ENV_USER_ID = "sp.abc.user.id";
    
    
   /** ENV_ENTERPRISE_ID 企業ID. */
    public final static String ENV_ENTERPRISE_ID = "sp.abc.enterprise.id";
    
    
    /** ENV_FTPSERVER_SIGN  FTP服务器标识. */
     public final static String ENV_FTPSERVER_SIGN = "sp.abc.ftpserver.sign";
    
    /** ENV_FTPSERVER_IP  FTP服务器IP. */
      public final static String ENV_FTPSERVER_IP = "sp.abc.ftpserver.ip";
    
    /** ENV_FTPSERVER_PORT  FTP服务器端口. */
           public final static String ENV_FTPSERVER_PORT = "sp.abc.ftpserver.port";
    
    /** ENV_FTPSERVER_USER_ID  FTP服务器用户名称. */
          public final static String ENV_FTPSERVER_USER_ID = "sp.abc.ftpserver.userid";

    /** ENV_FTPSERVER_USER_PASS  FTP服务器用户密码. */
          public final static String ENV_FTPSERVER_USER_PASS = "sp.abc.ftpserver.password";
    
    /** the name of account length. */
    public final static String ENV_ACCOUNT_LENGTH="sp.abc.accountNo.length";

    /** the name of AutoTask interval time. */
    public final static String ENV_AUTOTASK_INTERVAL_TIME = "sp.abc.autotask.interval";
    
    /** the name of Query account type. */
    public final static String ENV_QUERY_ACCOUNT_TYPE = "sp.abc.queryTransaction.type";
    
    //received version
    public final static String ENV_SERVER_VERSION = "sp.abc.server.version";

    /** the folder direction of store all provisional data of the ABCBankSevice. */

    public final static String ROOT_FOLDER_DIRECTION = "ABC_BankService";


    /** the file name of store the package id. */
    public final static String PACKAGE_ID_FILE_NAME = "package_id.dat";


    /** the file name of store the virement instruction info. */
    public final static String VIREMENT_INSTRUCTION_FILE_NAME = "virement_instruction.dat";
        
        
    /** config file for abstract code.*/
    public final static String ABSTRACT_CODE_FILE_NAME = "abstract_code.property";
    
    /** the file name of store the signature info. */
    public final static String SIGNATURE_ACCOUNT_FILE_NAME = "signature_account.dat";        
    
    
    /** the charset of XML in the DataPackage. */
    public final static String ENV_XML_CHAR_ENCODING = "sp.abc.charset";
    
    /**
     * Required: createBankService rejects a missing or blank value for this key. The end key and
     * the file path key below are not checked there.
     */
    public final static String REFER_QUERY_TIME_START = "sp.abc.autotask.strat";
    public final static String REFER_QUERY_TIME_END = "sp.abc.autotask.end";
    public final static String QUERY_INFO_FILE_PATH = "sp.abc.file.path";
    /**
     * Required; its comma-separated value is split, and each non-empty token is registered with
     * ABCTransType during validation.
     */
    public final static String EXCLUDE_TRANS_TYPE = "sp.abc.excludetrans.type";
    
    /** Virement instruction info save time(millisecond). */
    public static long VIREMENT_INSTRUCTION_SAVE_TIME = 86400000; //60*60*24*1000;
    
    /** default refer query account info interval time. */
    public final static long REFE_RQUERYINFO_INTERVAL_TIME = 5*60; 
      
    /**
     * Not among the keys that createBankService validates.
     */
    public final static String ENV_SERVER_NO = "sp.abc.server.no";

    /**
     * create the implementer of the BankService for the need of internal deploy.
     * @param environment Config Parameter.
     * @return the BankService implementer.
     * @exception IllegalParameterException illegal parameter
     * @exception BankServiceException internal Exception.
     */
    public BankService createBankService(Hashtable environment) 
        throws BankServiceException
    {
        logger.trace("enter ABCBankServiceFactory.createBankService(Hashtable environment).");
        // A null table fails here with its own message instead of a NullPointerException on the
        // first lookup.
        if(environment == null)
        {
            throw new IllegalParameterException("null Config Parameter.");
        }

        //// check the config parameter.
        String strTemp = null;
        // Each check below either passes or throws at the first problem, so no later key is
        // inspected once one fails.
        logger.debug("check the config parameter.");
        
                //check the server host ip
        if(environment.containsKey(ENV_SERVER_HOST_IP))
        {
            // The cast assumes String values, so any other type raises ClassCastException here
            // rather than IllegalParameterException. A value made only of whitespace counts as
            // invalid.
            strTemp = (String)environment.get(ENV_SERVER_HOST_IP);
            if(strTemp == null || strTemp.trim().length() <= 0)
            {
                throw new IllegalParameterException(
                        "'" + ENV_SERVER_HOST_IP + "' Config Parameter is unvalid.");
            }
        }else
        {
            throw new IllegalParameterException(
                    "'" + ENV_SERVER_HOST_IP + "' Config Parameter is not config.");
        }

        //check the ConfigManager's parameter: ENV_SERVER_HOST_PORT
        if(environment.containsKey(ENV_SERVER_HOST_PORT))
        {
            // Only positive integers pass: "8080" passes, while "0", "-1", "abc" or a null value
            // all fail.
            strTemp = (String)environment.get(ENV_SERVER_HOST_PORT);
            try
            {
                // Any exception in this try is caught below and replaced by the generic "unvalid"
                // message, including the IllegalParameterException thrown for n <= 0. So a zero
                // port reports the same text as a non-numeric one.
                int n = Integer.parseInt(strTemp);
                if(n <= 0)
                {
                    throw new IllegalParameterException(
                            "'"+ENV_SERVER_HOST_PORT+"' Config Parameter is unvalid. must large than zero.");
                }
            }catch(Exception ex)
            {
                throw new IllegalParameterException(
                        "'"+ENV_SERVER_HOST_PORT+"' Config Parameter is unvalid.");
            }
        }else
        {
            throw new IllegalParameterException(
                "'"+ENV_SERVER_HOST_PORT+"' Config Parameter is not config.");
        }
        
        
        //  check the ENV_XML_CHAR_ENCODING 
        if(environment.containsKey(ENV_XML_CHAR_ENCODING))
        {
            // The charset is only checked for being non-blank; it is not tested against the
            // supported encodings here.
            strTemp = (String)environment.get(ENV_XML_CHAR_ENCODING);
            if(strTemp == null || strTemp.trim().length() <= 0)
            {
                throw new IllegalParameterException(
                        "'" + ENV_XML_CHAR_ENCODING + "' Config Parameter is unvalid.");
            }
        }else
        {
            throw new IllegalParameterException(
                "'" + ENV_XML_CHAR_ENCODING+ "' Config Parameter is not config.");
        }
             
      	//// check the config item user id sign
        if(environment.containsKey(ENV_USER_ID))
        {
            strTemp = (String)environment.get(ENV_USER_ID);
            if(strTemp == null || strTemp.trim().length() <= 0)
            {
                throw new IllegalParameterException(
					"'" + ENV_USER_ID + "' Config Parameter is unvalid.");
            }
        }else
        {
            throw new IllegalParameterException(
				"'" + ENV_USER_ID + "' Config Parameter is not config.");
        }
        
        //Config Parameter:REFER_QUERY_TIME_START
        if(environment.containsKey(REFER_QUERY_TIME_START))
        {
            // Only the start value is required, and only for being non-blank; its format is not
            // parsed here.
            strTemp = (String)environment.get(REFER_QUERY_TIME_START);
            if(strTemp == null || strTemp.trim().length() <= 0)
            {
                throw new IllegalParameterException(
                        "'" + REFER_QUERY_TIME_START + "' Config Parameter is unvalid.");
            }
        }else
        {
            throw new IllegalParameterException(
                    "'" + REFER_QUERY_TIME_START + "' Config Parameter is not config.");
        }             
       
                //Config Parameter:ENV_FTPSERVER_SIGN (optional)
        if(environment.containsKey(ENV_FTPSERVER_SIGN))
        {
            // Optional key: leaving it out is fine, but a present value must parse as an integer
            // of zero or more. "0" passes and "-1" fails; a failure also ends in the generic
            // message because the catch wraps the inner throw.
            if(environment.get(ENV_FTPSERVER_SIGN)!=null)
            {
	            strTemp = (String)environment.get(ENV_FTPSERVER_SIGN);
	            try
	            {
	                int n = Integer.parseInt(strTemp);
	                if(n < 0)
	                {
	                    throw new IllegalParameterException(
	                            "'"+ENV_FTPSERVER_SIGN+"' Config Parameter is unvalid. must large than zero.");
	                }
	            }catch(Exception ex)
	            {
	                throw new IllegalParameterException(
	                        "'"+ENV_FTPSERVER_SIGN+"' Config Parameter is unvalid.");
	            }
            }
        }

         
		//  check the ENV_FTPSERVER_IP            
        if(environment.containsKey(ENV_FTPSERVER_IP))
        {
            strTemp = (String)environment.get(ENV_FTPSERVER_IP);
            if(strTemp == null || strTemp.trim().length() <= 0)
            {
                throw new IllegalParameterException(
                    "'" + ENV_FTPSERVER_IP + "' Config Parameter is unvalid.");
            } 
        }else
        {
            throw new IllegalParameterException(
                "'" + ENV_FTPSERVER_IP + "' Config Parameter is not config.");
        }
        
    	//check the ConfigManager's parameter: ENV_FTPSERVER_PORT
        if(environment.containsKey(ENV_FTPSERVER_PORT))
        {
            // Same rule as the server port: positive integers only. parseInt(null) throws
            // NumberFormatException, so a null value also lands in the catch.
            strTemp = (String)environment.get(ENV_FTPSERVER_PORT);
                   
		            try
		            {
		            	int n = Integer.parseInt(strTemp);
			                if(n <= 0)
			                {
			                    throw new IllegalParameterException(
			                            "'"+ENV_FTPSERVER_PORT+"' Config Parameter is unvalid. must large than zero.");
			                }
		            }catch(Exception ex)
		            {
		                throw new IllegalParameterException(
		                        "'"+ENV_FTPSERVER_PORT+"' Config Parameter is unvalid.");
		            }            
        }else
        {
            throw new IllegalParameterException(
                    "'" + ENV_FTPSERVER_PORT + "' Config Parameter is not config.");
        }
        
        //check the ENV_FTPSERVER_USER_ID		
        if(environment.containsKey(ENV_FTPSERVER_USER_ID))
        {
            strTemp = (String)environment.get(ENV_FTPSERVER_USER_ID);
            if(strTemp == null || strTemp.trim().length() <= 0)
            {
                throw new IllegalParameterException(
                    "'" + ENV_FTPSERVER_USER_ID + "' Config Parameter is unvalid.");
            } 
        }else
        {
            throw new IllegalParameterException(
                "'" + ENV_FTPSERVER_USER_ID + "' Config Parameter is not config.");
        }        
		        
		//check the ENV_FTPSERVER_USER_PASS		
        if(environment.containsKey(ENV_FTPSERVER_USER_PASS))
        {
            // Only presence and non-blank text are checked for the password.
            strTemp = (String)environment.get(ENV_FTPSERVER_USER_PASS);
            if(strTemp == null || strTemp.trim().length() <= 0)
            {
                throw new IllegalParameterException(
                    "'" + ENV_FTPSERVER_USER_PASS + "' Config Parameter is unvalid.");
            } 
        }else
        {
            throw new IllegalParameterException(
                "'" + ENV_FTPSERVER_USER_PASS + "' Config Parameter is not config.");
        }               
                
      
             

 		//  ENV_ENTERPRISE_ID       
        if(environment.containsKey(ENV_ENTERPRISE_ID))
        {
            strTemp = (String)environment.get(ENV_ENTERPRISE_ID);
            if(strTemp == null || strTemp.trim().length() <= 0)
            {
                throw new IllegalParameterException(
                    "'" + ENV_ENTERPRISE_ID + "'config Parameter is unvalid.");
            } 
        }else
        {
            throw new IllegalParameterException(
                "'" + ENV_ENTERPRISE_ID + "'Config parameter is not config.");
        }        
        
        /*Config Parameter:ENV_AUTOTASK_INTERVAL_TIME*/
        if(environment.containsKey(ENV_AUTOTASK_INTERVAL_TIME))
        {
            // Optional; any text Float.valueOf accepts passes, such as "30" or "2.5". The parsed
            // value is discarded, so no range is enforced. A null value makes valueOf throw
            // NullPointerException, which the catch also turns into IllegalParameterException.
            strTemp = (String)environment.get(ENV_AUTOTASK_INTERVAL_TIME);
            try
            {
                Float.valueOf(strTemp).floatValue();
            }catch(Exception ex)
            {
                throw new IllegalParameterException(
                        "'" + ENV_AUTOTASK_INTERVAL_TIME + "' Config Parameter is unvalid.");
            }
        }
        
        
        
         /*Config Parameter : ENV_ACCOUNT_LENGTH*/
        if(environment.containsKey(ENV_ACCOUNT_LENGTH))
        {
            // Also checked only as a float, so "17" and "17.5" both pass. The value is not
            // compared with RECACCOUNT_LENGTH_LOW or RECACCOUNT_LENGTH_HIGH here.
            strTemp = (String)environment.get(ENV_ACCOUNT_LENGTH);

          
            try
            {
                Float.valueOf(strTemp).floatValue();
            }catch(Exception ex)
            {
                throw new IllegalParameterException(
                        "'" + ENV_ACCOUNT_LENGTH + "' Config Parameter is unvalid.");
            }
        }
        //check the config item exclude transtype
        if(environment.containsKey(EXCLUDE_TRANS_TYPE))
        {
            strTemp = (String)environment.get(EXCLUDE_TRANS_TYPE);
            
            try
            {
	            // For "A,B" the tokens A and B are each passed to addExcludeType; empty tokens are
	            // skipped by the check below.
	            StringTokenizer st = new StringTokenizer(strTemp, EXCLUDETRANSTYPE_DIVISION_SIGN);
	
	            String str = null;
	
	            while(st.hasMoreTokens())
	            {
	                str = st.nextToken();
	                if(str != null && str.length() > 0)
	                {
	                    // This call happens while validation is still running, before the server
	                    // version check. Whatever it records is not undone if a later check
	                    // throws.
	                    ABCTransType.addExcludeType(str);
	                }
	            }
            }catch(Exception ex)
            {                
                // Any failure while splitting or registering becomes this single exception; the
                // caught exception is not passed on.
                throw new IllegalParameterException("'" + EXCLUDE_TRANS_TYPE + "' Config Parameter is unvalid.");
            }
        }else
        {
            throw new IllegalParameterException(
				"'"+EXCLUDE_TRANS_TYPE+"'Config parameter is not config.");
        }

		//received version
		if(environment.containsKey(ENV_SERVER_VERSION))
		{
			// Optional, but when present it must be non-blank.
			strTemp = (String)environment.get(ENV_SERVER_VERSION);
			if(strTemp == null || strTemp.trim().length() <= 0)
			{
				throw new IllegalParameterException("'" + ENV_SERVER_VERSION + "'config Parameter is unvalid.");
			}
		}

      
        // The folder name is relative, so it resolves against the process's working directory.
        // mkdirs also creates any missing parent folders.
        File workspace = new File(
            ABCBankServiceFactory.ROOT_FOLDER_DIRECTION);
        if(!workspace.exists())
        {
            workspace.mkdirs();
        }


        logger.debug("create the abc bank service.");
        // Only reached after every required key has passed; the same table object is handed to the
        // server.
        return new com.iss.itreasury.bs.abc.ABCBankServer(environment);
    }


    /**
     * create the implementer of the BankService for the need of internal deploy.
     * @param configAliasName config file alias name.
     * @return the BankService implementer.
     * @exception IllegalParameterException illegal parameter.
     * @exception BankServiceException internal Exception.
     */
    public BankService createBankService(String configAliasName) 
        throws BankServiceException
    {
        logger.trace("enter ABCBankServiceFactory.createBankService(String configAliasName).");
        if(configAliasName == null)
        {
            throw new IllegalParameterException("null config alias name Parameter.");
        }

        ConfigManager configMng = ConfigManager.getInstance();
        // The alias is trimmed before lookup, so " main " and "main" find the same config.
        ConfigInfo configInfo = configMng.getConfigInfo(configAliasName.trim());
        if(configInfo == null)
        {
            throw new IllegalParameterException(
                "null config info of the alias name \"" + configAliasName + "\"");
        }

        BankService service = null;
        // A ConfigInfo already validated once skips both the checks and the workspace folder
        // creation, and the server is built straight from its properties.
        if(configInfo.isChecked())
        {
            logger.debug("the config information has checked and to create service direction.");
            service = new com.iss.itreasury.bs.abc.ABCBankServer(configInfo.getProperties());
        }else
        {
            // setChecked runs only after createBankService returns. A failed validation therefore
            // leaves the info unchecked, and the next call validates again.
            service = createBankService(configInfo.getProperties());
            configInfo.setChecked(true);
        }

        return service;
    }


    /**
     * create the ConstantCodeTranslator for the bankdeploy type.
     * @return a appropriate ConstantCodeTranslator.
     */
    public ConstantCodeTranslator getConstantCodeTranslator()
    {
        logger.trace("enter ABCBankServiceFactory.getConstantCodeTranslator().");
        // A new translator is built on every call.
        return new com.iss.itreasury.bs.abc.ABCConstantCodeTranslator();
    }
}

/*
 * Builds the test bank service and caches it, so each factory instance hands out one service, made
 * from the arguments of the first successful call. The Hashtable path reads the trimmed bank code
 * and creates a TEST_BankService/<code> directory, relative to the working directory, if it is
 * absent. It then builds the service from the whole environment. The alias path looks the config
 * up through ConfigManager: an unchecked config goes through the Hashtable path and is then marked
 * checked, while a checked one builds TestBankService directly without the directory step.
 */
package com.iss.itreasury.bs.testimpl;

import com.iss.itreasury.bs.BankService;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.spi.BankServiceFactory;
import com.iss.itreasury.bs.spi.ConstantCodeTranslator;
import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.util.ConfigInfo;
import com.iss.itreasury.bs.util.ConfigManager;

import java.io.File;
import java.util.Hashtable;
import java.util.Locale;

public class TestBankServiceFactory implements BankServiceFactory {

    private static Logger logger = Logger.getLogger(TestBankServiceFactory.class);

    public static final Locale DEFAULT_LOCALE = Locale.CHINESE;

    public static final String DEFAULT_CHARSET = "gb2312";
    
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss SSS";
    
    /**
     * Root directory of the test data files.
     */
    public static final String ROOT_FOLDER_DIRECTORY = "TEST_BankService";
    
     public static final String CURRENT_BALANCE_FILENAME = "currentBalance.txt";
     
     public static final String HISTORY_BALANCE_FILENAME = "historyBalance.txt";
     
	 public static final String CURRENT_TRANSACTION_FILENAME = "currentTransaction.txt";
	 
	 public static final String HISTORY_TRANSACTION_FILENAME = "historyTransaction.txt";
	 
	 public static final String VIREMENT_RESULT_FILENAME = "virementResult.txt";

    /**
     * Bank code taken from the environment.
     */
    public String BANK_FOLDER_DIRECTORY = "";

    /**
     * Cached service: once it is set, both create methods return it and ignore their arguments.
     */
    private BankService service = null;

    /**
     * Creates the service once, making sure the bank's data directory exists.
     */
    public BankService createBankService(Hashtable environment) throws BankServiceException {
        if (service == null) {
            // The code is trimmed, so " BK01 " names the directory TEST_BankService/BK01. A
            // missing key makes trim() throw NullPointerException.
            BANK_FOLDER_DIRECTORY = ((String) environment.get(VAR_BANK_FOLDER_DIRECTORY)).trim();
            File workspace = new File(TestBankServiceFactory.ROOT_FOLDER_DIRECTORY, BANK_FOLDER_DIRECTORY);
            if (!workspace.exists()) workspace.mkdirs(); 
            service = new TestBankServer(environment);
        }
        return service;
    }
    
    /**
     * @throws IllegalParameterException if the alias name is null or has no config info
     */
    public BankService createBankService(String configAliasName)
            throws BankServiceException {
        logger.trace("enter TestBankServiceFactory.createBankService(String configAliasName).");
        if (service == null) {
            if (configAliasName == null) {
                throw new IllegalParameterException("null config alias name Parameter.");
            }
            ConfigManager configMng = ConfigManager.getInstance();
            ConfigInfo configInfo = configMng.getConfigInfo(configAliasName.trim());
            if (configInfo == null) {
                throw new IllegalParameterException("null config info of the alias name "
            	        +"\""+configAliasName+"\"");
            }
            if(configInfo.isChecked()){
            	logger.debug("the config information has checked and to create service direction.");
            	// A checked config skips the directory creation done by the Hashtable overload.
            	service = new TestBankService(configInfo.getProperties());
            }
            else{
	            service = createBankService(configInfo.getProperties());
	            // The config is marked checked only after creation returns, so a failure leaves it
	            // unchecked for the next attempt.
	            configInfo.setChecked(true);
            }
            logger.trace("TestBankServiceFactory.createBankService(String configAliasName) success!");
        }
        return service;
    }

    public ConstantCodeTranslator getConstantCodeTranslator() {
        // A new translator is built on every call.
        return new TestConstantCodeTranslator();
    }

    /**
     * Environment key holding the bank code.
     */
    public static final String VAR_BANK_FOLDER_DIRECTORY = "bank.type.string";

}

/*
 * Keeps one shared manager that builds BankService objects and ConstantCodeTranslators through a
 * pluggable BankServiceFactory. The factory class name is read from the
 * "com.iss.itreasury.bs.service.factory" entry of a parameter table, which is either passed in
 * directly or taken from a ConfigManager alias. Factories are created by reflection and cached by
 * class name, so later requests naming the same class reuse one instance. Callers must call
 * initialize once, then getInstance, and only then use the create and translator methods, because
 * those methods log through a logger that initialize sets up.
 */
package com.iss.itreasury.bs.spi;

import com.iss.itreasury.bs.BankService;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.AlreadyInitializeException;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.exp.system.UnInitializeException;
import com.iss.itreasury.bs.util.CacheContainer;
import com.iss.itreasury.bs.util.CacheServiceFactoryKey;
import com.iss.itreasury.bs.util.ConfigInfo;
import com.iss.itreasury.bs.util.ConfigManager;
import com.iss.itreasury.bs.util.timer.Scheduler;

import java.util.Hashtable;

/**
 * BankServiceManager
 * <p> Description: Bank Service Implementation Manager.</p>
 */
public class BankServiceManager {
    /**
     * Stays null until initialize runs, so every instance method that logs depends on
     * initialization having happened first.
     */
    private static Logger logger = null;

    public static final String ENV_BANK_LOG = "bank.server.log";
    /**
     * Parameter key whose String value is the fully qualified BankServiceFactory class to load.
     */
    public static final String ENV_BANK_SERVICE_FACTORY_CLASS =
            "com.iss.itreasury.bs.service.factory";

    public static final String ENV_BANK_SERVER_NAME = "bank.server.name";

    /**
     * The singleton instance of <code>BankServiceManager</code>
     */
    private static BankServiceManager m_instance = new BankServiceManager();

    /**
     * Has been initialized by a Hashtable object.
     */
    private static boolean m_isInitialized = false;

    /**
     * Used to save environment data.
     */
    private Hashtable m_htEnvironment = null;

    /* Work fileds */
    private CacheContainer factoryCache = null;

    /**
     * The cunstructor.
     */
    private BankServiceManager() {
    }

    /**
     * Initialize The Factory, Must be invoke only one time.
     * @param environment Hashtable
     * @throws BankServiceException
     */
    public static final synchronized void initialize(Hashtable environment) throws
            BankServiceException {
        System.out.println("enter into BankServiceManager.initialize(Hashtable environment).");

        // A second call while initialized throws AlreadyInitializeException; after uninitialize
        // clears the flag, a new call replaces the environment and starts a new, empty factory
        // cache.
        if (!m_isInitialized) {
            if (environment == null) {
                throw new IllegalParameterException("null Config Parameter.");
            }
            m_instance.m_htEnvironment = environment;

            m_instance.factoryCache = new CacheContainer(16);

            /* init log system */
            System.out.println("开始初始化银企日志...");
            // The logger must exist before the flag is set, because getInstance hands out the
            // instance only once the flag is true, and its methods call logger straight away.
            Logger.initialize(environment);
            logger = Logger.getLogger(BankServiceManager.class);
            System.out.println("银企日志初始化结束");
            m_isInitialized = true;
        } else {
            throw new AlreadyInitializeException();
        }
    }

    /**
     * Only clears the flag: the cache, environment and logger remain, but getInstance throws until
     * initialize is called again.
     */
    public static void uninitialize() {
        m_isInitialized = false;
    }

    /**
     * Get The instance of <code>BankServiceManager</code>
     * @return BankServiceManager
     * @throws BankServiceException
     */
    public static final BankServiceManager getInstance() throws
            BankServiceException {
        // This check is the only way to reach the instance, so no create method can run before
        // initialize.
        if (m_isInitialized) {
            return m_instance;
        } else {
            throw new UnInitializeException();
        }
    }

    /* -------------------------------------------------------------------------------------
       -----------------------------------Factory
              methods---------------------------------------------------------------
       --------------------------------------------------------------------- */

    /**
     * Creates <code>BankService</code> by Hashtable object.
     * @param parameters Hashtable
     * @throws BankServiceException
     * @return BankService
     */
    public BankService createBankService(Hashtable parameters) throws
            BankServiceException {
        logger.trace(
                "enter into BankServiceManager.createBankService(Hashtable parameters).");

        if (parameters == null) {
            throw new IllegalParameterException("null Parameter.");
        }
        BankService bankService = null;

        try {
            // The same table both chooses the factory and is passed to it as the service
            // configuration.
            BankServiceFactory factory = this.getServiceFactory(parameters);
            bankService = factory.createBankService(parameters);
        }
        catch (BankServiceException e) {
            // ServiceSystemException and IllegalParameterException are rethrown unchanged here,
            // because they are declared as BankServiceException types; any other failure is
            // wrapped below.
            throw e;
        }
        catch (Exception e) {
            throw new BankServiceException("Create Bank service failed.", e);
        }
        return bankService;

    }

    /**
     * Creates <code>BankService</code> by ConfigManager's config alias.
     * @param configAliasName String
     * @throws BankServiceException
     * @return BankService
     */
    public BankService createBankService(String configAliasName) throws
            BankServiceException {
        logger.trace(
                "enter into BankServiceManager.createBankService(String configAliasName).");


        /* Load ConfigInfo object */
        ConfigManager configManager = ConfigManager.getInstance();
        // A missing alias comes back as null and is reported with the alias name, before any
        // factory is looked up.
        ConfigInfo ci = configManager.getConfigInfo(configAliasName);
        if (ci == null) {
            throw new IllegalParameterException("指定别名的配置参数单元[" + configAliasName +
                                                "]不存在.");
        }
        logger.debug("prepare to load bank service by config:\r\n " + ci);

        /* Load Service */
        BankService bankService = null;
        try {
            // The factory is chosen from the alias's properties but receives only the alias name,
            // so the factory looks up its own configuration.
            BankServiceFactory factory = this.
                                         getServiceFactory(ci.getProperties());
            bankService = factory.createBankService(configAliasName);
        }
        catch (BankServiceException e) {
            throw e;
        }
        catch (Exception e) {
            throw new BankServiceException("Create Bank service failed.", e);
        }
        return bankService;
    }

    public ConstantCodeTranslator getConstantCodeTranslator(Hashtable ht) throws
            BankServiceException {
        // No null check: a null table fails with a NullPointerException at containsKey in
        // getServiceFactory.
        return this.getServiceFactory(ht).getConstantCodeTranslator();
    }

    public ConstantCodeTranslator getConstantCodeTranslator(String
            configAliasName) throws BankServiceException {
        logger.trace(
                "enter into BankServiceManager.getConstantCodeTranslator(String configAliasName).");


        ConfigManager configManager = ConfigManager.getInstance();
        ConfigInfo ci = configManager.getConfigInfo(configAliasName);
        if (ci == null) {
            throw new IllegalParameterException("指定别名的配置参数单元不存在.");
        }
        logger.info(ci);
        // Resolves the alias to its properties and reuses the table-based overload, so both
        // overloads share the same factory cache.
        return this.getConstantCodeTranslator(ci.getProperties());
    }

    /* ---------------------------------------------------------------------------------------
       --------------------internal used methods------------------------------------------------------------
       --------------------------------------------------------------------- */

    public static ClassLoader getClassLoader() {

        // The context loader of the calling thread may be null; createServiceFactory then catches
        // the failure and falls back to Class.forName.
        return Thread.currentThread().getContextClassLoader();
    }

    /**
     * Get the Factory depend on the parameter.
     * @param parameters Hashtable
     * @throws ServiceSystemException
     * @return BankServiceFactory
     */
    @SuppressWarnings("unchecked")
	protected BankServiceFactory getServiceFactory(Hashtable parameters) throws
            ServiceSystemException {
        String factoryClassName = null;

        if (parameters.containsKey(this.ENV_BANK_SERVICE_FACTORY_CLASS)) {
            // A value that is not a String fails here with a ClassCastException.
            factoryClassName = (String) parameters.get(this.
                    ENV_BANK_SERVICE_FACTORY_CLASS);
        }

        // Missing, empty and blank names are all rejected; for example "  " trims to length 0 and
        // throws.
        if (factoryClassName == null || factoryClassName.trim().length() <= 0) {
            throw new ServiceSystemException(
                    "Cannot offer service factory class name by parameter.");
        }

        /* Try to load from cache */
        CacheServiceFactoryKey key = new CacheServiceFactoryKey(
                factoryClassName);
        BankServiceFactory factory = (BankServiceFactory) factoryCache.
                                     getCacheObject(key);

        // On a cache miss, createServiceFactory builds the factory and also caches it, so the next
        // call with the same class name returns the same object.
        if (factory == null) {
            factory = this.createServiceFactory(factoryClassName);
        }

        return factory;
    }

    private BankServiceFactory createServiceFactory(String factoryClassName) throws
            ServiceSystemException {

        /* guess the default classLoader */
        ClassLoader classLoader = getClassLoader();// CallerThread's ClassLoader

        BankServiceFactory factory = null;
        Class factoryClass = null;

        try {
            // newInstance needs an accessible no-argument constructor, and the cast fails if the
            // class does not implement BankServiceFactory; either failure sends control to the
            // fallback.
            factoryClass = classLoader.loadClass(factoryClassName);
            factory = (BankServiceFactory) factoryClass.newInstance();

        }
        catch (Exception e) {
            logger.info(
                    "Cannot load service factory class by ClassLoader, try to get class by Class.forName().");
            try {

                // The retry uses Class.forName, which resolves through the loader that loaded this
                // class, for cases where the context loader cannot see the factory.
                factoryClass = Class.forName(factoryClassName);

                factory = (BankServiceFactory) factoryClass.newInstance();
            }
            catch (Exception ee) {
                // The wrapped cause is the exception from the first, context-loader attempt.
                throw new ServiceSystemException(
                        "Cannot load service factory class by parameter.", e);
            }
        }

        /* Cache created factory */
        try {
            // A cache rejection is converted into ServiceSystemException, so callers see one
            // exception type for all factory setup failures.
            factoryCache.addCacheObject(
                    new CacheServiceFactoryKey(factoryClassName), factory);
        }
        catch (IllegalParameterException e) {
            throw new ServiceSystemException(
                    "Cannot cache service factory object.", e);
        }

        return factory;
    }
    
    public Scheduler getAutoTaskScheduler(){
    	// Returns the Scheduler singleton directly; nothing in the manager's state affects which
    	// scheduler comes back.
    	return Scheduler.getInstance();
    }

}

package com.iss.itreasury.bs.spi;

import com.iss.itreasury.bs.BankService;
import com.iss.itreasury.bs.exp.BankServiceException;

import java.util.Hashtable;

/**
 * BankServiceFactory
 * <p>Description: The interface which defines creating Bank Service in factory method.
 * </p>
 */
public interface BankServiceFactory {
    /**
     * 由別名參數配置創建BankService對象。
     * @param configAliasName <code>ConfigManager</code>中指定的配置別名
     * @return BankService
     * @throws BankServiceException
     */
    public BankService createBankService(String configAliasName) throws
            BankServiceException;

    /**
     * 由參數配置創建BankService對象。
     * @param ht the parameter configuration object.
     * @return BankService
     * @throws BankServiceException
     */
    public BankService createBankService(Hashtable ht) throws
            BankServiceException;
    
    /**
     * Returns the translator between this factory's bank codes and the shared currency, direction
     * and priority constants, so callers can map values without knowing the bank's own code
     * values.
     */
    public ConstantCodeTranslator getConstantCodeTranslator();
}

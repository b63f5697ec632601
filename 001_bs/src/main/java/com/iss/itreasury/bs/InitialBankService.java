/*
 * Static entry point that forwards start-up and shutdown to BankServiceManager, and loading or
 * clearing of configuration to ConfigManager, fetching each through getInstance on every call.
 * initialize hands the environment table to BankServiceManager. createBankService and
 * getConstantCodeTranslator each come in two forms, one taking a configured alias name and one
 * taking a parameter table.
 */
package com.iss.itreasury.bs;

import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.spi.BankServiceManager;
import com.iss.itreasury.bs.spi.ConstantCodeTranslator;
import com.iss.itreasury.bs.util.ConfigManager;

import java.util.Hashtable;

public class InitialBankService {
	/**
	 * 初始化
	 */
	public static final void initialize(Hashtable environment) throws BankServiceException {
		BankServiceManager.initialize(environment);
	}

	/**
	 * 加载配置文件内容
	 */
	public static final void loadConfigInfo(String fileName) throws BankServiceException {
		ConfigManager configManager = ConfigManager.getInstance();
		configManager.loadConfig(fileName);
	}

	/**
	 * This class holds no state of its own, so calls after uninitialize are still forwarded, and
	 * what they then do is up to BankServiceManager.
	 */
	public static final void uninitialize() {
		BankServiceManager.uninitialize();
	}

	/**
	 * 根据别名，创建SPI实现类的实例。
	 */
	public static final BankService createBankService(String configAliasName)
			throws BankServiceException {
		return BankServiceManager.getInstance().createBankService(configAliasName);
	}

	/**
	 * 根据Hashtable的参数，创建SPI实现类的实例。
	 */
	public static final BankService createBankService(Hashtable parameters)
			throws BankServiceException {
		return BankServiceManager.getInstance().createBankService(parameters);
	}

	/**
	 * 根据Hashtable的参数，获取常量代码转换器。
	 */
	public static final ConstantCodeTranslator getConstantCodeTranslator(Hashtable parameters)
			throws BankServiceException {
		return BankServiceManager.getInstance().getConstantCodeTranslator(parameters);
	}

	/**
	 * 根据别名，获取常量代码转换器。
	 */
	public static final ConstantCodeTranslator getConstantCodeTranslator(String configAliasName)
			throws BankServiceException {
		return BankServiceManager.getInstance().getConstantCodeTranslator(configAliasName);
	}

	/**
	 * 清空配置文件内容
	 */
	public static void clearConfigInfo() {
		ConfigManager configManager = ConfigManager.getInstance();
		configManager.clearConfig();
	}
}

/*
 * Checks InitialBankService: only one initialize until uninitialize, refusal while uninitialized,
 * refusal of parameters without a factory class and of unknown aliases, and lookup of a factory's
 * translator both from parameters and from an alias loaded from an XML file. Each test starts from
 * a freshly initialized service and ends uninitialized with the loaded configuration cleared.
 */
package com.iss.itreasury.bs;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.iss.itreasury.bs.exp.system.AlreadyInitializeException;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.exp.system.UnInitializeException;
import com.iss.itreasury.bs.spi.BankServiceFactory;
import com.iss.itreasury.bs.spi.BankServiceManager;
import com.iss.itreasury.bs.spi.ConstantCodeTranslator;
import com.iss.itreasury.bs.spi.DefaultConstantCodeTranslator;

public class InitialBankServiceTest {

	/**
	 * A bank's factory as the parameters name it; it hands out one translator.
	 */
	public static class TranslatingFactory implements BankServiceFactory {
		/**
		 * Static, so assertSame holds however many factory instances are made from the class name.
		 */
		static final ConstantCodeTranslator TRANSLATOR = new DefaultConstantCodeTranslator();

		/**
		 * The service itself is never used here; only the translator is checked.
		 */
		public BankService createBankService(String configAliasName) {
			return null;
		}

		public BankService createBankService(Hashtable ht) {
			return null;
		}

		public ConstantCodeTranslator getConstantCodeTranslator() {
			return TRANSLATOR;
		}
	}

	@Before
	public void initialize() throws Exception {
		// Uninitializing first keeps the initialize below from failing if an earlier run left the
		// service on.
		InitialBankService.uninitialize();
		InitialBankService.initialize(new Hashtable());
	}

	@After
	public void uninitialize() {
		InitialBankService.uninitialize();
		// Clearing the loaded aliases keeps alias T from reaching other tests.
		InitialBankService.clearConfigInfo();
	}

	@Test
	public void refusesASecondInitializeAndUseAfterUninitialize() throws Exception {
		try {
			InitialBankService.initialize(new Hashtable());
			fail("initialized twice");
		} catch (AlreadyInitializeException e) {
		}
		InitialBankService.uninitialize();
		try {
			InitialBankService.createBankService("TEST");
			fail("used while uninitialized");
		} catch (UnInitializeException e) {
		}
	}

	@Test
	public void refusesParametersWithoutAFactoryAndAnUnknownAlias() throws Exception {
		try {
			// An empty table names no factory class, and the message must say so.
			InitialBankService.createBankService(new Hashtable());
			fail("created without a factory");
		} catch (ServiceSystemException e) {
			assertTrue(e.getMessage().contains("service factory class name"));
		}
		try {
			InitialBankService.createBankService("NONE");
			fail("created for an unknown alias");
		} catch (IllegalParameterException e) {
			// The unknown alias must appear in brackets in the message.
			assertTrue(e.getMessage().contains("[NONE]"));
		}
	}

	@Test
	public void givesTheTranslatorOfTheFactoryNamedByParametersOrAlias() throws Exception {
		Hashtable parameters = new Hashtable();
		parameters.put(BankServiceManager.ENV_BANK_SERVICE_FACTORY_CLASS, TranslatingFactory.class.getName());
		assertSame(TranslatingFactory.TRANSLATOR, InitialBankService.getConstantCodeTranslator(parameters));

		File file = File.createTempFile("bankservice", ".xml");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		// One bank_service with alias T whose property names the test factory, in the layout that
		// ConfigInfo reads.
		writer.write("<bank_service_set><bank_service alias=\"T\"><property name=\""
				+ BankServiceManager.ENV_BANK_SERVICE_FACTORY_CLASS + "\" value=\""
				+ TranslatingFactory.class.getName() + "\"/></bank_service></bank_service_set>");
		writer.close();
		InitialBankService.loadConfigInfo(file.getPath());
		assertSame(TranslatingFactory.TRANSLATOR, InitialBankService.getConstantCodeTranslator("T"));
	}
}

/*
 * Checks that the ConfigManager singleton loads the sample bankservice.xml into ConfigInfo entries
 * looked up by alias, and that it refuses a file declaring one alias twice. The singleton's loaded
 * state would carry over between tests, so clearConfig runs after each one and the next test
 * starts from an empty manager.
 */
package com.iss.itreasury.bs.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Test;

import com.iss.itreasury.bs.exp.system.ServiceSystemException;

public class ConfigManagerTest {

	/**
	 * Resolved against the basedir system property when the build sets it, else against the
	 * current directory, so the sample is found from either place.
	 */
	private static final String SAMPLE = System.getProperty("basedir", ".") + "/src/main/resources/bankservice.xml";

	@After
	public void clear() {
		ConfigManager.getInstance().clearConfig();
	}

	@Test
	public void loadsAliasesAndSettingsOfTheSampleFile() throws Exception {
		ConfigManager manager = ConfigManager.getInstance();
		manager.loadConfig(SAMPLE);
		ConfigInfo test = manager.getConfigInfo("TEST");
		assertEquals("com.iss.itreasury.bs.testimpl.TestBankServiceFactory",
				test.getProperties().get("com.iss.itreasury.bs.service.factory"));
		assertEquals("TEST", test.getProperties().get("bank.type.string"));
		assertEquals("com.iss.itreasury.bs.log.Log4jImpl",
				manager.getConfigInfo("bank.server.log").getLogClassImpl());
		assertNull(manager.getConfigInfo("NONE"));
	}

	@Test
	public void refusesADuplicateAlias() throws Exception {
		File file = File.createTempFile("bankservice", ".xml");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write("<bank_service_set><bank_service alias=\"A\"/><bank_service alias=\"A\"/></bank_service_set>");
		writer.close();
		try {
			ConfigManager.getInstance().loadConfig(file.getPath());
			fail("a duplicate alias was loaded");
		} catch (ServiceSystemException e) {
			// The message must name the repeated alias in brackets, here [A] for this file with
			// two entries.
			assertTrue(e.getMessage().contains("[A]"));
		}
	}
}

/*
 * Checks ConfigureStrategy against real files in a temporary folder made for each test. An XML
 * file whose itreasury_configitem entries are keyed by namemap and a properties file both return
 * their values trimmed of surrounding spaces. A file ending in .txt makes the constructor throw.
 */
package com.iss.itreasury.safety.config;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.iss.itreasury.safety.config.strategy.ConfigureStrategy;

/** Job 4: settings read from an XML and a properties file; other file types are refused. */
public class ConfigureStrategyTest
{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Writes the text as UTF-8 to a new file in the temporary folder and returns its path; the
	 * extension decides how the file is read.
	 */
	private String file(String name, String text) throws Exception
	{
		File f = dir.newFile(name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("UTF-8"));
		out.close();
		return f.getPath();
	}

	@Test
	public void readsXmlAndPropertiesFiles() throws Exception
	{
		ConfigureStrategy xml = new ConfigureStrategy(file("a.xml", "<config><itreasury_configitem>"
				+ "<namemap>global.troy.name</namemap><value> CFCASoft </value></itreasury_configitem></config>"));
		ConfigureStrategy properties = new ConfigureStrategy(file("b.properties", "CFCASoft = some.Provider \n"));
		// The value is stored with spaces around it and comes back without them.
		assertEquals("CFCASoft", xml.getConfigureValue("global.troy.name"));
		assertEquals("some.Provider", properties.getConfigureValue("CFCASoft"));
	}

	@Test(expected = Exception.class)
	public void unknownFileTypeIsRefused() throws Exception
	{
		// The constructor throws for this extension before any value is read.
		new ConfigureStrategy(file("c.txt", "CFCASoft=some.Provider"));
	}
}

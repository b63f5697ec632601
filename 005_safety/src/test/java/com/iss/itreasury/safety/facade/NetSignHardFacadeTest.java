/*
 * Runs the SecurityFacadeJob tests with troy name NetSignHard and type soft, expecting non-empty
 * signatures from the facade.
 */
package com.iss.itreasury.safety.facade;

import org.junit.BeforeClass;

import com.iss.itreasury.safety.PkiFixture;

public class NetSignHardFacadeTest extends SecurityFacadeJob
{
	@BeforeClass
	public static void settings() throws Exception
	{
		PkiFixture.prepare("NetSignHard", "soft");
	}

	public NetSignHardFacadeTest()
	{
		super(true);
	}
}

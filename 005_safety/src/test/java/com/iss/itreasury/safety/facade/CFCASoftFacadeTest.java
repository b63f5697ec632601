/*
 * Runs the SecurityFacadeJob tests with troy name CFCASoft and type soft, expecting non-empty
 * signatures.
 */
package com.iss.itreasury.safety.facade;

import org.junit.BeforeClass;

import com.iss.itreasury.safety.PkiFixture;

public class CFCASoftFacadeTest extends SecurityFacadeJob
{
	@BeforeClass
	public static void settings() throws Exception
	{
		PkiFixture.prepare("CFCASoft", "soft");
	}

	public CFCASoftFacadeTest()
	{
		super(true);
	}
}

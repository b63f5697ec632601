/*
 * Runs the SecurityFacadeJob tests with troy name CFCAHard and type soft, expecting non-empty
 * signatures.
 */
package com.iss.itreasury.safety.facade;

import org.junit.BeforeClass;

import com.iss.itreasury.safety.PkiFixture;

public class CFCAHardFacadeTest extends SecurityFacadeJob
{
	@BeforeClass
	public static void settings() throws Exception
	{
		PkiFixture.prepare("CFCAHard", "soft");
	}

	public CFCAHardFacadeTest()
	{
		super(true);
	}
}

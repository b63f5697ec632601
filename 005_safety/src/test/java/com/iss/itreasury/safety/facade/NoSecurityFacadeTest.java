package com.iss.itreasury.safety.facade;

import org.junit.BeforeClass;

import com.iss.itreasury.safety.PkiFixture;

public class NoSecurityFacadeTest extends SecurityFacadeJob
{
	@BeforeClass
	public static void settings() throws Exception
	{
		PkiFixture.prepare("NoSecurity", "soft");
	}

	public NoSecurityFacadeTest()
	{
		// This provider makes no signature: it must be empty, and the tampering test is skipped.
		super(false);
	}
}

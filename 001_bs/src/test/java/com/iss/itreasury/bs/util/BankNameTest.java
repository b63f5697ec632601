/*
 * Checks BranchIdentify and BankFullNameHelper against a bank_name.property copied into the
 * working directory: spotting bank names with spaces and tabs ignored, matching two names of one
 * bank, standard names, the position of an unknown name, no file left open after reloading, and
 * full names of branches.
 */
package com.iss.itreasury.bs.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.BeforeClass;
import org.junit.Test;

import com.iss.itreasury.bs.exp.IllegalBankNameException;

public class BankNameTest {

	/**
	 * Puts the shipped bank_name.property into the working directory, as the README tells.
	 */
	@BeforeClass
	public static void copyTheShippedNames() throws Exception {
		// basedir is read as a system property, and the copy replaces any older file.
		Files.copy(new File(System.getProperty("basedir"), "src/main/resources/bank_name.property").toPath(),
				new File("bank_name.property").toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	@Test
	public void identifiesBanksByTheShippedNames() throws Exception {
		assertTrue(BranchIdentify.identifyBankByBranchName("中国工商银行北京分行"));
		assertTrue(BranchIdentify.identifyBankByBranchName(" 信\t合"));
		assertFalse(BranchIdentify.identifyBankByBranchName("某某贸易公司"));
		assertTrue(BranchIdentify.isSameBankName("工行朝阳支行", "中国工商银行 北京分行"));
		assertFalse(BranchIdentify.isSameBankName("工行", "建行"));
		assertEquals("上海浦东发展银行", BranchIdentify.getStandardBankName(" 浦 发"));
		try {
			BranchIdentify.isSameBankName("招行", "某某贸易公司");
			fail("an unknown bank name passed");
		} catch (IllegalBankNameException e) {
			// Only the second name is unknown, so the exception reports POSITION_TWO.
			assertEquals(IllegalBankNameException.POSITION_TWO, e.getPosition());
		}
	}

	@Test
	public void loadingTheNamesLeavesNoFileOpen() throws Exception {
		File names = new File("bank_name.property");
		// Moving the time back 2 seconds makes the file look changed, so the next call reloads it;
		// /proc/self/fd must then hold no descriptor for it, which works only on Linux.
		names.setLastModified(names.lastModified() - 2000);
		assertTrue(BranchIdentify.identifyBankByBranchName("工行"));
		int open = 0;
		for (File fd : new File("/proc/self/fd").listFiles()) {
			if (fd.getCanonicalFile().equals(names.getCanonicalFile())) {
				open++;
			}
		}
		assertEquals(0, open);
	}

	@Test
	public void fullNameHelperNamesTheSeriesOfABranch() throws Exception {
		assertEquals("招商银行", BankFullNameHelper.getInstance().getBankFullName("招行上海分行"));
		// An unknown bank gives the name up to and including 银行.
		assertEquals("某某银行", BankFullNameHelper.getInstance().getBankFullName("某某银行某支行"));
	}

	@Test
	public void fullNameHelperTriesItsPatternsInOrder() throws Exception {
		// without a pattern file the patterns are built anew on each call
		for (int i = 0; i < 50; i++) {
			assertEquals("北京农村商业银行", BankFullNameHelper.getInstance().getBankFullName("北京农商行朝阳支行"));
		}
	}
}

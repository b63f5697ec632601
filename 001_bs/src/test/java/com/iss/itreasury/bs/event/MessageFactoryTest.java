/*
 * Checks MessageFactory: one factory per prefix, a new message on each call for a code, filling of
 * its fields from XML, and a ServiceSystemException naming an unknown code.
 */
package com.iss.itreasury.bs.event;

import static org.junit.Assert.*;

import org.junit.Test;

import com.iss.itreasury.bs.AccountTransactionInfo;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.util.XMLHelper;

public class MessageFactoryTest {

	/**
	 * The caller's notice message of code 101.
	 */
	public static class Notice101 extends TransactionNoticeMessage {
		private String accountNo;
		private String amount;

		public AccountTransactionInfo[] convertToTransactionInfo() {
			return new AccountTransactionInfo[0];
		}
	}

	/**
	 * The prefix plus code 101 gives the binary name of Notice101; code 999 names no class.
	 */
	private static final String PREFIX = MessageFactoryTest.class.getName() + "$Notice";

	@Test
	public void makesTheMessageOfACodeAndFillsItFromXml() throws Exception {
		MessageFactory factory = MessageFactory.getInstance(PREFIX);
		assertSame(factory, MessageFactory.getInstance(PREFIX));
		Notice101 message = (Notice101) factory.getTransactionNoticeMessage("101");
		assertNotSame(message, factory.getTransactionNoticeMessage("101"));

		// amount sits inside detail, so filling must reach nested elements; the private fields can
		// be read here because Notice101 is nested in this class.
		message.marshal(XMLHelper.parse(
				"<notice><accountNo>6222001</accountNo><detail><amount>12.50</amount></detail></notice>", "UTF-8"));
		assertEquals("6222001", message.accountNo);
		assertEquals("12.50", message.amount);

		try {
			factory.getTransactionNoticeMessage("999");
			fail("a message for an unknown code");
		} catch (ServiceSystemException e) {
			assertTrue(e.getMessage().contains("[999]"));
		}
	}
}

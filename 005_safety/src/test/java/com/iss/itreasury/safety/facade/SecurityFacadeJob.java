/*
 * Shared facade tests that each provider subclass runs. The facade comes from
 * SecurityFacadeFactory as each test instance is built, after the subclass's @BeforeClass has
 * written the settings. One test signs a fixed instruction for every listed transaction type, then
 * verifies it both from the record and from a mock form showing the amount as 1,234.50. Others
 * check that a one-cent change fails, that a null timestamp still signs, and that an unlisted type
 * throws.
 */
package com.iss.itreasury.safety.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;

import javax.servlet.ServletRequest;

import org.junit.Assume;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import com.iss.itreasury.ebank.obfinanceinstr.dataentity.FinanceInfo;
import com.iss.itreasury.safety.facade.factory.SecurityFacadeFactory;

/**
 * Job 1: the facade signs a finance instruction and verifies it, from the stored record and from the
 * client's form, for each transaction type, through the provider that the subclass puts in the
 * settings (each subclass runs in its own JVM, since the provider is chosen once).
 */
public abstract class SecurityFacadeJob
{
	/**
	 * The transaction types the facade must accept; 99, which is not listed, must be refused.
	 */
	private static final long[] TRANS_TYPES = { 2, 3, 4, 5, 6, 7, 19 };

	/**
	 * True when the provider is expected to return a non-empty signature.
	 */
	private final boolean signs;

	/**
	 * The super wildcards let the facade take a MockHttpServletRequest and a FinanceInfo as
	 * arguments.
	 */
	private final SecurityFacadeInterface<? super ServletRequest, ? super FinanceInfo> facade = SecurityFacadeFactory
			.getInstance().createSecurityFacade();

	protected SecurityFacadeJob(boolean signs)
	{
		this.signs = signs;
	}

	private static FinanceInfo instruction()
	{
		FinanceInfo info = new FinanceInfo();
		info.setPayerAcctID(101);
		info.setPayeeAcctID(202);
		info.setAmount(1234.5);
		info.setConfirmUserID(7);
		info.setTimestamp(Timestamp.valueOf("2024-03-05 10:20:30"));
		info.setDepositNo("通知存单-08");
		info.setInterestPayeeAcctID(303);
		info.setFixedDepositTime(12);
		info.setNoticeDay(7);
		info.setSDepositBillNo("BILL-9");
		info.setSDepositBillPeriod(6);
		info.setSDepositBillStartDate(Timestamp.valueOf("2024-01-02 09:00:00"));
		info.setSDepositInterestToAccountID(404);
		return info;
	}

	/** The form the page posts: the fields as shown, and the signature. */
	private static MockHttpServletRequest form(String amount, String signature)
	{
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Dates are posted day-only and the amount with a thousands comma, as a page shows them,
		// while the stored record holds full timestamps and 1234.5; the last field carries the
		// signature.
		String[][] fields = { { "payerAcctID", "101" }, { "payeeAcctID", "202" }, { "amount", amount },
				{ "confirmUserID", "7" }, { "timestamp", "2024-03-05" }, { "depositNo", "通知存单-08" },
				{ "interestPayeeAcctID", "303" }, { "fixedDepositTime", "12" }, { "noticeDay", "7" },
				{ "sDepositBillNo", "BILL-9" }, { "sDepositBillPeriod", "6" }, { "sDepositBillStartDate", "2024-01-02" },
				{ "sDepositInterestToAccountID", "404" }, { "safety_signature_signatureValue", signature } };
		for (String[] field : fields)
			request.addParameter(field[0], field[1]);
		return request;
	}

	@Test
	public void signsAndVerifiesEachTransactionType() throws Exception
	{
		for (long type : TRANS_TYPES)
		{
			FinanceInfo info = instruction();
			String signature = facade.sign(type, info);
			assertEquals(signature, info.getSignatureValue());
			// The signature is empty exactly when signs is false.
			assertEquals(signs, signature.length() > 0);
			// The stored 1234.5 must appear with two decimals in the signed text.
			assertTrue(info.getSignatureOriginalValue().contains("<AMOUNT>1234.50</AMOUNT>"));
			assertTrue("type " + type, facade.validateSignFromDB(type, info));
			// The form's 1,234.50 must yield the same text as the record's 1234.50 for the
			// signature to verify.
			assertTrue("type " + type, facade.validateSignFromClient(type, form("1,234.50", signature)));
		}
	}

	@Test
	public void tamperedAmountFailsVerification() throws Exception
	{
		// Skipped for a provider that makes no signature, since a changed amount is then not
		// expected to fail.
		Assume.assumeTrue(signs);
		FinanceInfo info = instruction();
		String signature = facade.sign(2, info);
		// Only the posted amount differs, by one cent.
		assertFalse(facade.validateSignFromClient(2, form("1,234.51", signature)));
		info.setAmount(1234.51);
		assertFalse(facade.validateSignFromDB(2, info));
	}

	@Test
	public void unsetDateSignsAndVerifies() throws Exception
	{
		FinanceInfo info = instruction();
		// Null is the field's default, so this is an instruction whose timestamp was never set.
		info.setTimestamp(null);
		facade.sign(2, info);
		assertTrue(facade.validateSignFromDB(2, info));
	}

	@Test(expected = Exception.class)
	public void unknownTransactionTypeIsRefused() throws Exception
	{
		// 99 is not in TRANS_TYPES.
		facade.sign(99, instruction());
	}
}

/*
 * Runs the test bank's BankService end to end and checks balances, entries, transfer results and
 * parameter checks. Most tests write semicolon-separated data files (a header line, then records)
 * under the bank folder, then read them back through a service from InitialBankService, a
 * TestBankService built directly, or the DAOs themselves. start wipes the folder and loads a
 * temporary copy of the class-path bankservice.xml before every test. stop undoes that afterwards,
 * so no test sees another's files. The helpers account, transfer and entry build the minimal value
 * objects the calls need.
 */
package com.iss.itreasury.bs.testimpl;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.iss.itreasury.bs.AccountInfo;
import com.iss.itreasury.bs.AccountTransactionInfo;
import com.iss.itreasury.bs.BankService;
import com.iss.itreasury.bs.InitialBankService;
import com.iss.itreasury.bs.QueryBalanceResultInfo;
import com.iss.itreasury.bs.SearchAccountTransCondition;
import com.iss.itreasury.bs.TransactionInfo;
import com.iss.itreasury.bs.TransactionKeyOfBank;
import com.iss.itreasury.bs.VirementResultInfo;
import com.iss.itreasury.bs.constant.CurrencyType;
import com.iss.itreasury.bs.constant.Direction;
import com.iss.itreasury.bs.constant.TransactionStatus;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.spi.ConstantCodeTranslator;
import com.iss.itreasury.bs.testimpl.dao.QueryCurrentBalanceDAO;
import com.iss.itreasury.bs.testimpl.dao.QueryCurrentTransactionDAO;
import com.iss.itreasury.bs.testimpl.dao.QueryHistoryBalanceDAO;
import com.iss.itreasury.bs.testimpl.dao.QueryHistoryTransactionDAO;
import com.iss.itreasury.bs.testimpl.dao.QueryVirementResultDAO;

/**
 * The test bank's jobs through InitialBankService, with the sample config's TEST alias; the data
 * files live under TEST_BankService/TEST in the working directory (target/work under surefire).
 */
public class TestBankServiceTest {

	/**
	 * The path is relative, so it resolves against the working directory; tests write files here
	 * and expect the service to read them.
	 */
	private static final File BANK = new File("TEST_BankService", "TEST");

	@Before
	public void start() throws Exception {
		// Cleared first so records left by an earlier test, such as transfer entries, cannot
		// change counts like current.length == 1.
		deleteAll(BANK);
		// the sample config file of the core, copied from the class path
		File config = File.createTempFile("bankservice", ".xml");
		// createTempFile gives a unique name; deleteOnExit removes the copy when the JVM ends, not
		// in stop.
		config.deleteOnExit();
		// getResourceAsStream returns null if the resource is absent, and the read below would
		// then throw NullPointerException.
		InputStream in = InitialBankService.class.getResourceAsStream("/bankservice.xml");
		OutputStream out = new FileOutputStream(config);
		byte[] buffer = new byte[4096];
		// Copies in chunks of up to 4096 bytes until read reports end of stream with -1.
		for (int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
		in.close();
		out.close();
		InitialBankService.initialize(new Hashtable());
		InitialBankService.loadConfigInfo(config.getPath());
	}

	@After
	public void stop() {
		// Undoes start in reverse order: the loaded config first, then the initialization.
		InitialBankService.clearConfigInfo();
		InitialBankService.uninitialize();
	}

	@Test
	public void currentAndLastDateBalances() throws Exception {
		// Records are accountNo;balance; with a trailing separator, giving A 500.0 and B 100.0.
		write(new File(BANK, "currentBalance.txt"), "A;500.0;", "B;100.0;");
		// Yesterday as yyyyMMdd, now minus 86400000 ms (24 hours); run at noon on 20240502 this
		// gives 20240501.
		String yesterday = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86400000));
		write(new File(BANK, "historyBalance.txt"), "A;480.0;" + yesterday + ";");
		BankService service = InitialBankService.createBankService("TEST");

		assertEquals(500.0, service.queryAccountCurrentBalance(account("A")).getAccountInfo().getBalance(), 0);
		// The batch call returns one result per account, in order; X has no record, so its result
		// is marked failed with X in the message instead of throwing.
		QueryBalanceResultInfo[] results = service.queryAccountCurrentBalance(new AccountInfo[] { account("B"), account("X") });
		assertEquals(100.0, results[0].getAccountInfo().getBalance(), 0);
		assertTrue(results[1].isOperateFailed());
		assertTrue(results[1].getErrorMessage().contains("X"));
		assertEquals(480.0, service.queryAccountLastDateBalance(account("A")).getAccountInfo().getBalance(), 0);
		// B has a current balance but no history record, so only its last-date lookup fails.
		results = service.queryAccountLastDateBalance(new AccountInfo[] { account("A"), account("B") });
		assertEquals(480.0, results[0].getAccountInfo().getBalance(), 0);
		assertTrue(results[1].isOperateFailed());
		try {
			// A whitespace-only account number throws IllegalParameterException rather than giving
			// a failed result.
			service.queryAccountCurrentBalance(account(" "));
			fail("a blank account number was taken");
		} catch (IllegalParameterException e) {
		}
	}

	@Test
	public void currentAndHistoryTransactions() throws Exception {
		// Fields, as the assertions read them: own account, name and branch; opposite account,
		// name and branch; amount; direction code; time; then two text fields, the last being the
		// comment. Code 1 reads back as DEBIT, and code 2 below as CREDIT.
		write(new File(BANK, "currentTransaction.txt"), "A;Name A;Branch A;B;Name B;Branch B;120.0;1;2024-05-02 09:30:00;pay;now;");
		write(new File(BANK, "historyTransaction.txt"), "A;Name A;Branch A;C;Name C;Branch C;75.5;2;2024-05-01 10:00:00;fee;old;",
				"A;Name A;Branch A;C;Name C;Branch C;9.0;2;2024-04-01 10:00:00;fee;older;");
		BankService service = InitialBankService.createBankService("TEST");

		AccountTransactionInfo[] current = service.queryAccountCurrentTransaction(account("A"));
		assertEquals(1, current.length);
		assertEquals(120.0, current[0].getAmount(), 0);
		assertEquals(Direction.DEBIT, current[0].getDirection());
		assertEquals("B", current[0].getOppositeAccountNo());

		SearchAccountTransCondition condition = new SearchAccountTransCondition();
		condition.setAccountNo("A");
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		// Begin and end on the same day select only the 2024-05-01 record; the 2024-04-01 one
		// falls outside, so the count is 1.
		condition.setBeginDate(day.parse("2024-05-01"));
		condition.setEndDate(day.parse("2024-05-01"));
		AccountTransactionInfo[] history = service.queryAccountHistoryTransaction(condition);
		assertEquals(1, history.length);
		assertEquals(75.5, history[0].getAmount(), 0);
		assertEquals(Direction.CREDIT, history[0].getDirection());
		assertEquals("old", history[0].getComment());
	}

	/**
	 * The transfer's files are new: the payer's entry and the result are their first records, and
	 * the result is found with the key that virement returned.
	 */
	@Test
	public void transferWritesEntriesResultAndBalances() throws Exception {
		// Only balances are seeded; the transaction and result files are first written by
		// virement.
		write(new File(BANK, "currentBalance.txt"), "A;500.0;", "B;100.0;");
		BankService service = InitialBankService.createBankService("TEST");

		// Paying 120 from A to B should leave A with 500 - 120 = 380 and B with 100 + 120 = 220.
		VirementResultInfo result = service.virement(transfer("A", "B", 120));
		assertEquals(TransactionStatus.SUCCEED, result.getTransactionStatus());
		// Each side gets one entry: a DEBIT for the payer and a CREDIT for the receiver.
		AccountTransactionInfo[] payer = service.queryAccountCurrentTransaction(account("A"));
		assertEquals(1, payer.length);
		assertEquals(Direction.DEBIT, payer[0].getDirection());
		AccountTransactionInfo[] receiver = service.queryAccountCurrentTransaction(account("B"));
		assertEquals(1, receiver.length);
		assertEquals(Direction.CREDIT, receiver[0].getDirection());
		assertEquals(380.0, service.queryAccountCurrentBalance(account("A")).getAccountInfo().getBalance(), 0);
		assertEquals(220.0, service.queryAccountCurrentBalance(account("B")).getAccountInfo().getBalance(), 0);
		VirementResultInfo found = service.queryVirementResult(result.getTransactionKeyOfBank());
		assertNotNull(found);
		assertEquals("A", found.getPayAccountNo());
		assertEquals(TransactionStatus.SUCCEED, found.getTransactionStatus());

		Thread.sleep(2); // keys are the bank's clock in milliseconds
		// B pays 20 back through the array form, so A goes from 380 to 400.
		VirementResultInfo[] results = service.virement(new TransactionInfo[] { transfer("B", "A", 20) });
		assertEquals(TransactionStatus.SUCCEED, results[0].getTransactionStatus());
		VirementResultInfo[] founds = service.queryVirementResult(new TransactionKeyOfBank[] { results[0].getTransactionKeyOfBank() });
		assertEquals("B", founds[0].getPayAccountNo());
		assertEquals(400.0, service.queryAccountCurrentBalance(account("A")).getAccountInfo().getBalance(), 0);
	}

	/** Transfers in one millisecond of the bank's clock get keys of their own. */
	@Test
	public void transfersInOneMillisecondHaveTheirOwnKeys() throws Exception {
		// The service is built without the config, so the folder is made here; the environment
		// names the bank folder TEST.
		BANK.mkdirs();
		Hashtable environment = new Hashtable();
		environment.put(TestBankServiceFactory.VAR_BANK_FOLDER_DIRECTORY, "TEST");
		// The fixed clock gives both transfers in the batch the same millisecond.
		BankService service = new TestBankService(environment) {
			public Date getBankCurrentTime() {
				return new Date(1700000000000L);
			}
		};
		VirementResultInfo[] results = service.virement(new TransactionInfo[] { transfer("A", "B", 1), transfer("C", "D", 2) });
		// Finding C, not A, shows the second transfer's key does not resolve to the first
		// transfer's result.
		assertEquals("C", service.queryVirementResult(results[1].getTransactionKeyOfBank()).getPayAccountNo());
	}

	/**
	 * Each data file: the first record added to a new file, then changed by update, which rewrites
	 * the file, is read back.
	 */
	@Test
	public void firstRecordOfNewAndRewrittenFiles() throws Exception {
		// The DAOs work on the TEST folder directly; start deleted it, so every file begins
		// absent.
		BANK.mkdirs();
		QueryCurrentBalanceDAO balances = new QueryCurrentBalanceDAO("TEST");
		QueryCurrentBalanceDAO.CurrentBalanceInfo balance = new QueryCurrentBalanceDAO.CurrentBalanceInfo(balances);
		balance.setAccountNo("A");
		balance.setBalance("1.0");
		balances.add(balance);
		assertEquals("1.0", balances.findByAccountNo("A").getBalance());

		QueryHistoryBalanceDAO lastBalances = new QueryHistoryBalanceDAO("TEST");
		QueryHistoryBalanceDAO.HistoryBalanceInfo lastBalance = new QueryHistoryBalanceDAO.HistoryBalanceInfo(lastBalances);
		lastBalance.setAccountNo("A");
		lastBalance.setBalanceDate("20240501");
		lastBalance.setBalance("1.0");
		lastBalances.add(lastBalance);
		// The balance is changed after add, then update is called; the lookup by account and date
		// must return 3.0, not 1.0.
		lastBalance.setBalance("3.0");
		lastBalances.update(lastBalance);
		assertEquals("3.0", lastBalances.findByCondition("A", "20240501").getBalance());

		QueryCurrentTransactionDAO entries = new QueryCurrentTransactionDAO("TEST");
		// The two records differ only in their comment, and the first one found after update must
		// carry "new".
		entries.add(entry("old"));
		entries.update(entry("new"));
		assertEquals("new", entries.findByAccountNo("A")[0].getComment());

		QueryHistoryTransactionDAO history = new QueryHistoryTransactionDAO("TEST");
		history.add(entry("old"));
		history.update(entry("new"));
		assertEquals("new", ((AccountTransactionInfo) history.findAll().iterator().next()).getComment());

		QueryVirementResultDAO virementResults = new QueryVirementResultDAO("TEST");
		VirementResultInfo result = new VirementResultInfo();
		TransactionKeyOfBank key = new TransactionKeyOfBank();
		// Only the first key segment is set; the same key object is used for add, update and
		// findByKey.
		key.setTransactionNoSegOne("1");
		result.setTransactionKeyOfBank(key);
		result.setTransactionTime(Timestamp.valueOf("2024-05-01 10:00:00"));
		result.setTransactionStatus(TransactionStatus.PROCESSING);
		virementResults.add(result);
		result.setTransactionStatus(TransactionStatus.SUCCEED);
		virementResults.update(result);
		assertEquals(TransactionStatus.SUCCEED, virementResults.findByKey(key).getTransactionStatus());
	}

	/** Balances are changed only with an account number, and last-date balances only with a date too. */
	@Test
	public void balanceChangesNeedAccountAndDate() throws Exception {
		// Each call below must throw IllegalParameterException: a null account for update, a blank
		// date for delete, and a null account for a current-balance delete.
		QueryHistoryBalanceDAO dao = new QueryHistoryBalanceDAO("TEST");
		QueryHistoryBalanceDAO.HistoryBalanceInfo info = new QueryHistoryBalanceDAO.HistoryBalanceInfo(dao);
		info.setAccountNo(null);
		info.setBalanceDate("20240501");
		try {
			dao.update(info);
			fail("a null account number was taken");
		} catch (IllegalParameterException e) {
		}
		info.setAccountNo("A");
		info.setBalanceDate(" ");
		try {
			dao.delete(info);
			fail("a blank date was taken");
		} catch (IllegalParameterException e) {
		}
		QueryCurrentBalanceDAO balances = new QueryCurrentBalanceDAO("TEST");
		QueryCurrentBalanceDAO.CurrentBalanceInfo balance = new QueryCurrentBalanceDAO.CurrentBalanceInfo(balances);
		balance.setAccountNo(null);
		try {
			balances.delete(balance);
			fail("a null account number was taken");
		} catch (IllegalParameterException e) {
		}
	}

	@Test
	public void translatorOfTheFactory() throws Exception {
		// The translator for TEST maps direction code "2" to CREDIT, matching how code 2 reads
		// back in the transaction test, and maps currency JP to "JP".
		ConstantCodeTranslator translator = InitialBankService.getConstantCodeTranslator("TEST");
		assertEquals(Direction.CREDIT, translator.translateCodeToDirection("2"));
		assertEquals("JP", translator.translateCurrencyTypeToCode(CurrencyType.JP));
	}

	@Test
	public void serviceByHashtable() throws Exception {
		// A separate folder, HT, keeps this file apart from TEST's.
		File bank = new File("TEST_BankService", "HT");
		deleteAll(bank);
		Hashtable parameters = new Hashtable();
		// The parameters name the factory class and bank type directly instead of a config alias;
		// type HT gives the folder TEST_BankService/HT.
		parameters.put("com.iss.itreasury.bs.service.factory", TestBankServiceFactory.class.getName());
		parameters.put("bank.type.string", "HT");
		BankService service = InitialBankService.createBankService(parameters);
		// The file is written after the service is created and the query still finds it, so the
		// balance is read at query time.
		write(new File(bank, "currentBalance.txt"), "H;7.5;");
		assertEquals(7.5, service.queryAccountCurrentBalance(account("H")).getAccountInfo().getBalance(), 0);
	}

	/** On a fresh working directory the factory makes the bank's folder, where the DAOs write. */
	@Test
	public void firstTransferOnAFreshDirectory() throws Exception {
		// Nothing is written before this call and start deleted the folder, yet the transfer must
		// still succeed.
		BankService service = InitialBankService.createBankService("TEST");
		assertEquals(TransactionStatus.SUCCEED, service.virement(transfer("A", "B", 1)).getTransactionStatus());
	}

	/** Writes in the same file-time tick as the DAO's last read are seen by the next read. */
	@Test
	public void balancesAfterTransfersInTheSameProcess() throws Exception {
		// Each transfer of 10 is followed at once by balance reads, so writes and reads often fall
		// in the same file-time tick.
		write(new File(BANK, "currentBalance.txt"), "A;1000.0;");
		BankService service = InitialBankService.createBankService("TEST");
		for (int i = 1; i <= 20; i++) {
			service.virement(transfer("A", "R" + i, 10));
			QueryBalanceResultInfo receiver = service.queryAccountCurrentBalance(account("R" + i));
			assertFalse("R" + i + ": " + receiver.getErrorMessage(), receiver.isOperateFailed());
			assertEquals(10.0, receiver.getAccountInfo().getBalance(), 0);
			// After i transfers A holds 1000 - 10*i, e.g. 800 after the 20th, and each new
			// receiver Ri holds exactly 10.
			assertEquals(1000.0 - 10 * i, service.queryAccountCurrentBalance(account("A")).getAccountInfo().getBalance(), 0);
		}
	}

	private static AccountInfo account(String accountNo) {
		AccountInfo account = new AccountInfo();
		account.setAccountNo(accountNo);
		return account;
	}

	private static TransactionInfo transfer(String pay, String receive, double amount) {
		TransactionInfo trans = new TransactionInfo();
		trans.setPayAccountNo(pay);
		trans.setReceiveAccountNo(receive);
		trans.setAmount(amount);
		return trans;
	}

	private static AccountTransactionInfo entry(String comment) {
		AccountTransactionInfo info = new AccountTransactionInfo();
		info.setAccountNo("A");
		info.setOppositeAccountNo("B");
		info.setDirection(Direction.DEBIT);
		info.setTransactionTime(Timestamp.valueOf("2024-05-01 10:00:00"));
		info.setComment(comment);
		return info;
	}

	/** Writes a data file: a header line, which the DAOs skip, then the records. */
	private static void write(File file, String... records) throws Exception {
		// Creates the bank folder if needed, since start deleted it.
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write("header\r\n");
		for (String record : records) writer.write(record + "\r\n");
		writer.close();
	}

	/**
	 * Depth-first, because File.delete fails on a non-empty directory; listFiles returns null for
	 * a plain file or a missing path, which ends the recursion.
	 */
	private static void deleteAll(File file) {
		File[] children = file.listFiles();
		if (children != null) for (File child : children) deleteAll(child);
		file.delete();
	}
}

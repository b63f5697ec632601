/*
 * Drives the ABC adapter end to end against a FrontEnd started in setup, through services that
 * ABCBankServiceFactory builds from the config's ABC alias and from edited copies of its parameter
 * Hashtable. Setup copies bankservice.xml into the working directory, loads it, and points the ABC
 * parameters at the FrontEnd's ports and file directory. Every test talks to the same FrontEnd,
 * whose balances move with each transfer, so tests use separate accounts; switches set on the
 * FrontEnd are reset in finally blocks, and services that must not reuse a cached Server get an
 * enterprise id of their own.
 */
package com.iss.itreasury.bs.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.iss.itreasury.bs.AccountInfo;
import com.iss.itreasury.bs.AccountTransactionInfo;
import com.iss.itreasury.bs.QueryBalanceResultInfo;
import com.iss.itreasury.bs.SearchAccountTransCondition;
import com.iss.itreasury.bs.TransactionInfo;
import com.iss.itreasury.bs.VirementResultInfo;
import com.iss.itreasury.bs.constant.AccountType;
import com.iss.itreasury.bs.constant.CurrencyType;
import com.iss.itreasury.bs.constant.Direction;
import com.iss.itreasury.bs.constant.TransactionStatus;
import com.iss.itreasury.bs.event.VirementResponseEvent;
import com.iss.itreasury.bs.abc.session.Server;
import com.iss.itreasury.bs.abc.session.ServerKey;
import com.iss.itreasury.bs.abc.xmlmsg.RequestGatherOrToClientVirement;
import com.iss.itreasury.bs.abc.xmlmsg.RequestHeaderXMLInfo;
import com.iss.itreasury.bs.event.VirementResponseHandler;
import com.iss.itreasury.bs.exp.system.NetworkException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.util.CacheContainer;
import com.iss.itreasury.bs.util.ConfigManager;
import com.iss.itreasury.bs.util.timer.Scheduler;
import com.iss.itreasury.bs.util.timer.Task;
import com.iss.itreasury.bs.util.timer.TimePlan;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import standin.abc.FrontEnd;

/**
 * The adapter's jobs through ABCBankServiceFactory (from the sample config's ABC alias and from a
 * Hashtable) against the stand-in of the bank's front-end machine on a free loopback port. Account
 * numbers and balances are those of abc-frontend-accounts.txt.
 */
public class ABCBankServiceTest
{
    /**
     * Each role has its own account so that balances asserted in one test are not moved by
     * transfers in another; OTHER_BANK has no dash and is used only as a payee with sameBank
     * false.
     */
    private static final String QUERY = "12-050101040000011", POOL = "12-050101040000001", MEMBER = "12-050101040000012",
            PAYER = "12-050101040000021", PAYEE = "12-050101040000022", MEMBER2 = "12-050101040000031",
            AGENT = "12-050101040000051", WAITER = "12-050101040000061", OTHER_BANK = "6222020200001234567";

    private static FrontEnd frontEnd;
    private static Hashtable env;
    private static ABCBankService alias, table;

    @BeforeClass
    public static void startFrontEnd() throws Exception
    {
        // Deleting the pending-transfer record and the package-id record first makes every run
        // start without entries left by an earlier one.
        new File(VirementInstructionDAO.recordFile.getPath()).delete();
        new File("ABC_BankService", "package_id.dat").delete();
        Properties settings = new Properties();
        settings.setProperty("data", new File(ABCBankServiceTest.class.getResource("/abc-frontend-accounts.txt").toURI()).getPath());
        settings.setProperty("file.dir", new File("frontend-files").getAbsolutePath());
        // Port 0 lets the FTP server take any free port, read back through getFtpPort below.
        settings.setProperty("ftp.port", "0");
        frontEnd = new FrontEnd(settings);
        frontEnd.start();

        File config = new File("bankservice.xml");
        // The resource is copied over any older bankservice.xml in the working directory and
        // loaded from there.
        Files.copy(ABCBankServiceTest.class.getResourceAsStream("/bankservice.xml"), config.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ConfigManager.getInstance().loadConfig(config.getPath());
        env = ConfigManager.getInstance().getConfigInfo("ABC").getProperties();
        // The ABC parameters are pointed at the FrontEnd's actual ports and file directory before
        // any service is created.
        env.put("sp.abc.server.port", String.valueOf(frontEnd.getPort()));
        env.put("sp.abc.ftpserver.port", String.valueOf(frontEnd.getFtpPort()));
        env.put("sp.abc.file.path", settings.getProperty("file.dir"));
        // alias comes from the config name; table from a copy of env with the query type set to
        // C503.
        alias = (ABCBankService) new ABCBankServiceFactory().createBankService("ABC");
        table = service("sp.abc.queryTransaction.type", "C503");
    }

    @AfterClass
    public static void stopFrontEnd() throws Exception
    {
        frontEnd.stop();
    }

    /** Job 1: current balance of a normal account (7506) and of a capital-pool account (2224). */
    @Test
    public void currentBalance() throws Exception
    {
        // alias and table are used in turn, so each job runs through both ways of building a
        // service.
        assertEquals(7500.00, alias.queryAccountCurrentBalance(account(QUERY, null)).getAccountInfo().getBalance(), 0.001);
        assertEquals(51200.00, table.queryAccountCurrentBalance(account(MEMBER, AccountType.CAPITALPOOL_FILIAL)).getAccountInfo().getBalance(), 0.001);
        // An unknown account does not fail the whole array: its result is flagged as failed, with
        // a message naming the account.
        QueryBalanceResultInfo[] results = alias.queryAccountCurrentBalance(new AccountInfo[] { account(QUERY, null),
                account(MEMBER, AccountType.CAPITALPOOL), account("12-050109999999999", null) });
        assertEquals(7500.00, results[0].getAccountInfo().getBalance(), 0.001);
        assertEquals(51200.00, results[1].getAccountInfo().getBalance(), 0.001);
        assertTrue(results[2].isOperateFailed());
        assertTrue(results[2].getErrorMessage(), results[2].getErrorMessage().contains("账户不存在：12-050109999999999"));
    }

    /** Job 2: last day's balance, normal (7506) and capital pool (2224 with today's details undone). */
    @Test
    public void lastDayBalance() throws Exception
    {
        // Yesterday's 8000 less today's 500 debit, seen in transactions, gives the current 7500;
        // for the pool member, undoing today's details turns 51200 into 50000.
        assertEquals(8000.00, table.queryAccountLastDateBalance(account(QUERY, null)).getAccountInfo().getBalance(), 0.001);
        assertEquals(50000.00, alias.queryAccountLastDateBalance(account(MEMBER, AccountType.CAPITALPOOL_FILIAL)).getAccountInfo().getBalance(), 0.001);
    }

    /** Job 3: current-day and history details; inline, as a batch file by FTP (C224) and from sp.abc.file.path. */
    @Test
    public void transactions() throws Exception
    {
        // Today's only entry for QUERY is that 500 debit.
        AccountTransactionInfo[] today = alias.queryAccountCurrentTransaction(account(QUERY, null));
        assertEquals(1, today.length);
        assertEquals(Direction.DEBIT, today[0].getDirection());
        assertEquals(500.00, today[0].getAmount(), 0.001);

        SearchAccountTransCondition history = new SearchAccountTransCondition();
        history.setAccountNo(QUERY);
        history.setBeginDate(day(-3));
        history.setEndDate(day(-1));
        // The same two entries are expected however the details arrive, so assertHistory serves
        // all three calls.
        assertHistory(table.queryAccountHistoryTransaction(history));
        // detail.file makes the FrontEnd answer history queries with a file; finally turns it off
        // again so later tests get inline details.
        frontEnd.set("detail.file", "true");
        try
        {
            assertHistory(service("sp.abc.queryTransaction.type", "C224").queryAccountHistoryTransaction(history));
            // sp.abc.ftpserver.sign 0 makes the adapter read the file from sp.abc.file.path, the
            // FrontEnd's directory set in setup, instead of fetching it by FTP.
            assertHistory(service("sp.abc.ftpserver.sign", "0").queryAccountHistoryTransaction(history));
        }
        finally
        {
            frontEnd.set("detail.file", "false");
        }
    }

    private static void assertHistory(AccountTransactionInfo[] list)
    {
        // Entries come in the FrontEnd's order: a 3000 credit from 外省客户, then a 15 debit.
        assertEquals(2, list.length);
        assertEquals(Direction.CREDIT, list[0].getDirection());
        assertEquals(3000.00, list[0].getAmount(), 0.001);
        assertEquals("外省客户", list[0].getOppositeAccountName());
        assertEquals(Direction.DEBIT, list[1].getDirection());
        assertEquals(15.00, list[1].getAmount(), 0.001);
    }

    /** Job 4: transfers (1908), single and array, and the result of one (1944). */
    @Test
    public void virement() throws Exception
    {
        VirementResultInfo one = alias.virement(transfer(PAYER, PAYEE, 100.00, true));
        assertEquals(TransactionStatus.SUCCEED, one.getTransactionStatus());
        VirementResultInfo[] two = table.virement(new TransactionInfo[] { transfer(PAYER, PAYEE, 50.00, true),
                transfer(PAYER, OTHER_BANK, 30.00, false) });
        assertEquals(TransactionStatus.SUCCEED, two[0].getTransactionStatus());
        assertEquals(TransactionStatus.SUCCEED, two[1].getTransactionStatus());
        // The bank-side key of the first transfer is enough to look up its result later.
        assertEquals(TransactionStatus.SUCCEED, table.queryVirementResult(one.getTransactionKeyOfBank()).getTransactionStatus());
        // PAYEE received 100 + 50 = 150; PAYER paid those and 30 to OTHER_BANK, 180 in all.
        assertEquals(150.00, balance(PAYEE), 0.001);
        assertEquals(99820.00, balance(PAYER), 0.001);
    }

    /** Job 4: a transfer answered as waiting is stored, polled by its task, and the handler gets the final status. */
    @Test
    public void waitingVirementIsPolled() throws Exception
    {
        final List<VirementResultInfo> responses = new ArrayList<VirementResultInfo>();
        ABCBankService service = service("sp.abc.queryTransaction.type", "C503");
        service.setVirementResponseHandler(new VirementResponseHandler()
        {
            public void handleVirementResponse(VirementResponseEvent evt)
            {
                responses.add(evt.getVirementResult());
            }
        });
        // wait makes the FrontEnd answer the transfer as still processing; it is switched off
        // again right after the call.
        frontEnd.set("wait", "true");
        frontEnd.set("wait.seconds", "0");
        VirementResultInfo result;
        try
        {
            result = service.virement(transfer(WAITER, OTHER_BANK, 10.00, false));
        }
        finally
        {
            frontEnd.set("wait", "false");
        }
        assertEquals(TransactionStatus.PROCESSING, result.getTransactionStatus());
        String serialNo = result.getTransactionKeyOfBank().getTransactionNoSegOne();
        // A PROCESSING transfer is written to the record file under its serial number, so it can
        // be polled later.
        assertTrue(new String(Files.readAllBytes(VirementInstructionDAO.recordFile.toPath())).contains(serialNo));

        // The scheduled poll is triggered directly instead of waiting for its plan; it reports
        // SUCCEED to the handler once, WAITER ends 10 lower, and the serial number leaves the
        // record file.
        queryTask(serialNo).trigerExecute();
        assertEquals(1, responses.size());
        assertEquals(TransactionStatus.SUCCEED, responses.get(0).getTransactionStatus());
        assertEquals(9990.00, balance(WAITER), 0.001);
        assertFalse(new String(Files.readAllBytes(VirementInstructionDAO.recordFile.toPath())).contains(serialNo));
    }

    /** Job 5: agent transfer (2281) from the group account. */
    @Test
    public void agentVirement() throws Exception
    {
        // The member account is the payer, but the money leaves the group account AGENT, whose
        // balance drops by 200 to 29800.
        TransactionInfo trans = transfer("12-050101040000052", OTHER_BANK, 200.00, false);
        trans.setGroupAccountNo(AGENT);
        trans.setGroupAccountName("代理付款总户");
        assertEquals(TransactionStatus.SUCCEED, alias.agentVirement(trans).getTransactionStatus());
        assertEquals(29800.00, balance(AGENT), 0.001);
    }

    /** Job 6: gather from a member account into its pool and pay back to it (25D3). */
    @Test
    public void gatherAndToClientVirement() throws Exception
    {
        // MEMBER2 gives 300 to POOL and gets 100 back, a net 200 out, leaving 19800.
        assertEquals(TransactionStatus.SUCCEED, table.gatherVirement(transfer(MEMBER2, POOL, 300.00, true)).getTransactionStatus());
        assertEquals(TransactionStatus.SUCCEED, alias.toclientVirement(transfer(POOL, MEMBER2, 100.00, true)).getTransactionStatus());
        assertEquals(19800.00, balance(MEMBER2), 0.001);
    }

    /** Job 7: the errors the code checks. */
    @Test
    public void errors() throws Exception
    {
        TransactionInfo noName = transfer(PAYER, PAYEE, 1.00, true);
        // A missing payee name comes back as a FAILED result with a reminder, not as an exception;
        // so does a payer number shorter than the account format.
        noName.setReceiveAccountName(null);
        VirementResultInfo result = alias.virement(noName);
        assertEquals(TransactionStatus.FAILED, result.getTransactionStatus());
        assertTrue(result.getBankRemind().contains("收款方账户名为空"));
        result = table.virement(transfer("12-0501", PAYEE, 1.00, true));
        assertEquals(TransactionStatus.FAILED, result.getTransactionStatus());
        assertTrue(result.getBankRemind().contains("付款账号于规定的长度不相同"));

        // Binding a ServerSocket and closing it gives a port that most likely has no listener, so
        // the connection fails.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        Hashtable down = new Hashtable(env);
        // A separate enterprise id keeps this service from reusing the Server cached for env's id,
        // which points at the live port.
        down.put("sp.abc.enterprise.id", "1100000009");
        down.put("sp.abc.server.port", String.valueOf(closed.getLocalPort()));
        try
        {
            ((ABCBankService) new ABCBankServiceFactory().createBankService(down)).queryAccountCurrentBalance(account(QUERY, null));
            fail("the query went through while the front-end is down");
        }
        catch (NetworkException e)
        {
            // expected: the front-end machine can't be reached
        }
    }

    /** Fault: equal enterprise ids in different String objects (two Hashtables) got two Servers. */
    @Test
    public void equalEnterpriseIdsShareOneServer() throws Exception
    {
        Hashtable other = new Hashtable(env);
        // new String makes an equal id in a different object; both services must still get the
        // same Server, so ids are matched by equality.
        other.put("sp.abc.enterprise.id", new String((String) env.get("sp.abc.enterprise.id")));
        assertSame(table.getServer(), ((ABCBankService) new ABCBankServiceFactory().createBankService(other)).getServer());
    }

    /** Slip: agentVirement read the header of a response that never came after a transport error. */
    @Test
    public void agentVirementWithoutAnswerIsProcessing() throws Exception
    {
        // This socket listens but never reads or answers, so the request goes out and no reply
        // ever comes; the short socket timeout ends the wait.
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        try
        {
            Hashtable mute = new Hashtable(env);
            mute.put("sp.abc.enterprise.id", "1100000008");
            mute.put("sp.abc.server.port", String.valueOf(silent.getLocalPort()));
            mute.put("sp.abc.socket.timeout", "1");
            TransactionInfo trans = transfer("12-050101040000052", OTHER_BANK, 1.00, false);
            trans.setGroupAccountNo(AGENT);
            trans.setGroupAccountName("代理付款总户");
            VirementResultInfo result = ((ABCBankService) new ABCBankServiceFactory().createBankService(mute)).agentVirement(trans);
            // With no answer the outcome of the transfer is unknown, so the result is PROCESSING
            // instead of an error.
            assertEquals(TransactionStatus.PROCESSING, result.getTransactionStatus());
        }
        finally
        {
            silent.close();
        }
    }

    /** Fault: a reply on a connection the front-end keeps open was read on until the socket timed out. */
    @Test
    public void replyOnConnectionKeptOpen() throws Exception
    {
        Hashtable open = new Hashtable(env);
        open.put("sp.abc.enterprise.id", "1100000006");
        open.put("sp.abc.socket.timeout", "2");
        // keep.open makes the FrontEnd leave the connection open after replying for longer than
        // the socket timeout, so the balance must come from the reply alone, without waiting for
        // the connection to close.
        frontEnd.set("keep.open", "5");
        try
        {
            assertEquals(7500.00, ((ABCBankService) new ABCBankServiceFactory().createBankService(open))
                    .queryAccountCurrentBalance(account(QUERY, null)).getAccountInfo().getBalance(), 0.001);
        }
        finally
        {
            frontEnd.set("keep.open", "0");
        }
    }

    /** Fault: a package-id record set back below the block a server reserved made it hand out used IDs again. */
    @Test
    public void packageIDsAreNotHandedOutTwice() throws Exception
    {
        Hashtable parameters = new Hashtable(env);
        parameters.put("sp.abc.enterprise.id", "1100000007");
        // A Server built directly with its own enterprise id, so its entry in the package-id
        // record concerns this test alone.
        Server server = new Server(parameters);
        server.nextPackageID();
        // In the regex, the named group keeps the entry for 1100000007 and the number after it,
        // and only the block end that follows is replaced, 20 by 5.
        Path record = new File("ABC_BankService", "package_id.dat").toPath();
        // the record reserved IDs up to 20; set it back to 5
        Files.write(record, new String(Files.readAllBytes(record)).replaceAll("(?<head>1100000007-[^;]*;\\d+;)20;", "${head}5;")
                .getBytes());
        // Together with the first call, the loop hands out 19 IDs; the 20th call must throw
        // ServiceSystemException, since the record no longer agrees with the block the server
        // reserved.
        for (int i = 2; i < 20; i++)
            server.nextPackageID();
        try
        {
            // fail is reached only if nextPackageID returns, and its message names the ID handed
            // out.
            fail("package id " + server.nextPackageID() + " was handed out again");
        }
        catch (ServiceSystemException e)
        {
            // expected: the record no longer holds the end of the reserved block
        }
    }

    /** Fault: equal cache keys hashed apart, so an entry could not be removed by an equal key. */
    @Test
    public void equalKeysHashAlike() throws Exception
    {
        CacheContainer cache = new CacheContainer();
        // Each entry is removed with a new but equal key, which works only if equal keys give
        // equal hash codes.
        cache.addCacheObject(new ServerKey("1100000001"), "server");
        cache.addCacheObject(serviceKey(), "service");
        assertEquals("server", cache.removeCacheObject(new ServerKey("1100000001")));
        assertEquals("service", cache.removeCacheObject(serviceKey()));
    }

    /** Fault: a gather or pay-to-member request left out the payee's account name. */
    @Test
    public void gatherRequestCarriesPayeeName() throws Exception
    {
        RequestGatherOrToClientVirement request = new RequestGatherOrToClientVirement();
        request.setRequestheaderInfo(new RequestHeaderXMLInfo());
        request.setCrAccName("成员单位二");
        // unmarshal is called with null and its result is used as the document; exactly one
        // CrAccName element holding the name must appear in it.
        NodeList names = ((Document) request.unmarshal(null)).getElementsByTagName("CrAccName");
        assertEquals(1, names.getLength());
        assertEquals("成员单位二", names.item(0).getTextContent());
    }

    /**
     * Every variant copies env and changes one parameter, so env itself stays unchanged for the
     * other tests.
     */
    private static ABCBankService service(String name, String value) throws Exception
    {
        Hashtable parameters = new Hashtable(env);
        parameters.put(name, value);
        return (ABCBankService) new ABCBankServiceFactory().createBankService(parameters);
    }

    private static AccountInfo account(String accountNo, AccountType type)
    {
        AccountInfo account = new AccountInfo();
        account.setAccountNo(accountNo);
        account.setAccountType(type);
        // Every account is queried in RMB; a null type stands for an ordinary account in these
        // tests.
        account.setCurrencyType(CurrencyType.RMB);
        return account;
    }

    private static ABCBankServiceKey serviceKey()
    {
        ABCBankServiceKey key = new ABCBankServiceKey();
        key.setUserID("abc");
        key.setUserHostID("127.0.0.1");
        return key;
    }

    private static double balance(String accountNo) throws Exception
    {
        // Balances are read through alias, so they show what any service did on the FrontEnd.
        return alias.queryAccountCurrentBalance(account(accountNo, null)).getAccountInfo().getBalance();
    }

    private static TransactionInfo transfer(String payAccountNo, String receiveAccountNo, double amount, boolean sameBank)
    {
        TransactionInfo trans = new TransactionInfo();
        trans.setPayAccountNo(payAccountNo);
        trans.setPayAccountName("付款单位");
        trans.setPayAreaNameOfProvince("天津");
        trans.setReceiveAccountNo(receiveAccountNo);
        trans.setReceiveAccountName("收款单位");
        trans.setReceiveBranchName("天津分行");
        trans.setReceiveAreaNameOfProvince("天津");
        trans.setReceiveAreaNameOfCity("天津");
        trans.setIsSameBank(Boolean.valueOf(sameBank));
        trans.setAmount(amount);
        trans.setCurrencyType(CurrencyType.RMB);
        trans.setAbstract("货款");
        trans.setComment("测试");
        return trans;
    }

    /**
     * Moves whole days from now and keeps the current time of day; history asks for three days
     * back up to one day back.
     */
    private static Date day(int offset)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return calendar.getTime();
    }

    /** The task that the adapter scheduled on the Scheduler to poll the transfer of that serial number. */
    private static Task queryTask(String serialNo) throws Exception
    {
        // planMap is private to Scheduler, so reflection reads it; a plan's task matches when it
        // is a QueryVirementResultTask whose private transKey holds the serial number.
        Field plans = Scheduler.class.getDeclaredField("planMap");
        plans.setAccessible(true);
        Field key = QueryVirementResultTask.class.getDeclaredField("transKey");
        key.setAccessible(true);
        for (Object plan : ((Map) plans.get(Scheduler.getInstance())).values())
        {
            Task task = ((TimePlan) plan).getWorkTask();
            if (task instanceof QueryVirementResultTask
                    && serialNo.equals(((ABCTransactionKeyOfBank) key.get(task)).getTransactionNoSegOne()))
                return task;
        }
        // Reaching this line means the waiting transfer was never scheduled for polling.
        throw new AssertionError("no query task for " + serialNo);
    }
}

/*
 * Wraps each balance query, transaction query, transfer and transfer-result query inherited from
 * ABCBankService with status bookkeeping. Each of these public operations first calls
 * beforeOperate with an operation code and the accounts involved, then delegates to the
 * superclass. A finally block then calls afterOperate, so the server is marked idle again and an
 * end time is stamped even when the call throws. The name comes from the environment table at
 * construction. The server ID is fetched lazily from the session Server's corporation number.
 */
package com.iss.itreasury.bs.abc;

import com.iss.itreasury.bs.AccountInfo;
import com.iss.itreasury.bs.AccountTransactionInfo;
import com.iss.itreasury.bs.BankServer;
import com.iss.itreasury.bs.QueryBalanceResultInfo;
import com.iss.itreasury.bs.SearchAccountTransCondition;
import com.iss.itreasury.bs.TransactionInfo;
import com.iss.itreasury.bs.TransactionKeyOfBank;
import com.iss.itreasury.bs.VirementResultInfo;
import com.iss.itreasury.bs.abc.session.Server;
import com.iss.itreasury.bs.exp.BankServiceException;

import java.util.Date;
import java.util.Hashtable;

/**
 * 
 *         农行银企互联客户端服务定义
 */
public class ABCBankServer extends ABCBankService implements BankServer {
    /**
     * Stays the empty string unless the environment holds "bank.server.name".
     */
    private String name = "";
    private String serverID = "";
    /**
     * Starts true and is changed only through setAvailavle; no operation in this class checks it.
     */
    private boolean isAvailable = true;
    private boolean isIdle = true;
    /**
     * Stays -1 until the first beforeOperate call. Afterwards it keeps the last operation code
     * even after the call ends, as operateAccount does.
     */
    private int operation = -1;
    private String[] operateAccount = null;
    private Date operateStartTime = null;
    /**
     * Null while an operation runs, because beforeOperate clears it. A set start time with a null
     * end time therefore means a call is in progress.
     */
    private Date operateEndTime = null;

    public String getName() {
        return name;
    }

    public String getServerID() {

        // The lookup is retried on every call while the ID is null or blank. If getServer or
        // getCorporationNo throws, the trace is printed and the current value is returned
        // unchanged.
        if (serverID == null || serverID.trim().equals("")) {
            try {
                Server server = getServer();
                serverID = server.getCorporationNo();
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return serverID;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailavle(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public boolean isIdle() {
        return isIdle;
    }

    public void setIdle(boolean isIdle) {
        this.isIdle = isIdle;
    }

    public int getOperatation() {
        return operation;
    }

    public String[] getOperateAccount() {
        return operateAccount;
    }

    public Date getOperateStartTime() {
        return operateStartTime;
    }

    public Date getOperateEndTime() {
        return operateEndTime;
    }

    /**
     * The environment goes to the superclass first. A value under "bank.server.name" is cast to
     * String, so any other type makes the constructor throw.
     */
    public ABCBankServer(Hashtable environment) {
        super(environment);
        if (environment.containsKey("bank.server.name"))
            name = (String) environment.get("bank.server.name");
    }

    /**
     * Leaves operation and operateAccount untouched, so the last operation stays visible after the
     * call finishes.
     */
    public void afterOperate() {
        isIdle = true;
        operateEndTime = new Date(System.currentTimeMillis());
    }

    /**
     * Stores the caller's array reference as given and resets the end time for this run.
     */
    public void beforeOperate(int operation, String[] operateAccount) {
        isIdle = false;
        this.operation = operation;
        this.operateAccount = operateAccount;
        operateStartTime = new Date(System.currentTimeMillis());
        operateEndTime = null;
    }

    public QueryBalanceResultInfo queryAccountCurrentBalance(AccountInfo account) throws BankServiceException {
        // A null account throws here, before beforeOperate, so the recorded status is left as it
        // was.
        String[] operateAccount = new String[1];
        operateAccount[0] = account.getAccountNo();
        beforeOperate(OP_QUERY_CUR_BALANCE, operateAccount);

        try {
            return super.queryAccountCurrentBalance(account);
        } finally {
            afterOperate();
        }
    }

    public QueryBalanceResultInfo[] queryAccountCurrentBalance(AccountInfo[] accounts) throws BankServiceException {
        // The recorded array matches the input length, so an empty input records an empty account
        // list. A null element throws before any status change.
        String[] operateAccount = new String[accounts.length];
        for (int i = 0; i < accounts.length; i++)
            operateAccount[i] = accounts[i].getAccountNo();

        beforeOperate(OP_QUERY_CUR_BALANCE_MULTI, operateAccount);
        try {
            return super.queryAccountCurrentBalance(accounts);
        } finally {
            afterOperate();
        }
    }

    public QueryBalanceResultInfo queryAccountLastDateBalance(AccountInfo account) throws BankServiceException {
        String[] operateAccount = new String[1];
        operateAccount[0] = account.getAccountNo();
        beforeOperate(OP_QUERY_LAST_BALANCE, operateAccount);
        
        try {
        	return super.queryAccountLastDateBalance(account);
		} finally {
			afterOperate();
		}
    }

    public QueryBalanceResultInfo[] queryAccountLastDateBalance(AccountInfo[] accounts) throws BankServiceException {
        String[] operateAccount = new String[accounts.length];
        for (int i = 0; i < accounts.length; i++)
            operateAccount[i] = accounts[i].getAccountNo();

        beforeOperate(OP_QUERY_LAST_BALANCE_MULTI, operateAccount);
        try {
            return super.queryAccountLastDateBalance(accounts);
        } finally {
            afterOperate();
        }
    }

    public AccountTransactionInfo[] queryAccountCurrentTransaction(AccountInfo condition) throws BankServiceException {
        String[] operateAccount = new String[1];
        operateAccount[0] = condition.getAccountNo();
        beforeOperate(OP_QUERY_CUR_TRANS, operateAccount);
        try {
            return super.queryAccountCurrentTransaction(condition);
        } finally {
            afterOperate();
        }
    }

    public AccountTransactionInfo[] queryAccountHistoryTransaction(SearchAccountTransCondition condition) throws BankServiceException {
        String[] operateAccount = new String[1];
        operateAccount[0] = condition.getAccountNo();
        beforeOperate(OP_QUERY_HIS_TRANS, operateAccount);
        try {
            return super.queryAccountHistoryTransaction(condition);
        } finally {
            afterOperate();
        }
    }

    /**
     * Records the paying account; unlike the queries, this method declares no checked exception.
     */
    public VirementResultInfo virement(TransactionInfo trans) {
        String[] operateAccount = new String[1];
        operateAccount[0] = trans.getPayAccountNo();
        beforeOperate(OP_VIREMENT, operateAccount);
        try {
            return super.virement(trans);
        } finally {
            afterOperate();
        }
    }

    public VirementResultInfo[] virement(TransactionInfo[] trans) {
        String[] operateAccount = new String[trans.length];
        for (int i = 0; i < trans.length; i++)
            operateAccount[i] = trans[i].getPayAccountNo();

        beforeOperate(OP_VIREMENT_MULTI, operateAccount);
        try {
            return super.virement(trans);
        } finally {
            afterOperate();
        }
    }

    public VirementResultInfo queryVirementResult(TransactionKeyOfBank pk) throws BankServiceException {
        String[] operateAccount = new String[1];
        // A transaction key gives no account number here, so a single empty string is recorded.
        operateAccount[0] = "";
        beforeOperate(OP_QUERY_VIREMENT_RESULT, operateAccount);
        try {
            return super.queryVirementResult(pk);
        } finally {
            afterOperate();
        }
    }

    public VirementResultInfo[] queryVirementResult(TransactionKeyOfBank[] pk) throws BankServiceException {
        // One empty string per key, so the recorded array length still equals the number of keys
        // queried.
        String[] operateAccount = new String[pk.length];
        for (int i = 0; i < pk.length; i++)
            operateAccount[i] = "";

        beforeOperate(OP_QUERY_VIREMENT_RESULT_MULTI, operateAccount);
        try {
            return super.queryVirementResult(pk);
        } finally {
            afterOperate();
        }
    }
}

/*
 * Simulates a bank for tests by keeping account balances, transactions and transfer results in
 * records handled by five DAOs, all built from the bank code in the environment. A transfer writes
 * a debit and a credit transaction, stores a SUCCEED result under a clock-based bank key, and then
 * rewrites both current balance records. Result queries read that stored result back by key.
 * Balance queries validate every account number first, then look each one up, and report a missing
 * record as a failed entry rather than an exception. Transaction queries turn an absent result
 * into an exception, and all times come from getBankCurrentTime, the local clock.
 */
package com.iss.itreasury.bs.testimpl;

import com.iss.itreasury.bs.AccountInfo;
import com.iss.itreasury.bs.AccountTransactionInfo;
import com.iss.itreasury.bs.DefaultBankService;
import com.iss.itreasury.bs.QueryBalanceResultInfo;
import com.iss.itreasury.bs.SearchAccountTransCondition;
import com.iss.itreasury.bs.TransactionInfo;
import com.iss.itreasury.bs.TransactionKeyOfBank;
import com.iss.itreasury.bs.VirementResultInfo;
import com.iss.itreasury.bs.constant.CurrencyType;
import com.iss.itreasury.bs.constant.Direction;
import com.iss.itreasury.bs.constant.TransactionStatus;
import com.iss.itreasury.bs.event.VirementResponseHandler;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.exp.system.UnprovidedServiceException;
import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.testimpl.dao.QueryCurrentBalanceDAO;
import com.iss.itreasury.bs.testimpl.dao.QueryCurrentTransactionDAO;
import com.iss.itreasury.bs.testimpl.dao.QueryHistoryBalanceDAO;
import com.iss.itreasury.bs.testimpl.dao.QueryHistoryTransactionDAO;
import com.iss.itreasury.bs.testimpl.dao.QueryVirementResultDAO;
import com.iss.itreasury.bs.abc.util.ConvertDataUtil;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;

/**
 * Test bank service that keeps balances, transactions and virement results in local files.
 */
public class TestBankService extends DefaultBankService {
	
    private static Logger logger = Logger.getLogger(TestBankService.class);
    
    /**
     * Current balances: read by the current-balance query and rewritten by virement, which deletes
     * a record and then adds it back.
     */
    private QueryCurrentBalanceDAO curBalanceDAO = null;
    
    /**
     * Receives the debit and credit records of every transfer and serves the current-day
     * transaction query.
     */
    private QueryCurrentTransactionDAO curTransDAO = null;
    
    /**
     * Read only by the last-date balance query, which looks records up by account number and a
     * yyyyMMdd date.
     */
    private QueryHistoryBalanceDAO hisBalanceDAO = null;
    
    /**
     * Read only by the history transaction query.
     */
    private QueryHistoryTransactionDAO hisTransDAO = null;
    
    /**
     * Stores each transfer result in virement and looks results up by bank key for
     * queryVirementResult.
     */
    private QueryVirementResultDAO virementResultDAO = null;

    /**
     * Segment one of the last bank key handed out, so the next key is always a later one.
     */
    private long lastKeyTime = 0;

    private Hashtable m_htEnvironment = null;

    /**
     * @param environment
     *            must contain the bank code under "bank.type.string"
     */
    public TestBankService(Hashtable environment) {
        m_htEnvironment = environment;

        // The value must be present: a missing key makes trim() throw NullPointerException, so
        // construction fails before any DAO exists. It is the same trimmed code the factory uses
        // to name the data directory.
        String bankCode = ((String) environment
                .get(TestBankServiceFactory.VAR_BANK_FOLDER_DIRECTORY)).trim();
        
        // Every DAO gets the same bank code, so all five work on one bank's data, and a later
        // setEnvironment call does not rebuild them.
        curBalanceDAO = new QueryCurrentBalanceDAO(bankCode);
        curTransDAO = new QueryCurrentTransactionDAO(bankCode);
        hisBalanceDAO = new QueryHistoryBalanceDAO(bankCode);
        hisTransDAO = new QueryHistoryTransactionDAO(bankCode);
        virementResultDAO = new QueryVirementResultDAO(bankCode);
    }

    protected void setEnvironment(Hashtable environment) {
        logger.trace("enter TestBankService.setEnvironment(Hashtable environment)");
        // Only the stored map changes; the DAOs keep the bank code chosen in the constructor.
        m_htEnvironment = environment;
    }

    /**
     * Records the transfer as a debit and a credit transaction, stores the result
     * and adjusts both current balances.
     */
    public VirementResultInfo virement(TransactionInfo trans) {
    	
    	// A null request yields null rather than a result with an unknown status.
    	if (trans == null) return null;
    	VirementResultInfo virementInfo = new VirementResultInfo();
    	try {
    		
    		// debit record of the payer
            AccountTransactionInfo info = new AccountTransactionInfo();
            info.setAccountNo(trans.getPayAccountNo());
            info.setAccountName(trans.getPayAccountName());
            info.setBranchName(trans.getPayBranchName());
            info.setOppositeAccountNo(trans.getReceiveAccountNo());
            info.setOppositeAccountName(trans.getReceiveAccountName());
            info.setOppositeBranchName(trans.getReceiveBranchName());
            info.setAmount(trans.getAmount());
    		info.setDirection(Direction.DEBIT);
    		// The time is read once. The credit record below reuses this object and so carries the
    		// same transaction time. The result time set further down is read from the clock again
    		// and may be a few milliseconds later.
    		info.setTransactionTime(new Timestamp(getBankCurrentTime().getTime()));
    		info.setAbstract(trans.getAbstract());
    		info.setComment(trans.getComment());
    		curTransDAO.add(info);
    		
    		// credit record of the receiver
    		info.setAccountNo(trans.getReceiveAccountNo());
            info.setAccountName(trans.getReceiveAccountName());
            info.setBranchName(trans.getReceiveBranchName());
            info.setOppositeAccountNo(trans.getPayAccountNo());
            info.setOppositeAccountName(trans.getPayAccountName());
            info.setOppositeBranchName(trans.getPayBranchName());
    		info.setDirection(Direction.CREDIT);
    		// Reuses the debit object with the account sides swapped and the direction flipped;
    		// amount, time, abstract and comment stay as set for the debit.
    		curTransDAO.add(info);
    		
    		// The bank key is the clock in milliseconds, e.g. 1700000000000 becomes
    		// "1700000000000", or one past the last key when transfers share a millisecond; the
    		// other three segments are null, as the result file reads empty segments back, so
    		// queryVirementResult only accepts keys with a non-empty first segment.
    		TransactionKeyOfBank key = new TransactionKeyOfBank();
    		// Keys from one instance strictly increase: with the clock at 5000 and lastKeyTime at
    		// 5000, the key is 5001 and lastKeyTime becomes 5001.
    		lastKeyTime = Math.max(getBankCurrentTime().getTime(), lastKeyTime + 1);
    		key.setTransactionNoSegOne(String.valueOf(lastKeyTime));
    		key.setTransactionNoSegTwo(null);
    		key.setTransactionNoSegThree(null);
    		key.setTransactionNoSegFour(null);
    		
    		virementInfo.setTransactionKeyOfBank(key);
    		virementInfo.setPayAccountNo(trans.getPayAccountNo());
    		virementInfo.setReceiveAccountNo(trans.getReceiveAccountNo());
    		virementInfo.setTransactionTime(new Timestamp(getBankCurrentTime().getTime()));
    		virementInfo.setAmount(trans.getAmount());
    		virementInfo.setTransactionStatus(TransactionStatus.SUCCEED);
    		
    		// The result is stored before any balance changes, so a balance failure below still
    		// leaves a SUCCEED result that queryVirementResult can find.
    		virementResultDAO.add(virementInfo);
    		
    		// balance changes; a failure here does not affect the virement result
    		try {
	    		QueryCurrentBalanceDAO.CurrentBalanceInfo balanceInfo = new QueryCurrentBalanceDAO.CurrentBalanceInfo(curBalanceDAO);
	    		
	    		// The payer's balance is held as a string, so a stored "100.0" with an amount of
	    		// 30.0 becomes "70.0". The record is deleted and added back to replace it.
	    		balanceInfo = curBalanceDAO.findByAccountNo(
	    				trans.getPayAccountNo());
	    		curBalanceDAO.delete(balanceInfo);
	    		balanceInfo.setBalance(""+(Double.parseDouble(balanceInfo.getBalance()) - trans.getAmount()));
	    		curBalanceDAO.add(balanceInfo);
	    		
	    		balanceInfo = curBalanceDAO.findByAccountNo(
	    				trans.getReceiveAccountNo());
	    		// A receiver with no balance record gets a new one holding just the transferred
	    		// amount.
	    		if (balanceInfo != null) {
		    		curBalanceDAO.delete(balanceInfo);
		    		balanceInfo.setBalance(""+(Double.parseDouble(balanceInfo.getBalance()) + trans.getAmount()));
	    		}
	    		else {
	    			balanceInfo = new QueryCurrentBalanceDAO.CurrentBalanceInfo(curBalanceDAO);
	    			balanceInfo.setAccountNo(trans.getReceiveAccountNo());
	    			balanceInfo.setBalance(""+trans.getAmount());
	    		}
	    		curBalanceDAO.add(balanceInfo);
    		}
    		catch (Exception e) {
    			// Any failure in the balance steps is only printed; the returned status stays
    			// SUCCEED.
    			System.out.println("balance change error");
    		}
    		
    		
    	} catch (Exception e) {
    		// A failure while writing transactions or the result marks the status UNKNOWENED, and
    		// the partly filled result is still returned. Records already added are not removed.
    		virementInfo.setTransactionStatus(
    				TransactionStatus.UNKNOWENED);
    	}
        return virementInfo;
    }

    public VirementResultInfo[] virement(TransactionInfo[] trans)  {
    	// Null or empty input returns null. A null element gives a null entry, because the
    	// single-transfer overload returns null for it.
    	if (trans == null || trans.length == 0) return null;
        VirementResultInfo[] resultInfos = new VirementResultInfo[trans.length];
        for (int i = 0; i < trans.length; i++) {
            // The single overload catches its own exceptions. An entry is built here only for what
            // escapes it, and that entry keeps the caller's transaction key and the exception
            // message.
            try {
				resultInfos[i] = virement(trans[i]);
			} catch (Exception e) {
				logger.error("The no."+i+" virement request failed.",e);
				resultInfos[i] = new VirementResultInfo();
				resultInfos[i].setTransactionKey(trans[i].getTransactionKey());
				resultInfos[i].setBankRemind(e.getMessage());
				resultInfos[i].setTransactionStatus(TransactionStatus.UNKNOWENED);
			}
        }
        return resultInfos;
    }

    public VirementResultInfo queryVirementResult(TransactionKeyOfBank pk)
            throws BankServiceException, UnprovidedServiceException {
    	
        // Only an empty first segment is rejected here. The key is then sent as a one-element
        // batch, and its single result is returned.
        if (pk == null || "".equals(pk.getTransactionNoSegOne())) {
            throw new IllegalParameterException(
                    "Query Virement Instruction  must to offer instruction id[contain package id and com cert no].");
        }
        TransactionKeyOfBank[] tp = new TransactionKeyOfBank[1];
        tp[0] = pk;
        VirementResultInfo[] virementResultInfo = queryVirementResult(tp);
        return virementResultInfo[0];
    }

    public VirementResultInfo[] queryVirementResult(TransactionKeyOfBank[] pk)
    		throws BankServiceException, UnprovidedServiceException {
    	
    	if (pk == null || pk.length == 0) {
    		throw new IllegalParameterException("Null InstructionKey.");
    	}
    	VirementResultInfo[] resultInfos = new VirementResultInfo[pk.length];
    	try {
	    	// Any DAO failure aborts the whole batch with one BankServiceException, and entries
	    	// already found are discarded.
	    	for (int i = 0; i < pk.length; i++) {
	    		resultInfos[i] = virementResultDAO.findByKey(pk[i]);
	    	}
    	} catch (Exception e) {
            throw new BankServiceException("\u4ece\u6587\u4ef6\u67e5\u8be2\u8f6c\u5e10\u4ea4\u6613\u53d1\u751f\u9519\u8bef",e);
        }
        return resultInfos;
    }

    /**
     * Responses are not pushed by the test service, so the handler is ignored.
     */
    public void setVirementResponseHandler(VirementResponseHandler handler)
            throws BankServiceException,UnprovidedServiceException {
        
    }

    /**
     * Delegates as a one-element batch. The default result below is kept only if the array call
     * returns null, which happens for an empty batch but not for this one.
     */
    public QueryBalanceResultInfo queryAccountCurrentBalance(AccountInfo account)
            throws BankServiceException,UnprovidedServiceException {
        AccountInfo[] accounts = new AccountInfo[1];
        accounts[0] = account;
        QueryBalanceResultInfo[] queryBalanceResultInfos = 
        		queryAccountCurrentBalance(accounts);
        QueryBalanceResultInfo result = new QueryBalanceResultInfo();
        if (queryBalanceResultInfos != null)
            result = queryBalanceResultInfos[0];
        return result;
    }

    public QueryBalanceResultInfo[] queryAccountCurrentBalance(
    		AccountInfo[] accounts) throws BankServiceException, 
    		UnprovidedServiceException {
        if (accounts == null) {
            throw new IllegalParameterException(
                    "Query Account Balance must to offer account info.");
        }	
        int count = accounts.length;
        
        if (accounts != null && count > 0) {
            // All account numbers are checked before any lookup, so one null or empty number
            // rejects the whole batch with IllegalParameterException.
            for (int i = 0; i < count; i++) {
            	if (accounts[i].getAccountNo() == null || "".equals(
            			accounts[i].getAccountNo())) {
            		throw new IllegalParameterException(
            				"\u67e5\u8be2\u5e10\u6237\u5f53\u524d\u4f59\u989d\u5fc5\u987b\u63d0\u4f9b\u5e10\u6237\u53f7\u3002");
            	}
            }
        }
        
        QueryBalanceResultInfo[] result = null;
        logger.info("this balance search has the " + count
                + " balance record.");
        // An empty array skips the lookups and returns null.
        if (count > 0) {
            try {
                result = new QueryBalanceResultInfo[count];
                QueryCurrentBalanceDAO.CurrentBalanceInfo info = new QueryCurrentBalanceDAO.CurrentBalanceInfo(curBalanceDAO);
                AccountInfo accountInfo = null;
                for (int i = 0; i < count; i++) {
                    accountInfo = new AccountInfo();
                    info = curBalanceDAO.findByAccountNo(accounts[i].getAccountNo());
                    
                	result[i] = new QueryBalanceResultInfo();
                    
                    // no balance record for this account
                    if (info == null) {
                    	accountInfo.setAccountNo(accounts[i].getAccountNo());
                    	// A missing record is reported in its own entry as a failed operation
                    	// whose message includes the account number, and the remaining accounts
                    	// are still looked up.
                    	result[i].setOperateFailed();
                    	result[i].setErrorMessage("\u627e\u4e0d\u5230\u5bf9\u5e94\u5e10\u6237"+accounts[i].getAccountNo()+"\u7684\u4f59\u989d");
                    }
                    else {
                    	System.out.println("bsTest:" + info.getAccountNo() + " " + info.getBalance());
                    	accountInfo.setAccountNo(info.getAccountNo());
                    	// The stored string is parsed, the usable balance is set equal to the
                    	// balance, and the currency is always RMB. A string that does not parse
                    	// aborts the whole batch through the catch below.
                    	accountInfo.setBalance(Double.parseDouble(info.getBalance()));
                    	accountInfo.setUsableBalance(Double.parseDouble(info.getBalance()));
                    	accountInfo.setCurrencyType(CurrencyType.RMB);
                    }
                    result[i].setAccountInfo(accountInfo);
                    // Each entry gets its own clock reading.
                    result[i].setDate(getBankCurrentTime());
                }
            } catch (Exception e) {
                // Any exception inside the loop, DAO failures included, becomes one
                // BankServiceException, and no partial result is returned.
                throw new BankServiceException("\u4ece\u6587\u4ef6\u67e5\u8be2\u5e10\u6237\u4f59\u989d\u53d1\u751f\u9519\u8bef",e);
            }
        }
        return result;
    }

    
    public QueryBalanceResultInfo queryAccountLastDateBalance(AccountInfo account)
			throws BankServiceException,UnprovidedServiceException {
    	// Same one-element delegation as queryAccountCurrentBalance.
    	AccountInfo[] accounts = new AccountInfo[1];
        accounts[0] = account;
        QueryBalanceResultInfo[] queryBalanceResultInfos = 
        		queryAccountLastDateBalance(accounts);
        QueryBalanceResultInfo result = new QueryBalanceResultInfo();
        if (queryBalanceResultInfos != null)
            result = queryBalanceResultInfos[0];
        return result;
    }

    public QueryBalanceResultInfo[] queryAccountLastDateBalance(
    		AccountInfo[] accounts) throws BankServiceException, 
    		UnprovidedServiceException {
        if (accounts == null) {
            throw new IllegalParameterException(
                    "Query Account Balance must to offer account info.");
        }
        int count = accounts.length;
        
        if (accounts != null && count > 0) {
            // As in the current-balance query, every number is validated before any lookup.
            for (int i = 0; i < count; i++) {
            	if (accounts[i].getAccountNo() == null || "".equals(
            			accounts[i].getAccountNo())) {
            		throw new IllegalParameterException(
            				"\u67e5\u8be2\u5e10\u6237\u5f53\u524d\u4f59\u989d\u5fc5\u987b\u63d0\u4f9b\u5e10\u6237\u53f7\u3002");
            	}
            }
        }
        
        QueryBalanceResultInfo[] result = null;
        logger.info("this balance search has the " + count
                + " balance record.");
        if (count > 0) {
            try {
                result = new QueryBalanceResultInfo[count];
                QueryHistoryBalanceDAO.HistoryBalanceInfo info = new QueryHistoryBalanceDAO.HistoryBalanceInfo(hisBalanceDAO);
                AccountInfo accountInfo = null;
                
                // one day before the bank's current time
                Date date = new Date(getBankCurrentTime().getTime()-86400000);
                // 86400000 ms is 24 hours. The shifted time is formatted as yyyyMMdd, the date
                // form passed to the history balance lookup, so a query made just after midnight
                // asks for the previous calendar day.
                String lastDate = ConvertDataUtil.convertDateToString(date,"yyyyMMdd");
                System.out.println(lastDate);
                
                for (int i = 0; i < count; i++) {
                    accountInfo = new AccountInfo();
                    
                    info = hisBalanceDAO.findByCondition(
                    		accounts[i].getAccountNo(),lastDate);
                    System.out.println("find balance:"+info);
                	result[i] = new QueryBalanceResultInfo();
                	
                	// no balance record for this account
                    if (info == null) {
                    	accountInfo.setAccountNo(accounts[i].getAccountNo());
                    	result[i].setOperateFailed();
                    	result[i].setErrorMessage("\u627e\u4e0d\u5230\u5bf9\u5e94\u5e10\u6237"+accounts[i].getAccountNo()+"\u7684\u4f59\u989d");
                    }
                    else {
                    	accountInfo.setAccountNo(info.getAccountNo());
                    	accountInfo.setBalance(Double.parseDouble(info.getBalance()));
                    	accountInfo.setUsableBalance(Double.parseDouble(info.getBalance()));
                    	accountInfo.setCurrencyType(CurrencyType.RMB);
                    }
                    result[i].setAccountInfo(accountInfo);
                    // The entry date is the shifted time itself, including the time of day, not
                    // midnight of the previous day.
                    result[i].setDate(date);
                }
            } catch (Exception e) {
                throw new BankServiceException("\u4ece\u6587\u4ef6\u67e5\u8be2\u6628\u65e5\u5e10\u6237\u4f59\u989d\u53d1\u751f\u9519\u8bef",e);
            }
        }
        return result;
    }	

    public AccountTransactionInfo[] queryAccountCurrentTransaction(
    		AccountInfo accountInfo) throws BankServiceException,UnprovidedServiceException {
    	
        if (accountInfo == null) {
            throw new IllegalParameterException(
                    "Query Account Transaction must to offer condition info.");
        }
        if (accountInfo.getAccountNo() == null || "".equals(
        		accountInfo.getAccountNo())) {
            throw new IllegalParameterException(
                    "\u67e5\u8be2\u5e10\u6237\u5f53\u65e5\u4ea4\u6613\u660e\u7ec6\u5fc5\u987b\u63d0\u4f9b\u5e10\u6237\u53f7\u3002");
        }
        
        AccountTransactionInfo[] result = null;
        try {
	        result = curTransDAO.findByAccountNo(accountInfo.getAccountNo());
	        
	        // A null from the DAO is thrown inside the try, so the catch below wraps it again:
	        // callers see the outer message, with this exception as its cause.
	        if (result == null)
	        	throw new BankServiceException("\u4ece\u6587\u4ef6\u627e\u4e0d\u5230\u5e10\u6237"+
	        			accountInfo.getAccountNo()+"\u7684\u5f53\u65e5\u4ea4\u6613");
	        
        } catch (Exception e) {
            throw new BankServiceException("\u4ece\u6587\u4ef6\u67e5\u8be2\u5f53\u65e5\u4ea4\u6613\u53d1\u751f\u9519\u8bef",e);
        }
        return result;
    }	

    public AccountTransactionInfo[] queryAccountHistoryTransaction(
    		SearchAccountTransCondition condition) throws BankServiceException {
    	logger.debug("Enter into queryAccountHistoryTransaction(SearchAccountTransCondition condition) \u65b9\u6cd5\uff01");
    	
        if (condition == null) {
            throw new IllegalParameterException(
                    "Query Account Transaction must to offer condition info.");
        }
        if (condition.getAccountNo() == null || "".equals(
        		condition.getAccountNo())) {
            throw new IllegalParameterException(
                    "\u67e5\u8be2\u5e10\u6237\u5386\u53f2\u4ea4\u6613\u660e\u7ec6\u5fc5\u987b\u63d0\u4f9b\u5e10\u6237\u53f7\u3002");
        }
        // Both dates are required, but their order is not checked here.
        if (condition.getBeginDate() == null || 
        		condition.getEndDate() == null) {
        	throw new IllegalParameterException(
        			"\u67e5\u8be2\u5e10\u6237\u5386\u53f2\u4ea4\u6613\u660e\u7ec6\u5fc5\u987b\u63d0\u4f9b\u65f6\u95f4\u6761\u4ef6\uff08\u5305\u62ec\u8d77\u59cb\u548c\u7ed3\u675f\u65f6\u95f4\uff09\u3002");        	
        }
        AccountTransactionInfo[] result = null;
        try {
	        result = hisTransDAO.findByCondition(condition);
	        // As in the current-day query, this exception is caught and wrapped again below.
	        if (result == null)
	        	throw new BankServiceException("\u4ece\u6587\u4ef6\u627e\u4e0d\u5230\u5e10\u6237"+
	        			condition.getAccountNo()+"\u7684\u5386\u53f2\u4ea4\u6613");
        } catch (Exception e) {
            throw new BankServiceException("\u4ece\u6587\u4ef6\u67e5\u8be2\u5386\u53f2\u4ea4\u6613\u53d1\u751f\u9519\u8bef",e);
        }
        logger.debug("End queryAccountHistoryTransaction(SearchAccountTransCondition condition) \u65b9\u6cd5\uff01");
        return result;
    }

    /**
     * @return the local system time as the bank's current time
     */
    public Date getBankCurrentTime() throws BankServiceException {
        logger.trace("enter TestBankService.getBankCurrentTime().");
        long currentTime = System.currentTimeMillis();
        // Returned as a Timestamp, a subclass of Date, so virement can read getTime() to build its
        // Timestamps; adding zero leaves the local time unshifted.
        return new Timestamp(currentTime + 0);
    }

}

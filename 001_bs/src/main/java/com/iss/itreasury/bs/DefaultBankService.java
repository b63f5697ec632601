/*
 * Gives BankService implementations a base in which every operation throws
 * UnprovidedServiceException. A bank adapter overrides just the operations its bank supports, and
 * callers of any other operation get that exception at once. No method here reads its arguments or
 * holds state. Single-item and array overloads are separate stubs, so overriding one leaves the
 * other still throwing. The BankServiceException in many throws clauses is declared for overrides
 * and is never thrown here.
 */
package com.iss.itreasury.bs;

import com.iss.itreasury.bs.constant.BSOperateType;
import com.iss.itreasury.bs.event.TransactionHandler;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.UnprovidedServiceException;
import com.iss.itreasury.bs.info.ReqObject;
import com.iss.itreasury.bs.info.ResObject;

import java.util.Date;

/**
 * 中间件服务的抽象实现类，所有方法默认抛出 UnprovidedServiceException 异常。
 */
public abstract class DefaultBankService implements BankService {

	/**
	 * 转账
	 */
	public VirementResultInfo virement(TransactionInfo trans) throws UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * 转账，批量。
	 */
	public VirementResultInfo[] virement(TransactionInfo[] trans) throws UnprovidedServiceException {
		// Overriding only the single-item virement does not cover this overload; batch callers
		// still get the exception until it is overridden too.
		throw new UnprovidedServiceException();
	}

	/**
	 * 查询转账结果
	 */
	public VirementResultInfo queryVirementResult(TransactionKeyOfBank pk)
			throws BankServiceException, UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * 查询转账结果，批量。
	 */
	public VirementResultInfo[] queryVirementResult(TransactionKeyOfBank[] pk)
			throws BankServiceException, UnprovidedServiceException {
		// This follows the same pairing as virement: the array form needs its own override.
		throw new UnprovidedServiceException();
	}

	/**
	 * 查询当前余额
	 */
	public QueryBalanceResultInfo queryAccountCurrentBalance(AccountInfo account)
			throws BankServiceException, UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * 查询当前余额，批量。
	 */
	public QueryBalanceResultInfo[] queryAccountCurrentBalance(AccountInfo[] accounts)
			throws BankServiceException, UnprovidedServiceException {
		// It throws even for a null or empty array, since the argument is never read.
		throw new UnprovidedServiceException();
	}

	/**
	 * 查询最后日期余额
	 */
	public QueryBalanceResultInfo queryAccountLastDateBalance(AccountInfo account)
			throws com.iss.itreasury.bs.exp.BankServiceException, UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * 查询最后日期余额，批量。
	 */
	public QueryBalanceResultInfo[] queryAccountLastDateBalance(AccountInfo[] accounts)
			throws BankServiceException, UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * 查询账户当前交易明细
	 */
	public AccountTransactionInfo[] queryAccountCurrentTransaction(AccountInfo condition)
			throws BankServiceException, UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * 按日期范围查询账户历史交易明细。
	 */
	public AccountTransactionInfo[] queryAccountHistoryTransaction(
			SearchAccountTransCondition condition) throws BankServiceException,
			UnprovidedServiceException {
		// This takes a SearchAccountTransCondition, while the current-detail query above takes an
		// AccountInfo, so the two cannot share one override.
		throw new UnprovidedServiceException();
	}

	/**
	 * 代理转账
	 */
	public VirementResultInfo agentVirement(TransactionInfo trans)
			throws UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * 代理转账结果查询
	 */
	public VirementResultInfo queryAgentVirementResult(TransactionKeyOfBank pk)
			throws BankServiceException, UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * 代理转账结果查询，批量。
	 */
	public VirementResultInfo[] queryAgentVirementResult(TransactionKeyOfBank[] pk)
			throws BankServiceException, UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * 查询历史余额
	 */
	public QueryBalanceResultInfo[] queryAccountHistoryBalance(AccountInfo[] accounts,
			Date startDate, Date endDate) throws BankServiceException,
			UnprovidedServiceException {
		// Nothing here compares startDate with endDate; any range check belongs in the override.
		throw new UnprovidedServiceException();
	}

	/**
	 * 归集转账
	 */
	public VirementResultInfo gatherVirement(TransactionInfo trans)
			throws UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * 头寸调拨
	 */
	public VirementResultInfo toclientVirement(TransactionInfo trans)
			throws UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}
	
	/**
	 * 同名账户组内转账
	 */
	public VirementResultInfo groupVirement(TransactionInfo trans)
			throws UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * 查询代付
	 */
	public VirementResultInfo[] queryReimburseResults(TransactionKeyOfBank key)
			throws BankServiceException, UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * 代付
	 */
	public VirementResultInfo[] reimburseVirement(ReimburseTransactionInfo[] trans)
			throws UnprovidedServiceException {
		throw new UnprovidedServiceException();	
	}
	
	/**
	 * An override must match the capitalised name exactly; one spelled receiveReimburse would add
	 * a new method and leave this stub in place.
	 */
	public VirementResultInfo[] ReceiveReimburse(RecTransactionInfo[] trans) throws UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}
	
	/**
	 * The same exact-name rule as ReceiveReimburse applies; this takes one TransactionKeyOfBank
	 * yet returns an array.
	 */
	public VirementResultInfo[] QueryReceiveReimburseResults(
			TransactionKeyOfBank keyOfBank) throws BankServiceException,
			UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * It throws when the handler is set, so a service that does not override this fails at
	 * registration.
	 */
	public void setTransactionHandler(TransactionHandler handler)
			throws BankServiceException, UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	// new interface for bank service
	public ResObject[] doWith(ReqObject[] requestObj, BSOperateType bsOpType)
			throws BankServiceException, UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * Overloads are chosen by the argument's static type: a ReqObject[] selects the method above
	 * and a single ReqObject selects this one, which still returns an array.
	 */
	public ResObject[] doWith(ReqObject requestObj, BSOperateType bsOpType)
			throws BankServiceException, UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * It differs from the single-request doWith only in returning one ResObject rather than an
	 * array, and each needs its own override.
	 */
	public ResObject doesWith(ReqObject requestObj, BSOperateType bsOpType)
			throws BankServiceException, UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}
	
	public VirementResultInfo rechargeVirement(TransactionInfo trans)
		throws UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}
	
	/**
	 * It takes no argument and returns a String; like generateOrderNo below, it throws until
	 * overridden, so code that builds both numbers fails at its first call.
	 */
	public String generateBatchNo() throws BankServiceException, UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * batchNo and businessNo are never read here, so null values raise the same exception as valid
	 * ones.
	 */
	public String generateOrderNo(String batchNo, String businessNo)
			throws BankServiceException, UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * It takes an array of RecTransactionInfo, as ReceiveReimburse does, but it is a separate stub
	 * with its own override.
	 */
	public VirementResultInfo[] balanceDeduct(RecTransactionInfo[] trans)
			throws UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * It is keyed by one TransactionKeyOfBank yet returns an array, like queryReimburseResults.
	 */
	public VirementResultInfo[] queryBalanceDeductResult(
			TransactionKeyOfBank keyOfBank) throws BankServiceException,
			UnprovidedServiceException {
		throw new UnprovidedServiceException();
	};
	
	public VirementResultInfo querySingleDeductResult(
			TransactionKeyOfBank keyOfBank) throws BankServiceException,
			UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}
	
	public VirementResultInfo querySingleReimburseResult(
			TransactionKeyOfBank keyOfBank) throws BankServiceException,
			UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}
	
	/**
	 * It takes one RecTransactionInfo and returns one VirementResultInfo, unlike the array forms
	 * above.
	 */
	public VirementResultInfo singleDeduct(RecTransactionInfo trans)
			throws UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}
	
    public VirementResultInfo singleReimburse(ReimburseTransactionInfo trans) 
    		throws UnprovidedServiceException {
    	throw new UnprovidedServiceException();
    };
	
	/**
	 * batchCompanyDeduct and queryBatchCompanyDeductResult are array-based and must be overridden
	 * separately from singleCompanyDeduct.
	 */
	public VirementResultInfo[] batchCompanyDeduct(RecTransactionInfo[] trans)
			throws UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	public VirementResultInfo[] queryBatchCompanyDeductResult(
			TransactionKeyOfBank keyOfBank) throws BankServiceException,
			UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	public VirementResultInfo queryCompanyDeductResult(
			TransactionKeyOfBank keyOfBank) throws BankServiceException,
			UnprovidedServiceException {
		throw new UnprovidedServiceException();
	};
	
	public VirementResultInfo querySingleBalanceDeduct(
			TransactionKeyOfBank keyOfBank) throws BankServiceException,
			UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}
	
	
	public VirementResultInfo singleBalanceDeduct(RecTransactionInfo trans)
			throws UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}
	
	public VirementResultInfo singleCompanyDeduct(RecTransactionInfo trans)
			throws UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	/**
	 * The current-detail queries take an AccountInfo; the history queries below take a
	 * SearchAccountTransCondition.
	 */
	public AccountTransactionInfo[] queryCurrentReimburseTransactionInfo(
			AccountInfo info) throws BankServiceException,
			UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	public AccountTransactionInfo[] queryCurrentToCompanyTransactionInfo(
			AccountInfo info) throws BankServiceException,
			UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	public AccountTransactionInfo[] queryHistoryReimburseTransactionInfo(
			SearchAccountTransCondition condition) throws BankServiceException,
			UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}

	public AccountTransactionInfo[] queryHistoryVirementTransactionInfo(
			SearchAccountTransCondition condition) throws BankServiceException,
			UnprovidedServiceException {
		throw new UnprovidedServiceException();
	}
	
}

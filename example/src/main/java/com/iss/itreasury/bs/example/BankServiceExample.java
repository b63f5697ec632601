package com.iss.itreasury.bs.example;

import java.text.SimpleDateFormat;
import java.util.Hashtable;

import com.iss.itreasury.bs.AccountInfo;
import com.iss.itreasury.bs.BankService;
import com.iss.itreasury.bs.InitialBankService;
import com.iss.itreasury.bs.SearchAccountTransCondition;
import com.iss.itreasury.bs.TransactionInfo;
import com.iss.itreasury.bs.TransactionKeyOfBank;
import com.iss.itreasury.bs.VirementResultInfo;
import com.iss.itreasury.bs.constant.CurrencyType;
import com.iss.itreasury.bs.constant.PriorityType;

/**
 * Starts the bank service from a config file, creates the service of an alias and runs one
 * operation on it, printing what comes back.
 *
 * <pre>
 * BankServiceExample &lt;config file&gt; &lt;alias&gt; &lt;operation&gt; &lt;arguments&gt;
 *   balance      &lt;account&gt;                               current balance
 *   lastbalance  &lt;account&gt;                               last day's balance
 *   transactions &lt;account&gt;                               current-day transactions
 *   history      &lt;account&gt; &lt;yyyyMMdd&gt; &lt;yyyyMMdd&gt;         history transactions
 *   transfer     &lt;pay account&gt; &lt;receive account&gt; &lt;amount&gt;
 *                [&lt;payer name&gt; &lt;receiver name&gt; &lt;receiver branch&gt; &lt;province&gt; &lt;city&gt;]
 *   result       &lt;key segment one&gt; [&lt;segment two&gt; ...]    transfer result
 * </pre>
 * Amounts are in RMB; a transfer is within the bank.
 */
public class BankServiceExample {

	public static void main(String[] args) throws Exception {
		// Four arguments is the fewest any operation takes, since each needs at least one argument
		// after the operation name.
		if (args.length < 4) {
			System.err.println("usage: BankServiceExample <config file> <alias> "
					+ "balance|lastbalance|transactions|history|transfer|result <arguments>");
			System.exit(2);
		}
		InitialBankService.initialize(new Hashtable());
		InitialBankService.loadConfigInfo(args[0]);
		BankService service = InitialBankService.createBankService(args[1]);

		String operation = args[2];
		Object result;
		if ("balance".equals(operation)) {
			result = service.queryAccountCurrentBalance(account(args[3]));
		} else if ("lastbalance".equals(operation)) {
			result = service.queryAccountLastDateBalance(account(args[3]));
		} else if ("transactions".equals(operation)) {
			result = service.queryAccountCurrentTransaction(account(args[3]));
		} else if ("history".equals(operation)) {
			// SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
			// into the next one instead of failing.
			SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
			SearchAccountTransCondition condition = new SearchAccountTransCondition();
			condition.setAccountNo(args[3]);
			condition.setCurrencyType(CurrencyType.RMB);
			condition.setBeginDate(day.parse(args[4]));
			condition.setEndDate(day.parse(args[5]));
			result = service.queryAccountHistoryTransaction(condition);
		} else if ("transfer".equals(operation)) {
			TransactionInfo trans = new TransactionInfo();
			trans.setPayAccountNo(args[3]);
			trans.setReceiveAccountNo(args[4]);
			// A non-numeric amount throws NumberFormatException here, which ends main before any
			// transfer is sent.
			trans.setAmount(Double.parseDouble(args[5]));
			trans.setCurrencyType(CurrencyType.RMB);
			trans.setPriorityType(PriorityType.NORMAL);
			trans.setIsSameBank(Boolean.TRUE);
			trans.setAbstract("example");
			// The five names are set only when all of them are given. With fewer than five extra
			// arguments, none of them is used.
			if (args.length > 10) {
				trans.setPayAccountName(args[6]);
				trans.setReceiveAccountName(args[7]);
				trans.setReceiveBranchName(args[8]);
				trans.setPayAreaNameOfProvince(args[9]);
				// The payer and the receiver share the province and city because the transfer is
				// marked as within the same bank.
				trans.setReceiveAreaNameOfProvince(args[9]);
				trans.setPayAreaNameOfCity(args[10]);
				trans.setReceiveAreaNameOfCity(args[10]);
			}
			VirementResultInfo virement = service.virement(trans);
			result = virement;
			TransactionKeyOfBank key = virement.getTransactionKeyOfBank();
			if (key != null) {
				// These segments can be passed back to the result operation. A null segment prints
				// as "null", which segment() turns back into null.
				System.out.println("result key: " + key.getTransactionNoSegOne() + " "
						+ key.getTransactionNoSegTwo() + " " + key.getTransactionNoSegThree() + " "
						+ key.getTransactionNoSegFour());
			}
		} else if ("result".equals(operation)) {
			TransactionKeyOfBank key = new TransactionKeyOfBank();
			key.setTransactionNoSegOne(args[3]);
			key.setTransactionNoSegTwo(segment(args, 4));
			key.setTransactionNoSegThree(segment(args, 5));
			key.setTransactionNoSegFour(segment(args, 6));
			result = service.queryVirementResult(key);
		} else {
			System.err.println("unknown operation: " + operation);
			System.exit(2);
			// The return is needed because the compiler doesn't know that exit never returns;
			// without it, result is not definitely assigned.
			return;
		}

		// Array results print their count and then one record per line. A null result prints as
		// "null".
		if (result instanceof Object[]) {
			Object[] results = (Object[]) result;
			System.out.println(results.length + " record(s)");
			for (int i = 0; i < results.length; i++) {
				System.out.println(results[i]);
			}
		} else {
			System.out.println(result);
		}
		// the services may leave timer threads running
		System.exit(0);
	}

	private static AccountInfo account(String accountNo) {
		AccountInfo account = new AccountInfo();
		account.setAccountNo(accountNo);
		account.setCurrencyType(CurrencyType.RMB);
		return account;
	}

	/** A key segment from the command line; "null" or a missing one is null. */
	private static String segment(String[] args, int index) {
		return args.length > index && !"null".equals(args[index]) ? args[index] : null;
	}
}

/*
 * Stand-in of the bank's front-end machine (ABC bank) that 002_abc talks to: its books. Accounts
 * with balances loaded from a data file, a journal of each account's entries, and the status of
 * each transfer by its request serial number. Every answer of the stand-in comes from this state.
 */
package standin.abc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Books
{
	/** Status codes of a transfer, as the front-end reports them in TransSta. */
	public static final String WAITING = "6", SUCCEEDED = "4", FAILED = "5";

	/** A request the front-end turns down: code and message go into RespCode and RxtInfo. */
	public static class Refusal extends Exception
	{
		final String code;

		Refusal(String code, String message)
		{
			super(message);
			this.code = code;
		}
	}

	public static class Account
	{
		String prov, accNo, cur, name, parent;
		BigDecimal bal, avail;
		final List<Entry> journal = new ArrayList<Entry>();
	}

	public static class Entry
	{
		String jrn, date, trType, abs, cmt, oppProv, oppAccNo, oppName, oppBkName, custRef, junAccNo, junAccName;
		BigDecimal amt, bal;
	}

	/** Money to move from one account to another one (or out of the bank when to is null). */
	public static class Posting
	{
		Account from, to;
		BigDecimal amt;
		String trType = "0", abs, cmt, custRef, junAccNo, junAccName;
		/** The receiver as the request names it, for the payer's entry when it is in another bank. */
		String toProv, toAccNo, toName, toBank;
	}

	public static class Transfer
	{
		String status, dbProv, dbAccNo, returnTime;
		Posting pending;
		long acceptedAt;
	}

	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private final Map<String, Transfer> transfers = new HashMap<String, Transfer>();
	private long lastJrn = 0;

	/**
	 * Reads the data file (UTF-8, fields split by "|", "#" starts a comment line):
	 * <pre>
	 * A|province|account|currency|name|last day's balance|last day's available balance|pool account (PP-AAAA) or empty
	 * J|province|account|days from today (0, -1, ...; in date order)|trade type|amount (debit below zero)|abstract code|comment|opposite province|opposite account|opposite name|opposite bank
	 * </pre>
	 * Entries of today (0) are added to the last day's balances; earlier ones are history.
	 */
	public static Books load(File file) throws Exception
	{
		Books books = new Books();
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
		try
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] f = (line + "|||||||||||").split("\\|", -1);
				if ("A".equals(f[0]))
				{
					Account a = new Account();
					a.prov = f[1];
					a.accNo = f[2];
					a.cur = f[3];
					a.name = f[4];
					a.bal = new BigDecimal(f[5]);
					a.avail = new BigDecimal(f[6]);
					a.parent = f[7].length() == 0 ? null : f[7];
					books.accounts.put(a.prov + "-" + a.accNo, a);
				}
				else if ("J".equals(f[0]))
				{
					Account a = books.accounts.get(f[1] + "-" + f[2]);
					if (a == null)
						throw new Exception("journal entry of an unknown account: " + line);
					Entry e = books.entry(a, day(Integer.parseInt(f[3])), f[4], new BigDecimal(f[5]));
					e.abs = f[6];
					e.cmt = f[7];
					e.oppProv = f[8];
					e.oppAccNo = f[9];
					e.oppName = f[10];
					e.oppBkName = f[11];
				}
			}
		}
		finally
		{
			reader.close();
		}
		// the running balance of each entry: today's entries move the balances from the last day's
		String today = day(0);
		for (Account a : books.accounts.values())
		{
			BigDecimal bal = a.bal;
			for (Entry e : a.journal)
				if (e.date.compareTo(today) < 0)
					bal = bal.subtract(e.amt);
			for (Entry e : a.journal)
			{
				bal = bal.add(e.amt);
				e.bal = bal;
				if (e.date.equals(today))
				{
					a.bal = a.bal.add(e.amt);
					a.avail = a.avail.add(e.amt);
				}
			}
		}
		return books;
	}

	/** The date that lies the given number of days from today, as yyyyMMdd. */
	static String day(int offset)
	{
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	private Entry entry(Account a, String date, String trType, BigDecimal amt)
	{
		Entry e = new Entry();
		e.jrn = String.format("%010d", ++lastJrn);
		e.date = date;
		e.trType = trType;
		e.amt = amt;
		a.journal.add(e);
		return e;
	}

	/** The account with that province and number, checked against the currency when one is given. */
	public synchronized Account account(String prov, String accNo, String cur) throws Refusal
	{
		Account a = accounts.get(prov + "-" + accNo);
		if (a == null)
			throw new Refusal("0001", "账户不存在：" + prov + "-" + accNo);
		if (cur != null && cur.length() > 0 && !cur.equals(a.cur))
			throw new Refusal("0003", "币种不符：" + cur);
		return a;
	}

	/** The pool account of a member account. */
	public synchronized Account parent(Account member) throws Refusal
	{
		if (member.parent == null || accounts.get(member.parent) == null)
			throw new Refusal("0007", "不是资金池成员账户：" + member.prov + "-" + member.accNo);
		return accounts.get(member.parent);
	}

	/** Sum of today's entries, which the last day's balances don't hold. */
	public synchronized BigDecimal today(Account a)
	{
		BigDecimal sum = BigDecimal.ZERO;
		String today = day(0);
		for (Entry e : a.journal)
			if (e.date.equals(today))
				sum = sum.add(e.amt);
		return sum;
	}

	/** The account's entries from start to end (yyyyMMdd, both included). */
	public synchronized List<Entry> entries(Account a, String start, String end)
	{
		List<Entry> list = new ArrayList<Entry>();
		for (Entry e : a.journal)
			if (e.date.compareTo(start) >= 0 && e.date.compareTo(end) <= 0)
				list.add(e);
		return list;
	}

	/** Moves the money and writes an entry on each account of this bank. */
	public synchronized void post(Posting p) throws Refusal
	{
		if (p.amt.signum() <= 0)
			throw new Refusal("0004", "金额无效：" + p.amt);
		if (p.from.avail.compareTo(p.amt) < 0)
			throw new Refusal("0002", "余额不足：" + p.from.prov + "-" + p.from.accNo);
		String today = day(0);
		p.from.bal = p.from.bal.subtract(p.amt);
		p.from.avail = p.from.avail.subtract(p.amt);
		Entry out = entry(p.from, today, p.trType, p.amt.negate());
		out.bal = p.from.bal;
		fill(out, p);
		if (p.to != null)
		{
			out.oppProv = p.to.prov;
			out.oppAccNo = p.to.accNo;
			out.oppName = p.to.name;
			p.to.bal = p.to.bal.add(p.amt);
			p.to.avail = p.to.avail.add(p.amt);
			Entry in = entry(p.to, today, p.trType, p.amt);
			in.bal = p.to.bal;
			fill(in, p);
			in.oppProv = p.from.prov;
			in.oppAccNo = p.from.accNo;
			in.oppName = p.from.name;
		}
		else
		{
			out.oppProv = p.toProv;
			out.oppAccNo = p.toAccNo;
			out.oppName = p.toName;
			out.oppBkName = p.toBank;
		}
	}

	private static void fill(Entry e, Posting p)
	{
		e.abs = p.abs;
		e.cmt = p.cmt;
		e.custRef = p.custRef;
		e.junAccNo = p.junAccNo;
		e.junAccName = p.junAccName;
	}

	/**
	 * Records a transfer under its key (enterprise and serial number): booked at once, or left
	 * waiting when wait is set. Returns the transfer as recorded.
	 */
	public synchronized Transfer transfer(String key, Posting p, boolean wait) throws Refusal
	{
		if (transfers.containsKey(key))
			throw new Refusal("0006", "流水号重复：" + key);
		Transfer t = new Transfer();
		t.dbProv = p.from.prov;
		t.dbAccNo = p.from.accNo;
		t.acceptedAt = System.currentTimeMillis();
		transfers.put(key, t);
		if (wait)
		{
			t.status = WAITING;
			t.pending = p;
			return t;
		}
		try
		{
			post(p);
			t.status = SUCCEEDED;
		}
		catch (Refusal r)
		{
			t.status = FAILED;
			throw r;
		}
		finally
		{
			t.returnTime = new SimpleDateFormat("HHmmss").format(new Date());
		}
		return t;
	}

	/** Books the waiting transfers accepted at least delay milliseconds ago. */
	public synchronized void settle(long delay)
	{
		long now = System.currentTimeMillis();
		for (Iterator<Transfer> it = transfers.values().iterator(); it.hasNext();)
		{
			Transfer t = it.next();
			if (t.pending == null || now - t.acceptedAt < delay)
				continue;
			try
			{
				post(t.pending);
				t.status = SUCCEEDED;
			}
			catch (Refusal r)
			{
				t.status = FAILED;
			}
			t.pending = null;
			t.returnTime = new SimpleDateFormat("HHmmss").format(new Date());
		}
	}

	public synchronized Transfer transfer(String key)
	{
		return transfers.get(key);
	}
}

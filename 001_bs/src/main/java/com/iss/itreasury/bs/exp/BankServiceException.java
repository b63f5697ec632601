/*
 * Base exception for the bank service. It keeps its own cause field plus an optional phase label,
 * which getMessage puts in front of the message. getCause, initCause and the three printStackTrace
 * overloads all work from that cause field.
 */
package com.iss.itreasury.bs.exp;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * <p>
 * Title: iTreasury
 * </p>
 * <p>
 * Description: 银行服务包可能抛出的异常基类
 * </p>
 */
public class BankServiceException extends Exception
{
	/**
	 * Set by the cause-taking constructors or by initCause, and returned by getCause.
	 */
	protected Throwable cause;

	/**
	 * When not null, getMessage returns the phase, a full-width colon and the message; for
	 * example, phase "发送中" with "timeout" gives "发送中：timeout".
	 */
	protected String phase;

	public BankServiceException()
	{
		super("Error occurred in bank service interface.");
	}

	public BankServiceException(String message)
	{
		super(message);
	}

	public BankServiceException(String phase, String message)
	{
		super(message);
		this.phase = phase;
	}

	public BankServiceException(String message, Throwable cause)
	{
		super(message);
		this.cause = cause;
	}

	public BankServiceException(Throwable cause)
	{
		super();
		this.cause = cause;
	}

	public BankServiceException(String phase, String message, Throwable cause)
	{
		super(message);
		this.phase = phase;
		this.cause = cause;
	}

	/**
	 * Can be called any number of times; each call replaces the stored cause and returns the
	 * argument.
	 */
	public Throwable initCause(Throwable causeArg)
	{
		this.cause = causeArg;
		return causeArg;
	}

	public String getMessage()
	{
		if (phase != null)
			return phase + "：" + super.getMessage();
		else return super.getMessage();
	}

	/**
	 * Prints this trace, then each cause under "Caused by: ". The walk stops when a cause is null
	 * or when the current link is not a BankServiceException.
	 */
	public void printStackTrace()
	{
		super.printStackTrace();
		Throwable parent = this;
		while (parent instanceof BankServiceException)
		{
			Throwable child;
			BankServiceException expTemp = (BankServiceException) parent;
			if ((child = expTemp.getCause()) == null)
				break;
			if (child != null)
			{
				System.err.print("Caused by: ");
				child.printStackTrace();
				parent = child;
			}
		}
	}

	/**
	 * Same chain walk as the no-argument form, written to the given stream.
	 */
	public void printStackTrace(PrintStream s)
	{
		super.printStackTrace(s);
		Throwable parent = this;
		while (parent instanceof BankServiceException)
		{
			BankServiceException expTemp = (BankServiceException) parent;
			Throwable child;
			if ((child = expTemp.getCause()) == null)
				break;
			if (child != null)
			{
				s.print("Caused by: ");
				child.printStackTrace(s);
				parent = child;
			}
		}
	}

	/**
	 * Same chain walk, written to the given writer.
	 */
	public void printStackTrace(PrintWriter w)
	{
		super.printStackTrace(w);
		Throwable parent = this;
		while (parent instanceof BankServiceException)
		{
			BankServiceException expTemp = (BankServiceException) parent;
			Throwable child;
			if ((child = expTemp.getCause()) == null)
				break;
			if (child != null)
			{
				w.print("Caused by: ");
				child.printStackTrace(w);
				parent = child;
			}
		}
	}

	public Throwable getCause()
	{
		return this.cause;
	}
}

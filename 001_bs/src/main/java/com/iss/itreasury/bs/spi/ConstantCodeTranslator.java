/*
 * Converts between the system's CurrencyType, Direction and PriorityType constants and a bank's
 * own code objects, in both directions. BankServiceManager obtains an instance from the chosen
 * BankServiceFactory through getConstantCodeTranslator.
 */
package com.iss.itreasury.bs.spi;

import com.iss.itreasury.bs.constant.CurrencyType;
import com.iss.itreasury.bs.constant.Direction;
import com.iss.itreasury.bs.constant.PriorityType;
import com.iss.itreasury.bs.exp.BankServiceException;

public interface ConstantCodeTranslator {
	
	//货币类型
	public Object translateCurrencyTypeToCode(CurrencyType currency) throws BankServiceException ;
	/**
	 * The reverse of translateCurrencyTypeToCode; the bank code is an untyped Object, so
	 * implementations decide which code types they accept.
	 */
	public CurrencyType translateCodeToCurrencyType(Object bankCode) throws BankServiceException;
	
	//交易方向
	public Object translateDirectionToCode(Direction direction) throws BankServiceException;
	public Direction translateCodeToDirection(Object bankCode) throws BankServiceException;
	
	//交易优先级
	public Object translatePriorityTypeToCode(PriorityType type) throws BankServiceException;
	public PriorityType translateCodeToPriorityType(Object bankCode) throws BankServiceException;
}

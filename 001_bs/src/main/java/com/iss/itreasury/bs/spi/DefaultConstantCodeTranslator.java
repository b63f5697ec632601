/*
 * Implements every ConstantCodeTranslator method by returning null for any argument, including
 * null. No constant is mapped to a code and no code is mapped back, so a caller using this
 * translator gets null from every conversion and must handle that itself.
 */
package com.iss.itreasury.bs.spi;

import com.iss.itreasury.bs.constant.CurrencyType;
import com.iss.itreasury.bs.constant.Direction;
import com.iss.itreasury.bs.constant.PriorityType;
import com.iss.itreasury.bs.exp.BankServiceException;

public class DefaultConstantCodeTranslator implements ConstantCodeTranslator {

	/**
	 * Returns null whatever bankCode is, even a null bankCode, and never throws.
	 */
	public CurrencyType translateCodeToCurrencyType(Object bankCode)
			throws BankServiceException {
		return null;
	}

	public Object translateCurrencyTypeToCode(CurrencyType currency)
			throws BankServiceException {
		return null;
	}

	public Direction translateCodeToDirection(Object bankCode)
			throws BankServiceException {
		return null;
	}

	public Object translateDirectionToCode(Direction direction)
			throws BankServiceException {
		return null;
	}

	public PriorityType translateCodeToPriorityType(Object bankCode)
			throws BankServiceException {
		return null;
	}

	public Object translatePriorityTypeToCode(PriorityType type)
			throws BankServiceException {
		return null;
	}

}

/*
 * Maps between bank-side codes and the CurrencyType, Direction, PriorityType and TransactionStatus
 * constants, one pair of methods per type. The code-to-constant methods accept only a String: they
 * trim it and compare it case-insensitively. The constant-to-code methods trim the constant's
 * getName() and match it against fixed Chinese names. Any input that is null, not a String or
 * unmatched gives null, and no branch throws BankServiceException. Methods with the same signature
 * in DefaultConstantCodeTranslator are hidden by these.
 */
package com.iss.itreasury.bs.testimpl;

import com.iss.itreasury.bs.constant.CurrencyType;
import com.iss.itreasury.bs.constant.Direction;
import com.iss.itreasury.bs.constant.PriorityType;
import com.iss.itreasury.bs.constant.TransactionStatus;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.spi.DefaultConstantCodeTranslator;

public class TestConstantCodeTranslator extends DefaultConstantCodeTranslator
{
    public TestConstantCodeTranslator()
    {
        super();
    }

    /**
     * Maps currency codes to constants, for example " usd " to USD after trim and case folding;
     * "CNY" gives RMB. A non-String code such as an Integer gives null rather than an error.
     */
    public CurrencyType translateCodeToCurrencyType(Object code) throws BankServiceException
    {
        if ( (code != null) && (code instanceof String) )
        {
            String strTemp = ((String) code).trim();

            if ("CNY".equalsIgnoreCase(strTemp))
                return CurrencyType.RMB;
            if ("USD".equalsIgnoreCase(strTemp))
                return CurrencyType.USD;
            if ("UKP".equalsIgnoreCase(strTemp))
                return CurrencyType.UKP;
            if ("ED".equalsIgnoreCase(strTemp))
                return CurrencyType.ED;
            if ("JP".equalsIgnoreCase(strTemp))
                return CurrencyType.JP;
            if ("SP".equalsIgnoreCase(strTemp))
                return CurrencyType.SP;
        }

        return null;
    }

    /**
     * Inverts translateCodeToCurrencyType by checking the constant's trimmed display name against
     * six Chinese names. A constant whose name matches none of them yields null, so a round trip
     * only works for these six currencies.
     */
    public Object translateCurrencyTypeToCode(CurrencyType currencyType) throws BankServiceException
    {
        if (currencyType != null)
        {
            String strTemp = currencyType.getName().trim();

            if ("人民币".equalsIgnoreCase(strTemp))
                return "CNY";
            if ("美元".equalsIgnoreCase(strTemp))
                return "USD";
            if ("英镑".equalsIgnoreCase(strTemp))
                return "UKP";
            if ("欧元".equalsIgnoreCase(strTemp))
                return "ED";
            if ("日元".equalsIgnoreCase(strTemp))
                return "JP";
            if ("新加坡元".equalsIgnoreCase(strTemp))
                return "SP";
        }

        return null;
    }

    /**
     * Debit is coded "1" and credit "2". The same "1" means PRIOR in the priority mapping, so each
     * code is only meaningful for its own type.
     */
    public Direction translateCodeToDirection(Object code)
            throws BankServiceException
    {
        if ( (code != null) && (code instanceof String) )
        {
            String strTemp = ((String) code).trim();

            if ("1".equalsIgnoreCase(strTemp))
                return Direction.DEBIT;
            if ("2".equalsIgnoreCase(strTemp))
                return Direction.CREDIT;
        }

        return null;
    }

    public Object translateDirectionToCode(Direction direction)
            throws BankServiceException
    {
        if (direction != null)
        {
            String strTemp = direction.getName().trim();

            if ("借".equalsIgnoreCase(strTemp))
                return "1";
            if ("贷".equalsIgnoreCase(strTemp))
                return "2";
        }

        return null;
    }

    /**
     * Normal priority is coded "0" and urgent priority "1"; codes such as "2" or an empty string
     * give null.
     */
    public PriorityType translateCodeToPriorityType(Object code)
            throws BankServiceException
    {
        if ( (code != null) && (code instanceof String) )
        {
            String strTemp = ((String) code).trim();

            if ("0".equalsIgnoreCase(strTemp))
                return PriorityType.NORMAL;
            if ("1".equalsIgnoreCase(strTemp))
                return PriorityType.PRIOR;
        }

        return null;
    }

    public Object translatePriorityTypeToCode(PriorityType type)
            throws BankServiceException
    {
        if (type != null)
        {
            String strTemp = type.getName().trim();

            if ("普通".equalsIgnoreCase(strTemp))
                return "0";
            if ("加急".equalsIgnoreCase(strTemp))
                return "1";
        }

        return null;
    }

    /**
     * Here the bank code is the Chinese status text itself, so " 成功 " trims to a match and gives
     * SUCCEED.
     */
    public TransactionStatus translateCodeToTransactionStatusType(Object code)
            throws BankServiceException
    {
        if ( (code != null) && (code instanceof String) )
        {
            String strTemp = ((String) code).trim();

            if ("处理中".equalsIgnoreCase(strTemp))
                return TransactionStatus.PROCESSING;
            if ("成功".equalsIgnoreCase(strTemp))
                return TransactionStatus.SUCCEED;
            if ("失败".equalsIgnoreCase(strTemp))
                return TransactionStatus.FAILED;
            if ("未知".equalsIgnoreCase(strTemp))
                return TransactionStatus.UNKNOWENED;
        }

        return null;
    }

    /**
     * Each recognised status name is returned as its own code, which keeps the two status methods
     * exact inverses for these four values.
     */
    public Object translateTransactionStatusTypeToCode(TransactionStatus type)
            throws BankServiceException
    {
        if (type != null)
        {
            String strTemp = type.getName().trim();

            if ("处理中".equalsIgnoreCase(strTemp))
                return "处理中";
            if ("成功".equalsIgnoreCase(strTemp))
                return "成功";
            if ("失败".equalsIgnoreCase(strTemp))
                return "失败";
            if ("未知".equalsIgnoreCase(strTemp))
                return "未知";
        }

        return null;
    }

}

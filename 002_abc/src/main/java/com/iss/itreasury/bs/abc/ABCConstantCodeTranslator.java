package com.iss.itreasury.bs.abc;

import com.iss.itreasury.bs.constant.CurrencyType;
import com.iss.itreasury.bs.constant.Direction;
import com.iss.itreasury.bs.constant.PriorityType;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.spi.DefaultConstantCodeTranslator;

/**
 * ABCConstantCodeTranslator class.<br>
 * this class define the details of constant code.
 */
public class ABCConstantCodeTranslator
    extends DefaultConstantCodeTranslator
{
    /**
     * translate the currency code to the CurrencyType instance.
     * @return the instance of CurrencyType.
     * @param code currency code.
     * @exception BankServiceException internal Exception.
     */
    public CurrencyType translateCodeToCurrencyType(Object code) 
        throws BankServiceException
    {
        // Only String codes are mapped, after trimming; any other type, or an unknown code, gives
        // null.
        if(code != null && code instanceof String)
        {
            String strTemp = ((String)code).trim();
            if("01".equalsIgnoreCase(strTemp))
            {
                return CurrencyType.RMB;
            }else if("14".equalsIgnoreCase(strTemp))
            {
                return CurrencyType.USD;
            }else if("12".equalsIgnoreCase(strTemp))
            {
                return CurrencyType.UKP;
            }else if("33".equalsIgnoreCase(strTemp))
            {
                return CurrencyType.ED;
            }else if("27".equalsIgnoreCase(strTemp))
            {
                return CurrencyType.JP;
            }
           else if("18".equalsIgnoreCase(strTemp))
            {
                return CurrencyType.SP;
            }           
        }
        return null;
    }


    /**
     * translate the CurrencyType instance to currency code.
     * @return the currency code.
     * @param  currencyType - instance of getCurrencyType.
     * @exception BankServiceException internal Exception.
     */
    public Object translateCurrencyTypeToCode(CurrencyType currencyType) 
        throws BankServiceException
    {
        if(currencyType != null )
        {
            // Matches on the currency's display name and is the reverse of the code mapping above;
            // for example the name for RMB gives "01".
            String strTemp = currencyType.getName().trim();
            if("人民币".equalsIgnoreCase(strTemp))
            {
                return "01";
            }else if("美元".equalsIgnoreCase(strTemp))
            {
                return "14";
            }else if("英镑".equalsIgnoreCase(strTemp))
            {
                return "12";
            }else if("欧元".equalsIgnoreCase(strTemp))
            {
                return "33";
            }else if("日元".equalsIgnoreCase(strTemp))
            {
                return "27";
            }
           else if("新加坡元".equalsIgnoreCase(strTemp))
            {
                return "18";
            }           
        }
        return null;
    }


    /**
     * translate the directin code to Direction instance.
     * @return the instance of Direction.
     * @param code - directin number.
     * @exception BankServiceException internal Exception.
     */
    public Direction translateCodeToDirection(Object code) 
        throws BankServiceException
    {
        if(code != null && code instanceof String)
        {
            String strTemp = ((String)code).trim();
            // The bank's code "1" means debit and "2" means credit; any other code gives null.
            if("1".equalsIgnoreCase(strTemp))
            {
                return Direction.DEBIT;
            }else if("2".equalsIgnoreCase(strTemp))
            {
                return Direction.CREDIT;
            }        
        }
        return null;
    }


    /**
     * translate the DirectionType instance to code.
     * @return the code.
     * @param  direction - instance of DirectionType.
     * @exception BankServiceException internal Exception.
     */
    public Object translateDirectionToCode(Direction direction) 
        throws BankServiceException
    {
        if(direction != null)
        {
            String strTemp = direction.getName().trim();
            // Matches the display name of the debit or credit direction and returns the bank's
            // code, "1" or "2".
            if("借".equalsIgnoreCase(strTemp))
            {
               return "1";
            }else if("贷".equalsIgnoreCase(strTemp))
            {
               return "2";
            }
        }
        return null;
    }


    /**
     * translate the PreorityType instance to priority code of the abc.
     * @return the priority code.
     * @param priorityType -PreorityType.
     * @exception BankServiceException internal Exception.
     */
    public Object translatePriorityTypeToCode(PriorityType priorityType) 
        throws BankServiceException
    {
        if(priorityType != null)
        {
            String strTemp = priorityType.getName().trim();
            // Normal priority maps to "N" and urgent to "Y"; any other priority name gives null.
            if("普通".equalsIgnoreCase(strTemp))
            {
                return "N";
            }else if("加急".equalsIgnoreCase(strTemp))
            {
                return "Y";
            }
        }

        return null;
    }
    
    
    /**
     * translate the happen sign code to its display name.
     * @return the display name, or null for an unknown code.
     * @param happenCode - happen sign code.
     */
    public String happenSignCodeToName(String  happenCode) 
    {
        // A null code throws NullPointerException. Code "0" gives an empty suffix and an unknown
        // code gives null, so callers must tell these two apart.
        if(happenCode.equals("0"))
        {
        	return "";
        }
        else if(happenCode.equals("1"))
        {
        	return "(红字)" ;
        }
        else if(happenCode.equals("2"))
        {
        	return "(蓝字)";
        }
        else if(happenCode.equals("3"))
        {
        	return "(已抹)";
        }
        else if(happenCode.equals("4"))
        {
        	return "(抹账)";
        }
        
        
        return null;
    }
    
    
    /**
     * translate the happen sign code to the sign of the amount.
     * @return -1 for codes "1" and "4", otherwise 1.
     * @param happenCode - happen sign code.
     */
    public long happenSignCodeToDirection(String  happenCode) 
    {
        // A null code throws NullPointerException. Codes "1" and "4" negate the amount; every
        // other code, known or unknown, keeps it positive.
        if(happenCode.equals("0"))
        {
        	return 1;
        }
        else if(happenCode.equals("1"))
        {
        	return -1 ;
        }
        else if(happenCode.equals("2"))
        {
        	return 1;
        }
        else if(happenCode.equals("3"))
        {
        	return 1;
        }
        else if(happenCode.equals("4"))
        {
        	return -1;
        }
        
        return 1;
    }
    
    
}

/*
 * Exception for an invalid bank name. It records which side is at fault (position) and what kind
 * of error it is (status), and getIllegalErrMessage builds text from those two codes. It extends
 * Exception directly, not BankServiceException.
 */
package com.iss.itreasury.bs.exp;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 业务中使用到的银行名称不合法时抛出本异常</p>
 */
public class IllegalBankNameException extends Exception
{

    /**
     * The position and status constants are public and not final.
     */
    public static long POSITION_ONE = 1;

    /**
     * Marks the payee's bank; POSITION_ONE marks the payer's bank.
     */
    public static long POSITION_TWO = 2;

    /**
     * Marks an empty name; ERRSTATUS_ILLEGAL marks an invalid one.
     */
    public static long ERRSTATUS_NULL = 1;

    public static long ERRSTATUS_ILLEGAL = 2;

    /**
     * Stays -1 when the message-only constructor is used, and -1 matches no position constant.
     */
    private long position = -1;

    public long getPosition()
    {
        return position;
    }

    public void setPosition(long position)
    {
        this.position = position;
    }

    private long errStatus = -1;

    public IllegalBankNameException(String errMessage,long errStatus,long position)
    {
        super(errMessage);
        this.position = position;
        this.errStatus = errStatus;
    }

    public IllegalBankNameException(String errMessage)
    {
        super(errMessage);
    }

    public long getErrStatus()
    {
        return errStatus;
    }

    public void setErrStatus(long errStatus)
    {
        this.errStatus = errStatus;
    }

    /**
     * For example, POSITION_TWO with ERRSTATUS_NULL gives "收款方开户行为空". A code matching no constant
     * adds nothing, so the defaults of -1 give an empty string.
     */
    public String getIllegalErrMessage()
    {
        String result = "";
        // Compared against the static fields' values at call time.
        if (this.position == POSITION_ONE)
        {
            result += "付款方开户行";
        }
        else if (this.position == POSITION_TWO)
        {
            result += "收款方开户行";
        }
        if (this.errStatus == ERRSTATUS_NULL)
        {
            result += "为空";
        }
        else if (this.errStatus == ERRSTATUS_ILLEGAL)
        {
            result += "不合法";
        }

        return result;
    }
}

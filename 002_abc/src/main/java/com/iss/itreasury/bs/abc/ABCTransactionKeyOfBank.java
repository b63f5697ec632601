package com.iss.itreasury.bs.abc;

import com.iss.itreasury.bs.TransactionKeyOfBank;

/**
 * Transaction key whose segments three and four cannot be set.
 */
public class ABCTransactionKeyOfBank
    extends TransactionKeyOfBank
{

    /**
     * not supported for this key; always throws a NullPointerException.
     * @param length ignored.
     */
    public void setTransactionNoSegThree(String length)
    {
    	// Setting the argument to null makes the next line always throw NullPointerException.
    	length=null;
        length.charAt(0);
    }


    /**
     * not supported for this key; always throws a NullPointerException.
     * @param length ignored.
     */
    public void setTransactionNoSegFour(String length)
    {
    	 // Same as segment three: this always throws NullPointerException.
    	 length=null;
    	 length.charAt(0);
    }

}

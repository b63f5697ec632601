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
     * @param transactionNoSegThree ignored.
     */
    public void setTransactionNoSegThree(String transactionNoSegThree)
    {
    	// Setting the argument to null makes the next line always throw NullPointerException.
    	transactionNoSegThree=null;
        transactionNoSegThree.charAt(0);
    }


    /**
     * not supported for this key; always throws a NullPointerException.
     * @param transactionNoSegFour ignored.
     */
    public void setTransactionNoSegFour(String transactionNoSegFour)
    {
    	 // Same as segment three: this always throws NullPointerException.
    	 transactionNoSegFour=null;
    	 transactionNoSegFour.charAt(0);
    }

}

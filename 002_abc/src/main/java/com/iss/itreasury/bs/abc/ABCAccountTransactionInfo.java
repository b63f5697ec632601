/*
 * Holds one transaction record from the bank. It adds a balance, a journal number and a customer
 * reference to the inherited transaction fields, and derives a short identity key from them.
 */
package com.iss.itreasury.bs.abc;

import com.iss.itreasury.bs.AccountTransactionInfo;

/**
 * 
 *         农行交易流水信息
 */
public class ABCAccountTransactionInfo extends AccountTransactionInfo {
    
    private double Bal = 0.0D;
    private String JrnNo = null;
    private String CustRef = null;

    public void setJrnNo(String JrnNo) {
        this.JrnNo = JrnNo;
    }

    public String getJrnNo() {
        return JrnNo;
    }

    public void setBal(double Bal) {
        this.Bal = Bal;
    }

    public double getBal() {
        return Bal;
    }

    /**
     * Joins the account number, the time in milliseconds, the direction name, the abstract and
     * JrnNo, skipping only a null time or direction. It then returns "T" plus the String hashCode
     * of that text, which may be negative, as in "T-1234". A null account number, abstract or
     * JrnNo is appended as "null". Changing the fields or their order changes every key produced.
     */
    public String getIdentity() {
        StringBuffer sbTemp = new StringBuffer(128);
        sbTemp.append(getAccountNo());
        if (getTransactionTime() != null)
            sbTemp.append(getTransactionTime().getTime());
        if (getDirection() != null)
            sbTemp.append(getDirection().getName());
        sbTemp.append(getAbstract());
        sbTemp.append(JrnNo);
        System.out.println("生成交易唯一标识的字符串：");
        System.out.println(sbTemp.toString());
        return "T" + String.valueOf(sbTemp.toString().hashCode());
    }

    public String getCustRef() {
        return CustRef;
    }

    public void setCustRef(String custRef) {
        CustRef = custRef;
    }
    
    
}

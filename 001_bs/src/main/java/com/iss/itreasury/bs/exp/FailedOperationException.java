/*
 * BankReturnException subtype that adds only its type; the code and description pass straight
 * through.
 */
package com.iss.itreasury.bs.exp;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 银行验资时表明业务操作已经失败</p>
 */


public class FailedOperationException extends BankReturnException {

    public FailedOperationException(String code, String desc)
    {
        super(code, desc);
    }
}

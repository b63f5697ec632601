/*
 * BankReturnException subtype with the same text; getMessage returns the parent's
 * code-and-description message.
 */
package com.iss.itreasury.bs.exp;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 时间点表内部表存在已经处理完成的状态</p>
 */
public class FailedAfterSomeTimeException extends BankReturnException {

    public FailedAfterSomeTimeException(String retCode, String desc)
    {
        super(retCode, desc);
    }

    public String getMessage()
    {
        return super.getMessage();
    }
}

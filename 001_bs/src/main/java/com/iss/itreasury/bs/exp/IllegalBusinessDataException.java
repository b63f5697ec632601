/*
 * BankServiceException subtype carrying only a message, raised for business data that cannot be
 * sent.
 */
package com.iss.itreasury.bs.exp;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 表明业务数据不合法，请求无法发送</p>
 */



public class IllegalBusinessDataException extends BankServiceException
{
    public IllegalBusinessDataException(String message)
    {
        super(message);
    }
}

/*
 * Bank error holding its return code and description. The constructor uses the parent's default
 * message, so getMessage builds the text itself.
 */
package com.iss.itreasury.bs.exp;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 银行对业务请求返回的错误</p>
 */
public class BankReturnException extends BankServiceException
{
    private String retCode = null;
    private String desc = null;

    public BankReturnException(String code,String desc)
    {
        this.retCode = code;
        this.desc = desc;
    }

    public String getMessage()
    {
    	// Code "E01" with description "x" gives "银行返回：[E01]x". If both are null the fixed
    	// empty-response text is used; if only one is null it prints as "null".
    	return "银行返回："+(((retCode == null) && (desc == null))?"银行响应为空":("["+retCode+"]"+desc));
    }
    
    public String getRetCode(){
        return this.retCode;
    }
}

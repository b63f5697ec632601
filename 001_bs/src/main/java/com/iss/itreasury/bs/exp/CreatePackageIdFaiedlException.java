/*
 * Exception for a failure to generate a message number. It passes through to BankServiceException,
 * and the two-string form treats its first argument as the phase prefix.
 */
package com.iss.itreasury.bs.exp;

/**
 * <p>Title: iTreasury</p>
 * <p>Description: 生成报文编号失败异常</p>
 */


public class CreatePackageIdFaiedlException extends BankServiceException
{
    public CreatePackageIdFaiedlException()
    {
    }

    public CreatePackageIdFaiedlException(String message)
    {
        super(message);
    }

    public CreatePackageIdFaiedlException(String s, String string)
    {
        super(s, string);
    }

    public CreatePackageIdFaiedlException(Throwable throwable)
    {
        super(throwable);
    }
}

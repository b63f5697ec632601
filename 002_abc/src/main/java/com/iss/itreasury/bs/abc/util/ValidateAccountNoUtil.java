/*
 * One static helper brings an account number into the dashed form that callers split by position.
 */
package com.iss.itreasury.bs.abc.util;

/**
 * 农行账号格式：两位省份代码、分隔符、账号（如 12-345678901234567）。
 */
public class ValidateAccountNoUtil
{
    /**
     * 整理账号：去掉首尾空格；不带分隔符的17位账号在省份代码后补上分隔符，
     * 使账号可按 substring(0, 2) 取省份、substring(3) 取账号。
     * @param accountNo 账号
     * @return 整理后的账号，null时原样返回
     */
    public static String validateAccountNo(String accountNo)
    {
        if (accountNo == null)
        {
            return null;
        }
        String strAccountNo = accountNo.trim();
        // Seventeen characters with a digit in third place means no dash: 12050101040000011
        // becomes 12-050101040000011; a dashed 18-character number is left unchanged.
        if (strAccountNo.length() == 17 && Character.isDigit(strAccountNo.charAt(2)))
        {
            strAccountNo = strAccountNo.substring(0, 2) + "-" + strAccountNo.substring(2);
        }
        return strAccountNo;
    }
}

package com.iss.itreasury.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数据格式化
 */
public class DataFormat
{
	/**
	 * 金额格式化：保留指定位数小数（四舍五入），不加千分位
	 * 签名原文中的金额须与客户端提交的金额（已去掉千分位逗号）一致
	 * @param amount 金额
	 * @param scale 小数位数
	 * @return 格式化后的金额，如 1234.50
	 */
	public static String formatAmount(double amount, int scale)
	{
		// valueOf goes through Double.toString, so 2.675 rounds to 2.68, and 1234.5 at scale 2
		// gives 1234.50.
		return BigDecimal.valueOf(amount).setScale(scale, RoundingMode.HALF_UP).toPlainString();
	}
}

/*
 * Two transfer-type constants, each a code and a display name; getCode yields the code and
 * toString shows both, as ExchangeType[0:普通支付].
 */
package com.iss.itreasury.bs.abc.constant;

import com.iss.itreasury.bs.constant.BaseConstantObject;

/**
 * @ClassName: ExchangeTypeConstant
 * @Description: 转账交易类型（集团支付、普通支付）
 */
public class ExchangeTypeConstant extends BaseConstantObject {
	/**
	 * 普通支付
	 */
	public static final ExchangeTypeConstant commonPay = new ExchangeTypeConstant("0", "普通支付");

	/**
	 * 集团支付
	 */
	public static final ExchangeTypeConstant groupPayment = new ExchangeTypeConstant("1", "集团支付");

	private String code = null;
	private String name = null;

	/**
	 * Protected, so instances come only from the constants here or from a subclass.
	 */
	protected ExchangeTypeConstant( String code, String name ) {
		this.code = code;
		this.name = name;
	}

	public String getCode() { return code; }

	public String toString() {
		return "ExchangeType[" + code + ":" + name + "]";
	}
}

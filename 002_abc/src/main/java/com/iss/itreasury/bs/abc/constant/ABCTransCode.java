/*
 * Lists transaction type codes as shared static instances, each pairing a four-character code with
 * a description. The class extends BaseConstantObject and adds no lookup from a raw code, so
 * instances are reached directly through their constant names and read with getTransCode and
 * getTransName.
 */
package com.iss.itreasury.bs.abc.constant;

import com.iss.itreasury.bs.constant.BaseConstantObject;

/**
 * @ClassName: ABCTransCode
 * @Description: 农行交易类型代码
 */
public class ABCTransCode extends BaseConstantObject {
	/**
	 * 农行 汇兑
	 */
	public static final ABCTransCode Transfer = new ABCTransCode("1908", "汇兑");
	
	/**
	 * 农行 查询金融交易处理状态
	 */
	public static final ABCTransCode QueryVirementResult = new ABCTransCode("1944", "查询金融交易处理状态");
	
	//下面是接口增加的交易类型。
	/**
	 * 农行 账户明细查询提交
	 */
	public static final ABCTransCode ReferAccountInfo = new ABCTransCode("C500", "账户明细查询提交");
	
	/**
	 * 农行 查询单帐户余额
	 */
	public static final ABCTransCode QueryOnlyAccountBalance = new ABCTransCode("7506", "查询单帐户余额");
	
	/**
	 * 农行 查询单账户明细
	 */
	public static final ABCTransCode QueryOnlyAccountTransaction = new ABCTransCode("C503", "查询单账户明细");
	
	/**
	 * 农行 查询资金池上存金额
	 */
	public static final ABCTransCode QueryTurnInBalance = new ABCTransCode("2224", "查询资金池上存金额");
	
	/**
	 * 农行 集中代理支付
	 */
	public static final ABCTransCode AgentVirement = new ABCTransCode("2281", "集中代理支付");
	
	/**
	 * 农行 自主归集
	 */
	public static final ABCTransCode GatherOrToClientVirement = new ABCTransCode("25D3", "自主归集");
	
	/**
	 * 农行 查询代理信息单笔账户明细
	 */
	public static final ABCTransCode QueryC224AccountTransaction = new ABCTransCode("C224", "查询代理信息单笔账户明细");
	
	private String TransCode = null;
	private String TransName = null;
	
	/**
	 * Protected, so new instances can be created only here, in subclasses or in the same package;
	 * every listed code is built once when the class loads.
	 */
	protected ABCTransCode( String TransCode, String TransName ) {
		this.TransCode = TransCode;
		this.TransName = TransName;
	}

	public String getTransName() { return TransName; }
	public String getTransCode() { return TransCode; }

	/**
	 * For example Transfer prints as "TransCode[1908:汇兑]", showing both code and name.
	 */
	public String toString() {
		return "TransCode[" + TransCode + ":" + TransName + "]";
	}
	
	public boolean equals( Object obj ) {
		boolean result = false;
		if( obj instanceof ABCTransCode ) {
			// Equality compares transaction names, not codes, so two instances with different
			// codes but the same name are equal; a null name on this instance would throw
			// NullPointerException.
			result = getTransName().equals((( ABCTransCode )obj).getTransName());
		}
		return result;
	}
}

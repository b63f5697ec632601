/*
 * Defines five transaction category codes and a process-wide registry of categories to leave out
 * of querying; addExcludeType fills the registry and isExcludedType reads it, so registrations
 * must happen before the checks that depend on them.
 */
package com.iss.itreasury.bs.abc.constant;

import com.iss.itreasury.bs.constant.BaseConstantObject;

import java.util.HashMap;

/**
 * 交易种类
 *
 */
public class ABCTransType extends BaseConstantObject{

	/**
	 * 自身交易
	 */
	public static final String SELF = "0";
	
	/**
	 * 融资业务流程的交易
	 */
	public static final String BANKROLL = "1";
	
	/**
	 * 清结算材料类交易
	 */
	public static final String SETTLE = "2";
	
	/**
	 * 收费材料类交易
	 */
	public static final String CHARGE = "3";
	
	/**
	 * 资金调拨类交易
	 */
	public static final String FUNDTRADE = "4";
	
	/**
	 * 保存不需要查询的交易类型
	 */
	public static HashMap hmExcludeType = new HashMap();
	  
	/**
	 * 增加不需要查询的交易类型，即不需要清结算等
	 * @param type 交易类型
	 * @throws Exception 交易类型无效时
	 */
	public static void addExcludeType(String type) throws Exception{
		// A null type throws NullPointerException here; any string other than the five codes "0"
		// to "4" is rejected.
		if(!type.equals(SELF) && !type.equals(BANKROLL) && !type.equals(SETTLE) && !type.equals(CHARGE) && !type.equals(FUNDTRADE)){
			throw new Exception("无效的交易类型");
		}
		
		// The type is stored as both key and value, so adding the same type twice keeps a single
		// entry.
		hmExcludeType.put(type, type);
	}
	
	/**
	 * 判断是否为不需要查询的交易类型
	 * @param type 交易类型
	 */
	public static boolean isExcludedType(String type){
		// Returns false for null and for any type not yet registered.
		if(hmExcludeType.get(type) != null)
			return true;
		
		return false;
	}
}

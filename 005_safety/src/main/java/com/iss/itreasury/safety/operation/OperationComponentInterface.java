package com.iss.itreasury.safety.operation;

import com.iss.itreasury.safety.dataentity.SignatureInfo;

import java.util.List;
import java.util.Map;

/**
 * Contract for per-transaction signing components, which the factory hands out by transaction
 * type; getNameList fixes the fields that formatData writes.
 */
public interface OperationComponentInterface<F extends SignatureInfo> {
	
	/*
	 * C/S方式入口函数
	 */
	public F getSignInfo(String... params) throws Exception;
	
	/*
	 * B/S方式入口函数
	 */
	public String formatData(Map<String, String> map) throws Exception;
	
	/*
	 *  定义不同的交易对像(如开票，审核)显示的字段
	 */
	public List<String> getNameList();
}

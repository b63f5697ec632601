/*
 * Supplies the six fields that formatData writes for transaction type 7, in this order and as
 * upper-cased tags; the list matches that of type 5.
 */
package com.iss.itreasury.safety.operation.imp;

import com.iss.itreasury.safety.operation.OperationComponentAbstract;

import java.util.Arrays;
import java.util.List;

public class NotifyDepositDrawComponentImp extends OperationComponentAbstract {
	/*
	 * 定义提取通知存款交易对象显示的字段
	 */
	private final List<String> nameList = Arrays.asList(new String[]{"depositNo", "payeeAcctID", "interestPayeeAcctID", "amount","confirmUserID","timestamp"});
	
	public List<String> getNameList(){
		return this.nameList;
	}
}

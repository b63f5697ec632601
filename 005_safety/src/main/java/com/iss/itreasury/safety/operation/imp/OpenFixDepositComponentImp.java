/*
 * Supplies the six fields that the base class's formatData writes, in this order and as
 * upper-cased tags, when the factory serves transaction type 4.
 */
package com.iss.itreasury.safety.operation.imp;

import com.iss.itreasury.safety.operation.OperationComponentAbstract;

import java.util.Arrays;
import java.util.List;

public class OpenFixDepositComponentImp extends OperationComponentAbstract {
	/*
	 * 定义通知账户预约转定期对象显示的字段
	 */
	private final List<String> nameList = Arrays.asList(new String[]{"payeeAcctID", "payerAcctID", "fixedDepositTime", "amount","confirmUserID","timestamp"});
	
	public List<String> getNameList(){
		return this.nameList;
	}
}

/*
 * Supplies the six fields that the base class's formatData writes, in this order and as
 * upper-cased tags, when the factory serves transaction type 5.
 */
package com.iss.itreasury.safety.operation.imp;

import com.iss.itreasury.safety.operation.OperationComponentAbstract;

import java.util.Arrays;
import java.util.List;

public class FixedToCurrentTransferComponentImp extends
		OperationComponentAbstract {
	/*
	 * 定义结算户、定期转入活期对象显示的字段
	 */
	private final List<String> nameList = Arrays.asList(new String[]{"depositNo", "payeeAcctID", "interestPayeeAcctID", "amount","confirmUserID","timestamp"});
	
	public List<String> getNameList(){
		return this.nameList;
	}
}

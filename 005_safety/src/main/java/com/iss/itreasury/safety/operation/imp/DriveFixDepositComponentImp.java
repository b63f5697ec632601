/*
 * Supplies the eight fields that the base class's formatData writes, in this order and as
 * upper-cased tags, when the factory serves transaction type 19.
 */
package com.iss.itreasury.safety.operation.imp;

import com.iss.itreasury.safety.operation.OperationComponentAbstract;

import java.util.Arrays;
import java.util.List;

public class DriveFixDepositComponentImp extends OperationComponentAbstract {
	/*
	 * 定义提取定期交易对象显示的字段
	 */
	private final List<String> nameList = Arrays.asList(new String[]{"payeeAcctID", "sDepositBillNo", "amount", "sDepositBillPeriod","sDepositBillStartDate", "sDepositInterestToAccountID", "confirmUserID","timestamp"});
	
	public List<String> getNameList(){
		return this.nameList;
	}
	
}

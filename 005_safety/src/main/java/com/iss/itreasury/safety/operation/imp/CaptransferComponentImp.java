/*
 * Supplies the four fields that the base class's formatData writes, in this order and as
 * upper-cased tags, for transaction types 2 and 3.
 */
package com.iss.itreasury.safety.operation.imp;

import com.iss.itreasury.safety.operation.OperationComponentAbstract;

import java.util.Arrays;
import java.util.List;

public class CaptransferComponentImp extends OperationComponentAbstract {
	/*
	 * 定义结算户转入定期对象显示的字段
	 */
	private final List<String> nameList = Arrays.asList(new String[]{"payerAcctID", "amount", "confirmUserID","timestamp"});
	
	public List<String> getNameList(){
		return this.nameList;
	}
}

/*
 * Maps a numeric transaction type to the component that formats its signing data. Each component
 * is created on first request and cached, so later calls for the same type return the same
 * instance. getInstance exposes one shared factory, and the synchronized lookup keeps its shared
 * HashMap consistent across threads.
 */
package com.iss.itreasury.safety.operation.factory;

import com.iss.itreasury.safety.dataentity.SignatureInfo;
import com.iss.itreasury.safety.operation.OperationComponentInterface;
import com.iss.itreasury.safety.operation.imp.CaptransferComponentImp;
import com.iss.itreasury.safety.operation.imp.DriveFixDepositComponentImp;
import com.iss.itreasury.safety.operation.imp.FixedToCurrentTransferComponentImp;
import com.iss.itreasury.safety.operation.imp.NotifyDepositDrawComponentImp;
import com.iss.itreasury.safety.operation.imp.OpenFixDepositComponentImp;
import com.iss.itreasury.safety.operation.imp.OpenNotifyAccountComponentImp;

import java.util.HashMap;
import java.util.Map;

public class OperationComponentFactory {
	private static OperationComponentFactory factory = new OperationComponentFactory();

	private Map<Long, OperationComponentInterface<? extends SignatureInfo>> map = new HashMap<Long, OperationComponentInterface<? extends SignatureInfo>>();
	
	private OperationComponentFactory() {
		
	}
	
	public static OperationComponentFactory getInstance(){
		return factory;
	}
	
	public synchronized OperationComponentInterface<? extends SignatureInfo> getOperationComponent(long lTransType)  throws Exception{
		OperationComponentInterface<? extends SignatureInfo> operation = null;
		
		try {
			
			operation = this.map.get(lTransType);
			
			if(operation == null){
				operation = createOperationComponent(lTransType);
				
				// An unknown type gets null from createOperationComponent. The exception thrown
				// here is caught below and rethrown wrapped, so callers see only the outer
				// message, with the inner exception as its cause.
				if(operation == null)
					throw new Exception("\u4ea4\u6613\u7c7b\u578b\u9519\u8bef!");
				
				this.map.put(lTransType, operation);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("\u83b7\u53d6\u5b9e\u4f53\u5bf9\u8c61\u51fa\u9519!",e);
		}
		
		return operation;
	}
	
	private OperationComponentInterface<? extends SignatureInfo> createOperationComponent(long lTransType){
		// The long is narrowed to int first, so only its low 32 bits select the case. Types 2 and
		// 3 use the same class but are cached as separate instances.
		switch ((int)lTransType) {
		case 2:
			return new CaptransferComponentImp();
			
		case 3:
			return new CaptransferComponentImp();

		case 4://通知账户预约转定期(审核)
			return new OpenFixDepositComponentImp();

		case 5://结算户、定期转入活期 (审核)
			return new FixedToCurrentTransferComponentImp();
			
		case 6://客户开户资金转通知存款账户(审核)
			return new OpenNotifyAccountComponentImp();

		case 7://提取通知存款支取(审核)
			return new NotifyDepositDrawComponentImp();

		case 19://提取定期(审核)
			return new DriveFixDepositComponentImp();
			
		}
		return null;
	}
}

package com.iss.itreasury.safety.facade;

import com.iss.itreasury.ebank.obfinanceinstr.dataentity.FinanceInfo;

import javax.servlet.ServletRequest;

/**
 * 安全平台的门面接口
 * T:request, F:FinanceInfo
 */
public interface SecurityFacadeInterface<T extends ServletRequest,F extends FinanceInfo> 
{
	/**
	 * 服务器签名
	 * @param lTransType 业务类型
	 * @param info 金融对象
	 * @return 生成的签名
	 */
	public String sign(long lTransType,F info) throws Exception;
	
	/**
	 * 验证客户端的签名,（统计）
	 * @param transType 业务类型
	 * @param info 当前请求
	 * @return 签名验证结果
	 * @throws Exception
	 */
	public boolean validateSignFromClient(long transType,T info) throws Exception;

	/**
	 * 验证数据库里面的签名
	 * @param transType 业务类型
	 * @param info 金融对象，包含签名和原文
	 * @return 签名验证结果
	 * @throws Exception
	 */
	public boolean validateSignFromDB(long transType,F info) throws Exception; 
	
}

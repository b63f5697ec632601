/*
 * Eagerly built singleton that hands every caller the same SecurityFacadeImp instance, created
 * once together with the factory.
 */
package com.iss.itreasury.safety.facade.factory;

import com.iss.itreasury.ebank.obfinanceinstr.dataentity.FinanceInfo;
import com.iss.itreasury.safety.facade.SecurityFacadeInterface;
import com.iss.itreasury.safety.facade.imp.SecurityFacadeImp;

import javax.servlet.ServletRequest;

/**
 * 安全平台的门面工厂类
 */
public class SecurityFacadeFactory 
{
	//单实例工厂
	private static SecurityFacadeFactory factory = new SecurityFacadeFactory();

	private SecurityFacadeInterface facade = new SecurityFacadeImp();
	
	private SecurityFacadeFactory()
	{
		
	}
	
	public static SecurityFacadeFactory getInstance()
	{
		return factory;
	}
	
	/**
	 * 创建安全平台门面类的实例
	 * @return 实例
	 */
	public SecurityFacadeInterface<? super ServletRequest,? super FinanceInfo> createSecurityFacade()
	{
		// The raw field is returned under a wildcard type; SecurityFacadeImp has no fields, so
		// sharing one instance carries no per-call state.
		return facade;
	}
}

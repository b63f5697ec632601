/*
 * Represents the normal and urgent priorities as shared named instances that a caller-supplied
 * ConstantCodeTranslator maps to external codes. getCode feeds this instance to the translator,
 * and equals with a translator compares the two resulting codes. Only the translator form of
 * equals is declared, so plain equals(Object) stays reference-based.
 */
package com.iss.itreasury.bs.constant;

import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.spi.ConstantCodeTranslator;

/**
 * <p>Title: 账户信息</p>
 * <p>Description: 优先级类别</p>
 */

public class PriorityType extends BaseConstantObject {
	
	/**
	 * 普通
	 */
	public static final PriorityType NORMAL = new PriorityType("普通");


	/**
	 * 加急
	 */
	public static final PriorityType PRIOR = new PriorityType("加急");

	
	/**
	 * 优先级描述名
	 */
	private String m_strName = null;
	
	
	/**
	 * 构造函数
	 * @param name
	 */
	protected PriorityType(String name) {
		m_strName = name;
	}
	
	/**
	 * 返回描述
	 */	
	public String toString(){
		return new StringBuffer("PriorityType[").append(m_strName).append("]").toString();
	}
	
	/**
	 * 获取M_STRNAME
	 * @return M_STRNAME
	 */
	public String getName() {
		return m_strName;
	}
	
	/**
	 * 获取code.
	 * @return code
	 * @exception BankServiceException
	 */
	public Object getCode(ConstantCodeTranslator codeTranslator) throws BankServiceException{
		// A null translator fails here, before translatePriorityTypeToCode is reached.
		if (codeTranslator == null){
			throw new IllegalParameterException("null ConstantCodeTranslator.");
		}
		return codeTranslator.translatePriorityTypeToCode(this);
	}
	
	/**
	 * 重写Equals方法，只比较两个对象对应的代码
	 * 
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(Object obj, ConstantCodeTranslator codeTranslator) {
		boolean result = false;
		if (obj instanceof PriorityType){
			try {
				// The codes are compared with equals on this side's code; a BankServiceException
				// from either lookup is printed and treated as unequal.
				result = getCode(codeTranslator).equals(((PriorityType)obj).getCode(codeTranslator));
			} catch (BankServiceException e) {
				e.printStackTrace();
				result = false;
			}
		}
		return result;
	}
}

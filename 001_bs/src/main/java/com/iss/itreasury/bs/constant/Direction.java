/*
 * Models the debit and credit directions of a transaction as two shared named instances. A
 * direction can be turned into an external code through a caller-supplied ConstantCodeTranslator.
 * The class offers both a name-based equals and a code-based equals that needs that translator.
 */
package com.iss.itreasury.bs.constant;

import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.spi.ConstantCodeTranslator;

/**
 * <p>Title: 账户信息</p>
 * <p>Description:交易方向类别</p>
 */

public class Direction extends BaseConstantObject {
    
    /**
     * 借
     */
    public static final Direction DEBIT = new Direction("借");
	
	/**
	 * 贷
	 */
	public static final Direction CREDIT = new Direction("贷");
 
	/**
	 * 交易方向描述
	 */
	private String m_strName = null;
	
	
	/**
	 * 构造函数
	 * @param name
	 */
	protected Direction(String name) {
		m_strName = name;
	}
	
	/**
	 * 返回描述
	 */	
	public String toString(){
		return new StringBuffer("Direction[").append(m_strName).append("]").toString();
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
		if (codeTranslator == null){
			// Rejects a null translator before translateDirectionToCode is called.
			throw new IllegalParameterException("null ConstantCodeTranslator.");
		}
		return codeTranslator.translateDirectionToCode(this);
	}
	
	/**
	 * 重写Equals方法，只比较两个对象对应的代码
	 * 
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(Object obj, ConstantCodeTranslator codeTranslator) {
		boolean result = false;
		if (obj instanceof Direction){
			try {
				// Codes for both sides come from the same translator; if either lookup fails, the
				// stack trace is printed and the result is false rather than the exception
				// propagating.
				result = getCode(codeTranslator).equals(((Direction)obj).getCode(codeTranslator));
			} catch (BankServiceException e) {
				e.printStackTrace();
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * 重写Equals方法，只比较两个对象的m_strName属性
	 * 
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof Direction){
			// Compares names only, so DEBIT equals any Direction whose name is 借.
			result = getName().equals(((Direction)obj).getName());
		}
		return result;
	}
}

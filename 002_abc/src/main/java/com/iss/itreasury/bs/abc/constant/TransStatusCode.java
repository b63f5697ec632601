/*
 * Defines five account-entry status codes as shared instances plus two static converters:
 * toTransStatusCode maps a raw code string to its instance, and toTransDirection maps it to a
 * sign, 1 for credit and -1 for debit. Both reject null with IllegalParameterException and compare
 * code strings with equals, separately from the instance equals method.
 */
package com.iss.itreasury.bs.abc.constant;

import com.iss.itreasury.bs.exp.system.IllegalParameterException;

/**
 * @ClassName: TransStatusCode
 * @Description: 状态代码
 */
public class TransStatusCode {
	
	/**
	 * 正常
	 */
	public static final TransStatusCode StatusCode0 = new TransStatusCode("正常","0");
	
	/**
	 * 红字
	 */
	public static final TransStatusCode StatusCode1= new TransStatusCode("红字","1");
	
	/**
	 * 蓝字
	 */
	public static final TransStatusCode StatusCode2 = new TransStatusCode("蓝字","2");
	
	/**
	 * 已抹账
	 */
	public static final TransStatusCode StatusCode3 = new TransStatusCode("已抹账","3");
	
	/**
	 * 抹账
	 */
	public static final TransStatusCode StatusCode4 = new TransStatusCode("抹账","4");
	
	private String m_strName = null;
	private String m_strCode = null;
	
	protected TransStatusCode( String name,String code ) { 
		m_strName = name;
		m_strCode = code;
	}
	
	public boolean equals( Object obj ) {
		boolean result = false;
		if( obj instanceof TransStatusCode ) {
			// Equality uses the code field alone, compared by reference with ==; the name is
			// ignored.
			result = m_strCode == ((TransStatusCode )obj).m_strCode;
		}
		return result;
	}
	
	public String toString() {
		return "VirementStatusCode[" + m_strName + "]";
	}
	
	public String getName() {
		return m_strName;
	}
	
	/**
	 * 将状态码转换为交易流水的交易方向
	 * @param code 状态码
	 * @return int 对应的交易流水的交易方向, 1: C; -1: D;
	 * @throws IllegalParameterException 参数非法异常: code为null
	 */
	public static int toTransDirection( String code ) throws IllegalParameterException {
		if( code == null ) {
			throw new IllegalParameterException("null Code.");
		}
		
		// Codes "1" and "4" give -1, while "0", "2", "3" and everything else give 1; for example
		// "4" returns -1 and "9" returns 1.
		if( StatusCode0.m_strCode.equals( code ) ) {	//正常
			return 1;
		} else if( StatusCode1.m_strCode.equals( code ) ) {//红字
			return -1;
		} else if( StatusCode2.m_strCode.equals( code ) ) {//蓝字
			return 1;
		} else if( StatusCode3.m_strCode.equals( code ) ) {//已抹账
			return 1;
		} else if( StatusCode4.m_strCode.equals( code ) ) {//抹账
			return -1;
		} else {
			//其他状态码默认按 1 处理
			return 1;
		}
	}

	/**
	 * 根据状态代码，返回相应的状态代码对象
	 * 
	 * @param code 状态代码
	 * @return TransStatusCode 状态代码对象，未匹配时为null
	 * @throws IllegalParameterException 参数非法：当状态代码为空
	 */
	public static TransStatusCode toTransStatusCode( String code ) throws IllegalParameterException {
		if( code == null ) {
			throw new IllegalParameterException("null Code.");
		}
		
		// Unlike toTransDirection, an unlisted code such as "9" gets no default here and returns
		// null, so callers must handle a null result.
		if( StatusCode0.m_strCode.equals( code ) ) {
			return StatusCode0;
		} else if( StatusCode1.m_strCode.equals( code ) ) {
			return StatusCode1;
		} else if( StatusCode2.m_strCode.equals( code ) ) {
			return StatusCode2;
		} else if( StatusCode3.m_strCode.equals( code ) ) {
			return StatusCode3;
		} else if( StatusCode4.m_strCode.equals( code ) ) {
			return StatusCode4;
		}
		
		return null;
	}

	public String getM_strCode() {
		return m_strCode;
	}

	/**
	 * Setters change the instance in place; called on a static constant, they alter the value both
	 * converters compare against.
	 */
	public void setM_strCode(String m_strCode) {
		this.m_strCode = m_strCode;
	}

	public String getM_strName() {
		return m_strName;
	}

	public void setM_strName(String m_strName) {
		this.m_strName = m_strName;
	}
}

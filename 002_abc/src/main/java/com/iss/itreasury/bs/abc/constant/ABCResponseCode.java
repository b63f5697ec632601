/*
 * Defines three fixed response-code instances, each pairing a description with a code string, and
 * a lookup that maps a raw code string back to one of them. The lookup returns the shared static
 * instances themselves, so the object a caller gets is the same one as the constant it may compare
 * against.
 */
package com.iss.itreasury.bs.abc.constant;

import com.iss.itreasury.bs.exp.system.IllegalParameterException;

/**
 * 响应码
 * 
 *
 */
public class ABCResponseCode {
	
	/**
	 * ES通讯失败
	 */
	public static final ABCResponseCode ResponseCode0 = new ABCResponseCode("ES通讯失败","8010118");
	
	/**
	 * 代理服务器错误
	 */
	public static final ABCResponseCode ResponseCode1 = new ABCResponseCode("代理服务器错误","-109");
	
	/**
	 * 接受应答报文头错误
	 */
	public static final ABCResponseCode ResponseCode2 = new ABCResponseCode("接受应答报文头错误","-174");
	
	private String m_strName = null;
	private String m_strCode = null;
	
	protected ABCResponseCode(String name,String code ) { 
		m_strName = name;
		m_strCode = code;
	}
	
	public boolean equals( Object obj ) {
		boolean result = false;
		if( obj instanceof ABCResponseCode ) {
			// Equality depends only on the code field, compared by reference with ==, and the name
			// is ignored.
			result = m_strCode == ((ABCResponseCode )obj).m_strCode;
		}
		return result;
	}
	
	public String toString() {
		return "ABCResponseCode[" + m_strName + "]";
	}
	
	public String getName() {
		return m_strName;
	}

	
	/**
	 * 根据响应码，返回相应的响应码对象
	 * 
	 * @param code 响应码
	 * @return ABCResponseCode 响应码对象，未匹配时为null
	 * @throws IllegalParameterException 参数非法：当响应码为空
	 */
	public static ABCResponseCode toResponseCode( String code ) throws IllegalParameterException {
		if( code == null ) {
			throw new IllegalParameterException("null Code.");
		}
		
		// Codes are matched with equals in declaration order; for example "-109" returns
		// ResponseCode1, while an unlisted code such as "0" passes every test and reaches the null
		// return below.
		if( ResponseCode0.m_strCode.equals( code ) ) {
			return ResponseCode0;
		} else if( ResponseCode1.m_strCode.equals( code ) ) {
			return ResponseCode1;
		} else if( ResponseCode2.m_strCode.equals( code ) ) {
			return ResponseCode2;
		}
		
		return null;
	}


	public String getM_strCode() {
		return m_strCode;
	}


	/**
	 * Setters change the instance in place; called on a static constant, the change is seen by
	 * every user of that constant and by toResponseCode.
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

/*
 * Lists identity-document kinds as shared instances that hold a display name and are compared by
 * that name.
 */
package com.iss.itreasury.bs.constant;

/**
 * <p>Title: 账户信息</p>
 * <p>Description: 证件类别</p>
 */

public class CertificateType extends BaseConstantObject {
    
    /**
     * 身份证
     */
    public static final CertificateType ID_CARD = new CertificateType("身份证");
	
	/**
	 * 护照
	 */
	public static final CertificateType PASSPORT = new CertificateType("护照");
	
	/**
	 * 军官证
	 */
	public static final CertificateType MILITARY_CARD = new CertificateType("军官证");
	
	/**
	 * 士兵证
	 */
	public static final CertificateType SOLDIER_CARD = new CertificateType("士兵证");

	/**
	 *  临时身份证
	 */
	public static final CertificateType TEMP_ID_CARD = new CertificateType("临时身份证");
	
	
	/**
	 * 户口薄
	 */
	public static final CertificateType HUKOU = new CertificateType("户口薄");
  
	
	/**
	 * 其他
	 */
	public static final CertificateType OTHER = new CertificateType("其他");
	

	
	/**
	 *  证件类别名
	 */
	private String m_strName = null;
	
	
	/**
	 * 构造函数
	 * @param descOfName
	 */
	public CertificateType(String descOfName) {
		// Unlike the other constant classes here, the constructor is public, so callers can build
		// their own document kinds; equals still treats one with a matching name as equal to the
		// constant.
		m_strName = descOfName;
	}
	
	/**
	 * 获取证件类别名称
	 * @return name 证件类别名称
	 */
	public String getName() {
		return m_strName;
	}
	
	/**
	 * 设置证件类别名称
	 * @param name name m_strName
	 */
	public void setName(String name) {
		// Renaming a shared constant changes it for every code path that holds it.
		m_strName = name;
	}
	
	/**
	 * 重写Equals方法，只比较两个对象的m_strName属性
	 * 
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj == null){
			return false;
		}
		if (obj instanceof CertificateType){
			// Names are compared with String.equals, so new CertificateType("护照") equals PASSPORT.
			result = getName().equals(((CertificateType)obj).getName());
		}
		return result;
	}
}

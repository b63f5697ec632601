/*
 * Defines a fixed set of shared account-category instances, each carrying only a Chinese display
 * name. Categories are compared through equals, which looks at the name alone, so any other
 * instance with the same name matches a constant. toString wraps the name for logging.
 */
package com.iss.itreasury.bs.constant;

/**
 * <p>Title: 账户类别</p>
 * <p>Description: 账户类别</p>
 */

public class AccountType extends BaseConstantObject {
    
    /**
     * 一般账户
     */
    public static final AccountType NORMAL = new AccountType("一般账户");

	/**
	 * 集团总帐户
	 */
	public static final AccountType AGGREGATIVE = new AccountType("集团总账户");
	
	/**
	 * 集团子帐户
	 */
	public static final AccountType AGGREGATIVE_FILIALE = new AccountType("集团子账户");
	
	/**
	 * 金融服务平台资金池总账户
	 */
	public static final AccountType CAPITALPOOL = new AccountType("资金池账户");
	
	/**
	 * 金融服务平台资金池虚子户
	 */
	public static final AccountType CAPITALPOOL_FILIAL = new AccountType("资金池子账户");
	
	/**
	 * 本行
	 */
    public static final AccountType OWNBANK = new AccountType("本行");
    
    /**
	 * 他行
	 */
    public static final AccountType OTHERBANK = new AccountType("他行");
    
    /**
     * 对公存款账户
     */
    public static final AccountType DEPOSIT_ACCOUNT = new AccountType("对公存款账户");
    
    /**
     * 贷记卡账户
     */
    public static final AccountType CREDIT_CARD = new AccountType("贷记卡账户");
    
    /**
     * 借记卡账户
     */
    public static final AccountType DEBIT_CARD = new AccountType("借记卡账户");
    
    /**
     * 准贷记卡账户
     */
    public static final AccountType SEMI_CREDIT_CARD = new AccountType("准贷记卡账户");
    
    /**
     * 个人存折账户
     */
    public static final AccountType PERSONAL_BANK_BOOK = new AccountType("个人存折账户");

	/**
	 *  账户具体类别
	 *（一般账户、集团总账户、集团子账户、金融服务平台资金池总账户、金融服务平台资金池虚子户）
	 */
	private String m_strName = null;
	
	
	/**
	 * 构造函数
	 * @param name
	 */
	protected AccountType(String name) {
		// Protected, so new categories can be created only from this package or from subclasses;
		// the name is stored as given, including null.
		m_strName = name;
	}
	
	
	 
	/**
	 * 返回描述
	 */	
	public String toString(){
		// For OWNBANK this yields AccountType[本行]; a null name prints as AccountType[null].
		return new StringBuffer("AccountType[").append(m_strName).append("]").toString();
	}
	
	/**
	 * 获取M_STRNAME
	 * @return M_STRNAME
	 */
	public String getM_strName() {
		return m_strName;
	}
	
	/**
	 * 设置M_STRNAME
	 * @param name m_strName
	 */
	public void setM_strName(String name) {
		// The constants are shared statics, so renaming one here changes what equals and toString
		// report for every holder of that constant.
		m_strName = name;
	}
	
	/**
	 * 重写Equals方法，只比较两个对象的m_strName属性
	 * 
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof AccountType){
			// Any argument that is not an AccountType, null included, gives false; otherwise the
			// two names are compared with String.equals, so the instances need not be the same
			// object.
			result = getM_strName().equals(((AccountType)obj).getM_strName());
		}
		return result;
	}
}

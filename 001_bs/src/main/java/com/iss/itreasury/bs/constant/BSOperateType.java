/*
 * Names the bank-side operations the service layer can request, as shared static instances whose
 * only state is a descriptive name. Callers pick a constant and compare it with equals, which
 * matches on the name rather than on identity. A deserialized or newly built instance with the
 * same text is therefore treated as the same operation. toString and the getter expose the name,
 * and the setter can rename a shared constant.
 */
package com.iss.itreasury.bs.constant;

/**
 * 银行服务操作类型
 */
public class BSOperateType extends BaseConstantObject{
	/**
	 * 
	 * 操作类型名字
	 */
	private String m_strName = null;
	
	/**
	 * 
	 * 构造函数
	 * @param name
	 * 
	 */
	protected BSOperateType(String name){
		// The name is stored unchecked; equals later calls equals on it, so it is meant to be
		// non-null.
		m_strName = name;
	}
	
	/** 根据业务类型查询业务模式 **/
	public static final BSOperateType QUERY_CMB_BUSIMOD = new BSOperateType("招行_根据业务类型_查询业务模式");
	/** 根据业务模式查询交易类型 **/
	public static final BSOperateType QUERY_CMB_TRSTYP = new BSOperateType("招行_业务业务类型_查询交易代码名称");
	/** 查询母子公司户口联机余额 **/
	public static final BSOperateType QUERY_PARENTS_SON_ONLINE_BALANCE = new BSOperateType("招行_查询母子公司户口联机余额");
	/** 查询大额划拨协议编号 **/
	public static final BSOperateType QUERY_CMB_AGREEMENT_NO = new BSOperateType("招行_查询大额划拨协议编号");
	/** 交行签到校验签名服务 **/
	public static final BSOperateType VALIDATE_BOCC_SIGN = new BSOperateType("交行_签到交易校验签名服务");
	/** 导入批扣个人缴费协议 **/
	public static final BSOperateType IMPT_ICBC_REC_CONT = new BSOperateType("工行_导入批扣个人缴费协议");
	/** 查询导入批扣个人缴费协议结果 **/
	public static final BSOperateType Q_IMPT_ICBC_REC_CONT_RESULT = new BSOperateType("工行_查询导入批扣个人缴费协议结果");
	/** 查询已提交的扣费协议 **/
	public static final BSOperateType Q_IMPTED_ICBC_REC_CONT = new BSOperateType("工行_查询已提交的扣费协议");
	/** 现金池账户支付额度设置 **/
	public static final BSOperateType BOC_CASHPOOLACCT_QUOTA_SETTING = new BSOperateType("中行_现金池账户支付额度设置");
	/** 现金池账户支付额度查询 **/
	public static final BSOperateType QUERY_BOC_CASHPOOLQUOTA_SETTING = new BSOperateType("中行_现金池账户支付额度查询");
	/** 现金池账号额度使用情况查询 **/
	public static final BSOperateType QUERY_BOC_CASHPOOLACC_QUOTA_BALANCE = new BSOperateType("中行_现金池账号额度使用情况查询");
	/** 查询退票交易 **/
	public static final BSOperateType QUERY_REFUND = new BSOperateType("查询退票交易");
	/**工行_高级企业财务室指令提交汇总记账电子明细清单下载**/
	public static final BSOperateType QUERY_SUMMARY_REIMBURSE_DETAIL = new BSOperateType("工行_高级企业财务室指令提交汇总记账电子明细清单下载");
	/**工行_高级批量扣个人指令提交汇总记账电子明细清单下载**/
	public static final BSOperateType QUERY_SUMMARY_RECREIMBURSE_DETAIL = new BSOperateType("工行_高级批量扣个人指令提交汇总记账电子明细清单下载");
	/**
	 * 返回操作名字
	 */
	public String toString(){
		// QUERY_REFUND prints as BSOperateType[查询退票交易].
		return new StringBuffer("BSOperateType[").append(m_strName).append("]").toString();
	}
	
	/**
	 * 重写Equals方法，只比较两个对象的m_strName属性
	 * 
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof BSOperateType){
			// Arguments that are not a BSOperateType, including null, yield false before any name
			// is read.
			result = getM_strName().equals(((BSOperateType)obj).getM_strName());
		}
		return result;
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
	 * @param m_strName
	 */
	public void setM_strName(String m_strName) {
		// Renaming affects every user of that constant, because the constants are shared statics.
		this.m_strName = m_strName;
	}
	
}

package com.iss.itreasury.bs.info;

/**
 * 
 * 功能描述：流水查询结果传递多业务码
 */
public class QueryResultKeyOfBank extends ReqObject{

	/**
	 * 构造函数
	 * @param queryConditionSegOne
	 * @param queryConditionSegTwo
	 * @param queryConditionSegThree
	 * @param queryConditionSegFour
	 * @param queryConditionSegFive
	 */
	public QueryResultKeyOfBank(
			String queryConditionSegOne,
			String queryConditionSegTwo,
			String queryConditionSegThree,
			String queryConditionSegFour,
			String queryConditionSegFive
	){
		// Each segment goes through its setter in order one to five, so an override of a setter
		// also applies during construction.
		this.setQueryConditionSegOne(queryConditionSegOne);
		this.setQueryConditionSegTwo(queryConditionSegTwo);
		this.setQueryConditionSegThree(queryConditionSegThree);
		this.setQueryConditionSegFour(queryConditionSegFour);
		this.setQueryConditionSegFive(queryConditionSegFive);
	}
	
	/**
	 * 无参构造函数
	 */
	public QueryResultKeyOfBank(){
		
	}
	/**
	 * 对账请求参数-业务类型
	 */
	private String m_strQueryConditionSegOne = null;
	
	/**
	 * 系统编号
	 */
	private String m_strQueryConditionSegTwo = null;
	
	/**
	 * 记录数
	 */
	private String m_strQueryConditionSegThree = null;
	
	/**
	 * 查询类型
	 */
	private String m_strQueryConditionSegFour = null;
	
	/**
	 * 对账账号
	 */
	private String m_strQueryConditionSegFive = null;

	
	
	/**
	 * @return the m_strQueryConditionSegOne
	 */
	public String getQueryConditionSegOne() {
		return m_strQueryConditionSegOne;
	}

	/**
	 * @param queryConditionSegOne the m_strQueryConditionSegOne to set
	 */
	public void setQueryConditionSegOne(String queryConditionSegOne) {
		m_strQueryConditionSegOne = queryConditionSegOne;
	}

	/**
	 * @return the m_strQueryConditionSegTwo
	 */
	public String getQueryConditionSegTwo() {
		return m_strQueryConditionSegTwo;
	}

	/**
	 * @param queryConditionSegTwo the m_strQueryConditionSegTwo to set
	 */
	public void setQueryConditionSegTwo(String queryConditionSegTwo) {
		m_strQueryConditionSegTwo = queryConditionSegTwo;
	}

	/**
	 * @return the m_strQueryConditionSegThree
	 */
	public String getQueryConditionSegThree() {
		return m_strQueryConditionSegThree;
	}

	/**
	 * @param queryConditionSegThree the m_strQueryConditionSegThree to set
	 */
	public void setQueryConditionSegThree(String queryConditionSegThree) {
		m_strQueryConditionSegThree = queryConditionSegThree;
	}

	/**
	 * @return the m_strQueryConditionSegFour
	 */
	public String getQueryConditionSegFour() {
		return m_strQueryConditionSegFour;
	}

	/**
	 * @param queryConditionSegFour the m_strQueryConditionSegFour to set
	 */
	public void setQueryConditionSegFour(String queryConditionSegFour) {
		m_strQueryConditionSegFour = queryConditionSegFour;
	}

	/**
	 * @return the m_strQueryConditionSegFive
	 */
	public String getQueryConditionSegFive() {
		return m_strQueryConditionSegFive;
	}

	/**
	 * @param queryConditionSegFive the m_strQueryConditionSegFive to set
	 */
	public void setQueryConditionSegFive(String queryConditionSegFive) {
		m_strQueryConditionSegFive = queryConditionSegFive;
	}
	
	
}

/*
 * Holds the two outcome states of an operation, success and failure, as shared named instances
 * compared by name.
 */
package com.iss.itreasury.bs.constant;

/**
 * 操作处理结果状态
 */

public class DoesWithOperatorStatus extends BaseConstantObject{
    
    /**
	 * 
	 * 操作结果名字
	 */
	private String m_strName = null;
	
	
	/**
	 * 
	 * 构造函数
	 * @param name
	 * 
	 */
	protected DoesWithOperatorStatus(String name){
		// No setter exists, so the name is fixed once the instance is constructed.
		m_strName = name;
	}

    /**
     * 成功
     */
    public static final DoesWithOperatorStatus SUCCESSED = new DoesWithOperatorStatus("成功");
    /**
     * 失败
     */
    public static final DoesWithOperatorStatus FAILED = new DoesWithOperatorStatus("失败");
    
	/**
	 * 重写Equals方法，只比较两个对象的m_strName属性
	 * 
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof DoesWithOperatorStatus){
			try {
				// Reads the other instance's private field directly; a null name on this side
				// raises an exception, which the catch turns into a printed trace and false.
				if(m_strName.equals(((DoesWithOperatorStatus)obj).m_strName)){
					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
		}
		return result;
	}
    
    /**
     * 返回操作名字
     */
    public String toString() {
        return new StringBuffer("DoesWithOperatorReturnStatus[").append(m_strName).append("]").toString();
    }

}

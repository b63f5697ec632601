/*
 * Four transaction statuses, each named by a text and compared by that name.
 */
package com.iss.itreasury.bs.constant;

/**
 *  交易状态
 *
 */
public class TransactionStatus extends BaseConstantObject {
	public static final TransactionStatus PROCESSING = new TransactionStatus(
			"处理中");

	public static final TransactionStatus SUCCEED = new TransactionStatus("成功");

	public static final TransactionStatus FAILED = new TransactionStatus("失败");

	public static final TransactionStatus UNKNOWENED = new TransactionStatus(
			"未知");

	private String m_strName = null;

	/**
	 * Protected, so subclasses can add statuses beside the four constants.
	 */
	protected TransactionStatus(String name) {
		m_strName = name;
	}

	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof TransactionStatus) {
			try {
				// A null name in this instance makes this line throw, and the catch turns that
				// into false.
				if (m_strName.equals(((TransactionStatus) obj).m_strName)) {
					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
		}
		return result;
	}

	public String toString() {
		return "TransactionStatus[" + m_strName + "]";
	}

	public String getName() {
		return m_strName;
	}

}

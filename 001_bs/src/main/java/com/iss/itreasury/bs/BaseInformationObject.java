/*
 * Gives every information object a reflective text dump and a hook for reporting fields a service
 * left unused, and carries a log tracker and a bank transaction key. toString collects the runtime
 * class and its superclasses up to Object, then prints the declared fields of each class, top
 * class first, expanding arrays element by element. When the logger's encryption flag is on, the
 * whole text is encrypted through BSEncryptUtil. getRemindInfoOfUnUsedFields prints only the
 * fields that an override of getUnUsedFields returns, so the base version yields an empty string.
 */
package com.iss.itreasury.bs;

import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.util.BSEncryptUtil;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class BaseInformationObject implements Serializable {
	/**
	 * Static fields are also returned by getDeclaredFields, so this logger's value appears in
	 * every dump.
	 */
	private static Logger logger = Logger.getLogger(com.iss.itreasury.bs.BaseInformationObject.class);

	private LogTracker logTracker = null;

	private TransactionKeyOfBank m_transactionKeyOfBank = null;

	public TransactionKeyOfBank getTransactionKeyOfBank() {
		return m_transactionKeyOfBank;
	}

	public void setTransactionKeyOfBank(TransactionKeyOfBank key) {
		m_transactionKeyOfBank = key;
	}

	public LogTracker getLogTracker() {
		return logTracker;
	}

	public void setLogTracker(LogTracker logTracker) {
		this.logTracker = logTracker;
	}

	/**
	 * 获取对象内容字符串
	 * 
	 * 对象内容字符串包括其父类、本类的所有属性内容
	 */
	public String toString() {
		StringBuffer sbResult = new StringBuffer(128);
		// The hashCode in the header tells apart two dumps of objects that would otherwise print
		// the same field values, except for the transaction keys, whose hashCode follows their
		// segments.
		sbResult.append(getClass().getName() + " instance (hashCode=" + this.hashCode() + ")\r\n");
		sbResult.append("=========================================\r\n");

		Class classTemp = null; // 包括父类在内的类
		Field[] field = null;
		try {
			String strTemp = null;

			// 获得所有的类
			ArrayList alClass = new ArrayList(6);
			classTemp = this.getClass();
			// The walk stops at Object and leaves the runtime class first, with each superclass
			// after it; for QueryBalanceResultInfo the list is [QueryBalanceResultInfo,
			// BaseInformationObject].
			while (!classTemp.getName().equals("java.lang.Object")) {
				alClass.add(classTemp);
				classTemp = classTemp.getSuperclass();
			}

			// 获得属性值
			for (int i = alClass.size() - 1; i >= 0; i--) {
				classTemp = (Class) alClass.get(i);
				field = classTemp.getDeclaredFields(); // only fields of this
														// class 
				if (field != null) {
					for (int j = 0; j < field.length; j++) {
						// This is needed for private fields; without it get throws
						// IllegalAccessException, and the catch below then cuts the dump short.
						field[j].setAccessible(true);
						strTemp = field[j].getName();
						if (!strTemp.startsWith("this")) // ignore so called
															// this$0 of
															// internal class
						{
							if (field[j].getType().isArray()) {
								String strName = field[j].getName();
								Object arrayTemp = field[j].get(this);
								if (arrayTemp != null) {
									// Elements print from the last index down, so a three-element
									// array gives [2], [1], [0]; an empty array prints nothing.
									for (int k = Array.getLength(arrayTemp) - 1; k >= 0; k--) {
										sbResult.append(strName + "[" + k + "] = ");
										sbResult.append(Array.get(arrayTemp, k) + ";\r\n");
									}
								} else {
									sbResult.append(strName + "[] = " + "null" + ";\r\n");
								}
							} else {
								sbResult.append(field[j].getName() + " = ");
								sbResult.append(field[j].get(this) + ";\r\n");
							}
						}
					}
					field = null;
				}
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		// If encryption throws, the stack trace is printed and the plain text is returned instead.
		if(logger.isEncryptEnabled()){
			try{
				return BSEncryptUtil.encrypt(sbResult.toString());
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sbResult.toString();
	}

	/**
	 * 获取_本类_中未使用属性的提示信息
	 */
	public String getRemindInfoOfUnUsedFields() {
		StringBuffer sbResult = new StringBuffer(128);

		Field[] field = null;
		try {
			field = getUnUsedFields();
			// A null array means there are no unused fields: no header is written and the result
			// is an empty string.
			if (field != null) {
				sbResult.append(getClass().getName() + " instance (hashCode=" + hashCode() + ") 在当前服务功能中未使用的属性\r\n");
				sbResult.append("=========================================\r\n");
				for (int i = 0; i < field.length; i++) {
					field[i].setAccessible(true);
					sbResult.append(field[i].getName() + " = ");
					sbResult.append(field[i].get(this) + ";\r\n");
				}
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		return sbResult.toString();
	}

	// 默认没有未使用的属性，子类按需覆盖
	public Field[] getUnUsedFields() {
		return null;
	}
}

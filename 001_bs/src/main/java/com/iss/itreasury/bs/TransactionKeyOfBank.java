/*
 * Identifies a transfer on the bank side by five text segments and serves as a value key. Setters
 * trim input and keep null as null. equals compares all five segments in order, treating two nulls
 * as a match, and hashCode joins the same five segments with commas, so equal keys hash alike. The
 * class note asks for all five to be non-null for a complete key, but neither method checks this.
 */
package com.iss.itreasury.bs;

/**
 * 划款交易在银行中的唯一标识
 * 如果把该对象用作主键，则所有的属性只有全部不为null才能够作为主键的完整标识
 */
public class TransactionKeyOfBank extends BaseInformationObject
{
	/**
	 * The fields start null; a key built with only some setters still compares, and its unset
	 * segments match only unset ones.
	 */
	private String m_strTransactionNoSegOne = null;	
	private String m_strTransactionNoSegTwo = null;	
	private String m_strTransactionNoSegThree = null;
	private String m_strTransactionNoSegFour = null;
	private String m_strTransactionNoSegFive = null;
	
	public String getTransactionNoSegFive() {
		return m_strTransactionNoSegFive;
	}
	
	public void setTransactionNoSegFive(String TransactionNoSegFive) {
		// Trimmed like the other segments, so " X " and "X" give equal keys.
		this.m_strTransactionNoSegFive = TransactionNoSegFive != null ? TransactionNoSegFive.trim() : null;
	}
	
	public String getTransactionNoSegFour() {
		return m_strTransactionNoSegFour;
	}
	
	public void setTransactionNoSegFour(String TransactionNoSegFour) {
		this.m_strTransactionNoSegFour = TransactionNoSegFour != null ? TransactionNoSegFour.trim() : null;
	}
	
	public String getTransactionNoSegOne(){
		return m_strTransactionNoSegOne;
	}
	
	public String getTransactionNoSegThree(){
		return m_strTransactionNoSegThree;
	}
	
	public String getTransactionNoSegTwo(){
		return m_strTransactionNoSegTwo;
	}
	
	public void setTransactionNoSegOne(String TransactionNoSegOne){
		this.m_strTransactionNoSegOne = TransactionNoSegOne != null ? TransactionNoSegOne.trim() : null;
	}
	
	public void setTransactionNoSegThree(String TransactionNoSegThree){
		this.m_strTransactionNoSegThree = TransactionNoSegThree != null ? TransactionNoSegThree.trim() : null;
	}
	
	public void setTransactionNoSegTwo(String TransactionNoSegTwo){
		this.m_strTransactionNoSegTwo = TransactionNoSegTwo != null ? TransactionNoSegTwo.trim() : null;
	}
	
	public final boolean equals(Object obj) {
		boolean result = false;
		// Only another TransactionKeyOfBank can match. A TransactionKey with the same first four
		// segments does not, and null gives false.
		if (obj instanceof TransactionKeyOfBank)
		{
			TransactionKeyOfBank key = (TransactionKeyOfBank) obj;
			// Two nulls count as equal here, so two keys with every segment unset are equal to
			// each other.
			result = 
				(m_strTransactionNoSegOne == null && key.m_strTransactionNoSegOne == null) 
				|| (m_strTransactionNoSegOne != null && m_strTransactionNoSegOne.equals(key.m_strTransactionNoSegOne));
			
			result = result && (
			(m_strTransactionNoSegTwo == null && key.m_strTransactionNoSegTwo == null) 
					|| (m_strTransactionNoSegTwo != null && m_strTransactionNoSegTwo.equals(key.m_strTransactionNoSegTwo)));
			
			result = result && (
			(m_strTransactionNoSegThree == null && key.m_strTransactionNoSegThree == null) 
					|| (m_strTransactionNoSegThree != null && m_strTransactionNoSegThree.equals(key.m_strTransactionNoSegThree)));
			
			result = result && (
			(m_strTransactionNoSegFour == null && key.m_strTransactionNoSegFour == null) 
					|| (m_strTransactionNoSegFour != null && m_strTransactionNoSegFour.equals(key.m_strTransactionNoSegFour)));
			
			// Segment five is compared last: keys equal in segments one to four but holding ("X",
			// null) in five are unequal.
			result = result && (
			(m_strTransactionNoSegFive == null && key.m_strTransactionNoSegFive == null) 
					|| (m_strTransactionNoSegFive != null && m_strTransactionNoSegFive.equals(key.m_strTransactionNoSegFive)));
		}
		
		return result;
	}
	
	/**
	 * Built from the same segments as equals, so equal keys give equal hash codes.
	 */
	public final int hashCode() {
		// Nulls are joined as "null", as in TransactionKey. Changing any segment changes this
		// hash, so mutate a key only while it is not inside a hash-based collection.
		return (m_strTransactionNoSegOne + "," + m_strTransactionNoSegTwo + "," + m_strTransactionNoSegThree + "," + m_strTransactionNoSegFour + "," + m_strTransactionNoSegFive).hashCode();
	}
}

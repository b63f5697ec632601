/*
 * Identifies a transfer by four optional text segments and serves as a value key. Setters trim
 * input and keep null as null. equals matches segment by segment, with null matching only null,
 * and hashCode joins the same four segments, so the two stay consistent. Both are final, so
 * subclasses cannot change the comparison.
 */
package com.iss.itreasury.bs;

public class TransactionKey extends BaseInformationObject
{
	private String m_strTransactionNoSegOne = null;	
	private String m_strTransactionNoSegTwo = null;	
	private String m_strTransactionNoSegThree = null;
	private String m_strTransactionNoSegFour = null;
	
	public String getTransactionNoSegFour()
	{
		return m_strTransactionNoSegFour;
	}
	
	public String getTransactionNoSegOne()
	{
		return m_strTransactionNoSegOne;
	}
	
	public String getTransactionNoSegThree()
	{
		return m_strTransactionNoSegThree;
	}
	
	public String getTransactionNoSegTwo()
	{
		return m_strTransactionNoSegTwo;
	}
	
	public void setTransactionNoSegFour(String TransactionNoSegFour)
	{
		// Trimming here makes " A" and "A" give equal keys once both pass through a setter.
		m_strTransactionNoSegFour = TransactionNoSegFour != null ? TransactionNoSegFour.trim() : null;
	}
	
	public void setTransactionNoSegOne(String TransactionNoSegOne)
	{
		m_strTransactionNoSegOne = TransactionNoSegOne != null ? TransactionNoSegOne.trim() : null;
	}
	
	public void setTransactionNoSegThree(String TransactionNoSegThree)
	{
		m_strTransactionNoSegThree = TransactionNoSegThree != null ? TransactionNoSegThree.trim() : null;
	}
	
	public void setTransactionNoSegTwo(String TransactionNoSegTwo)
	{
		m_strTransactionNoSegTwo = TransactionNoSegTwo != null ? TransactionNoSegTwo.trim() : null;
	}
	
	public final boolean equals(Object obj) {
		boolean result = false;
		// instanceof is false for null and for any other type, including TransactionKeyOfBank, so
		// those compare unequal even with the same segment text.
		if (obj instanceof TransactionKey)
		{
			TransactionKey key = (TransactionKey) obj;
			// A segment matches when both sides are null or both hold equal text: (null, null)
			// matches, while (null, "A") and ("A", "B") do not.
			result = 
				(m_strTransactionNoSegOne == null && key.m_strTransactionNoSegOne == null) 
				|| (m_strTransactionNoSegOne != null && m_strTransactionNoSegOne.equals(key.m_strTransactionNoSegOne));
			
			// && short-circuits, so later segments are not compared once one differs.
			result = result && 
			((m_strTransactionNoSegTwo == null && key.m_strTransactionNoSegTwo == null) 
					|| (m_strTransactionNoSegTwo != null && m_strTransactionNoSegTwo.equals(key.m_strTransactionNoSegTwo)));
			
			result = result && 
				((m_strTransactionNoSegThree == null && key.m_strTransactionNoSegThree == null) 
						|| (m_strTransactionNoSegThree != null && m_strTransactionNoSegThree.equals(key.m_strTransactionNoSegThree)));
			
			result = result && 
			((m_strTransactionNoSegFour == null && key.m_strTransactionNoSegFour == null) 
					|| (m_strTransactionNoSegFour != null && m_strTransactionNoSegFour.equals(key.m_strTransactionNoSegFour)));
		}
		
		return result;
	}
	
	/**
	 * Built from the same segments as equals, so equal keys give equal hash codes.
	 */
	public final int hashCode() {
		// Null segments concatenate as "null", so a null segment and the text "null" hash alike,
		// though equals still tells them apart. Keys are mutable, so a key changed after being put
		// in a HashMap is no longer found under its new hash.
		return (m_strTransactionNoSegOne + "," + m_strTransactionNoSegTwo + "," + m_strTransactionNoSegThree + "," + m_strTransactionNoSegFour).hashCode();
	}
}

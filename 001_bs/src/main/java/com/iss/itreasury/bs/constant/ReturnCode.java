/*
 * Holds one return code with its comment and status type, and fills itself from a DOM subtree. It
 * walks the subtree and writes each text value into the field named after that text's parent
 * element. ReturnCodeSet creates an empty instance for each ret_code element, calls marshal on it,
 * then keys the set by the code it ends up holding.
 */
package com.iss.itreasury.bs.constant;

import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.util.StringUtil;

import java.lang.reflect.Field;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 *  返回码对象
 *
 */
public class ReturnCode
{
	/**
	 * Shared fallback with code "-1" and StatusType.UNKNOWN, built through the private
	 * constructor.
	 */
	public final static ReturnCode RETURNCODE_INVALID = new ReturnCode("-1",
			"无效", StatusType.UNKNOWN); // 无效

	private String code = null;

	private String comment = null;

	/**
	 * Stays -1 until it is set, which matches no StatusType constant.
	 */
	private int statustype = -1;

	public ReturnCode()
	{

	}

	private ReturnCode(String code, String comment, int statusType)
	{
		this.code = code;
		this.comment = comment;
		this.statustype = statusType;
	}

	/**
	 * Gets the code.
	 * 
	 * @return Returns a String
	 */
	public String getCode()
	{
		return code;
	}

	/**
	 * Sets the code.
	 * 
	 * @param code
	 *            The code to set
	 */
	public void setCode(String code)
	{
		this.code = code;
	}

	/**
	 * Gets the comment.
	 * 
	 * @return Returns a String
	 */
	public String getComment()
	{
		return comment;
	}

	/**
	 * Sets the comment.
	 * 
	 * @param comment
	 *            The comment to set
	 */
	public void setComment(String comment)
	{
		this.comment = comment;
	}

	/**
	 * Gets the statustype.
	 * 
	 * @return Returns an int
	 */
	public int getStatusType()
	{
		return statustype;
	}

	/**
	 * Sets the statustype.
	 * 
	 * @param statusType
	 *            The statustype to set
	 */
	public void setStatusType(int statusType)
	{
		this.statustype = statusType;
	}

	/**
	 * Rejects a null node, then recurses from it; a Document is unwrapped to its root element, and
	 * any element is walked through all of its children.
	 */
	public void marshal(Node xmlNode) throws Exception
	{
		if (xmlNode == null)
		{
			throw new IllegalParameterException("null DOM object.");
		}
		traverse(xmlNode);
	}

	private void traverse(Node xmlNode) throws Exception
	{
		short type = xmlNode.getNodeType();
		String strName = xmlNode.getNodeName();
		switch (type)
		{
		case Node.DOCUMENT_NODE:
		{
			Document document = (Document) xmlNode;
			traverse(document.getDocumentElement());
			break;
		}
		case Node.ELEMENT_NODE:
		{
			Node node = xmlNode.getFirstChild();
			for (; node != null; node = node.getNextSibling())
			{
				traverse(node);
			}
			break;
		}
		// For <code>7</code> the text "7" goes to field "code"; the element name is lowercased
		// first, so <StatusType> reaches statustype.
		case Node.TEXT_NODE:
		{
			// 取字段名称
			String fieldName = xmlNode.getParentNode()
					.getNodeName();
			String fieldValue = xmlNode.getNodeValue();
			if (StringUtil.isNull(fieldValue))
			{
				return;
			}
			setValueToField(fieldName, fieldValue, this);
			break;
		}
		case Node.ATTRIBUTE_NODE:
		{

			break;
		}
		case Node.PROCESSING_INSTRUCTION_NODE:
		{

			break;
		}
		// Text inside a CDATA section is not written to any field.
		case Node.CDATA_SECTION_NODE:
		{

			break;
		}
		case Node.COMMENT_NODE:
		{

			break;
		}
		case Node.ENTITY_REFERENCE_NODE:
		{

			break;
		}
		case Node.ENTITY_NODE:
		{

			break;
		}
		}
	}

	private void setValueToField(String fieldName, String fieldValue, ReturnCode obj)
			throws Exception
	{
		if (fieldName == null || fieldName.trim().equals(""))
		{
			return;
		}
		Class classTemp = obj.getClass();
		Field field = null;
		// Lowercasing the element name selects among code, comment and statustype; an element with
		// no matching declared field makes getDeclaredField throw NoSuchFieldException, which
		// passes out of marshal.
		field = classTemp.getDeclaredField(fieldName.toLowerCase());

		
		field.setAccessible(true);
		// The int field gets the text parsed as an Integer, so a non-numeric status type throws
		// NumberFormatException; the String fields take the text unchanged.
		if (int.class.equals(field.getType()))
		{
			field.set(obj, new Integer(fieldValue));
		}
		else
		{
			field.set(obj, fieldValue);
		}
		field.setAccessible(false);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer sbResult = new StringBuffer(128);
		sbResult.append(getClass().getName() + " instance (hashCode="
				+ hashCode() + ")\r\n");
		sbResult.append("=========================================\r\n");
		sbResult.append("code = " + code + ";\r\n");
		sbResult.append("comment = " + comment + ";\r\n");
		sbResult.append("statustype = " + statustype + ";\r\n");
		return sbResult.toString();
	}

}

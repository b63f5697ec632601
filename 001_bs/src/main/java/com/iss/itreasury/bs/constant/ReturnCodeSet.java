/*
 * Loads return codes from an XML file into a map keyed by code, and loads them again when the
 * file's modification time changes. The constructor and each getReturnCode call run reload, which
 * parses the file only when isModified reports a new timestamp. The map is then rebuilt by
 * traverse, which hands every ret_code element directly under ret_code_set to ReturnCode.marshal.
 */
package com.iss.itreasury.bs.constant;

import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.util.XMLHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 *  返回码集合
 *
 */
public class ReturnCodeSet
{
	private HashMap retCodeMap = null;

	private File retCodeFile = null;

	/**
	 * Starting at -1 means the first isModified call on an existing file sees a change, so the
	 * constructor loads it.
	 */
	private long lastModified = -1;

	public ReturnCodeSet(String retCodeFileName) throws ServiceSystemException
	{
		if (retCodeFileName == null)
		{
			throw new ServiceSystemException("初始化ReturnCodeSet，文件名为空");
		}

		retCodeFile = new File(retCodeFileName);

		reload();
	}

	private void reload() throws ServiceSystemException
	{
		synchronized (retCodeFile)
		{
			if (isModified())
			{
				System.out.println(retCodeFile.getAbsolutePath()
						+ "文件已被修改，需要重新加载...");
				FileInputStream is = null;
				try
				{
					is = new FileInputStream(retCodeFile);
				} catch (FileNotFoundException ex)
				{
					throw new ServiceSystemException(ex.getMessage(),
							ex);
				}
				try
				{
					Document retCodeDoc = XMLHelper.parse(is);
					// The old map is cleared only after XMLHelper.parse succeeds; if marshal then
					// throws, the map stays null and lookups return null until a later reload.
					clear();
					retCodeMap = marshal(retCodeDoc);
					System.out.println(retCodeFile.getAbsolutePath()
							+ "文件加载完毕...");
				} catch (Exception ex)
				{
					ex.printStackTrace();
					throw new ServiceSystemException("解析"
							+ retCodeFile.getAbsolutePath()
							+ "文件的过程中发生错误，原因："
							+ ex.getMessage(), ex);
				}
			}
		}
	}

	private boolean isModified()
	{
		boolean result = false;
		// A missing file counts as unmodified, so the map loaded earlier stays in use.
		if (!retCodeFile.exists())
		{
			System.out.println("文件不存在.");
		}
		else if (retCodeFile.lastModified() != lastModified)
		{
			result = true;
			// The timestamp is stored as soon as a change is seen, before parsing begins.
			lastModified = retCodeFile.lastModified();
		}
		return result;
	}

	public synchronized ReturnCode getReturnCode(String retCode)
			throws ServiceSystemException
	{
		// Reloads first, so an edit to the file shows up on the next lookup; an unknown code or a
		// map that never loaded gives null.
		reload();
		if (retCodeMap != null)
		{
			return (ReturnCode) retCodeMap.get(retCode);
		}
		else
		{
			return null;
		}
	}

	public synchronized void clear()
	{
		if (retCodeMap != null)
		{
			retCodeMap.clear();
			retCodeMap = null;
		}
	}

	protected HashMap marshal(Node xmlDoc) throws Exception
	{
		HashMap map = new HashMap();
		traverse(xmlDoc, map);
		return map;
	}

	private void traverse(Node xmlNode, HashMap map) throws Exception
	{
		short type = xmlNode.getNodeType();
		String strName = xmlNode.getNodeName();
		switch (type)
		{
		case Node.DOCUMENT_NODE:
		{
			Document document = (Document) xmlNode;
			traverse(document.getDocumentElement(), map);
			break;
		}
		case Node.ELEMENT_NODE:
		{
			// Only ret_code elements whose parent is ret_code_set become entries, and the walk
			// does not descend into them; other elements are searched through their children.
			if ("ret_code".equals(strName) 
					&& "ret_code_set".equals(xmlNode.getParentNode().getNodeName()))
			{
				ReturnCode retCode = new ReturnCode();
				retCode.marshal(xmlNode);
				// When codes repeat, the first entry is kept and later ones are only printed.
				if (map.containsKey(retCode.getCode()))
				{
					System.out.println("存在重复的返回码:" + retCode.getCode());
				}
				else
				{
					map.put(retCode.getCode(), retCode);
				}
				break;
			}
			else
			{
				Node node = xmlNode.getFirstChild();
				for (; node != null; node = node.getNextSibling())
				{
					traverse(node, map);
				}
			}
			break;
		}
		case Node.TEXT_NODE:
		{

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

	/**
	 * Loads a file from a relative path and prints the entry for code "7", or null if there is
	 * none.
	 */
	public static void main(String[] args) throws ServiceSystemException
	{
		ReturnCodeSet returnCodeSet = null;
		try
		{
			returnCodeSet = new ReturnCodeSet(
					"ICBC_BankService\\BankReturnCode.xml");
		} catch (ServiceSystemException e)
		{
			e.printStackTrace();
		}
		if (returnCodeSet != null)
		{
			System.out.print(returnCodeSet.getReturnCode("7"));
		}
	}
}

package com.iss.itreasury.bs.abc.xmlmsg;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * 报文基类：请求报文覆盖unmarshal生成XML，应答报文覆盖marshal解析XML。
 */
public class XMLInfo {

	/**
	 * XML Unmarshal<br>
	 * 生成报文的XML格式数据，基类不增加任何节点，原样返回传入的文档
	 * 
	 * @param Document
	 *            doc
	 */
	public Node unmarshal(Document doc) throws Exception {
		// Request subclasses add their nodes to doc; returning it unchanged lets the base class
		// build nothing.
		return doc;
	}

	/**
	 * 结构解析，基类不读取任何数据
	 * 
	 * @param Node
	 *            xmlDoc XML格式数据
	 */
	public void marshal(Node xmlDoc) throws Exception {
	}
}

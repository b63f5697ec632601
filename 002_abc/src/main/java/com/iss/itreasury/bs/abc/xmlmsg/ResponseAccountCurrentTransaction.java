/*
 * Reads an account-transaction-query reply from an XML tree into this object. marshal rejects a
 * null node, creates a fresh ResponseHeaderXMLInfo and lets it parse the header from the same
 * tree, then walks the whole tree itself. Each text node it meets is passed to
 * XMLDataMarshalUtil.setValueFromNodeToObject with this object as the target. Call marshal before
 * reading the getters, because the header object only exists after it runs.
 */
package com.iss.itreasury.bs.abc.xmlmsg;

import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * <p>
 * <b> 账户交易明细查询应答 <b>
 * </p>
 */
public class ResponseAccountCurrentTransaction extends XMLInfo {

	public ResponseAccountCurrentTransaction() {
	}

	/**
	 * Stays null until marshal runs; each marshal call replaces it with a new instance, so header
	 * values never carry over from an earlier parse.
	 */
	private ResponseHeaderXMLInfo responseHeaderInfo = null;

	private String FieldNum = null; // 属性域个数 否

	private String RecordNum = null; // 记录数 否

	private String RespPrvData = null;

	private String BatchFileName = null; // 文件名 否

	/**
	 * Set the ResponseAccountCurrentTransaction field
	 * 
	 * @param BatchFileName
	 *            : 文件名
	 */
	public void setBatchFileName(String BatchFileName) {
		this.BatchFileName = BatchFileName;
	}

	public String getBatchFileName() {
		return BatchFileName;
	}

	/**
	 * Set the ResponseAccountCurrentTransaction field
	 * 
	 * @param responseHeaderInfo
	 *            : 交易应答头
	 */
	public void setresponseHeaderInfo(ResponseHeaderXMLInfo responseHeaderInfo) {
		this.responseHeaderInfo = responseHeaderInfo;
	}

	/**
	 * 获得 交易应答头
	 */
	public ResponseHeaderXMLInfo getresponseHeaderInfo() {
		return responseHeaderInfo;
	}

	public void setFieldNum(String FieldNum) {
		this.FieldNum = FieldNum;
	}

	public String getFieldNum() {
		return FieldNum;
	}

	public void setRecordNum(String RecordNum) {
		this.RecordNum = RecordNum;
	}

	public String getRecordNum() {
		return RecordNum;
	}

	public void setRespPrvData(String RespPrvData) {
		this.RespPrvData = RespPrvData;
	}

	public String getRespPrvData() {
		return RespPrvData;
	}

	/**
	 * 解析应答报文
	 * 
	 * @param Node
	 *            xmlDoc XML格式数据
	 */
	public void marshal(Node xmlDoc) throws Exception {

		if (xmlDoc == null) {
			throw new IllegalParameterException("null DOM object.");
		}
		responseHeaderInfo = new ResponseHeaderXMLInfo();
		responseHeaderInfo.marshalHeader(xmlDoc);
		// The header parse and this walk read the same tree on their own, so text under the header
		// elements is also handed to the util with this object as the target.
		traverse(xmlDoc);
	}

	/**
	 * 遍历节点
	 * 
	 * @param Node
	 *            node
	 */
	private void traverse(Node node) throws Exception {

		short type;
		Node child;
		type = node.getNodeType();

		// A document node recurses into its root element, an element recurses into every child in
		// order, and a text node is mapped; any other node type is skipped. Recursion depth grows
		// with nesting depth.
		switch (type) {
		case Node.ELEMENT_NODE:
			for (child = node.getFirstChild(); child != null; child = child
					.getNextSibling())
				traverse(child);
			break;

		case Node.DOCUMENT_NODE: {
			Document document = (Document) node;
			traverse(document.getDocumentElement());
			break;
		}

		case Node.TEXT_NODE:
			// 属性节点
			XMLDataMarshalUtil.setValueFromNodeToObject(node, this);
			break;

		default:
			// ignore
			break;
		}
	}
}

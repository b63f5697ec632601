/*
 * Reads an agent-bank withdrawal reply from an XML tree into fields for amount, debit and credit
 * accounts, currencies, names, fees, a wait flag and a sub-account. The flow matches the other
 * reply classes: marshal checks for null, builds a new ResponseHeaderXMLInfo that parses the
 * header, and then walks the tree. On that walk every text node is handed to
 * XMLDataMarshalUtil.setValueFromNodeToObject with this object as the target. The getters only
 * reflect a reply after marshal has run. The one derived value is getWaitFlag, which supplies a
 * constant when no flag was read.
 */
package com.iss.itreasury.bs.abc.xmlmsg;

import com.iss.itreasury.bs.abc.constant.ABCInterfaceConstant;
import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * 
 * <p>
 * <b> 代理行提款 <b>
 * </p>
 * 
 * 关联结构<br>
 * ResponseHeaderXMLInfo: 交易应答头<br>
 * Middle: 中间件<br>
 * Output product:响应数据<br>
 * Output element:按元素注意顺序<br>
 */

public class ResponseAgentVirement extends XMLInfo {

	public ResponseAgentVirement() {
	}

	/**
	 * Null until marshal runs; each call to marshal replaces it with a freshly parsed header.
	 */
	private ResponseHeaderXMLInfo ResponseHeaderInfo = null;// 交易应答头

	private String Amt = null;// 金额 否

	private String DbAccNo = null;// 借方账号 否 不带分行号

	private String DbAProv = null;// 借方代理行取款密码 否

	private String DbCur = null;// 借方币种 否

	private String CrAccNo = null; // 贷方账号 否 不带分行号
	private String CrProv = null; // 贷方代理行取款密码 否

	private String CrCur = null; // 贷方币种 否

	private String CrAccName = null; // 贷方户名 否

	private String DbAccName = null; // 借方户名

	private String Fee = null; // 客户收费

	private String AgtFee = null; // 代理行收费

	/**
	 * Left null when the reply carries no such value; getWaitFlag then substitutes a default
	 * instead of returning null.
	 */
	private String WaitFlag = null; // 未达标识

	private String SubAccNo = null; // 分账号
	private String SubAccName = null; // 分账户

	/**
	 * 结构解析
	 * 
	 * @param Node
	 *            xmlDoc XML格式数据
	 */
	public void marshal(Node xmlDoc) throws Exception {

		// A null input fails here, before any state changes, so a header from an earlier parse is
		// kept.
		if (xmlDoc == null) {
			throw new IllegalParameterException("null DOM object.");
		}
		ResponseHeaderInfo = new ResponseHeaderXMLInfo();
		ResponseHeaderInfo.marshalHeader(xmlDoc);
		// Runs after the header parse over the same tree, so header text nodes are passed to the
		// util with this object as well.
		traverse(xmlDoc);
	}

	/**
	 * 节点解析
	 * 
	 * @param Node
	 *            node
	 */
	private void traverse(Node node) throws Exception {

		short type;
		Node child;
		type = node.getNodeType();

		// A document node descends into its root element, elements descend into every child, and
		// text nodes are mapped; other node types are ignored.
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
			// 属性节点解析
			XMLDataMarshalUtil.setValueFromNodeToObject(node, this);
			break;

		default:
			// ignore
			break;
		}
	}

	public String getAmt() {
		return Amt;
	}

	public void setAmt(String amt) {
		Amt = amt;
	}

	public String getDbAccNo() {
		return DbAccNo;
	}

	public void setDbAccNo(String dbAccNo) {
		DbAccNo = dbAccNo;
	}

	public String getDbAProv() {
		return DbAProv;
	}

	public void setDbAProv(String prov) {
		DbAProv = prov;
	}

	public String getDbCur() {
		return DbCur;
	}

	public void setDbCur(String dbCur) {
		DbCur = dbCur;
	}

	public String getCrAccNo() {
		return CrAccNo;
	}

	public void setCrAccNo(String crAccNo) {
		CrAccNo = crAccNo;
	}

	public String getCrProv() {
		return CrProv;
	}

	public void setCrProv(String crProv) {
		CrProv = crProv;
	}

	public String getCrCur() {
		return CrCur;
	}

	public void setCrCur(String crCur) {
		CrCur = crCur;
	}

	public String getCrAccName() {
		return CrAccName;
	}

	public void setCrAccName(String crAccName) {
		CrAccName = crAccName;
	}

	public String getDbAccName() {
		return DbAccName;
	}

	public void setDbAccName(String dbAccName) {
		DbAccName = dbAccName;
	}

	public String getFee() {
		return Fee;
	}

	public void setFee(String fee) {
		Fee = fee;
	}

	public String getAgtFee() {
		return AgtFee;
	}

	public void setAgtFee(String agtFee) {
		AgtFee = agtFee;
	}

	/**
	 * 获取未达标识, 未设置时为 "1"
	 * 
	 * @return
	 */
	public String getWaitFlag() {
		// Only null triggers the fallback, which is ABCInterfaceConstant.IsWaitFlag.YES turned
		// into a string by String.valueOf. An empty string read from the reply is returned as it
		// is.
		return WaitFlag == null ? String.valueOf(ABCInterfaceConstant.IsWaitFlag.YES) : WaitFlag;
	}

	/**
	 * 设置 未达标识
	 * 
	 * @param waitFlag
	 */
	public void setWaitFlag(String waitFlag) {
		WaitFlag = waitFlag;
	}

	/**
	 * 获取 交易应答头
	 * 
	 * @return
	 */
	public ResponseHeaderXMLInfo getResponseHeaderInfo() {
		// Returns null if marshal has not been called yet.
		return ResponseHeaderInfo;
	}

	/**
	 * 获取 分账户
	 * 
	 * @return
	 */
	public String getSubAccName() {
		return SubAccName;
	}

	/**
	 * 设置 分账户
	 * 
	 * @param subAccName
	 */
	public void setSubAccName(String subAccName) {
		SubAccName = subAccName;
	}

	/**
	 * 获取 分账号
	 * 
	 * @return
	 */
	public String getSubAccNo() {
		return SubAccNo;
	}

	/**
	 * 设置 分账号
	 * 
	 * @param subAccNo
	 */
	public void setSubAccNo(String subAccNo) {
		SubAccNo = subAccNo;
	}
}

package com.iss.itreasury.bs.abc.xmlmsg;

import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 
 * <p>
 * <b>转账回单申请<b>
 * </p>
 * 关联结构<br>
 * RequestHeaderXMLInfo: 转账回单-->交易请求头 Middle: 中间件&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<br>
 * Input product: 请求数据&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<br>
 * Input element: 请求元素
 */
public class RequestVirementInstruction extends XMLInfo {
	/**
	 * Request for a transfer receipt, identified by SerialNo. Set the header and SerialNo, then
	 * call unmarshal.
	 */
	public RequestVirementInstruction() {
	}

	private RequestHeaderXMLInfo RequestheaderInfo;// 交易请求头

	private String SerialNo = null;// 序号 是

	/**
	 * Set the RequestVirementInstruction field
	 * 
	 * @param String
	 *            SerialNo : 序列号
	 */
	public void setSerialNo(String SerialNo) {
		this.SerialNo = SerialNo;
	}

	/**
	 * Set the RequestheaderInfo<br> 交易头
	 * 
	 * @param RequestHeaderXMLInfo
	 *            RequestheaderInfo
	 */
	public void setRequestheaderInfo(RequestHeaderXMLInfo RequestheaderInfo) {
		this.RequestheaderInfo = RequestheaderInfo;
	}

	public String getSerialNo() {
		return SerialNo;
	}

	public RequestHeaderXMLInfo getRequestheaderInfo() {
		return RequestheaderInfo;
	}

	/**
	 * XML Unmarshal<br>
	 * 生成转账回单申请的XML格式数据
	 * 
	 * @param Document
	 *            doc 未使用
	 */
	public Node unmarshal(Document doc) throws Exception {
		// The doc argument is ignored. Each call builds a new document, with the header placed
		// under the root ahead of the Cme element.
		Document newDoc = null;
		newDoc = new DocumentImpl();
		Element root = newDoc.createElement("ap");
		newDoc.appendChild(root);

		// If the header was never set, this fails with NullPointerException.
		RequestheaderInfo.unmarshalHeader(newDoc, root);

		Element element = newDoc.createElement("Cme");// 转账回单（网银明细查询）
		root.appendChild(element);
		// 产生序号属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "SerialNo", this);

		return newDoc;
	}
}

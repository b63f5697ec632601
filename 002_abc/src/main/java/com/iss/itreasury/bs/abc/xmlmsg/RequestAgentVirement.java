package com.iss.itreasury.bs.abc.xmlmsg;

import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * 
 * <p>
 * <b>集中代理支付<b>
 * </p>
 * 行内转账的各请求元素，另加附言、分账号和分账户名
 */
public class RequestAgentVirement extends RequestVirement {

	public RequestAgentVirement() {
	}

	/**
	 * createNode looks fields up by name, so these field names are the XML tag names; renaming one
	 * renames the tag.
	 */
	private String PostscriptRes = null;// 附言 否

	private String SubAccNo = null;// 分账号 否

	private String SubAccName = null;// 分账户名 否

	/**
	 * Set the RequestAgentVirement field
	 * 
	 * @param String
	 *            PostscriptRes : 附言
	 */
	public void setPostscriptRes(String PostscriptRes) {
		this.PostscriptRes = PostscriptRes;
	}

	/**
	 * Set the RequestAgentVirement field
	 * 
	 * @param String
	 *            SubAccNo : 分账号
	 */
	public void setSubAccNo(String SubAccNo) {
		this.SubAccNo = SubAccNo;
	}

	/**
	 * Set the RequestAgentVirement field
	 * 
	 * @param String
	 *            SubAccName : 分账户名
	 */
	public void setSubAccName(String SubAccName) {
		this.SubAccName = SubAccName;
	}

	/**
	 * XML Unmarshal<br>
	 * 生成集中代理支付请求的XML格式数据：行内转账的报文，"Cmp"下加分账号、分账户名，"Corp"下加附言
	 * 
	 * @param Document
	 *            doc 未使用
	 */
	public Node unmarshal(Document doc) throws Exception {
		// The superclass builds its own document and doc is not used. The cast requires that
		// result to be the document itself.
		Document newDoc = (Document) super.unmarshal(doc);

		// The request built by the superclass must hold a Cmp element; only the first one gets the
		// added nodes.
		Node element = newDoc.getElementsByTagName("Cmp").item(0);
		// 产生分账号属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "SubAccNo", this);
		// 产生分账户名属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "SubAccName", this);

		// Likewise, the postscript goes under the first Corp element.
		element = newDoc.getElementsByTagName("Corp").item(0);
		// 产生附言属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "PostscriptRes", this);

		return newDoc;
	}
}

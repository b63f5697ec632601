/*
 * Builds a request with the shared header under a new "ap" root, followed by a "Cmp" element
 * holding DbProv, DbAccNo and DbCur. setRequestHeaderInfo must be called before unmarshal,
 * otherwise the header call throws NullPointerException.
 */
package com.iss.itreasury.bs.abc.xmlmsg;

import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RequestTurnInBalanceInfo
		extends XMLInfo {
	private RequestHeaderXMLInfo requestHeaderInfo;
	private String DbProv = null;
	private String DbAccNo = null;
	private String DbCur = null;

	public String getDbAccNo() {
		return this.DbAccNo;
	}

	public void setDbAccNo(String dbAccNo) {
		this.DbAccNo = dbAccNo;
	}

	public String getDbCur() {
		return this.DbCur;
	}

	public void setDbCur(String dbCur) {
		this.DbCur = dbCur;
	}

	public String getDbProv() {
		return this.DbProv;
	}

	public void setDbProv(String dbProv) {
		this.DbProv = dbProv;
	}

	public RequestHeaderXMLInfo getRequestHeaderInfo() {
		return this.requestHeaderInfo;
	}

	public void setRequestHeaderInfo(RequestHeaderXMLInfo requestHeaderInfo) {
		this.requestHeaderInfo = requestHeaderInfo;
	}

	public Node unmarshal(Document doc) throws Exception {
		Document newDocument = null;
		newDocument = new DocumentImpl();
		Element root = newDocument.createElement("ap");

		newDocument.appendChild(root);

		this.requestHeaderInfo
				.unmarshalHeader(newDocument, root);

		Element element;
		element = newDocument.createElement("Cmp");
		root.appendChild(element);

		// Here the province comes before the account number, the reverse of the other Cmp groups
		// built in these messages. The order of these calls sets the order of the XML elements.
		XMLDataMarshalUtil.createNode(newDocument, element,
				"DbProv", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"DbAccNo", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"DbCur", this);

		return newDocument;
	}
}

/*
 * Builds the balance query for one debit account. After the shared header, unmarshal adds a "Cmp"
 * element with DbAccNo, DbProv and DbCur under a new "ap" root. The header must be set through
 * setRequestHeaderInfo before unmarshal, or the header call throws NullPointerException.
 */
package com.iss.itreasury.bs.abc.xmlmsg;

import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RequestOnlyAccountCurrentBalanceInfo
		extends XMLInfo {
	private RequestHeaderXMLInfo requestHeaderInfo;
	private String DbAccNo = null;
	private String DbProv = null;
	private String DbCur = null;

	/**
	 * Returns the same header field as getRequestHeaderInfo below; the two getters differ only in
	 * capitalisation.
	 */
	public RequestHeaderXMLInfo getRequestheaderInfo() {
		return this.requestHeaderInfo;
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

		// Inside Cmp the children come in the order account number, province, currency, following
		// the order of these calls.
		XMLDataMarshalUtil.createNode(newDocument, element,
				"DbAccNo", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"DbProv", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"DbCur", this);

		return newDocument;
	}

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
}

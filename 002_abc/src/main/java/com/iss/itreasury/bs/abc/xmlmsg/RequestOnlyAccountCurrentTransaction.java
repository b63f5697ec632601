/*
 * Builds the account transaction-detail query. unmarshal writes the shared header under a new "ap"
 * root, then a "Cmp" group with the debit account, province, currency and StartTime, then a "Corp"
 * group with StartDate and EndDate. A "Channel" group with LastJrnNo is added only when the
 * header's trans code differs from the C224 query code. The header, with its trans code, must
 * therefore be set before unmarshal is called.
 */
package com.iss.itreasury.bs.abc.xmlmsg;

import com.iss.itreasury.bs.abc.constant.ABCTransCode;
import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RequestOnlyAccountCurrentTransaction
		extends XMLInfo {
	private RequestHeaderXMLInfo requestHeaderInfo;
	private String DbAccNo = null;
	private String DbProv = null;
	private String DbCur = null;
	private String StartTime = null;
	private String StartDate = null;
	private String EndDate = null;
	/**
	 * Sent only inside the Channel group, so it is left out of C224 requests even when set.
	 */
	private String LastJrnNo = null;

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

	public String getEndDate() {
		return this.EndDate;
	}

	public void setEndDate(String endDate) {
		this.EndDate = endDate;
	}

	public String getLastJrnNo() {
		return this.LastJrnNo;
	}

	public void setLastJrnNo(String lastJrnNo) {
		this.LastJrnNo = lastJrnNo;
	}

	public RequestHeaderXMLInfo getRequestHeaderInfo() {
		return this.requestHeaderInfo;
	}

	public void setRequestHeaderInfo(RequestHeaderXMLInfo requestHeaderInfo) {
		this.requestHeaderInfo = requestHeaderInfo;
	}

	public String getStartDate() {
		return this.StartDate;
	}

	public void setStartDate(String startDate) {
		this.StartDate = startDate;
	}

	public String getStartTime() {
		return this.StartTime;
	}

	public void setStartTime(String startTime) {
		this.StartTime = startTime;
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

		XMLDataMarshalUtil.createNode(newDocument, element,
				"DbAccNo", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"DbProv", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"DbCur", this);

		// StartTime is grouped under Cmp, while the dates go under Corp.
		XMLDataMarshalUtil.createNode(newDocument, element,
				"StartTime", this);

		element = newDocument.createElement("Corp");
		root.appendChild(element);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"StartDate", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"EndDate", this);

		// the C224 transaction carries no LastJrnNo channel element
		if (!ABCTransCode.QueryC224AccountTransaction.getTransCode().equals(this.requestHeaderInfo.getTransCode())) {
			// Channel is appended after Corp, so when present it is the last child of the root.
			element = newDocument.createElement("Channel");
			root.appendChild(element);

			XMLDataMarshalUtil.createNode(newDocument, element,
					"LastJrnNo", this);
		}

		return newDocument;
	}
}

/*
 * Holds the common request header and writes it into a document supplied by a message class, which
 * calls unmarshalHeader with its own root element. The header adds nine elements directly under
 * that root, then a "Channel" element holding Online and a "Version" element holding CcVersion.
 * ChannelType and Online are fixed constants, so only the other fields vary between requests.
 */
package com.iss.itreasury.bs.abc.xmlmsg;

import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RequestHeaderXMLInfo
		extends XMLInfo {
	private String TransCode = null;
	/**
	 * Constant written as the ChannelType element of every header; no setter can change it.
	 */
	private static final String ChannelType = "0";
	private String CorpNo = null;
	private String OpNo = null;
	private String AuthNo = null;
	private String ReqSeqNo = null;
	private String ReqDate = null;
	private String ReqTime = null;
	private String Sign = null;
	/**
	 * Constant exposed through getOnline and written inside the Channel element, so every header
	 * carries the same value.
	 */
	private static final String Online = "1";
	private String CcVersion = null;

	public String getCcVersion() {
		return this.CcVersion;
	}

	public void setCcVersion(String ccVersion) {
		this.CcVersion = ccVersion;
	}

	public void setTransCode(String transCode) {
		this.TransCode = transCode;
	}

	public void setCorpNo(String corpNo) {
		this.CorpNo = corpNo;
	}

	public void setOpNo(String opNo) {
		this.OpNo = opNo;
	}

	public void setAuthNo(String authNo) {
		this.AuthNo = authNo;
	}

	public void setReqSeqNo(String reqSeqNo) {
		this.ReqSeqNo = reqSeqNo;
	}

	public void setReqDate(String reqDate) {
		this.ReqDate = reqDate;
	}

	public void setReqTime(String reqTime) {
		this.ReqTime = reqTime;
	}

	public void setSign(String sign) {
		this.Sign = sign;
	}

	public String getTransCode() {
		return this.TransCode;
	}

	public String getCorpNo() {
		return this.CorpNo;
	}

	public String getOpNo() {
		return this.OpNo;
	}

	public String getAuthNo() {
		return this.AuthNo;
	}

	public String getReqSeqNo() {
		return this.ReqSeqNo;
	}

	public String getReqDate() {
		return this.ReqDate;
	}

	public String getReqTime() {
		return this.ReqTime;
	}

	public String getSign() {
		return this.Sign;
	}

	public String getOnline() {
		return Online;
	}

	/**
	 * Appends to the given root rather than creating a new one, and returns the same document it
	 * was given. Where that root sits in the document is up to the caller.
	 */
	public Document unmarshalHeader(Document doc, Node root)
			throws Exception {
		XMLDataMarshalUtil.createNode(doc, root, "ReqTime", this);
		XMLDataMarshalUtil.createNode(doc, root, "ReqDate", this);
		XMLDataMarshalUtil.createNode(doc, root, "ReqSeqNo", this);
		XMLDataMarshalUtil.createNode(doc, root, "AuthNo", this);
		XMLDataMarshalUtil.createNode(doc, root, "OpNo", this);
		XMLDataMarshalUtil.createNode(doc, root, "CorpNo", this);
		XMLDataMarshalUtil.createNode(doc, root, "ChannelType",
				this);
		XMLDataMarshalUtil.createNode(doc, root, "TransCode", this);
		XMLDataMarshalUtil.createNode(doc, root, "Sign", this);
		Element element;
		element = doc.createElement("Channel");
		root.appendChild(element);
		XMLDataMarshalUtil.createNode(doc, element, "Online",
				this);
		element = doc.createElement("Version");
		root.appendChild(element);

		XMLDataMarshalUtil.createNode(doc, element,
				"CcVersion", this);

		return doc;
	}
}

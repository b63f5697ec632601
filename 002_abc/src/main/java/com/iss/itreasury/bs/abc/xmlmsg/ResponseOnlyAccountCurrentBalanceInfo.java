/*
 * Parses a DOM response into the response header plus a flat set of raw string values. marshal
 * first builds a new ResponseHeaderXMLInfo from the node. It then walks the whole tree depth-first
 * and hands each text node, together with this object, to
 * XMLDataMarshalUtil.setValueFromNodeToObject. The getters read back whatever was stored, with no
 * number parsing or validation.
 */
package com.iss.itreasury.bs.abc.xmlmsg;

import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ResponseOnlyAccountCurrentBalanceInfo extends XMLInfo {
	/**
	 * Replaced with a fresh instance on every marshal call, so a header stored earlier through
	 * setResponseHeaderInfo does not survive parsing.
	 */
	private ResponseHeaderXMLInfo responseHeaderInfo = null;

	/**
	 * Each value field starts null and stays null unless a setter or the marshalling utility
	 * stores a value.
	 */
	private String DbAccName = null;

	private String Bal = null;

	private String AvailBal = null;

	private String FrzAmt = null;

	private String FrzBal = null;

	private String ValUDLmt = null;

	private String ValMonthLmt = null;

	private String ValDayLmt = null;

	private String LastAvailBal = null;

	private String LastBal = null;

	private String AccType = null;

	private String AccSts = null;
	
	private String DbAccNo = null;
	
	private String DbProv = null;
	
	private String DbCur = null;

	public void setResponseHeaderInfo(ResponseHeaderXMLInfo info) {
		this.responseHeaderInfo = info;
	}

	/**
	 * Returns the same field as getResponseHeaderInfo.
	 */
	public ResponseHeaderXMLInfo getresponseHeaderInfo() {
		return this.responseHeaderInfo;
	}

	/**
	 * Throws IllegalParameterException on a null node before any state changes. The header is
	 * parsed from the same node as the body, so the header's text nodes also pass through
	 * traverse.
	 */
	public void marshal(Node xmlDoc) throws Exception {
		if (xmlDoc == null) {
			throw new IllegalParameterException("null DOM object.");
		}
		responseHeaderInfo = new ResponseHeaderXMLInfo();
		responseHeaderInfo.marshalHeader(xmlDoc);
		traverse(xmlDoc);
	}

	/**
	 * A document node descends into its root element, and an element descends into each child in
	 * document order. Text nodes, including whitespace between elements, go to the utility.
	 * Attribute, comment, CDATA and other node types fall to default and are skipped.
	 */
	private void traverse(Node node) throws Exception {
		short nodeType = node.getNodeType();
		switch (nodeType) {
		case Node.DOCUMENT_NODE:
			Document document = (Document) node;
			traverse(document.getDocumentElement());
			break;
		case Node.ELEMENT_NODE:
			for (Node child = node.getFirstChild(); child != null; child = child
					.getNextSibling())
				traverse(child);
			break;
		case Node.TEXT_NODE:
			XMLDataMarshalUtil.setValueFromNodeToObject(node, this);
			break;
		default:
			break;
		}

	}

	public String getAvailBal() {
		return AvailBal;
	}

	public void setAvailBal(String availBalance) {
		AvailBal = availBalance;
	}

	public String getBal() {
		return Bal;
	}

	public void setBal(String balance) {
		Bal = balance;
	}

	public String getDbAccName() {
		return DbAccName;
	}

	public void setDbAccName(String accountName) {
		DbAccName = accountName;
	}

	public String getDbAccNo() {
		return DbAccNo;
	}

	public void setDbAccNo(String accountNumber) {
		DbAccNo = accountNumber;
	}

	public String getDbCur() {
		return DbCur;
	}

	public void setDbCur(String currencyCode) {
		DbCur = currencyCode;
	}

	public String getDbProv() {
		return DbProv;
	}

	public void setDbProv(String province) {
		DbProv = province;
	}

	public ResponseHeaderXMLInfo getResponseHeaderInfo() {
		return responseHeaderInfo;
	}

	public String getFrzAmt() {
		return FrzAmt;
	}

	public void setFrzAmt(String frozenAmount) {
		FrzAmt = frozenAmount;
	}

	public String getFrzBal() {
		return FrzBal;
	}

	public void setFrzBal(String frozenBalance) {
		FrzBal = frozenBalance;
	}

	public String getValUDLmt() {
		return ValUDLmt;
	}

	public void setValUDLmt(String dayAtomLimit) {
		ValUDLmt = dayAtomLimit;
	}

	public String getValMonthLmt() {
		return ValMonthLmt;
	}

	public void setValMonthLmt(String monthAccumulateLimit) {
		ValMonthLmt = monthAccumulateLimit;
	}

	public String getValDayLmt() {
		return ValDayLmt;
	}

	public void setValDayLmt(String dayAccumulateLimit) {
		ValDayLmt = dayAccumulateLimit;
	}

	public String getLastAvailBal() {
		return LastAvailBal;
	}

	public void setLastAvailBal(String lastAvailBal) {
		LastAvailBal = lastAvailBal;
	}

	public String getLastBal() {
		return LastBal;
	}

	public void setLastBal(String lastBal) {
		LastBal = lastBal;
	}

	public String getAccType() {
		return AccType;
	}

	public void setAccType(String accountCategory) {
		AccType = accountCategory;
	}

	public String getAccSts() {
		return AccSts;
	}

	public void setAccSts(String statusCode) {
		AccSts = statusCode;
	}

}

/*
 * Turns a DOM response into the header plus a set of string fields. marshal rejects null input and
 * builds a new ResponseHeaderXMLInfo from the node. It then walks the tree depth-first and gives
 * each text node, with this object, to XMLDataMarshalUtil.setValueFromNodeToObject. Getters return
 * the stored strings unchanged, except getWaitFlag, which supplies a default.
 */
package com.iss.itreasury.bs.abc.xmlmsg;

import com.iss.itreasury.bs.abc.constant.ABCInterfaceConstant;
import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ResponseVirement extends XMLInfo {

	/**
	 * Assigned only by marshal; there is no setter here, so it is null until marshal runs.
	 */
	private ResponseHeaderXMLInfo ResponseHeaderInfo = null;

	private String Amt = null;

	private String DbAccNo = null;

	private String DbAProv = null;

	private String DbCur = null;

	private String CrAccNo = null;

	private String CrProv = null;

	private String CrCur = null;

	private String CrAccName = null;

	private String DbAccName = null;

	private String Fee = null;

	private String AgtFee = null;

	/**
	 * When this stays null, getWaitFlag reports the YES constant instead.
	 */
	private String WaitFlag = null;


	public void marshal(Node xmlDoc) throws Exception {
		if (xmlDoc == null) {
			throw new IllegalParameterException("null DOM object.");
		}
		ResponseHeaderInfo = new ResponseHeaderXMLInfo();
		ResponseHeaderInfo.marshalHeader(xmlDoc);
		traverse(xmlDoc);
	}

	/**
	 * Document nodes descend into the root element, and elements descend into every child in
	 * order. Text nodes, including whitespace between elements, go to the utility; all other node
	 * types are ignored.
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

	public String getAmt() {
		return Amt;
	}

	public void setAmt(String Amt) {
		this.Amt = Amt;
	}

	public String getDbAccNo() {
		return DbAccNo;
	}

	public void setDbAccNo(String DbAccNo) {
		this.DbAccNo = DbAccNo;
	}

	public String getDbAProv() {
		return DbAProv;
	}

	public void setDbAProv(String DbAProv) {
		this.DbAProv = DbAProv;
	}

	public String getDbCur() {
		return DbCur;
	}

	public void setDbCur(String DbCur) {
		this.DbCur = DbCur;
	}

	public String getCrAccNo() {
		return CrAccNo;
	}

	public void setCrAccNo(String CrAccNo) {
		this.CrAccNo = CrAccNo;
	}

	public String getCrProv() {
		return CrProv;
	}

	public void setCrProv(String CrProv) {
		this.CrProv = CrProv;
	}

	public String getCrCur() {
		return CrCur;
	}

	public void setCrCur(String CrCur) {
		this.CrCur = CrCur;
	}

	public String getCrAccName() {
		return CrAccName;
	}

	public void setCrAccName(String CrAccName) {
		this.CrAccName = CrAccName;
	}

	public String getDbAccName() {
		return DbAccName;
	}

	public void setDbAccName(String DbAccName) {
		this.DbAccName = DbAccName;
	}

	public String getFee() {
		return Fee;
	}

	public void setFee(String Fee) {
		this.Fee = Fee;
	}

	public String getAgtFee() {
		return AgtFee;
	}

	public void setAgtFee(String AgtFee) {
		this.AgtFee = AgtFee;
	}

	/**
	 * Falls back to String.valueOf(ABCInterfaceConstant.IsWaitFlag.YES) only on null, and an empty
	 * string is returned as is. The default is not written back to the field.
	 */
	public String getWaitFlag() {
		return WaitFlag==null?String.valueOf(ABCInterfaceConstant.IsWaitFlag.YES):WaitFlag;
	}

	public void setWaitFlag(String WaitFlag) {
		this.WaitFlag = WaitFlag;
	}

	public ResponseHeaderXMLInfo getResponseHeaderInfo() {
		return ResponseHeaderInfo;
	}

}

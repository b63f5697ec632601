/*
 * Builds the outgoing XML request for a transfer from a debit account to a credit account. Setters
 * fill string fields, and unmarshal turns them into a new DOM tree rooted at "ap". The shared
 * RequestHeaderXMLInfo writes the common header elements first, then Amt, then a "Corp" group with
 * booking, remark and account-name fields, then a "Cmp" group with account numbers, provinces,
 * currencies and TrFlag. Each value goes through XMLDataMarshalUtil.createNode with an element
 * name and this object, and each name passed matches a field of this class. The header must be set
 * before unmarshal is called.
 */
package com.iss.itreasury.bs.abc.xmlmsg;

import com.iss.itreasury.bs.abc.util.ConvertDataUtil;
import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;
import com.iss.itreasury.bs.constant.CurrencyType;
import com.iss.itreasury.bs.exp.BankServiceException;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RequestGatherOrToClientVirement
		extends XMLInfo {
	/**
	 * Header written at the start of every message that unmarshal builds. It is never created
	 * here, so unmarshal throws NullPointerException if setRequestheaderInfo was not called first.
	 */
	private RequestHeaderXMLInfo RequestheaderInfo;
	private String BookingDate = null;
	private String BookingTime = null;
	private String BookingFlag = null;
	private String DbAccNo = null;
	private String DbProv = null;
	private String DbCur = null;
	private String TrFlag = null;
	private String Amt = null;
	private String Abstract = null;
	private String Postscript = null;
	private String Fee = null;
	private String AgtFee = null;
	private String CrAccNo = null;
	private String CrProv = null;
	private String CrCur = null;
	private String DbAccName = null;
	private String CrAccName = null;

	public String getAbstract() {
		return this.Abstract;
	}

	public void setAbstract(String abstractText) {
		this.Abstract = abstractText;
	}

	public String getAgtFee() {
		return this.AgtFee;
	}

	public void setAgtFee(String agtFee) {
		this.AgtFee = agtFee;
	}

	public String getAmt() {
		return this.Amt;
	}

	/**
	 * Stores the amount as the string returned by ConvertDataUtil.convertAmountToString, so getAmt
	 * returns that text rather than the double passed in. If the conversion throws, the exception
	 * is passed on and the previous value stays in place.
	 */
	public void setAmt(double amount) throws Exception {
		this.Amt = ConvertDataUtil.convertAmountToString(amount);
	}

	public String getBookingDate() {
		return this.BookingDate;
	}

	public void setBookingDate(String bookingDate) {
		this.BookingDate = bookingDate;
	}

	public String getBookingFlag() {
		return this.BookingFlag;
	}

	public void setBookingFlag(String bookingFlag) {
		this.BookingFlag = bookingFlag;
	}

	public String getBookingTime() {
		return this.BookingTime;
	}

	public void setBookingTime(String bookingTime) {
		this.BookingTime = bookingTime;
	}

	public String getCrAccName() {
		return this.CrAccName;
	}

	public void setCrAccName(String crAccName) {
		this.CrAccName = crAccName;
	}

	public String getCrAccNo() {
		return this.CrAccNo;
	}

	public void setCrAccNo(String crAccNo) {
		this.CrAccNo = crAccNo;
	}

	public String getCrCur() {
		return this.CrCur;
	}

	/**
	 * Stores the code that the currency type gives for XMLDataMarshalUtil.translator, cast to
	 * String. A null currency type throws NullPointerException. The String overload below stores
	 * its argument unchanged.
	 */
	public void setCrCur(CurrencyType currencytype) throws BankServiceException {
		this.CrCur = ((String) currencytype
				.getCode(XMLDataMarshalUtil.translator));
	}

	public void setCrCur(String crCur) throws BankServiceException {
		this.CrCur = crCur;
	}

	public String getCrProv() {
		return this.CrProv;
	}

	public void setCrProv(String crProv) {
		this.CrProv = crProv;
	}

	public String getDbAccName() {
		return this.DbAccName;
	}

	public void setDbAccName(String dbAccName) {
		this.DbAccName = dbAccName;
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

	/**
	 * Same translation as setCrCur(CurrencyType), applied to the debit-side currency.
	 */
	public void setDbCur(CurrencyType currencytype) throws BankServiceException {
		this.DbCur = ((String) currencytype
				.getCode(XMLDataMarshalUtil.translator));
	}

	public void setDbCur(String dbCur) throws BankServiceException {
		this.DbCur = dbCur;
	}

	public String getDbProv() {
		return this.DbProv;
	}

	public void setDbProv(String dbProv) {
		this.DbProv = dbProv;
	}

	public String getFee() {
		return this.Fee;
	}

	public void setFee(String fee) {
		this.Fee = fee;
	}

	public String getPostscript() {
		return this.Postscript;
	}

	public void setPostscript(String postscript) {
		this.Postscript = postscript;
	}

	public void setRequestheaderInfo(RequestHeaderXMLInfo requestHeaderXMLInfo) {
		this.RequestheaderInfo = requestHeaderXMLInfo;
	}

	public String getTrFlag() {
		return this.TrFlag;
	}

	public void setTrFlag(String trFlag) {
		this.TrFlag = trFlag;
	}

	/**
	 * Returns a newly built Xerces document. Elements appear in the same order as the calls below,
	 * so reordering the calls changes the message layout.
	 */
	public Node unmarshal(Document doc) throws Exception {
		Document newDocument = null;

		newDocument = new DocumentImpl();

		Element root = newDocument.createElement("ap");
		newDocument.appendChild(root);

		this.RequestheaderInfo.unmarshalHeader(newDocument, root);

		// Amt sits directly under the root, after the header elements and before the Corp group.
		XMLDataMarshalUtil.createNode(newDocument, root, "Amt", this);

		Element element = newDocument.createElement("Corp");
		root.appendChild(element);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"BookingDate", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"BookingTime", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"BookingFlag", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"Abstract", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"Postscript", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"DbAccName", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"CrAccName", this);

		// The element variable is reused, so from here the fields go into the Cmp group instead of
		// Corp.
		element = newDocument.createElement("Cmp");
		root.appendChild(element);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"DbAccNo", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"DbProv", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"DbCur", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"CrAccNo", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"CrProv", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"CrCur", this);

		XMLDataMarshalUtil.createNode(newDocument, element,
				"TrFlag", this);

		return newDocument;
	}

	public RequestHeaderXMLInfo getRequestheaderInfo() {
		return this.RequestheaderInfo;
	}
}

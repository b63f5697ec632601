package com.iss.itreasury.bs.abc.xmlmsg;

import com.iss.itreasury.bs.abc.util.ConvertDataUtil;
import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;
import com.iss.itreasury.bs.constant.CurrencyType;
import com.iss.itreasury.bs.constant.PriorityType;
import com.iss.itreasury.bs.exp.BankServiceException;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 
 * <p>
 * <b>行内转账<b>
 * </p>
 * 关联结构<br>
 * RequestHeaderXMLInfo: 行内转账-->交易请求头 Middle: 中间件&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<br>
 * Input product: 请求数据&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<br>
 * Input element: 请求元素
 */
public class RequestVirement extends XMLInfo {

	/**
	 * Request for an in-bank transfer. Fill the fields through the setters, set the request
	 * header, then call unmarshal to build the outgoing document. Every field starts as null, and
	 * the field notes mark Amt as the only required one.
	 */
	public RequestVirement() {
	}

	/**
	 * Must be set before unmarshal is called. If it is null, building the document fails at its
	 * first step with NullPointerException.
	 */
	private RequestHeaderXMLInfo RequestheaderInfo;// 交易请求头

	private String BookingDate = null;// 预约日期 否

	private String BookingTime = null;// 预约时间 否

	private String BookingFlag = null;// 预约标志 否

	private String ExchangeType = null;// Y:支持汇率自动调整 N:不支持汇率自动调整 否

	private String Postscript = null;// 附言 否

	private String ActInf = null;// 立即转账 否

	private String ContType = null;// 联系人证件类型 否

	private String ContName = null;// 联系人姓名 否

	private String ContMail = null;// 联系人电子邮件 否

	private String ContMob = null;// 联系人手机 否

	private String ContFax = null;// 联系人传真 否

	private String ContPhone = null;// 联系人电话 否

	private String ContAddress = null;// 联系人地址 否

	private String NetNotiTool = null;// 0：转账不通知 1：电子邮件 2：短信 3：电子邮件＋短信

	private String UrgencyFlag = null;// 加急标志 否

	/**
	 * "N" marks a plain in-bank transfer, and the numeric codes select the other routes listed
	 * above. The value is sent as given, with no check against this list.
	 */
	private String OthBankFlag = null;// 跨行标识 否 1-34:特约汇款（1-他行大额，2-他行小额 3-小额批量 4－ 补充业务） 35：特约转账 36：全国通
										// 37：他行大额 38：他行小额 63：跨境汇款 N：行内转账

	private String OthCenterFlag = null;// 分中心交易标志 否 Y:系统内分中心交易 N:系统外分中心交易 否

	private String CrAccName = null;// 贷方户名 否

	private String CrBankName = null;// 贷方单位行名 否

	private String CrBankNo = null;// 农行分行号和营业部代号 否

	private String CrAddress = null;// 贷方地址 否

	private String CrAccNo = null;// 贷方账号 否 不带分行号

	private String CrProv = null;// 贷方代理行取款密码 否

	private String CrCur = null;// 贷方币种 否

	private String DbBankName = null;// 借方单位行名 否

	private String DbAccName = null;// 借方户名 否

	private String DbAddress = null;// 借方地址 否

	private String DbAccNo = null;// 借方账号 否 不带分行号

	private String DbCur = null;// 借方币种 否

	private String DbProv = null;// 借方密码 否

	private String WhyUse = null;// 用途 否

	/**
	 * Held as text already formatted by ConvertDataUtil. The getter returns this string, not the
	 * double passed to setAmt.
	 */
	private String Amt = null;// 金额 是

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            BookingDate : 预约日期
	 */
	public void setBookingDate(String BookingDate) {
		this.BookingDate = BookingDate;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            BookingTime : 预约时间
	 */
	public void setBookingTime(String BookingTime) {
		this.BookingTime = BookingTime;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            BookingFlag : 预约标志
	 */
	public void setBookingFlag(String BookingFlag) {
		this.BookingFlag = BookingFlag;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            ExchangeType : Y:支持汇率自动调整 N:不支持汇率自动调整
	 */
	public void setExchangeType(String ExchangeType) {
		this.ExchangeType = ExchangeType;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            Postscript : 附言
	 */
	public void setPostscript(String Postscript) {
		this.Postscript = Postscript;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            ActInf : 立即转账
	 */
	public void setActInf(String ActInf) {
		this.ActInf = ActInf;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            ContType : 联系人证件类型
	 */
	public void setContType(String ContType) {
		this.ContType = ContType;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            ContName : 联系人姓名
	 */
	public void setContName(String ContName) {
		this.ContName = ContName;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            ContMail : 联系人电子邮件
	 */
	public void setContMail(String ContMail) {
		this.ContMail = ContMail;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            ContMob : 联系人手机
	 */
	public void setContMob(String ContMob) {
		this.ContMob = ContMob;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            ContFax : 联系人传真
	 */
	public void setContFax(String ContFax) {
		this.ContFax = ContFax;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            ContPhone : 联系人电话
	 */
	public void setContPhone(String ContPhone) {
		this.ContPhone = ContPhone;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            ContAddress : 联系人地址
	 */
	public void setContAddress(String ContAddress) {
		this.ContAddress = ContAddress;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            NetNotiTool : 0：转账不通知 1：电子邮件 2：短信 3：电子邮件＋短信
	 */
	public void setNetNotiTool(String NetNotiTool) {
		this.NetNotiTool = NetNotiTool;
	}

	/**
	 * Set the RequestVirements field, 为空时取 "N"
	 * 
	 * @param PriorityType
	 *            UrgencyFlag : 加急标志
	 */
	public void setUrgencyFlag(PriorityType UrgencyFlag)
			throws BankServiceException {
		// A null priority is treated as not urgent, so UrgencyFlag always has a value once this
		// setter has run.
		if (UrgencyFlag == null) {
			this.UrgencyFlag = "N";
		} else {
			// The translator must return a String for this priority. Any other type fails the cast
			// with ClassCastException.
			this.UrgencyFlag = (String) UrgencyFlag
					.getCode(XMLDataMarshalUtil.translator);
		}
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            OthBankFlag : 跨行标识 否 1-34:特约汇款（1-他行大额，2-他行小额 3-小额批量 4－
	 *            补充业务） 35：特约转账 36：全国通 37：他行大额 38：他行小额 63：跨境汇款 N：行内转账
	 */
	public void setOthBankFlag(String OthBankFlag) {
		this.OthBankFlag = OthBankFlag;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            OthCenterFlag : 分中心交易标志
	 */
	public void setOthCenterFlag(String OthCenterFlag) {
		this.OthCenterFlag = OthCenterFlag;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            CrAccName : 贷方户名
	 */
	public void setCrAccName(String CrAccName) {
		this.CrAccName = CrAccName;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            CrBankName : 贷方单位行名
	 */
	public void setCrBankName(String CrBankName) {
		this.CrBankName = CrBankName;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            CrBankNo : 农行分行号和营业部代号
	 */
	public void setCrBankNo(String CrBankNo) {
		this.CrBankNo = CrBankNo;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            CrAddress : 贷方地址
	 */
	public void setCrAddress(String CrAddress) {
		this.CrAddress = CrAddress;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            CrAccNo : 贷方账号 否 不带分行号
	 */
	public void setCrAccNo(String CrAccNo) {
		this.CrAccNo = CrAccNo;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            CrProv : 贷方代理行取款密码
	 */
	public void setCrProv(String CrProv) {
		this.CrProv = CrProv;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param CurrencyType
	 *            account_cur : 贷方币种
	 */
	public void CrCur(CurrencyType account_cur) throws BankServiceException {
		// Unlike UrgencyFlag, there is no default here. A null currency throws
		// NullPointerException before the assignment, so CrCur keeps its previous value.
		CrCur = (String) account_cur.getCode(XMLDataMarshalUtil.translator);
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            DbAccName : 借方户名
	 */
	public void setDbAccName(String DbAccName) {
		this.DbAccName = DbAccName;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            DbAddress : 借方地址
	 */
	public void setDbAddress(String DbAddress) {
		this.DbAddress = DbAddress;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            DbAccNo : 借方账号 否 不带分行号
	 */
	public void setDbAccNo(String DbAccNo) {
		this.DbAccNo = DbAccNo;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param CurrencyType
	 *            account_cur : 借方币种
	 */
	public void setDbCur(CurrencyType account_cur) throws BankServiceException {
		// Same rule as for the credit currency: a null currency throws and DbCur keeps its
		// previous value.
		DbCur = (String) account_cur.getCode(XMLDataMarshalUtil.translator);
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            DbAProv : 借方密码
	 */
	public void setDbProv(String DbAProv) {
		DbProv = DbAProv;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param String
	 *            WhyUse : 用途
	 */
	public void setWhyUse(String WhyUse) {
		this.WhyUse = WhyUse;
	}

	public void setDbBankName(String DbBankName) {
		this.DbBankName = DbBankName;
	}

	/**
	 * Set the RequestVirements field
	 * 
	 * @param double
	 *            Amt : 金额
	 */
	public void setAmt(double Amt) throws Exception {
		// Conversion errors from ConvertDataUtil propagate, and the previous amount stays in
		// place.
		this.Amt = ConvertDataUtil.convertAmountToString(Amt);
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

	public String getBookkingDate() {
		return BookingDate;
	}

	/**
	 * XML Unmarshal<br>
	 * 生成行内转账请求的XML格式数据
	 * 
	 * @param Document
	 *            doc 未使用
	 */
	public Node unmarshal(Document doc) throws Exception {
		// The doc argument is ignored. Each call builds a fresh document, so repeated calls give
		// independent trees and change no field.
		Document newDoc = null;
		newDoc = new DocumentImpl();
		Element root = newDoc.createElement("ap");
		newDoc.appendChild(root);

		// The header is placed under the root before Cmp and Corp.
		RequestheaderInfo.unmarshalHeader(newDoc, root);

		Element element = newDoc.createElement("Cmp");// 行内转账
		root.appendChild(element);
		// 产生贷方币种属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "CrCur", this);
		// 产生贷方帐号属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "CrAccNo", this);
		// 产生贷方代理行取款密码属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "CrProv", this);
		// 产生借方币种属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "DbCur", this);
		// 产生借方帐号属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "DbAccNo", this);
		// 产生借方密码属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "DbProv", this);
		// 产生金额属性节点
		XMLDataMarshalUtil.createNode(newDoc, root, "Amt", this);

		// Amt, added just above, was given the root as its parent, not Cmp.
		element = newDoc.createElement("Corp");// 行内转账（收款单位）
		root.appendChild(element);
		// 产生贷方地址属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "CrAddress", this);
		// 产生借方地址属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "DbAddress", this);
		// 产生借方户名属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "DbAccName", this);
		// 产生联系人地址属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "ContAddress", this);
		// 产生联系人传真属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "ContFax", this);
		// 产生联系人手机属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "ContMob", this);
		// 产生网络通知方式属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "NetNotiTool", this);
		// 产生联系人电子邮件属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "ContMail", this);
		// 产生联系人电话属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "ContPhone", this);
		// 产生联系人姓名属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "ContName", this);
		// 产生联系人证件类型属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "ContType", this);
		// 产生附言属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "Postscript", this);
		// 产生用途属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "WhyUse", this);
		// 产生借方单位行名属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "DbBankName", this);
		// 产生贷方单位行名属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "CrBankName", this);
		// 产生贷方户名属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "CrAccName", this);
		// 产生分中心交易标志属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "OthCenterFlag", this);
		// 产生跨行标识属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "OthBankFlag", this);
		// 产生加急标志属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "UrgencyFlag", this);
		// 产生汇率调整标志属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "ExchangeType", this);
		// 产生预约时间属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "BookingTime", this);
		// 产生预约日期属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "BookingDate", this);
		// 产生预约标志属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "BookingFlag", this);
		// 产生立即转账标志属性节点
		XMLDataMarshalUtil.createNode(newDoc, element, "ActInf", this);

		// The whole document is returned, not just the root element.
		return newDoc;
	}

	public String getBookingTime() {
		return BookingTime;
	}

	public String getBookingFlag() {
		return BookingFlag;
	}

	public String getExchangeType() {
		return ExchangeType;
	}

	public String getPostscript() {
		return Postscript;
	}

	public String getContType() {
		return ContType;
	}

	public String getContName() {
		return ContName;
	}

	public String getContMail() {
		return ContMail;
	}

	public String getContMob() {
		return ContMob;
	}

	public String getActInf() {
		return ActInf;
	}

	public String getContFax() {
		return ContFax;
	}

	public String getContPhone() {
		return ContPhone;
	}

	public String getContAddress() {
		return ContAddress;
	}

	public String getNetNotiTool() {
		return NetNotiTool;
	}

	public String getUrgencyFlag() {
		return UrgencyFlag;
	}

	public String getOthBankFlag() {
		return OthBankFlag;
	}

	public String getOthCenterFlag() {
		return OthCenterFlag;
	}

	public String getCrAccName() {
		return CrAccName;
	}

	public String getCrBankName() {
		return CrBankName;
	}

	public String getCrBankNo() {
		return CrBankNo;
	}

	public String getCrAddress() {
		return CrAddress;
	}

	public String getCrAccNo() {
		return CrAccNo;
	}

	public String getCrProv() {
		return CrProv;
	}

	public String getCrCur() {
		return CrCur;
	}

	public String getDbAccName() {
		return DbAccName;
	}

	public String getDbAddress() {
		return DbAddress;
	}

	public String getDbAccNo() {
		return DbAccNo;
	}

	public String getDbCur() {
		return DbCur;
	}

	public String getDbProv() {
		return DbProv;
	}

	public String getWhyUse() {
		return WhyUse;
	}

	public String getAmt() {
		return Amt;
	}

	public RequestHeaderXMLInfo getRequestheaderInfo() {
		return RequestheaderInfo;
	}

	/**
	 * @return Returns the dbBankName.
	 */
	public String getDbBankName() {
		return DbBankName;
	}
}

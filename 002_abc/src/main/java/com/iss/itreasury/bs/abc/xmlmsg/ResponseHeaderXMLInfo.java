package com.iss.itreasury.bs.abc.xmlmsg;

import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * 
 * <p>
 * <b> 交易应答头 <b>
 * </p>
 * 关联结构<br>
 * XMLInfo: MIS MIS和BS关联结构<br>
 * AgentVFetch: 代理行取款<br>
 * AgentVReturn: 代理行还款<br>
 * AgentVReturnQry: 代理行还款查询<br>
 * BankAccBal: 余额查询<br>
 * HostQry: 主机明细查询<br>
 * RequestAccountSegment: 分账户信息录入申请,分账户当日余额,分账户历史明细,分账户汇总查询,分账户维护<br>
 * RequestAccInfoModify: 公司帐户信息查询<br>
 * RequestProvisionalCheque： 现金支票挂失<br>
 * RequestReversalInstruction： 自助设备冲正交易<br>
 * RequestQueryChequeStocks： 支票查询中心专用边缘直联<br>
 * RequestCancelChequeStocks： 支票退单中心专用边缘直联<br>
 * 
 */
public class ResponseHeaderXMLInfo extends XMLInfo {

	/**
	 * Reply header shared by the response classes. marshalHeader walks the reply and copies text
	 * values into these fields, while nested body records are skipped as described in traverse.
	 */
	public ResponseHeaderXMLInfo() {
	}

	private String TransCode = null; // 交易代码 是

	private String ReqSeqNo = null; // 请求方流水号 是

	private String RespSource = null; // 响应来源

	private String RespSeqNo = null; // 响应方流水号 是

	private String RespDate = null; // 响应方日期 是

	private String RespTime = null; // 响应方时间 是

	private String RespCode = null; // 响应码 是

	private String RespInfo = null; // 响应信息 否

	private String RxtInfo = null; // 扩充信息 否

	private String FileFlag = null; // 文件发送标志 否

	private String RecordNum = null; // 记录数 否

	private String FieldNum = null; // 属性域个数 否

	private String RespPrvData = null; // 响应方私有数据 否

	/**
	 * return the TransCode<br>
	 * 
	 * @return String TransCode 交易代码
	 */
	public String getTransCode() {
		return TransCode;
	}

	/**
	 * return the ReqSeqNo<br>
	 * 
	 * @return String ReqSeqNo 请求方流水号
	 */
	public String getReqSeqNo() {
		return ReqSeqNo;
	}

	/**
	 * return the RespSource<br>
	 * 
	 * @return String RespSource 响应来源
	 */
	public String getRespSource() {
		return RespSource;
	}

	/**
	 * return the RespSeqNo<br>
	 * 
	 * @return String RespSeqNo 响应方流水号
	 */
	public String getRespSeqNo() {
		return RespSeqNo;
	}

	/**
	 * return the RespDate<br>
	 * 
	 * @return String RespDate 响应方日期
	 */
	public String getRespDate() {
		return RespDate;
	}

	/**
	 * return the RespTime<br>
	 * 
	 * @return String RespTime 响应方时间
	 */
	public String getRespTime() {
		return RespTime;
	}

	/**
	 * return the RespCode<br>
	 * 
	 * @return String RespCode 响应码
	 */
	public String getRespCode() {
		return RespCode;
	}

	/**
	 * return the RespInfo<br>
	 * 
	 * @return String RespInfo 响应信息
	 */
	public String getRespInfo() {
		return RespInfo;
	}

	/**
	 * return the RxtInfo<br>
	 * 
	 * @return String RxtInfo 扩充信息
	 */
	public String getRxtInfo() {
		return RxtInfo;
	}

	/**
	 * return the FileFlag<br>
	 * 
	 * @return String FileFlag 文件发送标志
	 */
	public String getFileFlag() {
		return FileFlag;
	}

	/**
	 * return the RecordNum<br>
	 * 
	 * @return String RecordNum 记录数
	 */
	public String getRecordNum() {
		return RecordNum;
	}

	/**
	 * return the FieldNum<br>
	 * 
	 * @return String FieldNum 属性域个数
	 */
	public String getFieldNum() {
		return FieldNum;
	}

	/**
	 * return the RespPrvData<br>
	 * 
	 * @return String RespPrvData 响应方私有数据
	 */
	public String getRespPrvData() {
		return RespPrvData;
	}

	/**
	 * Set the ResponseHeaderInfo field
	 * 
	 * @param String
	 *            TransCode : 'ReqName'和'RespName'配对(通农行标准参数代码配对)
	 */
	public void setTransCode(String TransCode) {
		this.TransCode = TransCode;
	}

	/**
	 * Set the ResponseHeaderInfo field
	 * 
	 * @param String
	 *            ReqSeqNo :模块编号(2位)+Mis编号(5位)+洗盘号(2位)+2位随机数+日期
	 *            (8位)+3位循环数
	 */
	public void setReqSeqNo(String ReqSeqNo) {
		// The format is not checked here. By the layout above, the value is 2+5+2+2+8+3 = 22
		// characters.
		this.ReqSeqNo = ReqSeqNo;
	}

	/**
	 * Set the ResponseHeaderInfo field
	 * 
	 * @param String
	 *            RespSource : 响应来源 1 中心 2 末端 3 影像 4 监控 6 监控前置
	 */
	public void setRespSource(String RespSource) {
		this.RespSource = RespSource;
	}

	/**
	 * Set the ResponseHeaderInfo field
	 * 
	 * @param String
	 *            RespSeqNo :前置号(2位)+按特殊规则产生(8位)+3位循环数
	 */
	public void setRespSeqNo(String RespSeqNo) {
		// The format is not checked here. By the layout above, the value is 2+8+3 = 13 characters.
		this.RespSeqNo = RespSeqNo;
	}

	/**
	 * Set the ResponseHeaderInfo field
	 * 
	 * @param String
	 *            RespDate : 响应方日期
	 */
	public void setRespDate(String RespDate) {
		this.RespDate = RespDate;
	}

	/**
	 * Set the ResponseHeaderInfo field
	 * 
	 * @param String
	 *            RespTime : 响应方时间
	 */
	public void setRespTime(String RespTime) {
		this.RespTime = RespTime;
	}

	/**
	 * Set the ResponseHeaderInfo field
	 * 
	 * @param String
	 *            RespCode : 农行错误码 12 通信失败
	 */
	public void setRespCode(String RespCode) {
		this.RespCode = RespCode;
	}

	/**
	 * Set the ResponseHeaderInfo field
	 * 
	 * @param String
	 *            RespInfo : 农行错误码处理
	 */
	public void setRespInfo(String RespInfo) {
		this.RespInfo = RespInfo;
	}

	/**
	 * Set the ResponseHeaderInfo field
	 * 
	 * @param String
	 *            RxtInfo : 农行错误码信息信息 12 系统错误，请重试
	 */
	public void setRxtInfo(String RxtInfo) {
		this.RxtInfo = RxtInfo;
	}

	/**
	 * Set the ResponseHeaderInfo field
	 * 
	 * @param String
	 *            FileFlag : 无文件 0 单个文件 1 批量文件 2
	 */
	public void setFileFlag(String FileFlag) {
		this.FileFlag = FileFlag;
	}

	/**
	 * Set the ResponseHeaderInfo field
	 * 
	 * @param String
	 *            RecordNum : 0：单笔 1…n笔纪录数
	 */
	public void setRecordNum(String RecordNum) {
		this.RecordNum = RecordNum;
	}

	/**
	 * Set the ResponseHeaderInfo field
	 * 
	 * @param String
	 *            FieldNum : 0：单笔 1…M字段个数
	 */
	public void setFieldNum(String FieldNum) {
		this.FieldNum = FieldNum;
	}

	/**
	 * Set the ResponseHeaderInfo field
	 * 
	 * @param String
	 *            RespPrvData : 农行签名
	 */
	public void setRespPrvData(String RespPrvData) {
		this.RespPrvData = RespPrvData;
	}

	/**
	 * 结构解析
	 * 
	 * @param Node
	 *            xmlDoc XML格式数据
	 */
	public void marshalHeader(Node xmlDoc) throws Exception {

		if (xmlDoc == null) {
			throw new IllegalParameterException("null DOM object.");
		}
		// The response classes pass the whole reply here and then walk it again for their own
		// fields.
		traverse(xmlDoc);
	}

	/**
	 * 节点解析
	 * 
	 * @param Node
	 *            node
	 */
	private void traverse(Node node) throws Exception {

		short type;
		Node child;
		type = node.getNodeType();

		switch (type) {
		case Node.ELEMENT_NODE:
			child = node.getFirstChild();
			// The root's parent is the Document, so the root is always descended. A deeper element
			// is skipped only when its very first child is an element. For example, in
			// <ap><TransCode>x</TransCode><Cmp><DbAccNo>y</DbAccNo></Cmp></ap>, TransCode is read
			// and DbAccNo is not. If whitespace text comes first, as in indented XML, the test
			// fails and the nested values are read after all. An element with no parent makes this
			// line throw NullPointerException.
			Node parent = node.getParentNode();
			if (parent.getNodeType() == Node.ELEMENT_NODE && child != null
					&& child.getNodeType() == Node.ELEMENT_NODE) {
				// 非根元素且首个子节点为元素时, 不再向下解析
			} else {// child没有子元素节点, 则是元素节点中的属性段
				for (; child != null; child = child.getNextSibling())
					traverse(child);
			}
			break;

		case Node.DOCUMENT_NODE: {
			Document document = (Document) node;
			traverse(document.getDocumentElement());
			break;
		}

		// Attributes and CDATA sections reach the default branch and are ignored.
		case Node.TEXT_NODE:
			// item节点
			XMLDataMarshalUtil.setValueFromNodeToObject(node, this);
			break;
		default:
			// ignore
			break;
		}
	}

}

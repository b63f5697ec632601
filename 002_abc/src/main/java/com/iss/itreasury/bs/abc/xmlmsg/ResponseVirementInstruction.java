/*
 * Parses a DOM response into a header and raw string fields. marshal builds a new
 * ResponseHeaderXMLInfo, walks the tree depth-first and passes each text node, with this object,
 * to XMLDataMarshalUtil.setValueFromNodeToObject. The time getters join their stored time with the
 * header's response date into a Timestamp, so the header must be set by marshal or
 * setResponseHeaderInfo first.
 */
package com.iss.itreasury.bs.abc.xmlmsg;

import com.iss.itreasury.bs.abc.constant.VirementStatusCode;
import com.iss.itreasury.bs.abc.util.ConvertDataUtil;
import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;

import java.sql.Timestamp;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ResponseVirementInstruction extends XMLInfo {
	
	private ResponseHeaderXMLInfo ResponseHeaderInfo = null;
	
	private String TransCode = null; 
	
	private String KeyinTime = null; 
		
	private String ReturnTime = null; 
	
	private String TransSta = null; 
	
	private String DbAccNo = null; 
	
	private String DbProv = null; 
	
	private String DbCur = null; 

	private String SerialNo = null;
	
	public void setResponseHeaderInfo(ResponseHeaderXMLInfo ResponseHeaderInfo) {
		this.ResponseHeaderInfo = ResponseHeaderInfo;
	}


	public ResponseHeaderXMLInfo getResponseHeaderInfo() {
		return ResponseHeaderInfo;
	}


	public void setTransCode(String TransCode) {
		this.TransCode = TransCode;
	}


	public String getTransCode() {
		return TransCode;
	}


	public void setKeyinTime(String KeyinTime) {
		this.KeyinTime = KeyinTime;
	}


	/**
	 * A null or empty time yields the response date alone, parsed as yyyyMMdd. Otherwise a time
	 * shorter than six characters is left-padded with zeros, e.g. 93015 becomes 093015, and is
	 * appended to the date for yyyyMMddHHmmss. The padding is written back into the field, and a
	 * longer time is appended unchanged. Without a header, getRespDate fails with
	 * NullPointerException.
	 */
	public Timestamp getKeyinTime() throws Exception {
		if(KeyinTime == null || "".equals(KeyinTime)){
			return (Timestamp)ConvertDataUtil.convertStringToDate(ResponseHeaderInfo.getRespDate(),"yyyyMMdd");
		}else{
			int i = KeyinTime.length();
			if(i <6){
				for(;i<6;i++){
					KeyinTime = "0" + KeyinTime ;
				}
			}
			return (Timestamp)ConvertDataUtil.convertStringToDate(ResponseHeaderInfo.getRespDate()+KeyinTime,"yyyyMMddHHmmss");
		}
	}


	public void setReturnTime(String ReturnTime) {
		this.ReturnTime = ReturnTime;
	}


	/**
	 * Same rules as getKeyinTime: null or empty gives the date alone, and shorter values are
	 * zero-padded in place to six characters before parsing.
	 */
	public Timestamp getReturnTime() throws Exception {
		if(ReturnTime == null || "".equals(ReturnTime)){
			return (Timestamp)ConvertDataUtil.convertStringToDate(ResponseHeaderInfo.getRespDate(),"yyyyMMdd");
		}else{
			int i = ReturnTime.length();
			if(i <6){
				for(; i<6; i++){
					ReturnTime = "0" + ReturnTime;
				}
			}
			return (Timestamp)ConvertDataUtil.convertStringToDate(ResponseHeaderInfo.getRespDate()+ReturnTime,"yyyyMMddHHmmss");
		}
	}


	/**
	 * Stores into TransSta; the getter converts that value instead of returning the string.
	 */
	public void setSerailState(String SerailState) {
		this.TransSta = SerailState;
	}


	/**
	 * Conversion runs on every call, so any IllegalParameterException from toVirementStatusCode
	 * appears here rather than during marshal.
	 */
	public VirementStatusCode getSerailState() throws IllegalParameterException {
		return VirementStatusCode.toVirementStatusCode(TransSta);
	}


	public void setDbAccNo(String DbAccNo) {
		this.DbAccNo = DbAccNo;
	}


	public String getDbAccNo() {
		return DbAccNo;
	}


	public void setSerialNo(String serialNo) {
		SerialNo = serialNo;
	}

	public String getSerialNo() {
		return SerialNo;
	}


	public void setDbCur(String DbCur) {
		this.DbCur = DbCur;
	}


	public String getDbCur() {
		return DbCur;
	}


	public void setDbProv(String DbProv) {
		this.DbProv = DbProv;
	}


	public String getDbProv() {
		return DbProv;
	}

	public void marshal(Node xmlDoc) throws Exception {
		if (xmlDoc == null) {
			throw new IllegalParameterException("null DOM object.");
		}
		ResponseHeaderInfo = new ResponseHeaderXMLInfo();
		ResponseHeaderInfo.marshalHeader(xmlDoc);
		traverse(xmlDoc);
	}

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
}

/*
 * Holds the fields of a parsed response as raw strings alongside its header. marshal builds a new
 * ResponseHeaderXMLInfo from the DOM node. It then walks the tree depth-first and passes each text
 * node, with this object, to XMLDataMarshalUtil.setValueFromNodeToObject. The getters read back
 * what was stored.
 */
package com.iss.itreasury.bs.abc.xmlmsg;

import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ResponseOnlyAccountCurrentTransAction extends XMLInfo {	
	private ResponseHeaderXMLInfo responseHeaderInfo = null;
	 
	/**
	 * Values start null and keep that value unless marshal or a setter writes them.
	 */
	private String RespPrvData = null;
	
	private String RecordNum = null;
	
	private String FieldNum = null;
	
	private String BatchFileName = null;
	
	private String AbisRespCode = null;
	
	public String getAbisRespCode() {
		return AbisRespCode;
	}
	public void setAbisRespCode(String abisRespCode) {
		AbisRespCode = abisRespCode;
	}
	public String getFieldNum() {
		return FieldNum;
	}
	public void setFieldNum(String fieldNum) {
		FieldNum = fieldNum;
	}
	public String getRecordNum() {
		return RecordNum;
	}
	public void setRecordNum(String recordNum) {
		RecordNum = recordNum;
	}
    public ResponseHeaderXMLInfo getResponseHeaderInfo() {
        return responseHeaderInfo;
    }
    public void setResponseHeaderInfo(ResponseHeaderXMLInfo info) {
        responseHeaderInfo = info;
    }

	public String getRespPrvData() {
		return RespPrvData;
	}

	public void setRespPrvData(String respPrvData) {
		RespPrvData = respPrvData;
	}
	/**
	 * Throws IllegalParameterException on a null node. Otherwise it overwrites any header
	 * previously set through setResponseHeaderInfo before walking the body.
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
	 * Only text nodes carry values here. Document and element nodes just recurse in child order,
	 * and attribute, comment and CDATA nodes are ignored.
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
	public String getBatchFileName() {
		return BatchFileName;
	}
	public void setBatchFileName(String batchFileName) {
		BatchFileName = batchFileName;
	}
}

/*
 * Reads a single amount and the response header out of a DOM response. marshal parses the header
 * into a new ResponseHeaderXMLInfo. It then recursively walks documents and elements and passes
 * each text node, with this object, to XMLDataMarshalUtil.setValueFromNodeToObject.
 */
package com.iss.itreasury.bs.abc.xmlmsg;

import com.iss.itreasury.bs.abc.util.XMLDataMarshalUtil;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ResponseTurnInBalanceInfo extends XMLInfo {
	/**
	 * Stays null if nothing stores a value into it.
	 */
	private String Amt = null;

	private ResponseHeaderXMLInfo responseHeaderInfo = null;

	public void marshal(Node xmlDoc) throws Exception {
		if (xmlDoc == null) {
			throw new IllegalParameterException("null DOM object.");
		}
		responseHeaderInfo = new ResponseHeaderXMLInfo();
		responseHeaderInfo.marshalHeader(xmlDoc);
		traverse(xmlDoc);
	}

	/**
	 * Node types other than document, element and text, such as attributes and comments, are
	 * skipped, so only text content is offered to the utility.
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

	public void setAmt(String amt) {
		Amt = amt;
	}

    public ResponseHeaderXMLInfo getResponseHeaderInfo() {
        return responseHeaderInfo;
    }
    public void setResponseHeaderInfo(ResponseHeaderXMLInfo info) {
        responseHeaderInfo = info;
    }

}

/*
 * Turns a transaction's fields into the data to be signed. getSignInfo packs a raw original text
 * and signature into a SignatureInfo. formatData builds an
 * <ORIGINALDATA><ITEMS>…</ITEMS></ORIGINALDATA> text from a map of submitted values, using the
 * subclass's getNameList to fix which fields appear and in what order.
 */
package com.iss.itreasury.safety.operation;

import com.iss.itreasury.safety.dataentity.SignatureInfo;

import java.util.List;
import java.util.Map;

public abstract class OperationComponentAbstract implements
		OperationComponentInterface<SignatureInfo> {

	/*
	 * C/S方式入口函数
	 * (non-Javadoc)
	 * @see com.iss.itreasury.safety.operation.OperationComponentInterface#getSignInfo(java.lang.String[])
	 */
	public SignatureInfo getSignInfo(String... params) throws Exception{
		SignatureInfo info = new SignatureInfo();
		// Only the first two params are read: params[0] becomes the original data and params[1]
		// the signature. Extra params are ignored, and with no params an empty SignatureInfo is
		// returned.
		for (int i = 0; i < params.length; i++) {
			if(i == 0){
				info.setOriginalData(params[i]);
				
			} else if(i == 1){
				info.setSignatureValue(params[i]);
				
				return info;
			}
		}
		return info;
	}
	
	/*
	 * B/S方式入口函数
	 * (non-Javadoc)
	 * @see com.iss.itreasury.safety.operation.OperationComponentInterface#formatData(java.util.Map)
	 */
	public String formatData(Map<String, String> map) throws Exception{
		List<String> nameList = this.getNameList();
		if (nameList == null || nameList.size() == 0 || map == null || map.size() == 0)
			return null;
					
		StringBuffer sbReturn = new StringBuffer("<ORIGINALDATA>");

		sbReturn.append("<ITEMS>");
		for (int i = 0; i < nameList.size(); i++) {
			String strTempName = nameList.get(i);
			
			// Keys are looked up in upper case, so the caller's map must use upper-case keys; e.g.
			// "payerAcctID" is read from key PAYERACCTID and written as
			// <PAYERACCTID>value</PAYERACCTID>.
			strTempName = strTempName == null ? "" : strTempName.trim().toUpperCase();
			String strTempValue = map.get((strTempName));
			strTempValue = (strTempValue == null) ? "" : strTempValue.trim();
			
			sbReturn.append("<" + strTempName + ">");
			sbReturn.append(escapeXml(strTempValue));
			sbReturn.append("</" + strTempName + ">");
		}
		sbReturn.append("</ITEMS>");

		sbReturn.append("</ORIGINALDATA>");
		return sbReturn.toString();
		
	}

	private static String escapeXml(String value) {
		// Value is never null here because formatData swaps null for an empty string first; e.g.
		// A<B is written as A&lt;B.
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

}

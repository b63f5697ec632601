/*
 * Browser-side base for one signing control. init does nothing, and generateImportHTML returns
 * markup that embeds the control under id securityProvider and then loads three scripts.
 */
package com.iss.itreasury.safety.provider;

import com.iss.itreasury.safety.dataentity.CertInfo;
import com.iss.itreasury.safety.dataentity.SignatureInfo;

import java.util.Map;

public abstract class ITrusProvider<T extends SignatureInfo> extends
		SecurityProvider<T, CertInfo> {

	public void init() throws Exception {

	}

	public String generateImportHTML(Map<String, String> map) {
		StringBuffer html = new StringBuffer();

		// Every URL is the map's path value with a relative suffix appended directly, so path must
		// end with a separator; without path, the text null is prefixed.
		html
				.append(" <object id=\"securityProvider\" codebase=\""
						+ map.get("path")
						+ "cab/iTrusPta.cab#version=2,1,1,1\" classid=\"clsid:1E0DFFCF-27FF-4574-849B-55007349FEDA\" >");
		html.append("</object> \n");

		html
				.append(" <script type=\"text/javascript\" src=\""
						+ map.get("path")
						+ "js/security/iTrusSecurityProvider.js\"></script> \n");
		html
				.append(" <script type=\"text/javascript\" src=\""
						+ map.get("path")
						+ "js/operator/operator.js\"></script> \n");
		html
				.append(" <script type=\"text/javascript\" src=\""
						+ map.get("path")
						+ "js/security.js\"></script> \n");

		return html.toString();
	}
}

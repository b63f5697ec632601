/*
 * Supplies the hidden-field markup shared by the vendor providers. getCertificateInformation
 * writes the certificate's issuer DN, serial number and common name as hidden inputs named by the
 * constant classes, then adds signature and original-value inputs that start empty.
 */
package com.iss.itreasury.safety.provider;

import com.iss.itreasury.safety.dataentity.CertInfo;
import com.iss.itreasury.safety.dataentity.SignatureInfo;
import com.iss.itreasury.safety.util.CertificateConstant;
import com.iss.itreasury.safety.util.SignatureConstant;

public abstract class SecurityProvider<T extends SignatureInfo, M extends CertInfo> implements
		SecurityProviderInterface<T, M> {

	public String getCertificateInformation(M info) {
		StringBuffer out = new StringBuffer();
		out.append( " <input type=\"hidden\" name=\"" + CertificateConstant.CERTIFICATEINFO_ISSUERDN.getName()
				+ "\" value='" + escape(info.getDN()) + "' />\n");

		out.append( " <input type=\"hidden\" name=\"" + CertificateConstant.CERTIFICATEINFO_SERIALNUMBER.getName()
				+ "\" value='" + escape(info.getSN()) + "' />\n");

		out.append( " <input type=\"hidden\" name=\"" + CertificateConstant.CERTIFICATEINFO_COMMONNAME.getName() + "\" value='"
				+ escape(info.getCN()) + "' />\n");

		out.append( " <input type=\"hidden\" name=\"" + SignatureConstant.SIGNATUREVALUE.getName()
				+ "\" value='' />\n");

		out.append( " <input type=\"hidden\" name=\"" + SignatureConstant.ORIGINALVALUE.getName()
				+ "\" value='' />\n");

		return out.toString();
	}

	/**
	 * Escapes a value for an HTML attribute.
	 */
	private static String escape(String value) {
		// Ampersand is replaced first so the entities added afterwards are not escaped twice, and
		// the single quote is escaped because the values sit in single-quoted attributes. For
		// example, a&<b becomes a&amp;&lt;b, and a null value becomes the text null.
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
}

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
				+ "\" value='" + info.getDN() + "' />\n");

		out.append( " <input type=\"hidden\" name=\"" + CertificateConstant.CERTIFICATEINFO_SERIALNUMBER.getName()
				+ "\" value='" + info.getSN() + "' />\n");

		out.append( " <input type=\"hidden\" name=\"" + CertificateConstant.CERTIFICATEINFO_COMMONNAME.getName() + "\" value='"
				+ info.getCN() + "' />\n");

		out.append( " <input type=\"hidden\" name=\"" + SignatureConstant.SIGNATUREVALUE.getName()
				+ "\" value='' />\n");

		out.append( " <input type=\"hidden\" name=\"" + SignatureConstant.ORIGINALVALUE.getName()
				+ "\" value='' />\n");

		return out.toString();
	}
}

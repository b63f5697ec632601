/*
 * A JSP tag that reads the issuer DN, serial number and common name from the HTTP session into a
 * CertInfo. It passes the CertInfo to the security provider obtained from SecurityProviderFactory
 * and prints the returned HTML when it is non-empty. Any failure is printed and rethrown as a
 * JspException, which stops the page.
 */
package com.iss.itreasury.safety.taglib;

import com.iss.itreasury.safety.dataentity.CertInfo;
import com.iss.itreasury.safety.provider.SecurityProviderInterface;
import com.iss.itreasury.safety.provider.factory.SecurityProviderFactory;
import com.iss.itreasury.safety.signature.SignatureConstant;
import com.iss.itreasury.safety.util.CertificateConstant;
import com.iss.itreasury.safety.util.CertificateUtil;

import java.security.cert.X509Certificate;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 证书相关隐藏域的标签
 *
 */
public class CertificateFilterHidden extends BodyTagSupport {
	public int doStartTag() throws JspException {
		try {
			HttpSession session = pageContext.getSession();
			CertInfo certInfo = new CertInfo();
			String temp = "";
			// DN
			temp = (String) session.getAttribute(
					CertificateConstant.CERTIFICATEINFO_ISSUERDN.getName());
			// Null or blank session values leave the matching CertInfo field unset rather than set
			// to an empty string.
			if (temp != null && !temp.trim().equals("")) {
				certInfo.setDN(temp);
			}
			// SN
			// Serial number comes from the session certificate first; an empty result, including
			// one from a failed conversion, falls back to the stored serial number attribute.
			Object objCertificateInfo = session.getAttribute(SignatureConstant.Session.CERTIFICATEINFO);
			try {
				temp = objCertificateInfo == null ? "" : CertificateUtil.getCertHexSerialNumber((X509Certificate) objCertificateInfo);
				if (temp.equals("")) {
					temp = (String) session.getAttribute(
							CertificateConstant.CERTIFICATEINFO_SERIALNUMBER.getName());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// An exception here, such as a ClassCastException when the session object is not
				// an X509Certificate, clears the serial, so SN is not set.
				temp = "";
			}
			if (temp != null && !temp.trim().equals("")) {
				certInfo.setSN(temp);
			}
			// CN
			temp = (String) session.getAttribute(
					CertificateConstant.CERTIFICATEINFO_COMMONNAME.getName());
			if (temp != null && !temp.trim().equals("")) {
				certInfo.setCN(temp);
			}
			
			SecurityProviderFactory factory = SecurityProviderFactory
					.getInstance();
			SecurityProviderInterface provider = factory
					.getSecurityProvider();
			// The provider alone decides what markup describes the certificate.
			String html = provider.getCertificateInformation(certInfo);
			if (html != null && !html.equals("")) {
				pageContext.getOut().println(html);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new JspException("生成证书信息出错!", e);
		}
		// The body is evaluated and written without buffering.
		return TagSupport.EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		return TagSupport.EVAL_PAGE;
	}
}

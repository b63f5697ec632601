package com.iss.itreasury.safety.taglib;

import com.iss.itreasury.safety.signature.SignatureConstant;
import com.iss.itreasury.safety.util.CertificateUtil;

import java.security.cert.X509Certificate;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Writes the logged-in certificate's issuer DN, serial number and common name, plus an empty
 * signature value field, as hidden inputs for the enclosing form.
 */
public class CertificateFilterHidden extends BodyTagSupport 
{
	

	/**
	 * Creates a new CertificateFilterHidden object.
	 */
	public CertificateFilterHidden() 
	{
		
	}

	/**
	 * This method is used to start tag.
	 * @return int
	 * @throws JspException
	 */
	public int doStartTag() throws JspException 
	{
		JspWriter jw = pageContext.getOut();
		HttpSession session = pageContext.getSession();
		String strSerialNumber = "";
		String CertCN = "";

		Object objIssuerDN = session.getAttribute(SignatureConstant.Session.CERTIFICATEINFO_ISSUERDN);
		CertCN=(String)session.getAttribute(SignatureConstant.Session.CERTIFICATEINFO_COMMONNAME);
		
		// A missing issuer DN is written as an empty value rather than the text "null".
		String strIssuerDN = objIssuerDN==null?"":objIssuerDN.toString();
		Object objCertificateInfo = session.getAttribute(SignatureConstant.Session.CERTIFICATEINFO);
		try
		{
			// Serial number comes from the session certificate first; an empty result, including
			// one from a failed conversion, falls back to the stored serial number attribute.
			strSerialNumber = objCertificateInfo==null?"" : CertificateUtil.getCertHexSerialNumber((X509Certificate)objCertificateInfo);
			// fall back to the serial number stored in the session
			if( strSerialNumber.equals(""))
				strSerialNumber   = (String)session.getAttribute(SignatureConstant.Session.CERTIFICATEINFO_SERIALNUMBER);
		}
		catch(Exception ex)
		{ 
			// A failure here is only logged, so the serial number may stay empty and the tag still
			// renders.
			ex.printStackTrace(); 
		}
		
		try 
		{
			jw.println("<input type=\"hidden\" name=\""+SignatureConstant.Session.CERTIFICATEINFO_ISSUERDN+"\" value='"+strIssuerDN+"'>");
			jw.println("<input type=\"hidden\" name=\""+SignatureConstant.Session.CERTIFICATEINFO_SERIALNUMBER+"\" value=\""+strSerialNumber+"\">");
			jw.println("<input type=\"hidden\" name=\""+SignatureConstant.SIGNATUREVALUE+"\" value=\"\">");
			// CertCN is written as is, so a missing session attribute appears as the text "null".
			jw.println("<input type=\"hidden\" name=\""+SignatureConstant.Session.CERTIFICATEINFO_COMMONNAME+"\" value=\""+CertCN+"\">");
		} 
		catch (Exception e) 
		{
			throw new JspTagException ("SafetyRes:"+e.getMessage());
		}	
				
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * This method is used to end tag.
	 * @return int
	 * @throws JspException
	 */
	public int doEndTag() throws JspException
	{
		return EVAL_PAGE;
	}
	

}

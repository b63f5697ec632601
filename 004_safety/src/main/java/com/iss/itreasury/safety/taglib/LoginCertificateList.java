package com.iss.itreasury.safety.taglib;

import com.iss.itreasury.safety.signature.SignatureConstant;

import java.security.SecureRandom;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Renders the certificate login form and its script, and stores the value to be signed in the
 * session so the submitted signature can be checked against it.
 */
public class LoginCertificateList extends BodyTagSupport
{


	private String action = "";
	private String toSignValue = "";
	private String issuerDnArray = "";//选择证书时需要由该数组来选择范围
	private String issuerDnArrayDivision = "";//拆分的占位符
	private String serialNumber = "";
	private String subjectCommonName = "";
	/**
	 * Creates a new LoginCertificateList object.
	 */
	public LoginCertificateList() {
	}

	/**
	 * This method is used to start tag.
	 * @return int
	 * @throws JspException
	 */
	public int doStartTag() throws JspException
	{
		JspWriter jw = pageContext.getOut();
		// The container reuses tag objects, so the challenge built here stays local to this render.
		String toSignValue = this.toSignValue;
		try 
		{
			//////////////////////////////////////////////////////////////////////
			//Save Session
			//////////////////////////////////////////////////////////////////////
			if ( toSignValue == null || toSignValue.equals("") ) 
			{
				// Without a supplied value, a challenge is built from the current time, a random
				// int below 999999 and a random double, so each render gets a different value to
				// sign.
				toSignValue = String.valueOf( System.currentTimeMillis() );
				toSignValue = toSignValue + 
							  String.valueOf( new SecureRandom().nextInt(999999) ) +
							  String.valueOf( new SecureRandom().nextDouble() ) ;
			}
			// The session copy must match the hidden field and script values written below,
			// because all three use the same toSignValue.
			pageContext.getSession().setAttribute( SignatureConstant.Login.SESSION_TOSIGNATUREVALUE, toSignValue );
			
			//Division process
			if ( issuerDnArrayDivision == null || issuerDnArrayDivision.equals("") ){
				// Default separator is "###" when none is given.
				issuerDnArrayDivision = "###";
			}
			
			//Get array list of issuerDN
			issuerDnArray = issuerDnArray == null ? "" : issuerDnArray;
			String[] strTempArrayIssuerDN = null;
			// An empty issuer list leaves the array null, so the script receives null rather than
			// an empty array.
			if(issuerDnArray.length() > 0){
				// split takes a regular expression, so a separator with regex metacharacters must
				// be escaped by the caller.
				strTempArrayIssuerDN = issuerDnArray.split(issuerDnArrayDivision);
			}
			
			///////////////////////////////////////////////////////////////////
			//The html of signature form
			///////////////////////////////////////////////////////////////////			
			jw.println("<form name=\"loginAuthenticationForm\" method=\"post\" action=\""+action+"\" onSubmit=\"return checkCertificate(document.loginAuthenticationForm);\"> ");
			jw.println("\t\t<input type=\"hidden\" name=\""+SignatureConstant.Login.ATTR_SIGNATUREVALUE+"\">");
			// The same value is posted as a hidden field and passed to DoLogonSign below, so the
			// server can compare it with the session copy.
			jw.println("\t\t<input type=\"hidden\" name=\""+SignatureConstant.Login.ATTR_TOSIGNATUREVALUE+"\" value=\""+toSignValue+"\">");
			jw.println("\t\t<input type=\"hidden\" name=\""+SignatureConstant.Session.CERTIFICATEINFO_ISSUERDN+"\" value=\"\">");//发证人DN
			jw.println("");
			jw.println("\t<table width=\"230\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\"> ");
			jw.println(" \t\t<tr><td width=\"269\" height=\"29\" align=\"center\" class=FormTitle><B>请选择证书</B></td></tr> ");
			jw.println("\t\t<tr><td height=\"47\" align=\"center\"><select name=\"certList\"></select></td>\t</tr> ");
			jw.println("\t\t<tr><td height=\"34\" align=\"center\"><input type=\"submit\" name=\"Submit\" value=\" 确 定 \" class=\"button\" ></td></tr> ");
			jw.println("\t</table> ");
			jw.println("");
			jw.println("</form> ");			
			jw.println(" <br><br><br>");	
			
			//////////////////////////////////////////////////////
			//JavaScript
			//////////////////////////////////////////////////////
			jw.println(" <script language=\"javascript\"><!-- ");
				   			
			jw.println("\t\tvar arrayIssuerDN = null;");
			if(strTempArrayIssuerDN != null){
				if(strTempArrayIssuerDN.length > 0){
					jw.println("\tarrayIssuerDN=new Array();");
					for(int i=0; i<strTempArrayIssuerDN.length; i++){
						// Each entry is emitted without quotes, so every issuer DN element must
						// already be a valid JavaScript expression such as a quoted string.
						jw.println("\tarrayIssuerDN.push("+ strTempArrayIssuerDN[i] +");");
					}
				}				
			}						
			jw.println("\t\tListValidCerts(arrayIssuerDN,'"+serialNumber+"','"+subjectCommonName+"',loginAuthenticationForm.certList); ");
			jw.println("");
			jw.println(" \t\tfunction checkCertificate(form){ ");
			// A value of -1 in certList means ListValidCerts found no usable certificate, so
			// submission is blocked.
			jw.println("\t\t\tif(form.certList.value == -1) { ");
			jw.println("\t\t\t\talert(\"没有有效的证书，不允许使用该系统！\"); ");
			jw.println("\t\t\t\treturn false; ");
			jw.println("\t\t\t} else { ");
			jw.println("\t\t\t\tvar nameArray=new Array('"+SignatureConstant.Login.ATTR_TOSIGNATUREVALUE+"'); ");
			jw.println("\t\t\t\tvar valueArray=new Array('"+toSignValue+"'); ");			
			jw.println("\t\t\t\tvar signatureValue = DoLogonSign(form,nameArray,valueArray); ");
			// An empty signature cancels the submit and leaves the signature field unset.
			jw.println("\t\t\t\tif(signatureValue.length > 0){ ");
			jw.println("\t\t\t\t\tform."+SignatureConstant.Login.ATTR_SIGNATUREVALUE+".value = signatureValue; ");
			jw.println("\t\t\t\t\treturn true; ");
			jw.println("\t\t\t\t } else{ ");
			jw.println("\t\t\t\t\treturn false; ");
			jw.println("\t\t\t\t } ");			
			jw.println("\t\t\t} ");
			jw.println("\t\t} ");
			jw.println("");
			jw.println("--> </script>");
		} 
		catch (Exception e) 
		{
			// Any write failure is rethrown with the "SafetyRes:" prefix, so the page sees a tag
			// exception.
			throw new JspTagException("SafetyRes:"+e.getMessage());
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

	/**
	 * This method is used to get action.
	 * @return String
	 */
	public String getAction() {
		return action;
	}

	/**
	 * This method is used to set action.
	 * @param action
	 */
	public void setAction(String action) {
		this.action = action;
	}	

	/**
	 * This method is used to get serialNumber.
	 * @return String
	 */
	public String getSerialNumber(){
		return serialNumber;
	}
	
	/**
	 * This method is used to set serialNumber.
	 * @param serialNumber
	 */
	public void setSerialNumber(String serialNumber){
		this.serialNumber = serialNumber;
	}
	
	/**
	 * This method is used to get subjectCommonName.
	 * @return String
	 */
	public String getSubjectCommonName(){
		return subjectCommonName;
	}
	
	/**
	 * This method is used to set subjectCommonName.
	 * @param subjectCommonName
	 */
	public void setSubjectCommonName(String subjectCommonName){
		this.subjectCommonName = subjectCommonName;
	}
	
	/**
	 * This method is used to get issuerDnArray.
	 * @return String
	 */
	public String getIssuerDnArray() {
		return issuerDnArray;
	}

	/**
	 * This method is used to set issuerDnArray.
	 * @param issuerDnArray
	 */
	public void setIssuerDnArray(String issuerDnArray){
		this.issuerDnArray = issuerDnArray;
	}
	
	/**
	 * This method is used to get issuerDnArrayDivision.
	 * @return String
	 */
	public String getIssuerDnArrayDivision() {
		return issuerDnArrayDivision;
	}

	/**
	 * This method is used to set issuerDnArrayDivision.
	 * @param issuerDnArrayDivision
	 */
	public void setIssuerDnArrayDivision(String issuerDnArrayDivision){
		this.issuerDnArrayDivision = issuerDnArrayDivision;
	}
	
	/**
	 * This method is used to get toSignValue.
	 * @return String
	 */
	public String getToSignValue(){
		return toSignValue;
	}

	/**
	 * This method is used to set toSignValue.
	 * @param toSignValue
	 */
	public void setToSignValue(String toSignValue){
		this.toSignValue = toSignValue;
	}
}

package com.iss.itreasury.safety.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Emits the pta.js script and the hidden ActiveX OBJECT that client-side signing relies on; other
 * tags' scripts call functions from these resources.
 */
public class SafetyRes extends BodyTagSupport 
{
	/**
	 *  if type == 1, no resources are printed
	 */
	private String type = "0";
	
	private String resPath_JS  = "/safety/js/";
	private String resPath_CAB = "/safety/cab/";
	
	private String cabClassId = "";
	private String cabName = "";
	private String cabVersion = "";
	
	
	/**
	 * Creates a new SafetyRes object.
	 */
	public SafetyRes() 
	{
		super();
	}

	/**
	 * This method is used to start tag.
	 * @return int
	 * @throws JspException
	 */
	public int doStartTag() throws JspException
	{
		JspWriter jw = pageContext.getOut();
		
		try 
		{
			// Only the exact string "1" suppresses output; any other value, including null, prints
			// the resources, and a null type throws before printing.
			if(!type.equals("1"))
			{			
				// Null or empty class id, cab name and version fall back to fixed defaults, and
				// those defaults are kept in the fields afterwards.
				cabClassId = cabClassId == null || "".equals(cabClassId)?"1E0DFFCF-27FF-4574-849B-55007349FEDA":cabClassId;
				cabName    = cabName == null || "".equals(cabName)?"iTrusPta.cab":cabName;	
				cabVersion = cabVersion == null || "".equals(cabVersion)?"2,1,1,1":cabVersion;
				
				jw.println("<script src=\""+resPath_JS +"pta.js\" type=\"text/javascript\"></script>");
				// The codeBase URL is resPath_CAB plus cabName plus "#version=" and cabVersion, so
				// resPath_CAB needs its trailing slash.
				jw.println("<OBJECT id=\"iTrusPTA\" codeBase=\""+resPath_CAB+cabName+"#version="+cabVersion+"\" classid=\"clsid:"+cabClassId+"\" "+
				             "  style=\"display:none\"> </OBJECT>");
			}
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
	
	/**
	 * This method is used to get type.
	 * @return String
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * This method is used to set type.
	 * @param type
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	

	/**
	 * This method is used to get cabClassId.
	 * @return String
	 */
	public String getCabClassId() {
		return cabClassId;
	}

	/**
	 * This method is used to set cabClassId.
	 * @param cabClassId
	 */	
	public void setCabClassId(String cabClassId) {
		this.cabClassId = cabClassId;
	}

	/**
	 * This method is used to get cabName.
	 * @return String
	 */
	public String getCabName() {
		return cabName;
	}

	/**
	 * This method is used to set cabName.
	 * @param cabName
	 */	
	public void setCabName(String cabName) {
		this.cabName = cabName;
	}

	/**
	 * This method is used to get cabVersion.
	 * @return String
	 */
	public String getCabVersion() {
		return cabVersion;
	}

	/**
	 * This method is used to set cabVersion.
	 * @param cabVersion
	 */	
	public void setCabVersion(String cabVersion) {
		this.cabVersion = cabVersion;
	}
	
	public String getResPath_CAB(){
		return resPath_CAB;
	}
	
	public void setResPath_CAB(String resPath_CAB){
		this.resPath_CAB = resPath_CAB;
	}
}

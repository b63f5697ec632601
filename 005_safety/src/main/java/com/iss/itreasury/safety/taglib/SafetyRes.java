package com.iss.itreasury.safety.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 加引用资源
 *
 */
public class SafetyRes extends BodyTagSupport {
	/**
	 * Defaults to "0" when the tag sets no type attribute.
	 */
	private String type = "0";

	/**
	 * javascript 资源路径
	 */
	private String resPath_JS = "/safety/js/";

	/**
	 * cab 资源路径
	 */
	private String resPath_CAB = "/safety/cab/";

	/**
	 * CAB CLASS ID
	 */
	private String cabClassId = "";

	/**
	 * CAB NAME
	 */
	private String cabName = "";

	/**
	 * CAB VERSION
	 */
	private String cabVersion = "";

	/**
	 * Only includes its body and writes nothing itself.
	 */
	public int doStartTag() throws JspException {
		return TagSupport.EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		return TagSupport.EVAL_PAGE;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCabClassId() {
		return cabClassId;
	}

	public void setCabClassId(String cabClassId) {
		this.cabClassId = cabClassId;
	}

	public String getCabName() {
		return cabName;
	}

	public void setCabName(String cabName) {
		this.cabName = cabName;
	}

	public String getCabVersion() {
		return cabVersion;
	}

	public void setCabVersion(String cabVersion) {
		this.cabVersion = cabVersion;
	}

	public String getResPath_CAB() {
		return resPath_CAB;
	}

	public void setResPath_CAB(String resPath_CAB) {
		this.resPath_CAB = resPath_CAB;
	}

}

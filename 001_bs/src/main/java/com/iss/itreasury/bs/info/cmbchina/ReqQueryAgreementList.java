/*
 * Request for the list of agreement numbers under one business mode, given as a code and a name
 * that stay null until set; the fixed serialVersionUID keeps serialized copies compatible.
 */
package com.iss.itreasury.bs.info.cmbchina;

import com.iss.itreasury.bs.info.ReqObject;

/***
 * 查询协议号列表请求信息
 */
public class ReqQueryAgreementList extends ReqObject {
	
	private static final long serialVersionUID = 3002492997745463203L;
	
	//商业模式代码
	private String bussinessMode = null;
	//商业模式名称
	private String modeName = null;
	
	public String getBussinessMode() {
		return bussinessMode;
	}
	public void setBussinessMode(String bussinessMode) {
		this.bussinessMode = bussinessMode;
	}
	public String getModeName() {
		return modeName;
	}
	public void setModeName(String modeName) {
		this.modeName = modeName;
	}
}

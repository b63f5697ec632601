/*
 * Carries the two inputs of a sub-account balance query, an agreement number and a serial number,
 * both null until set through the plain accessors.
 */
package com.iss.itreasury.bs.info.cmbchina;

import com.iss.itreasury.bs.info.ReqObject;

/**
 * 查询子账户余额
 */
public class CMBQueryOnlineBalanceReqInfo extends ReqObject {
	private String m_AgreementNumber = null;	//协议号
	private String m_Sequence = null;	//流水号

	public String getAgreementNumber() {
		return m_AgreementNumber;
	}

	public void setAgreementNumber(String mAgreementNumber) {
		m_AgreementNumber = mAgreementNumber;
	}

	public String getSequence() {
		return m_Sequence;
	}

	public void setSequence(String mSequence) {
		m_Sequence = mSequence;
	}

}

/*
 * Holds one account's balance record as raw strings. Setters store text unchanged, and the two
 * amount getters convert through ConvertDataUtil only when called, so any conversion error reaches
 * the reader, not the setter.
 */
package com.iss.itreasury.bs.abc.mfsmsg;

import com.iss.itreasury.bs.BaseInformationObject;
import com.iss.itreasury.bs.abc.util.ConvertDataUtil;

public class AccountBalanceInfo extends BaseInformationObject{
	
	private String AccNo = null;

	private String Prov = null;

	private String Bal = null;
	
	private String AvailBal = null;
	
	public void setAccNo(String accNo){
		AccNo = accNo;
	}
	
	public String getAccNo(){
		return AccNo;
	}
	
	public void setProv(String prov){
		Prov = prov;
	}
	
	public String getProv(){
		return Prov;
	}
	
	public void setBal(String bal){
		Bal = bal;
	}
	
	/**
	 * Converts on each call rather than once, so a later setBal changes the next result.
	 */
	public double getBal() throws Exception{
		return ConvertDataUtil.converStringToDouble(Bal);
	}
	
	public void setAvailBal(String availBal){
		AvailBal = availBal;
	}
	
	public double getAvailBal() throws Exception{
		return ConvertDataUtil.converStringToDouble(AvailBal);
	}
	
}

/*
 * Supplies phase labels for the send-and-receive cycle and formats an error message prefixed with
 * its phase.
 */
package com.iss.itreasury.bs.constant;

/**
 * <p>Title: 银行系统异常信息（阶段）</p>
 * <p>Description: 银行异常信息（阶段）</p>
 */

public class ExceptionMessage {
	public static final String VAILDBEFORESEND = "发送前校验";
	public static final String GETSERVERBEFORESEND = "发送前获取服务对象";
	public static final String PACKAGEBEFORESEND = "发送前组包";
	public static final String SIGNEDBEFORESEND="发送前签名";
	public static final String SENDING="发送中";
	public static final String RESPONSING="获取响应中";
	public static final String MESBACKBYBANK="银行返回";
	/**
	 * For example, getErrMessage(SENDING, "timeout") gives 发送中：timeout, joined by a full-width
	 * colon; a null argument is appended as the text null.
	 */
	public static String getErrMessage(String phase,String errMessage){
		String temp = null;
		// This builds and returns the text in the form phase：message.
		temp = new StringBuffer().append(phase).append("：").append(errMessage).toString();
		if(temp == null){
			return "无";
		} else {
			return temp;
		}
	}
}

/*
 * Maps a send time and a timeout in minutes to a transaction status: FAILED when
 * DateUtil.compareMillSecond returns 1, otherwise UNKNOWENED.
 */
package com.iss.itreasury.bs.util;

import com.iss.itreasury.bs.constant.TransactionStatus;

import java.util.Date;

public class TransactionStatusUtil {
	public TransactionStatusUtil(){
		
	}

	/**
	 * 超时返回失败，未超时返回未知,intervalMinute时间单位为分钟
	 * @param intervalMinute 间隔时间
	 * @param  sendDate 发送时间
	 * @return 交易状态
	 */
	public static TransactionStatus getIntervalTransStatus(long intervalMinute,Date sendDate){
		if( DateUtil.compareMillSecond( intervalMinute, sendDate ) == 1){
			return TransactionStatus.FAILED;
		}
		return TransactionStatus.UNKNOWENED;	
	}
}

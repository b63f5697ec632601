package com.iss.itreasury.util;

/**
 * 常量
 */
public class Constant
{
	/**
	 * 证书介质类型（全局配置global.troy.type）
	 */
	public static class GlobalTroyType
	{
		//软证书，其他值按硬证书（签名验签服务器）处理
		public static final String SOFT = "soft";
	}
}

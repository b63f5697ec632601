/*
 * Tells whether a province name is one of the four municipalities, matching by prefix after
 * trimming.
 */
package com.iss.itreasury.bs.constant;

/**
 *
 *  类描述：省份
 *
 */
public class ProvinceConstant extends BaseConstantObject
{
	private static final String[] MUNICIPALITIES = { "北京", "上海", "天津", "重庆" };

	/**
	 * 是否直辖市，如"北京"或"北京市"；null返回false。
	 */
	public static boolean isMunicipality(String province)
	{
		if (province == null) {
			return false;
		}
		for (int i = 0; i < MUNICIPALITIES.length; i++) {
			// A prefix match lets " 上海市 " count as well.
			if (province.trim().startsWith(MUNICIPALITIES[i])) {
				return true;
			}
		}
		return false;
	}
}

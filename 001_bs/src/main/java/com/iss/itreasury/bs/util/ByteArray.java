package com.iss.itreasury.bs.util;

import com.iss.itreasury.bs.exp.system.IllegalParameterException;

public class ByteArray {

	private byte[] data = null;
	/**
	 * 缺省构造方法
	 */
	public ByteArray() {
	}

	/**
	 * 构造函数,设置初始值
	 * @param data 字节数组
	 */
	public ByteArray(byte[] data) {
		// Copies the argument, so later changes to the caller's array do not affect this object; a
		// null argument throws NullPointerException.
		this.data = new byte[data.length];
		System.arraycopy(data, 0, this.data, 0, data.length);
	}

	/**
	 * 增加字节数组
	 * @param sourceData 字节数组
	 * @exception IllegalParameterException
	 * @see IllegalParameterException
	 */
	public void addData(byte[] sourceData) throws IllegalParameterException {
		if (sourceData == null)
			throw new IllegalParameterException("the data is null");

		addData(sourceData, 0, sourceData.length);
	}

	/**
	 * 增加字节数组
	 * @param sourceData 字节数组
	 * @param start 起始位置
	 * @exception IllegalParameterException
	 * @see IllegalParameterException
	 */
	public void addData(byte[] sourceData, int start) throws IllegalParameterException {
		// The third argument is an end position, so this appends from start to the end of the
		// array.
		addData(sourceData, start, sourceData.length);
	}

	/**
	 * 增加字节数据
	 * @param sourceData 字节数据
	 * @exception IllegalParameterException
	 * @see IllegalParameterException
	 */
	public void addData(byte sourceData) throws IllegalParameterException {
		addData(new byte[]{sourceData}, 0, 1);
	}

	/**
	 * 增加字节数组
	 * @param sourceData 字节数组
	 * @param start 起始位置
	 * @param end 结束位置
	 * @exception IllegalParameterException
	 * @see IllegalParameterException
	 */
	public void addData(byte[] sourceData, int start, int end)
		throws IllegalParameterException {
			if (sourceData == null)
			throw new IllegalParameterException("the data is null");
			// Any out-of-range start or end throws here.
			if (((start < 0) || (end < 0))
			||
			(end < start)
			||
			(end > sourceData.length)
			)
			throw new IllegalParameterException("the offer the start & end position is invalid.");
			// An empty source or a range with end == start leaves the data unchanged.
			if (sourceData.length <= 0 || (end-start) <=0) {
			return;
			}
			if (data == null){
				data = new byte[end-start];
				System.arraycopy(sourceData, start, data, 0, (end-start));
			}else{
				// Each append allocates a new array of the combined length and copies both parts,
				// so n single-byte appends cost O(n²).
				byte[] bTemp = new byte[data.length + (end-start) ];
				System.arraycopy(data,0,bTemp,0,data.length);
				System.arraycopy(sourceData,start,bTemp,data.length,(end-start));
				data = null;
				data = bTemp;
		 }
	}
	/**
	 * 清除数据
	 */
	public void clear() {
		data = null;
	}

	/**
	 * 获得字节数组
	 * @return 字节数组
	 */
	public byte[] getData() {
		// Returns the internal array itself, not a copy, and null when nothing has been added or
		// after clear().
		return data;
	}
	// 获得指定开始位置起的字节数组
	/**
	 * 获得字节数组
	 * @param start 起始位置
	 * @return 字节数组
	 */
	public byte[] getData(int start) {
		if (data == null)
			return null;
		if ((start < 0) || (start >= data.length))
			return null;

		byte[] bTemp = new byte[data.length - start];
		System.arraycopy(data, start, bTemp, 0, bTemp.length);
		return bTemp;
	}

	/**
	 * 获得字节数组
	 * @param start 起始位置
	 * @param end 结束位置
	 * @return 字节数组
	 */
	public byte[] getData(int start, int end) {
		if (data == null)
			return null;
		// An end past the data returns null too.
		if ((start < 0) || (end <= start) || (start >= data.length) || (end > data.length))
			return null;

		byte[] bTemp = new byte[end - start];
		System.arraycopy(data, start, bTemp, 0, bTemp.length);
		return bTemp;
	}

	/**
	 * 获得字节数据的长度
	 * @return 字节数据的长度
	 */
	public int getDataLength() {
		return data != null ? data.length : 0;
	}
}

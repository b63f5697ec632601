/*
 * Sorts an array in place with a selection sort, ordering elements by the value their no-argument
 * getter (looked up by name through reflection) returns, and splits an array into fixed-size typed
 * chunks. A long or double getter result is compared numerically. Any other return type must offer
 * a public compareTo(Object), which is invoked reflectively. In that mode null values go to the
 * front when ascending and to the end when descending. The private compareTo helper is shared by
 * all three sort branches.
 */
package com.iss.itreasury.bs.util;

import com.iss.itreasury.bs.TransactionKeyOfBank;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ObjectUtil {

	private ObjectUtil()
	{}	
	
	/**
	 * object[]按所选字段(类型为long,double,Object)排序.
	 * 
	 * @param objs
	 *            object[],源数据数组
	 * @param getMethodName
	 *            java.lang.String,object[]中每个元素的get方法名.如karatNo.getId()可传入
	 *            "getId".此项参数不能为空.
	 * @param isDesc
	 *            是否需要按照getMethodName所指定的字段降序排列.
	 * @return object[],返回排序后的数组(即传入的数组本身)
	 * @throws Exception
	 *             只抛出Exception,内含提示信息.抛出此异常的可能原因:objs为null,或者objs中的Object没有如参数getMethodName所指定的get方法
	 */
	public static Object[] sortObjectByField(Object[] objs, String getMethodName, boolean isDesc) throws Exception {
		// A zero-length array is rejected the same way as null, so callers must check for empty
		// input first.
		if (objs == null || objs.length <= 0) {
			throw new Exception("Object[] is null.");
		}
		Class objClass = null;
		Method objMethod = null;
		Object valueObj = null;
		int type = -1;
		Object swapTemp = null;
		try {
			// The getter is looked up on the runtime class of the first element only, so every
			// other element must accept that same Method in invoke.
			objClass = objs[0].getClass();
			objMethod = objClass.getMethod(getMethodName, null);
			if (objMethod == null) {
				throw new Exception();
			}
		} catch (Throwable t) {
			throw new Exception("\nClass:" + objClass.toString() + " has no such method:" + getMethodName + "().");
		}

		// The return type picks the comparison mode used below: 1 for long, 2 for double, 4 for
		// any other non-array type that has a public compareTo(Object); array types are rejected.
		Class classTemp = objMethod.getReturnType();
		if (classTemp.equals(long.class)) {
			type = 1;
		} else if (classTemp.equals(double.class)) {
			type = 2;
		} else if (classTemp.isArray()) {
			throw new Exception("unexpected type.");
		} else {
			// 其他类型一律按照Object处理
			try {
				Method valueObjMethod = null;
				valueObjMethod = classTemp.getMethod("compareTo", Object.class);
				if (valueObjMethod == null) {
					throw new Exception();
				} else { // 所属类型必须有compareTo(Object o)方法
					type = 4;
				}
			} catch (Throwable t) {
				throw new Exception("\nClass:" + classTemp.toString() + " has no such method:compareTo(Object o)." );
			}
		}

		// ========== 以上,验证getMethodName是否存在

		if (type == 1) { // 方法返回值类型为long
			// 算法实现部分,此处直接用选择排序,时间复杂度平均为O(n^2)
			for (int i = 0; i < objs.length - 1; i++) {
				Object currentValue = objMethod.invoke(objs[i], null);
				Object otherValue = null;
				Object bestValue = currentValue;

				int pos = -1;
				// 以下for在以bestValue为准则下遍历objs[i..size]的getMethodName()方法,找到合适的

				for (int j = i + 1; j < objs.length; j++) {

					otherValue = objMethod.invoke(objs[j], null);
					// The comparisons are strict, so an equal value never replaces bestValue and
					// the earliest of tied values is kept.
					if (isDesc && (compareTo(bestValue, otherValue, type, null) < 0))// 倒序
					{
						bestValue = otherValue;
						pos = j;
					} else if ((!isDesc) && (compareTo(bestValue, otherValue, type, null) > 0)) { // 正序
						bestValue = otherValue;
						pos = j;
					}
				}
				// 以下为最优值替换
				if (pos != -1) {
					swapTemp = objs[i];
					objs[i] = objs[pos];
					objs[pos] = swapTemp;
				}
			}
		} else if (type == 2) { // 方法返回值类型为double
			// 算法实现部分,此处直接用选择排序,时间复杂度平均为O(n^2)
			for (int i = 0; i < objs.length - 1; i++) {
				Object currentValue = objMethod.invoke(objs[i], null);
				Object otherValue = null;
				Object bestValue = currentValue;

				int pos = -1;
				// 以下for在以bestValue为准则下遍历objs[i..size]的getMethodName()方法,找到合适的

				for (int j = i + 1; j < objs.length; j++) {

					otherValue = objMethod.invoke(objs[j], null);
					if (isDesc && (compareTo(bestValue, otherValue, type,null) < 0))// 倒序
					{
						bestValue = otherValue;
						pos = j;
					} else if ((!isDesc) && (compareTo(bestValue, otherValue, type,null) > 0)) { // 正序
						bestValue = otherValue;
						pos = j;
					}
				}
				// 以下为最优值替换
				if (pos != -1) {
					swapTemp = objs[i];
					objs[i] = objs[pos];
					objs[pos] = swapTemp;
				}
			}
		} else if (type == 4) { // 方法返回值类型为Object
			
			// Counts the nulls already parked at the tail in descending mode; both loops stop
			// before that tail so those elements are not read again.
			int isDescEndPos = 0;
			
			for (int i = 0; i < objs.length - 1-isDescEndPos; i++) {
				Object currentValue = objMethod.invoke(objs[i], null);
				// Ascending: the null element moves to index 0 and objs[0..i-1] shift right by
				// one, so the already sorted prefix stays in order behind it and the loop
				// continues at the next unsorted slot.
				if ( currentValue == null && !isDesc){ //对null值进行处理,如果isDesc为true,则将null排在末尾
					swapTemp = objs[i];
					for( int k = i; k > 0 ; k--)
					{
						objs[k] = objs[k-1];
					}
					objs[0] = swapTemp;
				}else if( currentValue == null && isDesc ){ 
					swapTemp = objs[i];
					for( int k = i; k < objs.length - 1-isDescEndPos ; k++)
					{
						objs[k] = objs[k+1];
					}
					objs[objs.length - 1-isDescEndPos] = swapTemp;
					isDescEndPos++;
					i--;
				}else{
					Object otherValue = null;
					Object bestValue = currentValue;
					// compareTo is resolved on the runtime class of the current value, not the
					// getter's declared return type, and reused for the whole pass as
					// bestValue.compareTo(otherValue).
					Class objClassTemp = currentValue.getClass();
					Method objMethodTemp = objClassTemp.getMethod("compareTo", Object.class);
					int pos = -1;
					// 以下for在以bestValue为准则下遍历objs[i..size]的getMethodName()方法,找到合适的
	
					for (int j = i + 1; j < objs.length-isDescEndPos; j++) {
						otherValue = objMethod.invoke(objs[j], null);
						if ( otherValue == null && !isDesc ){
							swapTemp = objs[j];
							for( int k = j; k > 0 ; k--)
							{
								objs[k] = objs[k-1];
							}
							objs[0] = swapTemp;
							// A null found during the scan shifts the whole prefix right by one,
							// including objs[i] and objs[pos]. i and pos are advanced so they keep
							// pointing at the same elements.
							i++;
							if (pos != -1) pos++;
						}else if( otherValue == null && isDesc ){ 
							swapTemp = objs[j];
							for( int k = j; k < objs.length - 1-isDescEndPos ; k++)
							{
								objs[k] = objs[k+1];
							}
							objs[objs.length - 1-isDescEndPos] = swapTemp;
							isDescEndPos++;
							// The element that slid into index j after the null was parked is
							// examined on the next iteration.
							j--;
						}else{
							// Both null cases are handled above, so compareTo only ever receives
							// non-null values here.
							int result = compareTo(bestValue, otherValue, type, objMethodTemp);
							if (isDesc && result < 0 )// 倒序
							{
								bestValue = otherValue;
								pos = j;
							} else if ((!isDesc) && (result > 0)) { // 正序
								bestValue = otherValue;
								pos = j;
							}
						}
					}
					// 以下为最优值替换
					if (pos != -1) {
						swapTemp = objs[i];
						objs[i] = objs[pos];
						objs[pos] = swapTemp;
					}
				}
			}
		}
	
		// The same array that was passed in is returned, now reordered.
		return objs;
	}

	/**
	 * For modes 1 and 2 it unboxes Long or Double and returns -1, 0 or 1 from plain relational
	 * tests; for mode 4 it returns whatever the reflective compareTo yields. The mode must match
	 * the boxed type or the cast fails.
	 */
	private static int compareTo(Object obj1, Object obj2, int type, Method compareToMethod) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		int result = 0;
		if (type == 1) {
			long value1 = ((Long) obj1).longValue();
			long value2 = ((Long) obj2).longValue();
			if (value1 > value2) {
				result = 1;
			} else if (value1 == value2) {
				result = 0;
			} else {
				result = -1;
			}
		} else if (type == 2) {
			double value1 = ((Double) obj1).doubleValue();
			double value2 = ((Double) obj2).doubleValue();
			if (value1 > value2) {
				result = 1;
			} else if (value1 == value2) {
				result = 0;
			} else {
				result = -1;
			}
		} else if (type == 4) {
			result = ((Integer) compareToMethod.invoke(obj1, obj2)).intValue();
		}
		return result;
	}

	/**
	 * 将指定的数组按照一定的数量分割成多个数组.
	 * 
	 * 
	 * @param targetArray
	 *            Object[] 被分割的数组
	 * @param size
	 *            int 每个数组的长度
	 * @return List<Object[]> 分割后的数组对象的List
	 */
	public static List splitArray(Object[] targetArray, int size) {
		// Null input gives null rather than an empty list; an empty array gives an empty list.
		if (targetArray == null) {
			return null;
		}
		List list = new ArrayList();
		int offset = 0;
		while (offset < targetArray.length) {
			// Only the last chunk can be shorter: 5 elements with size 2 give chunks of lengths 2,
			// 2 and 1.
			if (offset + size > targetArray.length) {
				size = targetArray.length - offset;
			}
			// Each chunk is created with the input's component type, so a String[] input yields
			// String[] chunks that can be cast back.
			Object chunk = Array.newInstance(targetArray.getClass().getComponentType(), size);
			System.arraycopy(targetArray, offset, chunk, 0, size);
			list.add(chunk);
			offset += size;
		}
		return list;
	}	

	/**
	 * Demo: sorts three keys ascending by getTransactionNoSegTwo and prints 10001, 10002, 10005.
	 */
	public static void main(String[] args)
	{		
		TransactionKeyOfBank[] temp = new TransactionKeyOfBank[3];
		temp[0] = new TransactionKeyOfBank();
		temp[1] = new TransactionKeyOfBank();
		temp[2] = new TransactionKeyOfBank();
		
		temp[0].setTransactionNoSegTwo("10002");
		temp[1].setTransactionNoSegTwo("10001");
		temp[2].setTransactionNoSegTwo("10005");
		
		try
		{
			TransactionKeyOfBank[] result = (TransactionKeyOfBank[])sortObjectByField(temp,"getTransactionNoSegTwo",false);			
			for(int i=0;i<result.length;i++)
			{
				System.out.println("the no "+i+" value:"+result[i].getTransactionNoSegTwo());
			}
			// result is the temp array itself, so this write shows through temp[0]; temp[1] is a
			// different element.
			result[0].setTransactionNoSegFour("aa");
			System.out.println(temp[1].getTransactionNoSegFour());		
		}
		catch(Exception e)
		{
		}
	}
}

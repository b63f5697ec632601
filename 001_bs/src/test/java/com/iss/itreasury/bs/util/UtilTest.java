/*
 * Tests each helper of the util package on its own: tokenizers that keep empty tokens, growable
 * byte buffers, string, calendar and reflection-sorting helpers, key hashing, the cache,
 * transaction status and time plans. Every test builds its own inputs, so they share no state and
 * may run in any order; the calendar cases use date to fix the time of day.
 */
package com.iss.itreasury.bs.util;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import com.iss.itreasury.bs.TransactionKey;
import com.iss.itreasury.bs.TransactionKeyOfBank;
import com.iss.itreasury.bs.constant.TransactionStatus;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;

public class UtilTest {

	/**
	 * clear() first drops the fields of the current time, so the result is exactly the given day
	 * at 15:30:00.000; month is zero-based like Calendar's constants.
	 */
	private static Date date(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month, day, 15, 30);
		return cal.getTime();
	}

	@Test
	public void stringTokenizerGivesEmptyTokensBetweenDelimiters() {
		StringTokenizer tokens = new StringTokenizer(";;11;22;", ";");
		// Every delimiter ends a token, unlike java.util.StringTokenizer, so the two leading
		// semicolons give two empty tokens before 11.
		assertEquals("", tokens.nextToken());
		assertEquals("", tokens.nextToken());
		assertEquals("11", tokens.nextToken());
		assertEquals("22", tokens.nextToken());
		// The trailing semicolon leaves nothing more, yet nextToken past the end returns an empty
		// string instead of throwing.
		assertFalse(tokens.hasMoreTokens());
		assertEquals("", tokens.nextToken());
	}

	@Test
	public void byteTokenizerSplitsAtAMultiByteDelimiter() {
		ByteTokenizer tokens = new ByteTokenizer("||ab||c||rest".getBytes(), "||".getBytes());
		// A delimiter at offset 0 yields a null first token rather than an empty array.
		assertNull(tokens.nextToken());
		assertEquals("ab", new String(tokens.nextToken()));
		assertTrue(tokens.hasMoreTokens());
		assertEquals("c", new String(tokens.nextToken()));
		// The bytes after the last delimiter are not returned as a token; they stay available as
		// leftover bytes, here rest, 4 bytes long.
		assertFalse(tokens.hasMoreTokens());
		assertEquals("rest", new String(tokens.getLeavedBytes()));
		assertEquals(4, tokens.getLeavedBytesLength());
	}

	@Test
	public void byteArraysAppendAndSlice() throws Exception {
		ByteArray array = new ByteArray("ab".getBytes());
		// Appending from offset 1 takes cd out of xcd, so the buffer reads abcd before the single
		// byte e is added.
		array.addData("xcd".getBytes(), 1);
		array.addData((byte) 'e');
		assertEquals("abcde", new String(array.getData()));
		// getData(2, 4) is a half-open slice, so indices 2 and 3 of abcde give cd; getData(3) runs
		// to the end and gives de.
		assertEquals("cd", new String(array.getData(2, 4)));
		assertEquals("de", new String(array.getData(3)));

		com.iss.itreasury.bs.comm.transfer.util.ByteArray buffer = new com.iss.itreasury.bs.comm.transfer.util.ByteArray();
		buffer.addData("head".getBytes());
		// The range 1 up to 5 exclusive of -body- is body, so 4 plus 4 bytes make a length of 8.
		buffer.addData("-body-".getBytes(), 1, 5);
		assertEquals(8, buffer.getDataLength());
		assertEquals("headbody", new String(buffer.getData()));
		assertEquals("body", new String(buffer.getData(4)));
		buffer.clear();
		// After clear the buffer reports null data, not an empty array.
		assertNull(buffer.getData());
	}

	@Test
	public void stringUtilTellsBlankSameAndByteLimit() {
		// isNull counts a string of only whitespace as blank; isTheSame counts two nulls as equal
		// but null and a value as different.
		assertTrue(StringUtil.isNull(" \t"));
		assertTrue(StringUtil.isNotNull("a"));
		assertTrue(StringUtil.isTheSame(null, null));
		assertFalse(StringUtil.isTheSame(null, "a"));
		// The limit is inclusive: three ASCII characters are three bytes and fit a limit of 3,
		// four do not.
		assertTrue(StringUtil.isInLimitOfByteLength("abc", 3));
		assertFalse(StringUtil.isInLimitOfByteLength("abcd", 3));
	}

	@Test
	public void calendarUtilCountsMonthsAndDays() {
		// The year used is a leap year, so February has 29 days.
		assertEquals(29, CalendarUtil.getDaysOfMonth(2024, Calendar.FEBRUARY));
		Calendar end = Calendar.getInstance();
		end.setTime(CalendarUtil.getEndDayOfMonth(2024, Calendar.FEBRUARY));
		assertEquals(29, end.get(Calendar.DAY_OF_MONTH));
		// getEndDayOfMonth returns the start of the last day, so its hour is 0.
		assertEquals(0, end.get(Calendar.HOUR_OF_DAY));
		// Every calendar month touched from start to end counts: November, December, January and
		// February give 4, although little more than two months pass.
		assertEquals(4, CalendarUtil.getMonths(date(2023, Calendar.NOVEMBER, 20), date(2024, Calendar.FEBRUARY, 1)));
		// Days count both ends as well: the 28th, the leap day and the 1st of March give 3.
		assertEquals(3, CalendarUtil.getDays(date(2024, Calendar.FEBRUARY, 28), date(2024, Calendar.MARCH, 1)));
		// an afternoon start and a morning end count the last day too
		assertEquals(3, CalendarUtil.getDays(date(2024, Calendar.FEBRUARY, 28), new Date(date(2024, Calendar.MARCH, 1).getTime() - 8 * 3600000L)));
		// compareDate looks at the calendar day only: an earlier day gives -1, and two times an
		// hour apart on one day give 0.
		assertEquals(-1, CalendarUtil.compareDate(date(2024, 0, 1), date(2024, 0, 2)));
		assertEquals(0, CalendarUtil.compareDate(date(2024, 0, 1), new Date(date(2024, 0, 1).getTime() + 3600000L)));
	}

	@Test
	public void objectUtilSortsByAGetterAndSplitsArrays() throws Exception {
		TransactionKeyOfBank[] keys = new TransactionKeyOfBank[3];
		String[] numbers = { "10002", "10001", "10005" };
		for (int i = 0; i < keys.length; i++) {
			keys[i] = new TransactionKeyOfBank();
			keys[i].setTransactionNoSegTwo(numbers[i]);
		}
		// Sorts the array in place by calling the named getter on each element; true gives
		// descending order here, as the assertions show.
		ObjectUtil.sortObjectByField(keys, "getTransactionNoSegTwo", true);
		assertEquals("10005", keys[0].getTransactionNoSegTwo());
		assertEquals("10002", keys[1].getTransactionNoSegTwo());
		assertEquals("10001", keys[2].getTransactionNoSegTwo());
		// a null met after a smaller key goes first, and the smaller key still comes next
		keys[2].setTransactionNoSegTwo(null);
		ObjectUtil.sortObjectByField(keys, "getTransactionNoSegTwo", false);
		assertNull(keys[0].getTransactionNoSegTwo());
		assertEquals("10002", keys[1].getTransactionNoSegTwo());
		assertEquals("10005", keys[2].getTransactionNoSegTwo());

		// Seven elements in chunks of 3 give three arrays of 3, 3 and 1 elements, the last holding
		// only g.
		List chunks = ObjectUtil.splitArray(new String[] { "a", "b", "c", "d", "e", "f", "g" }, 3);
		assertEquals(3, chunks.size());
		assertEquals(Arrays.asList("g"), Arrays.asList((String[]) chunks.get(2)));
	}

	@Test
	public void equalTransactionKeysFindEachOtherInAHashSet() {
		TransactionKey key = new TransactionKey();
		key.setTransactionNoSegOne("1797132765569");
		TransactionKey sameKey = new TransactionKey();
		// Surrounding spaces change neither equality nor the hash code, so the padded number still
		// finds key in the HashSet; a bank key with the same second segment is found the same way.
		sameKey.setTransactionNoSegOne(" 1797132765569 ");
		TransactionKeyOfBank bankKey = new TransactionKeyOfBank();
		bankKey.setTransactionNoSegTwo("10001");
		TransactionKeyOfBank sameBankKey = new TransactionKeyOfBank();
		sameBankKey.setTransactionNoSegTwo("10001");
		Set keys = new HashSet(Arrays.asList(new Object[] { key, bankKey }));
		assertTrue(keys.contains(sameKey));
		assertTrue(keys.contains(sameBankKey));
	}

	@Test
	public void cacheContainerFindsObjectsByEqualKeys() throws Exception {
		// Lookups go by key equality, not identity, so a new CacheServiceFactoryKey for the same
		// class name finds the stored object and one for another name finds nothing.
		CacheContainer cache = new CacheContainer(4);
		Object factory = new Object();
		cache.addCacheObject(new CacheServiceFactoryKey("a.Factory"), factory);
		assertSame(factory, cache.getCacheObject(new CacheServiceFactoryKey("a.Factory")));
		assertNull(cache.getCacheObject(new CacheServiceFactoryKey("b.Factory")));
		try {
			// Adding under a key equal to one already present throws IllegalParameterException
			// instead of replacing the entry.
			cache.addCacheObject(new CacheServiceFactoryKey("a.Factory"), new Object());
			fail("a key was used twice");
		} catch (IllegalParameterException e) {
		}
		// removeCacheObject hands back the object it removes, here the only one, leaving the
		// container empty.
		assertSame(factory, cache.removeCacheObject(new CacheServiceFactoryKey("a.Factory")));
		assertTrue(cache.isEmpty());
	}

	@Test
	public void transactionStatusUtilFailsOnlyAfterTheInterval() {
		// A transaction two minutes old is past an interval of 1 and becomes FAILED, while one
		// made now is within an interval of 10 and stays UNKNOWENED.
		assertEquals(TransactionStatus.FAILED,
				TransactionStatusUtil.getIntervalTransStatus(1, new Date(System.currentTimeMillis() - 120000)));
		assertEquals(TransactionStatus.UNKNOWENED, TransactionStatusUtil.getIntervalTransStatus(10, new Date()));
	}

	@Test
	public void timePlanUtilParsesIntervalsAndRepeats() throws Exception {
		// Each item is a number with a unit of h, m or d turned into milliseconds; *2 repeats an
		// item and an empty item between semicolons adds nothing, so 2h twice, 5m and 1d make four
		// values.
		assertEquals(Arrays.asList(new Long[] { Long.valueOf(7200000), Long.valueOf(7200000), Long.valueOf(300000), Long.valueOf(86400000) }),
				Arrays.asList(TimePlanUtil.parseTimePlan("2h*2;5m;;1d")));
		try {
			// A unit with no number in front of it is rejected with ServiceSystemException.
			TimePlanUtil.parseTimePlan("xh");
			fail("parsed a plan without a number");
		} catch (ServiceSystemException e) {
		}
	}
}

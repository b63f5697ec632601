/*
 * Loads bank_name.property from the working directory (GBK text, one "MainName=Alias;Alias;" group
 * per line) into a static list of name groups. Each stored name is later used as a regex. The
 * three lookups strip spaces and tabs from the input, reload the file when its timestamp differs
 * from the last good load, and scan groups in file order until a name is found in the input.
 * identifyBankByBranchName reports whether any name matches, isSameBankName compares the group
 * indexes of two inputs, and getStandardBankName returns the matched group's main name. bankType
 * and fileModifyTime are static and shared by all callers without locking.
 */
package com.iss.itreasury.bs.util;

import com.iss.itreasury.bs.exp.IllegalBankNameException;
import com.iss.itreasury.bs.util.regex.Matcher;
import com.iss.itreasury.bs.util.regex.Pattern;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

//判断两内容字符串是否是同一银行分行的不同表述
public class BranchIdentify {

	/**
	 * One list per accepted line, in file order: element 0 is the main name and the rest are
	 * aliases. The list's index is the group number that isSameBankName compares.
	 */
	private static ArrayList bankType = null;
	/**
	 * Timestamp of the last load that finished without errors; -1 forces a load on the first call.
	 */
	private static long fileModifyTime = -1;

	// 加载银行名称配置文件
	private static void loadBankNameFile(File bankNameFile) throws Exception {
		// Reset before reading, so the duplicate checks only compare against lines from this load.
		bankType = new ArrayList(32);
		if (!bankNameFile.exists()) {
			throw new Exception("银行名称配置文件" + bankNameFile.getName() + "不存在");
		}

		FileInputStream fs = new FileInputStream(bankNameFile);
		// The file is decoded as GBK explicitly.
		InputStreamReader fileReader = new InputStreamReader(fs, "GBK");
		BufferedReader reader = new BufferedReader(fileReader);
		// Group 1 takes the text before the first '=', and group 2 the rest. otherNamePattern then
		// collects each piece ending in ';', so "A=B;C;" yields A, B and C, and an alias with no
		// trailing ';' is not collected.
		Pattern mainNamePattern = Pattern.compile("(.*?)=(.*)");
		Pattern otherNamePattern = Pattern.compile("(.*?);");
		Matcher mainNameMatcher = null;
		Matcher otherNameMatcher = null;
		String strLine = null;
		int lineNum = 0;
		StringBuffer errMsg = new StringBuffer();

		// Reading stops at end of file or at the first blank line, so any lines after it are
		// ignored.
		while (((strLine = reader.readLine()) != null)
				&& (strLine.trim().length() > 0)) {
			// 判断该行内容是否有效,有效的MainName =
			// OtherName;OtherName;...;OtherName;其中OtherName;为可选内容
			// 如不能满足则内容无效
			lineNum++;
			mainNameMatcher = mainNamePattern.matcher(strLine);
			// 用于保存该行内容匹配的字符串
			String matchStr = null;
			String subMatchStr = null;

			int i = 0;
			int j = 0;
			// Position of a name within its line, 1 for the main name, used only in error
			// messages.
			int matchNum = 0;

			ArrayList bankName = new ArrayList(16);
			if (mainNameMatcher.find()) {
				matchNum++;
				matchStr = mainNameMatcher.group(1).trim();
				if ((matchStr != null) && (matchStr.length() > 0)) {
					// 判断匹配内容是否与已存在的相重
					for (i = 0; i < bankType.size(); i++) {
						// Only groups from earlier lines are compared, because this line's list
						// joins bankType after the line is read; names on the same line are never
						// checked against each other.
						ArrayList al = (ArrayList) bankType.get(i);
						for (j = 0; j < al.size(); j++) {
							String strTemp = (String) al.get(j);
							if ((matchStr != null) && (matchStr.length() > 0)
									&& (strTemp != null)
									&& (strTemp.length() > 0)) {
								if (isRepeatName(matchStr, strTemp)) {
									if (errMsg.toString().length() <= 0) {
										errMsg
												.append("银行名称配置文件"
														+ bankNameFile.getName()
														+ "不合法\n");
									}
									errMsg.append("第" + lineNum + "行第"
											+ matchNum + "个名称与第" + (i + 1) + "行第"
											+ (j + 1) + "个名称重复\n");
								}
							}
						}
					}
				}
				// The main name is added even when empty; lookups skip blank entries.
				bankName.add(matchStr);

				subMatchStr = mainNameMatcher.group(2).trim();
				otherNameMatcher = otherNamePattern.matcher(subMatchStr);
				matchStr = null;
				// 获取子匹配内容
				while (otherNameMatcher.find()) {
					matchNum++;
					matchStr = otherNameMatcher.group(1).trim();
					// Empty aliases, such as those produced by ";;", are skipped.
					if ((matchStr != null) && (matchStr.length() > 0)) {
						// 判断子匹配内容是否与已存在的相重
						for (i = 0; i < bankType.size(); i++) {
							ArrayList al = (ArrayList) bankType.get(i);
							for (j = 0; j < al.size(); j++) {
								String strTemp = (String) al.get(j);
								if ((matchStr != null) && (matchStr.length() > 0)
										&& (strTemp != null)
										&& (strTemp.length() > 0)) {
									if (isRepeatName(matchStr, strTemp)) {
										if (errMsg.toString().length() <= 0) {
											errMsg
													.append("银行名称配置文件"
															+ bankNameFile
																	.getName()
															+ "不合法\n");
										}
										errMsg.append("第" + lineNum + "行第"
												+ matchNum + "个名称与第" + (i + 1)
												+ "行第" + (j + 1) + "个名称重复\n");
									}
								}
							}
						}
						bankName.add(matchStr);
					}
				}

				if (bankName.size() > 0) {
					// 取该行内容的各匹配项
					bankType.add(bankName);
				}
			} else {
				// A line that the main pattern does not match is reported invalid; only the first
				// error writes the header line.
				if (errMsg.toString().length() <= 0) {
					errMsg.append("银行名称配置文件" + bankNameFile.getName()
							+ "不合法\n");
				}
				errMsg.append("第" + lineNum + "行数据无效\n");
			}
		}
		reader.close();

		// The error is thrown only after the whole file is read, and fileModifyTime stays
		// unchanged, so every later call re-parses the file and fails again until the file is
		// corrected.
		if (errMsg.toString().length() > 0) {
			throw new Exception(errMsg.toString());
		}
		//记录文件修改时间
		fileModifyTime = bankNameFile.lastModified();
	}

	// 判断传入的名称是否重复
	private static boolean isRepeatName(String matchStr, String object)
			throws Exception {

		// Each name is compiled with the package's own Pattern and searched for in the other, in
		// both directions, so "AB" and "B" clash because B is found inside AB.
		Pattern matchPattern = Pattern.compile(matchStr);
		Matcher nameMatcher = matchPattern.matcher(object);
		if (nameMatcher.find()) {
			return true;
		}
		matchPattern = Pattern.compile(object);
		nameMatcher = matchPattern.matcher(matchStr);
		if (nameMatcher.find()) {
			return true;
		}
		return false;
	}

	// 根据传入的字符串返回是否是银行全称
	public static boolean identifyBankByBranchName(String inputName)
			throws Exception {

		// Empty input after stripping, or a missing file, raises an exception before any matching
		// is done.
		String branchName = filterBlank(inputName);
		if ((branchName == null) || (branchName.length() <= 0)) {
			throw new Exception("输入的参数为空");
		}
		File bankNameFile = new File("bank_name.property");
		if (!bankNameFile.exists()) {
			throw new Exception("银行名称配置文件bank_name.property不存在");
		}
		if (fileModifyTime != bankNameFile.lastModified()) {
			loadBankNameFile(bankNameFile);
		}
		// 验证银行名
		String bankName = null;
		Pattern matchPattern = null;
		Matcher nameMatcher = null;
		// Returns true at the first configured name found in the input, otherwise false.
		for (int i = 0; i < bankType.size(); i++) {
			ArrayList al = (ArrayList) bankType.get(i);
			for (int j = 0; j < al.size(); j++) {
				bankName = (String) al.get(j);
				if ((bankName != null) && (bankName.trim().length() > 0)) {
					matchPattern = Pattern.compile(bankName);
					nameMatcher = matchPattern.matcher(branchName);
					if (nameMatcher.find()) {
						return true;
					}
					
				}
			}
		}
		return false;
	}

	//判断两内容字符串是否是同一银行分行的不同表述,返回值为true：为同一银行分行，false:不同
	public static boolean isSameBankName(String firstStr, String secondStr)throws Exception{
		
		// Both inputs are stripped of spaces and tabs, and an empty result is reported with its
		// position (ONE or TWO).
		String firstName = filterBlank(firstStr);
		String secondName = filterBlank(secondStr);

		if ((firstName == null) || (firstName.length() <= 0)) {
			throw new IllegalBankNameException("输入的第一个参数为空",
					IllegalBankNameException.ERRSTATUS_NULL,
					IllegalBankNameException.POSITION_ONE);
		}

		if ((secondName == null) || (secondName.length() <= 0)) {
			throw new IllegalBankNameException("输入的第二个参数为空",
					IllegalBankNameException.ERRSTATUS_NULL,
					IllegalBankNameException.POSITION_TWO);
		}

		File bankNameFile = new File("bank_name.property");
		if (!bankNameFile.exists()) {
			throw new Exception("银行名称配置文件bank_name.property不存在");
		}
		if (fileModifyTime != bankNameFile.lastModified()) {
			loadBankNameFile(bankNameFile);
		}
		// 验证第一个银行名属于哪一类
		int firstBankType = -1;
		// 验证第二个银行名属于哪一类
		int secondBankType = -1;
		String bankName = null;
		Pattern matchPattern = null;
		Matcher nameMatcher = null;
		// Finds the first group holding a name found in the input, and the outer check leaves both
		// loops once it is set. With groups [A,B] and [C], the input "xB" gives group 0.
		for (int i = 0; i < bankType.size(); i++) {
			ArrayList al = (ArrayList) bankType.get(i);
			for (int j = 0; j < al.size(); j++) {
				bankName = (String) al.get(j);
				if ((bankName != null) && (bankName.trim().length() > 0)) {
					matchPattern = Pattern.compile(bankName);
					nameMatcher = matchPattern.matcher(firstName);
					if (nameMatcher.find()) {
						firstBankType = i;
						break;
					}
				}
			}
			if(firstBankType!=-1){
				break;
			}
			
		}

		// No group matched, so the first input is rejected as illegal rather than returning false.
		if (firstBankType == -1) {
			throw new IllegalBankNameException("输入的第一个参数非合法银行名称",
					IllegalBankNameException.ERRSTATUS_ILLEGAL,
					IllegalBankNameException.POSITION_ONE);
		}

		for (int i = 0; i < bankType.size(); i++) {
			ArrayList al = (ArrayList) bankType.get(i);
			for (int j = 0; j < al.size(); j++) {
				bankName = (String) al.get(j);
				if ((bankName != null) && (bankName.trim().length() > 0)) {
					matchPattern = Pattern.compile(bankName);
					nameMatcher = matchPattern.matcher(secondName);
					if (nameMatcher.find()) {
						secondBankType = i;
						break;
					}
				}
			}
			if(secondBankType!=-1){
				break;
			}
		}
		if (secondBankType == -1) {
			throw new IllegalBankNameException("输入的第二个参数非合法银行名称",
					IllegalBankNameException.ERRSTATUS_ILLEGAL,
					IllegalBankNameException.POSITION_TWO);
		}
		
		// Same group index means the same bank; e.g. "xA" and "B1" both give group 0 and return
		// true.
		if (firstBankType == secondBankType){
			return true;
		}else{
			return false;
		}
	}
	
	//输入简称返回全名
	public static String getStandardBankName(String inputName)throws Exception{
		// Unlike the other two lookups, a name that matches no group returns null here.
		String branchName = filterBlank(inputName);
		if ((branchName == null) || (branchName.length() <= 0)) {
			throw new Exception("输入的参数为空");
		}
		File bankNameFile = new File("bank_name.property");
		if (!bankNameFile.exists()) {
			throw new Exception("银行名称配置文件bank_name.property不存在");
		}
		if (fileModifyTime != bankNameFile.lastModified()) {
			loadBankNameFile(bankNameFile);
		}
		// 验证银行名属于哪一类
		String bankName = null;
		Pattern matchPattern = null;
		Matcher nameMatcher = null;
		for (int i = 0; i < bankType.size(); i++) {
			ArrayList al = (ArrayList) bankType.get(i);
			for (int j = 0; j < al.size(); j++) {
				bankName = (String) al.get(j);
				if ((bankName != null) && (bankName.trim().length() > 0)) {
					matchPattern = Pattern.compile(bankName);
					nameMatcher = matchPattern.matcher(branchName);
					if (nameMatcher.find()) {
						// The group's first entry, its main name, is returned whichever alias
						// matched.
						return (String) al.get(0);
					}
				}
				
			}
		}
		
		return null;
	}
	
	// 清除传入的字符串中的空格和制表符
	public static String filterBlank(String sourceStr) {
		// Only ' ' and '\t' are removed; other whitespace stays. Null or empty input is returned
		// as it is, and " 浦 发" becomes "浦发".
		if ((sourceStr == null) || (sourceStr.length() <= 0)) {
			return sourceStr;
		}

		char charTemp;
		StringBuffer strBuff = new StringBuffer();

		for (int i = 0; i < sourceStr.length(); i++) {
			charTemp = sourceStr.charAt(i);
			if ((charTemp != ' ') && (charTemp != '\t')) {
				strBuff.append(charTemp);
			}
		}

		return strBuff.toString();
	}

	/**
	 * Demo run of the three lookups; it needs bank_name.property in the working directory.
	 */
	public static void main(String[] args) {
		try {
			System.out.println("testName:"+identifyBankByBranchName(" 信\t\t合"));
			System.out.println("testisSameBankName:"+isSameBankName(" 信\t\t合","信\t用社sd"));
			System.out.println("testgetStandardBankName:"+getStandardBankName(" 浦 发"));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}

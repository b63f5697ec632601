/*
 * Keeps a bank's account transaction history in a plain text file and serves it as
 * AccountTransactionInfo objects. Each record is one line of semicolon-separated fields, written
 * by unmarshal and read back by marshal, after a first header line that is always empty. findAll
 * caches the parsed records in allRecords and rereads the file only when isModified sees its
 * timestamp differ from lastModifiedTime; add and saveInfoToFile set that value to 0 so the next
 * read reloads. update, delete, findByKey and findByCondition all work on the copy that findAll
 * returns, and update and delete rewrite the whole file through saveInfoToFile. File access in
 * add, saveInfoToFile and findAll is synchronized on the recordFile object.
 */
package com.iss.itreasury.bs.testimpl.dao;

import com.iss.itreasury.bs.AccountTransactionInfo;
import com.iss.itreasury.bs.SearchAccountTransCondition;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.abc.util.ConvertDataUtil;
import com.iss.itreasury.bs.testimpl.util.XMLDataMarshalUtil;
import com.iss.itreasury.bs.util.StringTokenizer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Each constructor call makes its own File object, cache and lastModifiedTime, so two instances
 * for the same bank code do not share a lock and see each other's writes only through the file
 * timestamp.
 */
public class QueryHistoryTransactionDAO {

	private static Logger logger = Logger.getLogger(QueryHistoryTransactionDAO.class);

	/** 存放账户历史交易的信息文件的路径 */
	public File recordFile = null;

	/**
	 * -1 means the file has never been read, 0 is set after each write to force a reload, and any
	 * other value is the file's lastModified time from the last load.
	 */
	private long lastModifiedTime = -1;

	/** 所有历史交易记录的集合 */
	private ArrayList allRecords = new ArrayList(64);

	/***************************************************************************
	 * 一条流水记录的分隔符
	 */
	private static final char FIELD_SEPARATOR = ';';

	/**
	 * 构造子，构造记录账户历史交易信息的文件的路径
	 * 
	 * @param szBankCode
	 */
	public QueryHistoryTransactionDAO(String szBankCode) {
		// The relative path is resolved against the working directory; bank code CCB gives
		// TEST_BankService/CCB/historyTransaction.txt. Nothing here creates the folder, and add
		// only creates the file, so the directory must already exist.
		recordFile = new File("TEST_BankService"
				+ File.separator + szBankCode + File.separator
				+ "historyTransaction.txt");
	}

	/**
	 * 将文件中的一行记录解析成交易信息对象
	 * 
	 * @param recordInfo
	 * @return 账户交易信息
	 */
	private AccountTransactionInfo marshal(String recordInfo) throws Exception {
		// Reads fields in the same order unmarshal writes them; returns null for an empty line or
		// when a field is missing, and findAll keeps such nulls in the list, which the other
		// methods skip.
		AccountTransactionInfo result = null;

		if (recordInfo == null || "".equals(recordInfo)) {
			return result;
		}
		StringTokenizer stTemp = new StringTokenizer(recordInfo,
				String.valueOf(FIELD_SEPARATOR));

		boolean bFlag = true;

		result = new AccountTransactionInfo();

		// 账号
		bFlag = bFlag && stTemp.hasMoreTokens();
		if (!bFlag) {
			return null;
		}
		result.setAccountNo(stTemp.nextToken());

		// 账户名称
		bFlag = bFlag && stTemp.hasMoreTokens();
		if (!bFlag) {
			return null;
		}
		result.setAccountName(stTemp.nextToken());

		// 开户行名称
		bFlag = bFlag && stTemp.hasMoreTokens();
		if (!bFlag) {
			return null;
		}
		result.setBranchName(stTemp.nextToken());

		// 对方账号
		bFlag = bFlag && stTemp.hasMoreTokens();
		if (!bFlag) {
			return null;
		}
		result.setOppositeAccountNo(stTemp.nextToken());

		// 对方账户名
		bFlag = bFlag && stTemp.hasMoreTokens();
		if (!bFlag) {
			return null;
		}
		result.setOppositeAccountName(stTemp.nextToken());

		// 对方开户行名称
		bFlag = bFlag && stTemp.hasMoreTokens();
		if (!bFlag) {
			return null;
		}
		result.setOppositeBranchName(stTemp.nextToken());

		// 发生额
		bFlag = bFlag && stTemp.hasMoreTokens();
		if (!bFlag) {
			return null;
		}
		result.setAmount(ConvertDataUtil.convertStringToAmount(stTemp
				.nextToken()));

		// 借贷方向
		bFlag = bFlag && stTemp.hasMoreTokens();
		if (!bFlag) {
			return null;
		}
		// The stored code is turned back into a direction by the same translator that unmarshal
		// uses to write it.
		result.setDirection(XMLDataMarshalUtil.translator
				.translateCodeToDirection(stTemp.nextToken()));

		// 交易时间
		bFlag = bFlag && stTemp.hasMoreTokens();
		String strTempTime = stTemp.nextToken().trim();
		if (!bFlag || strTempTime.equals("")) {
			return null;
		}
		// The pattern must match the one unmarshal writes, and the cast means the converter's
		// result for this pattern has to be a Timestamp or a ClassCastException is thrown.
		result.setTransactionTime((Timestamp) ConvertDataUtil
				.convertStringToDate(strTempTime, "yyyy-MM-dd HH:mm:ss"));

		// 摘要
		bFlag = bFlag && stTemp.hasMoreTokens();
		if (!bFlag) {
			return null;
		}
		result.setAbstract(stTemp.nextToken());

		// 备注
		bFlag = bFlag && stTemp.hasMoreTokens();
		if (!bFlag) {
			return null;
		}
		result.setComment(stTemp.nextToken());

		return result;
	}

	/**
	 * 将账户信息组成字符串，准备写入文件
	 * 
	 * @param info
	 * @return 字符串
	 */
	private String unmarshal(AccountTransactionInfo info) throws Exception {
		// Writes all eleven fields in marshal's order, each followed by the separator, so a line
		// ends with ';' before CRLF; a null text field becomes an empty field, while the amount is
		// always written.
		StringBuffer sbTemp = new StringBuffer(128);

		if (info == null) {
			return null;
		}

		if (info.getAccountNo() != null) {
			sbTemp.append(info.getAccountNo());
		}

		sbTemp.append(FIELD_SEPARATOR);
		if (info.getAccountName() != null) {
			sbTemp.append(info.getAccountName());
		}

		sbTemp.append(FIELD_SEPARATOR);
		if (info.getBranchName() != null) {
			sbTemp.append(info.getBranchName());
		}

		sbTemp.append(FIELD_SEPARATOR);
		if (info.getOppositeAccountNo() != null) {
			sbTemp.append(info.getOppositeAccountNo());
		}

		sbTemp.append(FIELD_SEPARATOR);
		if (info.getOppositeAccountName() != null) {
			sbTemp.append(info.getOppositeAccountName());
		}

		sbTemp.append(FIELD_SEPARATOR);
		if (info.getOppositeBranchName() != null) {
			sbTemp.append(info.getOppositeBranchName());
		}

		sbTemp.append(FIELD_SEPARATOR);
		// The amount is written with String.valueOf and read back by
		// ConvertDataUtil.convertStringToAmount in marshal.
		sbTemp.append(String.valueOf(info.getAmount()));

		sbTemp.append(FIELD_SEPARATOR);
		if (info.getDirection() != null) {
			sbTemp.append(XMLDataMarshalUtil.translator
					.translateDirectionToCode(info.getDirection()));
		}

		sbTemp.append(FIELD_SEPARATOR);
		if (info.getTransactionTime() != null) {
			sbTemp.append(ConvertDataUtil.convertDateToString(info
					.getTransactionTime(), "yyyy-MM-dd HH:mm:ss"));
		}

		sbTemp.append(FIELD_SEPARATOR);
		if (info.getAbstract() != null) {
			sbTemp.append(info.getAbstract());
		}

		sbTemp.append(FIELD_SEPARATOR);
		if (info.getComment() != null) {
			sbTemp.append(info.getComment());
		}

		sbTemp.append(FIELD_SEPARATOR);

		// readLine in findAll strips this terminator. Nothing escapes field text, so a value
		// holding ';' or a line break would shift or split the fields when read back.
		sbTemp.append("\r\n");

		return sbTemp.length() == 0 ? null : sbTemp.toString();
	}

	/**
	 * 将所有的账户交易信息写入文件，级向文件中的流水加入或删除一条相关记录后在文件中重新写入相关记录
	 * 
	 * @param allRecords
	 * @throws Exception
	 */
	private void saveInfoToFile(Collection allRecords) throws Exception {
		// Rewrites the whole file from the given list: an empty header line, then one line per
		// record. A null list or a missing file writes nothing, so update and delete cannot
		// recreate a deleted file.
		if (allRecords == null) {
			return;
		}

		synchronized (recordFile) {
			if (recordFile.exists()) {
				FileWriter fileWriter = null;
				BufferedWriter writer = null;

				try {
					// Opening without append truncates the file before the new content is written.
					fileWriter = new FileWriter(recordFile);
					writer = new BufferedWriter(fileWriter);
					// 首行为空的标题行
					writer.write("\r\n");
					writer.flush();
					Iterator itTemp = allRecords.iterator();
					String strTemp = null;
					while (itTemp.hasNext()) {
						strTemp = unmarshal((AccountTransactionInfo) itTemp
								.next());
						// Null list entries make unmarshal return null and are skipped, so lines
						// marshal could not parse disappear from the file on rewrite.
						if (strTemp != null && !"".equals(strTemp)) {
							writer.write(strTemp);
							writer.flush();
						}
					}

				} finally {
					if (writer != null) {
						writer.close();
					}

					if (fileWriter != null) {
						fileWriter.close();
					}
					// Done in finally so the next findAll reloads even if the write failed part
					// way.
					lastModifiedTime = 0;
				}
			}
		}
	}

	/**
	 * 将某帐号的某一条交易流水记录存入文件
	 * 
	 * @param info
	 * @throws Exception
	 */
	public void add(AccountTransactionInfo info) throws Exception {
		// Appends one record without reading the rest of the file. Duplicates are not checked, so
		// adding the same key twice leaves two lines and update, delete and findByKey act only on
		// the first.
		logger.trace("enter QueryHistoryBalanceDAO.add(HistoryBalanceInfo info).");
		synchronized (recordFile) {
			if (!recordFile.exists()) {
				try {
					recordFile.createNewFile();
				} catch (IOException e) {
					throw new ServiceSystemException(
							"Cannot create file[" + recordFile.getPath()
									+ "] for recording account History balance.",
							e);
				}
			}

			RandomAccessFile fileOutput = null;
			try {
				fileOutput = new RandomAccessFile(recordFile, "rw");
				// 新文件先写入空的标题行
				if (fileOutput.length() == 0) {
					fileOutput.write("\r\n".getBytes());
				}
				// Seeking to the end after the header check makes the write an append, whether the
				// header was just written or the file already had content.
				fileOutput.seek(fileOutput.length());

				String strTemp = unmarshal(info);
				logger.debug("AccountHistoryBalance record info:\"" + strTemp
						+ "\"");
				// getBytes uses the platform default charset, the same one FileReader uses in
				// findAll, so the file's encoding depends on the JVM default.
				if (strTemp != null && !"".equals(strTemp)) {
					fileOutput.write(strTemp.getBytes());
				}
			} catch (IOException e) {
				throw new ServiceSystemException(
						"inset account History balance record failed.", e);
			} finally {
				if (fileOutput != null) {
					fileOutput.close();
				}
				// 写入后下次findAll()重新读取文件
				lastModifiedTime = 0;
			}
		}
	}

	/**
	 * 更新某帐号的某一条交易流水记录
	 * 
	 * @param info
	 * @throws Exception
	 */
	public void update(AccountTransactionInfo info) throws Exception {
		// Replaces the first stored record whose key (account number, opposite account number,
		// amount, transaction time) equals the one built from info, then rewrites the file; with
		// no match nothing is written and info is not added. Because those four fields are the
		// key, update can change only the other fields.
		Collection allRecords = findAll();
		boolean bFlag = false;
		ArrayList alTemp = null;
		if (allRecords != null) {
			AccountTransactionInfo infoTemp = null;
			alTemp = (ArrayList) allRecords;

			for (int i = 0; i < allRecords.size(); i++) {
				infoTemp = (AccountTransactionInfo) alTemp.get(i);
				if (infoTemp != null) {
					// AccountTransactionKey is an inner class, so creating it here binds it to
					// this DAO instance; outside the class it needs an instance, as in dao.new
					// AccountTransactionKey().
					AccountTransactionKey tempKey = new AccountTransactionKey();
					tempKey.setAccountNo(infoTemp.getAccountNo());
					tempKey.setOppAccountNo(infoTemp.getOppositeAccountNo());
					tempKey.setAmount(infoTemp.getAmount());
					tempKey.setTransDate(infoTemp.getTransactionTime());

					AccountTransactionKey key = new AccountTransactionKey();
					key.setAccountNo(info.getAccountNo());
					key.setOppAccountNo(info.getOppositeAccountNo());
					key.setAmount(info.getAmount());
					key.setTransDate(info.getTransactionTime());

					if (key.equals(tempKey)) {
						// Removing and inserting at the same index keeps the list order, so the
						// line order in the file stays the same; the break stops the loop right
						// after the list has changed.
						alTemp.remove(i);
						alTemp.add(i, info);
						bFlag = true;
						break;
					}
				}
			}
		}
		if (bFlag) {
			saveInfoToFile(alTemp);
		}
	}

	/**
	 * 将指定的一条交易流水记录删除
	 * 
	 * @param atKey
	 * @throws Exception
	 */
	public void delete(AccountTransactionKey atKey) throws Exception {
		// Removes only the first record matching the key and rewrites the file; when no record
		// matches, the file is left untouched.
		if (atKey == null) {
			throw new com.iss.itreasury.bs.exp.system.IllegalParameterException(
					"输入的交易主键为空");
		}
		Collection allRecords = findAll();
		boolean bFlag = false;
		ArrayList alTemp = null;
		if (allRecords != null) {
			AccountTransactionInfo infoTemp = null;
			alTemp = (ArrayList) allRecords;

			for (int i = 0; i < allRecords.size(); i++) {
				infoTemp = (AccountTransactionInfo) alTemp.get(i);
				if (infoTemp != null) {
					AccountTransactionKey tempKey = new AccountTransactionKey();
					tempKey.setAccountNo(infoTemp.getAccountNo());
					tempKey.setOppAccountNo(infoTemp.getOppositeAccountNo());
					tempKey.setAmount(infoTemp.getAmount());
					tempKey.setTransDate(infoTemp.getTransactionTime());
					if (atKey.equals(tempKey)) {
						alTemp.remove(i);
						bFlag = true;
						break;
					}
				}
			}
		}

		if (bFlag) {
			saveInfoToFile(alTemp);
		}
	}

	/**
	 * 查询文件中的所有历史交易记录
	 * 
	 * @return 返回历史交易记录的对象集合
	 */
	public Collection findAll() throws Exception {
		// Returns a new list holding the cached objects, or null when there are no records.
		// Callers may remove or reorder entries without touching the cache, but changes made to
		// the objects themselves show up in the cache.
		logger.debug("Enter into QueryHistoryTransactionDAO.findAll() 方法！");
		if (isModified()) {
			// The cache is cleared before the existence check, so when the file has been deleted
			// the cache stays empty and findAll returns null.
			allRecords.clear();
			synchronized (recordFile) {
				logger.debug("数据文件的路径：" + recordFile.getPath());
				if (recordFile.exists()) {
					FileReader fileReader = null;
					BufferedReader reader = null;

					try {
						fileReader = new FileReader(recordFile);
						reader = new BufferedReader(fileReader);

						String strLine = null;
						// 跳过首行
						strLine = reader.readLine();
						// The first line of the file is always skipped as a header; add() and
						// saveInfoToFile() write it as an empty line.
						while ((strLine = reader.readLine()) != null) {
							allRecords.add(marshal(strLine));
						}

					} catch (IOException e) {
						throw new ServiceSystemException(
								"inset account history transaction record failed.",
								e);
					} finally {
						if (reader != null) {
							reader.close();
						}

						if (fileReader != null) {
							fileReader.close();
						}

						// Stores the file's own timestamp, so later calls use the cache until the
						// file changes or a write resets this to 0; it is set in finally, so also
						// after a failed read.
						lastModifiedTime = recordFile.lastModified();
					}
				}
			}

		}
		if (allRecords == null || allRecords.size() == 0) {
			logger.debug("findAll() 返回的结果长度为：" + allRecords.size());
			return null;
		} else {
			logger.debug("findAll() 返回的结果长度为：" + allRecords.size());
			return new ArrayList(allRecords);
		}
	}

	/**
	 * 根据主键查询账户流水信息，若没有则返回空值
	 * 
	 * @param atKey
	 * @return 历史交易记录的信息对象
	 */
	public AccountTransactionInfo findByKey(AccountTransactionKey atKey)
			throws Exception {
		// Returns the first record whose key equals atKey, or null; the returned object is the
		// same instance the cache holds.
		if (atKey == null) {
			throw new com.iss.itreasury.bs.exp.system.IllegalParameterException(
					"输入的交易主键为空");
		}
		Collection allRecords = findAll();
		ArrayList alTemp = null;
		AccountTransactionInfo result = null;
		if (allRecords != null) {
			AccountTransactionInfo infoTemp = null;
			alTemp = (ArrayList) allRecords;

			for (int i = 0; i < allRecords.size(); i++) {
				infoTemp = (AccountTransactionInfo) alTemp.get(i);
				if (infoTemp != null) {
					AccountTransactionKey tempKey = new AccountTransactionKey();
					tempKey.setAccountNo(infoTemp.getAccountNo());
					tempKey.setOppAccountNo(infoTemp.getOppositeAccountNo());
					tempKey.setAmount(infoTemp.getAmount());
					tempKey.setTransDate(infoTemp.getTransactionTime());
					if (atKey.equals(tempKey)) {
						result = infoTemp;
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * 根据条件查询账户流水信息，若没有则返回空值
	 * 
	 * @param condition
	 * @return 历史交易记录的信息对象数组
	 */
	public AccountTransactionInfo[] findByCondition(
			SearchAccountTransCondition condition) throws Exception {
		// Returns null when the file holds no records at all, but an empty array when records
		// exist and none match.
		logger
				.debug("Enter into QueryHistoryTransactionDAO.findByCondition(SearchAccountTransCondition condition) 方法！");
		logger.debug("条件对象：" + condition);
		Collection allRecords = findAll();
		ArrayList alTemp = null;
		ArrayList resultTemp = new ArrayList(8);
		AccountTransactionInfo[] result = null;
		if (allRecords != null) {
			AccountTransactionInfo infoTemp = null;
			alTemp = (ArrayList) allRecords;

			for (int i = 0; i < allRecords.size(); i++) {
				infoTemp = (AccountTransactionInfo) alTemp.get(i);
				// Lines that failed to parse (null) and records without an account number are left
				// out.
				if (infoTemp != null && infoTemp.getAccountNo() != null) {
					Date lTranDate = new Date(infoTemp.getTransactionTime()
							.getTime());
					logger.debug("文件中帐号为：" + infoTemp.getAccountNo());
					logger.debug("文件中交易时间为：" + infoTemp.getTransactionTime());
					logger.debug("输入帐号为：" + condition.getAccountNo());
					logger.debug("输入开始时间为：" + condition.getBeginDate());
					logger.debug("输入结束时间为：" + condition.getEndDate());
					// 86399000 ms is 23 h 59 min 59 s, so an end date at midnight accepts times up
					// to 23:59:59.000 of that day, and 23:59:59.500 is excluded. These three
					// checks only log; the filter is the condition below.
					if (lTranDate.getTime() <= condition.getEndDate().getTime() + 86399000) {
						logger.debug("交易时间小于等于结束时间");
					}
					if (lTranDate.getTime() >= condition.getBeginDate()
							.getTime()) {
						logger.debug("交易时间大于等于开始时间");
					}
					if (infoTemp.getAccountNo().trim().equals(
							condition.getAccountNo().trim())) {
						logger.debug("帐号相等！！！！！！！！！！");
					}

					// Account numbers must be equal after trimming both sides; the begin date is
					// inclusive as given, with no time-of-day adjustment.
					if ((infoTemp.getAccountNo().trim().equals(condition
							.getAccountNo().trim()))
							&& (lTranDate.getTime() <= condition.getEndDate()
									.getTime() + 86399000)
							&& (lTranDate.getTime() >= condition.getBeginDate()
									.getTime())) {
						logger.debug("数据插入");
						resultTemp.add(infoTemp);
					}
				}
			}
			logger.debug("查询的结果长度：" + resultTemp.size());
			result = new AccountTransactionInfo[resultTemp.size()];
			for (int j = 0; j < resultTemp.size(); j++) {
				result[j] = new AccountTransactionInfo();
				result[j] = (AccountTransactionInfo) resultTemp.get(j);
			}
		}
		logger.debug("AccountTransactionInfo result length== "
				+ (result == null ? 0 : result.length));
		logger
				.debug("End queryAccountHistoryTransaction(SearchAccountTransCondition condition) 方法！");
		return result;
	}

	/**
	 * 判断存放账户历史交易记录的信息文件是否已被修改
	 * 
	 * @return 文件被修改或删除时返回true
	 */
	public boolean isModified() {
		// A file that has never existed and was never read reports no change, so findAll returns
		// null without reading the disk; once lastModifiedTime is not -1, a missing file reports a
		// change on every call.
		boolean result = false;

		if (recordFile.exists()) {
			if (lastModifiedTime != recordFile.lastModified()) {
				result = true;
			}
		} else {
			if (lastModifiedTime != -1) {// 文件被删除，也应重载所有帐户信息集合

				result = true;
			}
		}

		return result;
	}

	/**
	 * Manual check: queries the CCB test directory for one account from a fixed begin date up to
	 * now and prints each match.
	 */
	public static void main(String[] args) {
		try {
			QueryHistoryTransactionDAO dao = new QueryHistoryTransactionDAO(
					"CCB");
			AccountTransactionInfo[] info = null;
			SearchAccountTransCondition condition = new SearchAccountTransCondition();
			condition.setAccountNo("40004-800100014208026003");
			condition.setBeginDate(ConvertDataUtil.convertStringToDate(
					"20050801", "yyyyMMdd"));
			condition.setEndDate(new Date());

			info = dao.findByCondition(condition);

			if (info == null || info.length == 0) {
				System.out.println("null transaction");
			} else {
				for (int i = 0; i < info.length; i++) {
					System.out.println("==========  " + i + "  ==========");
					System.out.println(info[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用于保存交易流水的主键类型，由账号、交易时间、对方账号、发生额组成
	 */
	public class AccountTransactionKey {
		/**
		 * equals calls equals on this key's account number and opposite account number, so both
		 * must be set before keys are compared.
		 */
		private String accountNo = null;

		private String oppAccountNo = null;

		private double amount = 0.00;

		private Timestamp transDate = null;

		/**
		 * @return 返回 accountNo。
		 */
		public String getAccountNo() {
			return accountNo;
		}

		/**
		 * @param accountNo
		 *            要设置的 accountNo。
		 */
		public void setAccountNo(String accountNo) {
			this.accountNo = accountNo;
		}

		/**
		 * @return 返回 amount。
		 */
		public double getAmount() {
			return amount;
		}

		/**
		 * @param amount
		 *            要设置的 amount。
		 */
		public void setAmount(double amount) {
			this.amount = amount;
		}

		/**
		 * @return 返回 oppAccountNo。
		 */
		public String getOppAccountNo() {
			return oppAccountNo;
		}

		/**
		 * @param oppAccountNo
		 *            要设置的 oppAccountNo。
		 */
		public void setOppAccountNo(String oppAccountNo) {
			this.oppAccountNo = oppAccountNo;
		}

		/**
		 * @return 返回 transDate。
		 */
		public Timestamp getTransDate() {
			return transDate;
		}

		/**
		 * @param transDate
		 *            要设置的 transDate。
		 */
		public void setTransDate(Timestamp transDate) {
			this.transDate = transDate;
		}

		/*
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals(Object obj) {
			// Matches only when both account numbers are equal, the amounts are exactly equal and
			// the transaction times are equal or both null.
			boolean result = false;
			if ((obj != null) && (obj instanceof AccountTransactionKey)) {
				AccountTransactionKey tempObj = (AccountTransactionKey) obj;
				result = getAccountNo().equals(tempObj.getAccountNo());
				result = result
						&& (getOppAccountNo().equals(tempObj.getOppAccountNo()));
				// Amounts are compared with exact double equality, so both values must come from
				// the same parse of the same text to match.
				result = result && (getAmount() == tempObj.getAmount());
				result = result
						&& (getTransDate() == null ? tempObj.getTransDate() == null
								: getTransDate().equals(tempObj.getTransDate()));
			}
			return result;
		}
	}
}

/*
 * Decides per operation type whether request, response and error text is written to files, and
 * writes it on background threads. getInstance parses a setting such as 'all:1|payment:0' once per
 * alias and caches the result in a static table. record asks needSaveContext, which looks up the
 * operation type and then its shorter dash-separated prefixes, before handing the text to a
 * LogThread that appends it to a file in the output folder.
 */
package com.iss.itreasury.bs.log;

import com.iss.itreasury.bs.util.StringUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class FileLog {

	public class LogMode {
		public static final int REQUEST = 0;
		public static final int RESPONSE = 1;
		public static final int ERR_MSG = 2;
	}

	// get instance start
	private static final String DO_RECORD = "1";
	private static final String SPLIT = "-";
	private static final String _ALL = "all";

	private static Hashtable m_Environment = new Hashtable(6);

	private static final Object _lock = new Object();
	private boolean enable_all = false;
	private boolean disable_all = false;
	private String outputFolder = null;

	private String aliasName;

	private FileLog(String aliasName, String outputFolder) {
		this.aliasName = aliasName;
		this.config = new Hashtable(6);
		this.outputFolder = outputFolder;
	}

	private Hashtable config = null;

	public static FileLog getInstance(String aliasName, String fileLog, String outputFolder) {
		FileLog util = null;
		synchronized (_lock) {
			// The first call for an alias fixes its settings; later calls with other fileLog or
			// outputFolder values get the cached instance unchanged.
			util = (FileLog) FileLog.m_Environment.get(aliasName);
			if (null == util) {
				util = new FileLog(aliasName, outputFolder);

				// When StringUtil.isNull reports the setting as empty, disable_all is set, and
				// needSaveContext checks that before anything else.
				if (StringUtil.isNull(fileLog)) {
					// 所有接口均不打印报文
					util.setDisable_all(true);

				} else {
					StringTokenizer token = new StringTokenizer(fileLog, "|");
					String[] values = new String[token.countTokens()];
					for (int i = 0; i < values.length; i++) {
						// Each entry must read key:value, and an entry with no colon throws before
						// the instance is cached. Keys are trimmed and lower-cased and values
						// trimmed, so ' Payment-Virement : 1' is stored as 'payment-virement' with
						// '1'; a repeated key keeps its last value.
						String[] value = token.nextToken().split(":");
						util.getConfig().put(value[0].trim().toLowerCase(), value[1].trim());

					}

					// 如果指定了ALL标记,并且开启，则所有接口均打印报文
					if (util.getConfig().containsKey(_ALL)) {
						String recordType = (String) util.getConfig().get(_ALL);
						// Only the exact value '1' turns on enable_all; any other value under
						// 'all' leaves it false.
						if (StringUtil.isNotNull(recordType) && DO_RECORD.equals(recordType.trim())) {
							util.setEnable_all(true);
						}
					}
				}

				FileLog.m_Environment.put(aliasName, util);
			}

		}

		return util;
	}

	private boolean needSaveContext(String key) {

		// 所有接口均与不打印报文
		if (disable_all) {
			return false;
		}

		if (StringUtil.isNull(key)) {
			return false;
		}

		// Lower-casing matches how getInstance stored the keys, so 'queryAcct-balance' finds
		// 'queryacct-balance'.
		key = key.toLowerCase();

		if (null != config.get(key)) {
			return DO_RECORD.equals(config.get(key));
		}

		// 如果没有找到先从父类找，找到则取其值，否则如果指定了ALL标记则按照ALL的标记来，否则为否
		try {
			do {
				// Trims one dash segment per pass: 'payment-virement' misses, then 'payment' is
				// tried, and the first hit decides. A key whose only dash is at index 0 stops the
				// search, and with no hit the 'all' flag decides.
				if (key.lastIndexOf(SPLIT) > 0) {
					key = key.substring(0, key.lastIndexOf(SPLIT));

					if (null != config.get(key)) {
						return DO_RECORD.equals(config.get(key));
					}
				} else {
					break;
				}

			} while (true);

			return enable_all;

		} catch (Exception e) {
			return false;
		}
	}

	// get instance end
	public String getAliasName() {
		return aliasName;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public Hashtable getConfig() {
		return config;
	}

	public void setConfig(Hashtable config) {
		this.config = config;
	}

	public boolean isEnable_all() {
		return enable_all;
	}

	public void setEnable_all(boolean enable_all) {
		this.enable_all = enable_all;
	}

	public boolean isDisable_all() {
		return disable_all;
	}

	public void setDisable_all(boolean disable_all) {
		this.disable_all = disable_all;
	}

	public void record(String context, IFileLogFeature fileLogFeature, int type) {
		String fileName = fileLogFeature.getLogFileName();
		// Without a file name nothing is logged; a name lacking '.txt' gets it appended, so
		// 'pay01' becomes 'pay01.txt'.
		if (fileName == null) {
			return;
		}
		if (fileLogFeature.getLogFileName().endsWith(".txt")) {

		} else {
			fileName = fileName.concat(".txt");
		}

		if (needSaveContext(fileLogFeature.getRequestOperateType())) {
			// The prefix keeps request, response and error text for one name in separate files,
			// such as 'REQ_pay01.txt'; any other type value writes with no prefix.
			switch (type) {
			case LogMode.REQUEST:
				fileName = "REQ_".concat(fileName);
				break;
			case LogMode.RESPONSE:
				fileName = "RESP_".concat(fileName);
				break;
			case LogMode.ERR_MSG:
				fileName = "ERR_".concat(fileName);
				break;
			}
			// A new thread per message means writes to the same file may land in any order
			// relative to each other.
			final LogThread logThread = new LogThread(this, this.getOutputFolder(), fileName, context);
			logThread.start();
		}
	}

	// 写文件内容
	static class LogThread extends Thread {
		private String baseDir;
		private String fileName;
		private String content;
		private final FileLog fileLog;

		public LogThread(FileLog fileLog, String baseDir, String fileName, String content) {
			this.fileLog = fileLog;
			this.baseDir = baseDir;
			this.fileName = fileName;
			this.content = content;
		}

		public void run() {

			try {

				// 创建目录
				File baseDirFile = new File(baseDir);
				if (!baseDirFile.exists()) {
					baseDirFile.mkdirs();
				}

				// 获得文件与内容
				File file = new File(baseDirFile, fileName);
				if (!file.exists()) {
					file.createNewFile();
				}

				FileWriter fw = null;
				try {
					// Opens in append mode, so each message goes after earlier ones, ended by
					// CRLF.
					fw = new FileWriter(file, true);
					fw.write(content);
					fw.write("\r\n");
					fw.flush();

				} catch (IOException ioe) { // We'll print any IOException
											// stacktrace
					System.out.println("Uh oh, got an IOException error!");
					ioe.printStackTrace();
				} finally {
					fw.close();
				}

			} catch (Exception e) { // ignore exception

			}
		}
	}

	public String getOutputFolder() {
		return outputFolder;
	}

	public void setOutputFolder(String outputFolder) {
		this.outputFolder = outputFolder;
	}

}

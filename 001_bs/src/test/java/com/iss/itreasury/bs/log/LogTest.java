/*
 * Tests the logging package against files under the working directory: LogTrackerFactory renewing
 * and caching trackers per path and day, Logger reading log4j.properties or falling back to the
 * console, LogOutput writing numbered daily files, FileLog recording only the operation types
 * turned on, and the output formats of Log4jImpl and SystemOutImpl. Paths carry System.nanoTime so
 * that runs and tests do not share files. Expected directories are built from today's date, so a
 * test that crosses midnight can look in the wrong place.
 */
package com.iss.itreasury.bs.log;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.BeforeClass;
import org.junit.Test;

import com.iss.itreasury.bs.LogTracker;
import com.iss.itreasury.bs.spi.Logger;

public class LogTest {

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()));
	}

	/** serverlog/yyyyMMdd/path of today */
	private static File dayDir(String path) {
		return new File(LogNumGenerator.logFileRootDir + File.separator
				+ new SimpleDateFormat("yyyyMMdd").format(new Date()) + File.separator + path);
	}

	private static void waitFor(File file) throws InterruptedException {
		// Polls up to 100 times at 20 ms, two seconds in all, for the file, then waits 50 ms more
		// so its content can be flushed, since the file may appear after record returns.
		for (int i = 0; i < 100 && !file.exists(); i++) {
			Thread.sleep(20);
		}
		Thread.sleep(50);
	}

	/** A tracker of yesterday's directory, as an earlier run saved it. */
	static class YesterdaysTracker extends LogTrackerDefault {
	}

	/**
	 * The nanoTime suffix keeps this path unused by earlier runs.
	 */
	private static final String STALE_PATH = "stale" + System.nanoTime();

	/**
	 * Leaves a day change in the files that LogNumGenerator keeps: yesterday's date, and a tracker
	 * of yesterday for STALE_PATH. It must run before LogNumGenerator reads them, so it names the
	 * files itself.
	 */
	@BeforeClass
	public static void leaveYesterdaysFiles() throws Exception {
		// 86,400,000 ms is 24 hours back, which gives yesterday's date in yyyyMMdd.
		String yesterday = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86400000L));
		YesterdaysTracker tracker = new YesterdaysTracker();
		tracker.logFileDir = "serverlog" + File.separator + yesterday + File.separator + STALE_PATH;
		tracker.logFilePathName = tracker.logFileDir + File.separator + "b1.txt";
		new File(tracker.logFileDir).mkdirs();
		// Each file is a serialized object under a name built from String.hashCode, which must
		// match the names that LogNumGenerator looks for.
		write("serverlog" + File.separator + "lognum" + File.separator + "datefile".hashCode() + ".tmp", yesterday);
		write("serverlog" + File.separator + "instances" + File.separator + STALE_PATH.hashCode() + ".tmp", tracker);
	}

	private static void write(String fileName, Object object) throws IOException {
		// Parent directories are made first so that a fresh working directory works.
		new File(fileName).getParentFile().mkdirs();
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileName));
		out.writeObject(object);
		out.close();
	}

	/** Fault: on a new day only the first path used got a new tracker; the others kept yesterday's. */
	@Test
	public void renewsEachPathsTrackerOnItsFirstUseOfANewDay() throws Exception {
		// A different path is used first, so STALE_PATH is reached only after the day change has
		// been seen.
		assertNotNull(LogTrackerFactory.getInstance("first" + System.nanoTime(), "a", false));
		LogTracker tracker = LogTrackerFactory.getInstance(STALE_PATH, "b", false);
		tracker.info(LogTest.class, "today");
		// The line must land in today's directory, not in the directory of yesterday stored in the
		// tracker.
		assertTrue(read(new File(dayDir(STALE_PATH), "b1.txt")).contains("today"));
	}

	@Test
	public void loggerReadsLog4jPropertiesOfTheWorkingDirectoryElseUsesTheConsole() throws Exception {
		File config = new File("log4j.properties");
		// With no config file and log4j reset, initialize must give the root logger a console
		// appender.
		config.delete();
		LogManager.resetConfiguration();
		Logger.initialize(null);
		assertTrue(org.apache.log4j.Logger.getRootLogger().getAllAppenders().nextElement() instanceof ConsoleAppender);

		File logFile = new File("logs/logger-test.log");
		logFile.delete();
		FileWriter writer = new FileWriter(config);
		writer.write("log4j.rootLogger=INFO, F\n"
				+ "log4j.appender.F=org.apache.log4j.FileAppender\n"
				+ "log4j.appender.F.File=" + logFile.getPath() + "\n"
				+ "log4j.appender.F.layout=org.apache.log4j.PatternLayout\n"
				+ "log4j.appender.F.layout.ConversionPattern=%p %c %m%n\n");
		writer.close();
		LogManager.resetConfiguration();
		Logger.initialize(null);
		// The file is removed right after initialize, which has already read it.
		config.delete();
		Logger logger = Logger.getLogger(LogTest.class);
		logger.info("written");
		// The root level is INFO, so the debug line must be dropped.
		logger.debug("filtered");
		String text = read(logFile);
		assertTrue(text, text.contains("INFO com.iss.itreasury.bs.log.LogTest written"));
		assertFalse(text.contains("filtered"));
	}

	@Test
	public void trackerWritesANewNumberedFileOfTheDayThroughLogOutput() throws Exception {
		String path = "job" + System.nanoTime();
		LogOutput output = new LogOutput(LogTrackerFactory.getInstance(path, "trace", true), LogTest.class, null);
		output.info("first line");
		output.error("second line", new Exception("cause of it"));

		File[] files = dayDir(path).listFiles();
		// A fresh path holds one file, numbered from 1.
		assertEquals(1, files.length);
		assertEquals("trace1.txt", files[0].getName());
		String text = read(files[0]);
		assertTrue(text, text.contains(" INFO ") && text.contains("com.iss.itreasury.bs.log.LogTest first line"));
		assertTrue(text, text.contains(" ERROR ") && text.contains("second line")
				&& text.contains("java.lang.Exception: cause of it"));
	}

	@Test
	public void keepsOneTrackerForEachPathOfTheDay() throws Exception {
		String first = "first" + System.nanoTime();
		String second = "second" + System.nanoTime();
		assertNotNull(LogTrackerFactory.getInstance(first, "a", false));
		LogTracker tracker = LogTrackerFactory.getInstance(second, "b", false);
		assertNotNull(tracker);
		// The same path and name give back the same tracker.
		assertSame(tracker, LogTrackerFactory.getInstance(second, "b", false));
		tracker.info(LogTest.class, "kept");
		assertTrue(read(new File(dayDir(second), "b1.txt")).contains("kept"));
	}

	private static IFileLogFeature feature(final String operateType, final String fileName) {
		return new IFileLogFeature() {
			public String getLogFileName() {
				return fileName;
			}

			public String getRequestOperateType() {
				return operateType;
			}
		};
	}

	@Test
	public void fileLogRecordsTheOperationTypesTurnedOn() throws Exception {
		File dir = new File("filelog" + System.nanoTime());
		FileLog log = FileLog.getInstance(dir.getName(), "all:0|payment:1", dir.getPath());
		// With this setting the query type is not recorded and the payment type is; REQUEST and
		// ERR_MSG add the prefixes REQ_ and ERR_, and .txt is added only when missing, so p1 and
		// p1.txt both end in p1.txt.
		log.record("<query/>", feature(IFileLogFeature.OP_QUERY_VIREMENT, "q1"), FileLog.LogMode.REQUEST);
		log.record("<pay/>", feature(IFileLogFeature.OP_VIREMENT, "p1"), FileLog.LogMode.REQUEST);
		log.record("<fail/>", feature(IFileLogFeature.OP_VIREMENT, "p1.txt"), FileLog.LogMode.ERR_MSG);

		File request = new File(dir, "REQ_p1.txt");
		File error = new File(dir, "ERR_p1.txt");
		waitFor(request);
		waitFor(error);
		// Each record is written followed by CRLF.
		assertEquals("<pay/>\r\n", read(request));
		assertEquals("<fail/>\r\n", read(error));
		assertFalse(new File(dir, "REQ_q1.txt").exists());
	}

	@Test
	public void log4jImplWritesToTheNamedLog4jLogger() {
		StringWriter out = new StringWriter();
		org.apache.log4j.Logger target = org.apache.log4j.Logger.getLogger("bs.test.log4jimpl");
		target.setLevel(Level.DEBUG);
		target.addAppender(new WriterAppender(new PatternLayout("%p %m%n"), out));
		LogInterface log = new Log4jImpl();
		log.getLogger("bs.test.log4jimpl");
		// trace is expected to come out at INFO level, and with the logger at DEBUG,
		// isTraceEnabled is true.
		log.trace("traced");
		log.debug("debugged");
		log.error("failed", new Exception("cause"));
		String text = out.toString();
		assertTrue(text, text.contains("INFO traced") && text.contains("DEBUG debugged")
				&& text.contains("ERROR failed") && text.contains("java.lang.Exception: cause"));
		assertTrue(log.isTraceEnabled());
	}

	@Test
	public void systemOutImplPrintsDatedLinesOfTheClass() {
		PrintStream console = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally so that later tests still
		// print.
		System.setOut(new PrintStream(bytes, true));
		try {
			LogInterface log = new SystemOutImpl();
			log.getLogger("Foo");
			log.warn("careful");
		} finally {
			System.setOut(console);
		}
		// The expected line is a bracketed date and time, the thread name, the level warn and the
		// logger name, then - - and the message.
		assertTrue(bytes.toString(), bytes.toString().matches("(?s).*\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\]\\["
				+ Thread.currentThread().getName() + "\\]\\[warn\\]\\[Foo\\] - - careful.*"));
	}
}

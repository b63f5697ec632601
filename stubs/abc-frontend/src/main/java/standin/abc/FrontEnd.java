/*
 * Stand-in of the bank's front-end machine (ABC bank) that 002_abc talks to. It listens on
 * 127.0.0.1, reads one request a connection (a 7-byte header "0" + body length, then the XML body),
 * answers in the same framing and closes. It answers from its own books (Books): balances (7506,
 * 2224), detail lists (C503, C224; inline or as a batch file served by BatchFileServer), transfers
 * (1908, 2281, 25D3) and the status of a transfer (1944).
 *
 * Settings (a properties file and/or name=value arguments; set() changes them while running):
 *   port          listening port (0: a free one)            data          the data file of Books
 *   file.dir      folder of the batch files                 ftp.port      FTP port (absent: no FTP)
 *   ftp.user      FTP user (abc)                            ftp.password  FTP password (abc)
 *   wait          true: transfers are answered as waiting (WaitFlag 1) and booked later
 *   wait.seconds  how long a waiting transfer waits before the next request books it (60)
 *   detail.file   true: detail lists are answered as a batch file
 *   keep.open     seconds a connection is kept open after its answer (0)
 */
package standin.abc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FrontEnd
{
	private static final String[] DETAIL_FIELDS = { "TrJrn", "TrType", "TrDate", "Amt", "AmtIndex", "Bal", "Abs", "Cmt",
			"OppProv", "OppAccNo", "OppName", "OppBkName", "CustRef", "VoucherNo", "VoucherType" };

	private final Properties settings;
	private final Books books;
	private final File fileDir;
	private ServerSocket serverSocket;
	private BatchFileServer ftp;
	private long lastRespSeqNo = 0;

	public FrontEnd(Properties settings) throws Exception
	{
		this.settings = settings;
		books = Books.load(new File(settings.getProperty("data")));
		fileDir = new File(settings.getProperty("file.dir", "abc-frontend-files"));
		fileDir.mkdirs();
	}

	/** Starts listening (and the FTP server when ftp.port is set). */
	public void start() throws Exception
	{
		serverSocket = new ServerSocket(Integer.parseInt(settings.getProperty("port", "0")), 50,
				InetAddress.getByName("127.0.0.1"));
		if (settings.getProperty("ftp.port") != null)
			ftp = new BatchFileServer(fileDir, Integer.parseInt(settings.getProperty("ftp.port")),
					settings.getProperty("ftp.user", "abc"), settings.getProperty("ftp.password", "abc"));
		Thread acceptor = new Thread("abc-frontend")
		{
			public void run()
			{
				while (!serverSocket.isClosed())
				{
					try
					{
						final Socket socket = serverSocket.accept();
						new Thread("abc-frontend-request")
						{
							public void run()
							{
								serve(socket);
							}
						}.start();
					}
					catch (Exception e)
					{
						// closed by stop()
					}
				}
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public int getPort()
	{
		return serverSocket.getLocalPort();
	}

	public int getFtpPort()
	{
		return ftp == null ? -1 : ftp.getPort();
	}

	/** Changes a setting while running (wait, wait.seconds, detail.file, keep.open). */
	public void set(String name, String value)
	{
		settings.setProperty(name, value);
	}

	public void stop() throws Exception
	{
		serverSocket.close();
		if (ftp != null)
			ftp.stop();
	}

	/** Arguments: an optional settings file, then name=value settings. */
	public static void main(String[] args) throws Exception
	{
		Properties settings = new Properties();
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].indexOf('=') > 0)
				settings.setProperty(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
			else
			{
				InputStream in = new FileInputStream(args[i]);
				settings.load(in);
				in.close();
			}
		}
		if (settings.getProperty("data") == null)
		{
			System.err.println("usage: FrontEnd [settings.properties] [port=N] [data=FILE] [file.dir=DIR] [ftp.port=N] ...");
			System.exit(2);
		}
		FrontEnd frontEnd = new FrontEnd(settings);
		frontEnd.start();
		System.out.println("ABC front-end stand-in on 127.0.0.1:" + frontEnd.getPort()
				+ (frontEnd.getFtpPort() > 0 ? ", FTP on 127.0.0.1:" + frontEnd.getFtpPort() : "")
				+ ", batch files in " + frontEnd.fileDir.getAbsolutePath());
		Thread.currentThread().join();
	}

	/** One request a connection; a connection that brings no bytes is closed without an answer. */
	private void serve(Socket socket)
	{
		try
		{
			socket.setSoTimeout(60000);
			InputStream in = socket.getInputStream();
			ByteArrayOutputStream all = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0)
				all.write(buf, 0, n);
			byte[] data = all.toByteArray();
			if (data.length < 7)
				return;
			int length = Integer.parseInt(new String(data, 1, 6, "US-ASCII").trim());
			byte[] body = answer(Arrays.copyOfRange(data, 7, Math.min(data.length, 7 + length)));
			StringBuffer head = new StringBuffer("0").append(body.length);
			while (head.length() < 7)
				head.append(' ');
			OutputStream out = socket.getOutputStream();
			out.write(head.toString().getBytes("US-ASCII"));
			out.write(body);
			out.flush();
			Thread.sleep(Long.parseLong(settings.getProperty("keep.open", "0")) * 1000);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				socket.close();
			}
			catch (Exception e)
			{
				// nothing to do
			}
		}
	}

	/** The answer to one request body, in the request's charset. */
	byte[] answer(byte[] body) throws Exception
	{
		Document request = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body));
		String charset = request.getXmlEncoding() == null ? "GBK" : request.getXmlEncoding();
		books.settle(Long.parseLong(settings.getProperty("wait.seconds", "60")) * 1000);
		Map<String, String> reply = new LinkedHashMap<String, String>();
		String transCode = text(request, "TransCode");
		reply.put("TransCode", transCode);
		reply.put("ReqSeqNo", text(request, "ReqSeqNo"));
		try
		{
			Map<String, String> result;
			if ("7506".equals(transCode))
				result = balance(request);
			else if ("2224".equals(transCode))
				result = poolBalance(request);
			else if ("C503".equals(transCode) || "C224".equals(transCode))
				result = details(request, charset);
			else if ("1908".equals(transCode) || "2281".equals(transCode))
				result = transfer(request);
			else if ("25D3".equals(transCode))
				result = poolTransfer(request);
			else if ("1944".equals(transCode))
				result = status(request);
			else
				throw new Books.Refusal("0009", "不支持的交易：" + transCode);
			header(reply, "0", "0000", "交易成功");
			reply.putAll(result);
		}
		catch (Books.Refusal r)
		{
			header(reply, "1", r.code, r.getMessage());
			reply.put("RxtInfo", r.getMessage());
		}
		return toXML(reply, charset);
	}

	private void header(Map<String, String> reply, String respSource, String respCode, String respInfo)
	{
		Date now = new Date();
		reply.put("RespSource", respSource);
		synchronized (this)
		{
			reply.put("RespSeqNo", String.format("%012d", ++lastRespSeqNo));
		}
		reply.put("RespDate", new SimpleDateFormat("yyyyMMdd").format(now));
		reply.put("RespTime", new SimpleDateFormat("HHmmss").format(now));
		reply.put("RespCode", respCode);
		reply.put("RespInfo", respInfo);
	}

	/** The text of the first element of that name, wherever it is; null when absent. */
	private static String text(Document doc, String name)
	{
		NodeList list = doc.getElementsByTagName(name);
		return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
	}

	private Books.Account account(Document request) throws Books.Refusal
	{
		return books.account(text(request, "DbProv"), text(request, "DbAccNo"), text(request, "DbCur"));
	}

	/** 7506: current and last day's balances of an account. */
	private Map<String, String> balance(Document request) throws Books.Refusal
	{
		Books.Account a = account(request);
		Map<String, String> result = new LinkedHashMap<String, String>();
		synchronized (books)
		{
			BigDecimal today = books.today(a);
			result.put("DbProv", a.prov);
			result.put("DbAccNo", a.accNo);
			result.put("DbCur", a.cur);
			result.put("DbAccName", a.name);
			result.put("Bal", a.bal.toPlainString());
			result.put("AvailBal", a.avail.toPlainString());
			result.put("LastBal", a.bal.subtract(today).toPlainString());
			result.put("LastAvailBal", a.avail.subtract(today).toPlainString());
		}
		return result;
	}

	/** 2224: the amount a member account holds in its capital pool. */
	private Map<String, String> poolBalance(Document request) throws Books.Refusal
	{
		Books.Account a = account(request);
		books.parent(a);
		Map<String, String> result = new LinkedHashMap<String, String>();
		synchronized (books)
		{
			result.put("Amt", a.bal.toPlainString());
		}
		return result;
	}

	/** C503 / C224: the entries of an account between two dates, inline or as a batch file. */
	private Map<String, String> details(Document request, String charset) throws Exception
	{
		Books.Account a = account(request);
		List<Books.Entry> entries = books.entries(a, text(request, "StartDate"), text(request, "EndDate"));
		boolean c224 = "C224".equals(text(request, "TransCode"));
		List<String> names = new ArrayList<String>(Arrays.asList(DETAIL_FIELDS));
		if (c224)
		{
			names.add("JunAccNo");
			names.add("JunAccName");
		}
		Map<String, String> result = new LinkedHashMap<String, String>();
		result.put("RecordNum", String.valueOf(entries.size()));
		result.put("FieldNum", String.valueOf(names.size()));
		boolean asFile = entries.size() > 0 && "true".equals(settings.getProperty("detail.file"));
		result.put("FileFlag", asFile ? "1" : "0");
		StringBuffer data = new StringBuffer(join(names, "|"));
		for (Books.Entry e : entries)
		{
			String[] values = { e.jrn, e.trType, e.date, e.amt.toPlainString(), "0", e.bal.toPlainString(), e.abs, e.cmt,
					e.oppProv, e.oppAccNo, e.oppName, e.oppBkName, e.custRef, "", "", e.junAccNo, e.junAccName };
			data.append(asFile ? "\n" : "|").append(join(Arrays.asList(values).subList(0, names.size()), "|"));
		}
		if (asFile)
		{
			String fileName = text(request, "TransCode") + "_" + text(request, "ReqSeqNo") + ".txt";
			OutputStream out = new FileOutputStream(new File(fileDir, fileName));
			out.write(data.append("\n").toString().getBytes(charset));
			out.close();
			result.put("BatchFileName", fileName);
		}
		else if (entries.size() > 0)
			result.put("RespPrvData", data.toString());
		return result;
	}

	private static String join(List<String> values, String separator)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < values.size(); i++)
		{
			String value = values.get(i) == null ? "" : values.get(i).replace('|', ' ').replace('\n', ' ');
			sb.append(i == 0 ? "" : separator).append(value);
		}
		return sb.toString();
	}

	/** 1908 transfer, 2281 agent transfer: booked at once, or left waiting when the wait setting is on. */
	private Map<String, String> transfer(Document request) throws Books.Refusal
	{
		Books.Posting p = new Books.Posting();
		p.from = account(request);
		p.amt = amount(request);
		if ("0".equals(text(request, "OthBankFlag")))
			p.to = books.account(text(request, "CrProv"), text(request, "CrAccNo"), text(request, "CrCur"));
		p.toProv = text(request, "CrProv");
		p.toAccNo = text(request, "CrAccNo");
		p.toName = text(request, "CrAccName");
		p.toBank = text(request, "CrBankName");
		p.cmt = text(request, "Postscript");
		p.custRef = text(request, "ReqSeqNo");
		p.junAccNo = text(request, "SubAccNo");
		p.junAccName = text(request, "SubAccName");
		boolean wait = "true".equals(settings.getProperty("wait"));
		books.transfer(text(request, "CorpNo") + "/" + p.custRef, p, wait);
		Map<String, String> result = new LinkedHashMap<String, String>();
		result.put("Amt", p.amt.toPlainString());
		result.put("WaitFlag", wait ? "1" : "0");
		return result;
	}

	/** 25D3: gather from a member account into its pool (TrFlag 0) or pay from the pool to it (1). */
	private Map<String, String> poolTransfer(Document request) throws Books.Refusal
	{
		Books.Account member = account(request);
		Books.Account pool = books.parent(member);
		Books.Posting p = new Books.Posting();
		String trFlag = text(request, "TrFlag");
		if ("0".equals(trFlag))
		{
			p.from = member;
			p.to = pool;
		}
		else if ("1".equals(trFlag))
		{
			p.from = pool;
			p.to = member;
		}
		else
			throw new Books.Refusal("0004", "TrFlag无效：" + trFlag);
		p.amt = amount(request);
		p.abs = text(request, "Abstract");
		p.cmt = text(request, "Postscript");
		p.custRef = text(request, "ReqSeqNo");
		books.transfer(text(request, "CorpNo") + "/" + p.custRef, p, false);
		Map<String, String> result = new LinkedHashMap<String, String>();
		result.put("Amt", p.amt.toPlainString());
		return result;
	}

	private static BigDecimal amount(Document request) throws Books.Refusal
	{
		try
		{
			return new BigDecimal(text(request, "Amt"));
		}
		catch (Exception e)
		{
			throw new Books.Refusal("0004", "金额无效：" + text(request, "Amt"));
		}
	}

	/** 1944: the status of a transfer by its serial number. */
	private Map<String, String> status(Document request) throws Books.Refusal
	{
		Books.Transfer t = books.transfer(text(request, "CorpNo") + "/" + text(request, "SerialNo"));
		if (t == null)
			throw new Books.Refusal("0005", "无此交易：" + text(request, "SerialNo"));
		Map<String, String> result = new LinkedHashMap<String, String>();
		synchronized (books)
		{
			result.put("SerialNo", text(request, "SerialNo"));
			result.put("TransSta", t.status);
			result.put("ReturnTime", t.returnTime == null ? "" : t.returnTime);
			result.put("DbProv", t.dbProv);
			result.put("DbAccNo", t.dbAccNo);
		}
		return result;
	}

	private static byte[] toXML(Map<String, String> reply, String charset) throws Exception
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("ap");
		doc.appendChild(root);
		for (Map.Entry<String, String> field : reply.entrySet())
		{
			Element element = doc.createElement(field.getKey());
			if (field.getValue() != null)
				element.setTextContent(field.getValue());
			root.appendChild(element);
		}
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, charset);
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(doc), new StreamResult(writer));
		return writer.toString().getBytes(charset);
	}
}

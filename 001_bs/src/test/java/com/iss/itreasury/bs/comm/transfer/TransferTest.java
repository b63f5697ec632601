/*
 * Exercises package transfer over loopback sockets: TransferServer with a handler, TransferClient
 * against it or against a hand-written bank thread, and DataPackage framing with a header of
 * version and encryption mode. Senders split packages with pauses, so each side must keep reading
 * until header and body are whole. Servers are destroyed in finally blocks so that a failed
 * assertion leaves no port bound.
 */
package com.iss.itreasury.bs.comm.transfer;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.iss.itreasury.bs.comm.transfer.client.TransferClient;
import com.iss.itreasury.bs.comm.transfer.server.PackageHandle;
import com.iss.itreasury.bs.comm.transfer.server.ServerStatus;
import com.iss.itreasury.bs.comm.transfer.server.TransferServer;

public class TransferTest {

	private static final String BODY = "abcdefghijklmnopqrstuvwxyz0123";

	private static final PackageHandle UPPER_CASE = new PackageHandle() {
		public byte[] handlePackage(byte[] requestPackageData) {
			return new String(requestPackageData).toUpperCase().getBytes();
		}
	};

	/**
	 * Binding port 0 picks an unused port; closing it at once lets the server bind the same
	 * number.
	 */
	private static int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	/**
	 * Wraps data in a package whose header sets version and encryption mode to 01; the bytes
	 * returned are the header followed by the body.
	 */
	private static byte[] pack(byte[] data) throws Exception {
		DataPackage dataPackage = new DataPackage();
		dataPackage.getPackageHeader().setVersion("01");
		dataPackage.getPackageHeader().setEncryptMode("01");
		dataPackage.setPackageData(data);
		return dataPackage.getDataPackage();
	}

	/**
	 * Sends 5 bytes of the header, then the rest of it with 6 bytes of the body, then the rest.
	 */
	private static void sendInPieces(Socket socket, byte[] data) throws Exception {
		// No delay plus the pauses make each write likely to arrive as a separate read. For the
		// 30-byte BODY and header length H, the pieces are 5, H + 1 and 24 bytes, so one split
		// falls inside the header and one inside the body.
		socket.setTcpNoDelay(true);
		OutputStream out = socket.getOutputStream();
		out.write(data, 0, 5);
		out.flush();
		Thread.sleep(150);
		out.write(data, 5, PackageHeader.getPACKAGE_HEADER_LENGTH() + 6 - 5);
		out.flush();
		Thread.sleep(150);
		out.write(data, PackageHeader.getPACKAGE_HEADER_LENGTH() + 6, data.length - PackageHeader.getPACKAGE_HEADER_LENGTH() - 6);
		out.flush();
	}

	@Test
	public void serverAnswersTheClientUntilStoppedAndDestroyed() throws Exception {
		int port = freePort();
		TransferServer server = TransferServer.createServer(port, 5, 200, 2000, UPPER_CASE);
		assertEquals(ServerStatus.CREAT, server.getServerStatus());
		server.startService();
		try {
			assertEquals("HELLO BANK", new String(TransferClient.packageTransfer("127.0.0.1", port, 2000, "hello bank".getBytes())));
			server.stopService();
			assertEquals(ServerStatus.STOP, server.getServerStatus());
		} finally {
			server.destroyServer();
		}
		assertEquals(ServerStatus.DESTROY, server.getServerStatus());
	}

	@Test
	public void everyStartedServiceAccepts() throws Exception {
		// the start used to race with the service thread, which then ended without accepting
		for (int i = 0; i < 200; i++) {
			int port = freePort();
			TransferServer server = TransferServer.createServer(port, 5, 200, 1000, UPPER_CASE);
			// The request follows start at once, so start must leave the server ready to accept;
			// 200 rounds make a server that is not yet accepting likely to show up as a failed
			// request.
			server.startService();
			try {
				assertEquals("A", new String(TransferClient.packageTransfer("127.0.0.1", port, 1000, "a".getBytes())));
			} finally {
				server.destroyServer();
			}
		}
	}

	@Test
	public void serverReadsTheWholeBodyAfterAHeaderInPieces() throws Exception {
		final List received = Collections.synchronizedList(new ArrayList());
		int port = freePort();
		TransferServer server = TransferServer.createServer(port, 5, 200, 2000, new PackageHandle() {
			public byte[] handlePackage(byte[] requestPackageData) {
				received.add(new String(requestPackageData));
				return "ok".getBytes();
			}
		});
		server.startService();
		try {
			Socket socket = new Socket("127.0.0.1", port);
			// The timeout turns a server that never closes into a failure after two seconds
			// instead of a hang.
			socket.setSoTimeout(2000);
			sendInPieces(socket, pack(BODY.getBytes()));
			InputStream in = socket.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			// Reads to the end of the stream, so this relies on the server closing the connection
			// after its answer, which is a header followed by ok.
			for (int b = in.read(); b >= 0; b = in.read()) {
				answer.write(b);
			}
			socket.close();
			assertTrue(answer.toString().endsWith("ok"));
			// Exactly one call carrying all 30 bytes: the pieces must not reach the handler
			// separately.
			assertEquals(Collections.singletonList(BODY), received);
		} finally {
			server.destroyServer();
		}
	}

	@Test
	public void clientReadsTheWholeBodyAfterAHeaderInPieces() throws Exception {
		final ServerSocket bank = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		final byte[] answer = pack(BODY.getBytes());
		Thread thread = new Thread() {
			public void run() {
				try {
					Socket socket = bank.accept();
					// Header plus 7 bytes is exactly the client's package for the 7-byte body
					// request.
					new DataInputStream(socket.getInputStream()).readFully(new byte[PackageHeader.getPACKAGE_HEADER_LENGTH() + 7]);
					sendInPieces(socket, answer);
					socket.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
		try {
			assertEquals(BODY, new String(TransferClient.packageTransfer("127.0.0.1", bank.getLocalPort(), 2000, "request".getBytes())));
		} finally {
			// Closing the listening socket ends a blocked accept, so join returns even if the
			// client never connected.
			bank.close();
			thread.join();
		}
	}

	@Test
	public void clientClosesItsConnectionAfterTheAnswer() throws Exception {
		final ServerSocket bank = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		// A one-element array lets the thread report what it read after the answer; the join below
		// makes that write visible here.
		final int[] readAfterAnswer = { 0 };
		Thread thread = new Thread() {
			public void run() {
				try {
					Socket socket = bank.accept();
					socket.setSoTimeout(2000);
					new DataInputStream(socket.getInputStream()).readFully(new byte[PackageHeader.getPACKAGE_HEADER_LENGTH() + 7]);
					socket.getOutputStream().write(pack("ok".getBytes()));
					// If the client keeps its end open, this read times out after two seconds, the
					// value stays 0 and the final assertion fails.
					readAfterAnswer[0] = socket.getInputStream().read();
					socket.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
		try {
			assertEquals("ok", new String(TransferClient.packageTransfer("127.0.0.1", bank.getLocalPort(), 2000, "request".getBytes())));
		} finally {
			bank.close();
			thread.join();
		}
		assertEquals("the end of the stream, as the client closed", -1, readAfterAnswer[0]);
	}

	@Test
	public void aParsedPackageTakesItsHeaderAndItsEmptyData() throws Exception {
		DataPackage dataPackage = new DataPackage();
		dataPackage.setDataPackage(pack(BODY.getBytes()));
		assertEquals("01", dataPackage.getPackageHeader().getVersion());
		assertEquals("01", dataPackage.getPackageHeader().getEncryptMode());
		dataPackage.setDataPackage(pack(new byte[0]));
		assertNull(dataPackage.getPackageData());
		assertEquals(0, dataPackage.getPackageHeader().getDataLength());
	}
}

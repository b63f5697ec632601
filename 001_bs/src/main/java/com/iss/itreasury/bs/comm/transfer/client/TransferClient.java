/*
 * Sends one request body over a new TCP connection and returns the body of the reply. Both
 * messages are DataPackage objects whose header carries the body length. packageTransfer runs the
 * exchange in order: check that InitialTransfer is ready, connect through getSocket, set the read
 * timeout, open streams, write the framed request, read until the declared length has arrived,
 * then close. The socket and its streams sit in static fields shared by these methods, so the
 * method is synchronized, and each failure path calls closeSocket before rethrowing.
 */
package com.iss.itreasury.bs.comm.transfer.client;

import com.iss.itreasury.bs.comm.transfer.DataPackage;
import com.iss.itreasury.bs.comm.transfer.InitialTransfer;
import com.iss.itreasury.bs.comm.transfer.PackageHeader;
import com.iss.itreasury.bs.comm.transfer.util.ByteArray;
import com.iss.itreasury.bs.spi.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * 客户端的报文传输类。
 */
public class TransferClient {
    
  private static Logger logger = Logger.getLogger(TransferClient.class);
  /**
   * Shared by packageTransfer and closeSocket, and filled only during one synchronized call;
   * closeSocket resets it and both stream fields to null.
   */
  private static Socket clientSocket = null;
  private static InputStream inbound = null;
  private static OutputStream outbound = null;
  
  /**
   * 接收应答报文的内容。<BR>
   * @param host      String型，地址
   * @param port      int型，端口
   * @param cTimeout1 int型, 读取服务端应答的最长时间
   * @param packageData   byte[]型，请求数据包的数据体
   * @return byte[] 应答数据包的数据包体
   * @throws Exception
   */
  public static synchronized byte[] packageTransfer(String host, int port, int cTimeout1, byte[] packageData) throws Exception {
    
    // Nothing is opened unless InitialTransfer reports it has been initialized.
    if (!InitialTransfer.isInitialized()) {
      throw new Exception("InitialTransfer has not initialized.");
    }

    // 获取一个链接，设置读取服务端应答的最长时间
    logger.info("get for new connection...");
      try {
          clientSocket = getSocket(host, port);
          if (null == clientSocket) {
              logger.info("connection is null.");
              closeSocket();
              throw new Exception("connection is null.");
          }
          // cTimeout1 is in milliseconds and bounds each separate read below, not the whole
          // exchange. A read that waits longer throws SocketTimeoutException, which the receive
          // block turns into a close and rethrow, and a value of 0 lets reads wait without limit.
          clientSocket.setSoTimeout(cTimeout1);
      } catch (Exception e1) {
          logger.error("get connection error.", e1);
          closeSocket();
          throw e1;
      }
    logger.info("get a new connection : " + clientSocket);
    
    // 获取输入/输出数据流对象
      try {
          inbound = clientSocket.getInputStream();
          outbound = clientSocket.getOutputStream();
          if ( (null == inbound) || (null == outbound)) {
              logger.info("input/output stream is null.");
              closeSocket();
             throw new Exception("input/output stream is null.");
          }
      } catch (Exception e) {
          logger.error("get input/output stream error.", e);
          closeSocket();
         throw e;
      }
    
    // 封装请求数据包
    DataPackage requestPackage = new DataPackage();
    try {
        requestPackage.getPackageHeader().setVersion("01");
        requestPackage.getPackageHeader().setEncryptMode("01");
        // The header's length field tells the peer how many body bytes follow the header, so it
        // must match the body; a null body is sent with length 0.
        requestPackage.getPackageHeader().setDataLength((packageData == null) ? 0 : packageData.length);
        requestPackage.setPackageData(packageData);
    } catch (Exception e) {
        logger.error("set requestPackage error.", e);
        closeSocket();
        throw e;
    }
    
    // 发送数据
    try {
        byte[] requestData = requestPackage.getDataPackage();
        outbound.write(requestData);
        logger.debug(">> " + new String(requestData));
    } catch (Exception e) {
        logger.error("send responseData error.", e);
        closeSocket();
        throw e;
    }
    
    // 接收数据
    DataPackage responsePackage = new DataPackage();
    try {
        ByteArray responseData = new ByteArray();
        byte[] bTemp = new byte[1024];
        logger.info("first to receive data.");
        // One read takes at most 1024 bytes and may return less than a whole header, which is why
        // the header is parsed only once enough bytes are held.
        int n = inbound.read(bTemp);
        int headerLength = PackageHeader.getPACKAGE_HEADER_LENGTH();
        int dataPackageLength = headerLength;
        // End of stream on the very first read means the peer sent nothing, so the exchange fails
        // here and the catch below closes the socket.
        if ( n <= 0) {
            logger.error("the first receive cannot receive any data.");
            throw new Exception("the first receive cannot receive any data.");
        }
        logger.info("first to receive data length is " + n + " .");
        logger.debug("<< " + new String(bTemp));
        responseData.addData(bTemp,0, n);
        boolean bFlag;
        // The full length is known only once the whole header is held: the header length plus the
        // data length it declares. Until then dataPackageLength stays at the header length, so the
        // loop reads at least a header. For example, with a 20-byte header a first read of 12
        // bytes leaves bFlag false; once 20 or more bytes are held, the header is parsed, and if
        // it declares 100, reading continues until 120 bytes are held.
        if (n >= headerLength) {
            logger.info("the first receive data is full, start to parse the package header.");
            responsePackage.getPackageHeader().setHeaderData(responseData.getData());
            bFlag = true;
            dataPackageLength = headerLength + responsePackage.getPackageHeader().getDataLength();
        } else {
            logger.debug("the first receive data is not full, cannot parse the package header.");
            bFlag = false;
        }
        while(responseData.getDataLength() < dataPackageLength) {
        	n = inbound.read(bTemp);
        	if (n > 0){
        		logger.info("<< " + new String(bTemp));
        		responseData.addData(bTemp, 0, n);
        	} else if (n < 0) {
        		// 对方在数据包接收完整之前关闭了连接
        		throw new Exception("connection closed before the package was fully received.");
        	}
        	// Parses the header on the first pass where enough bytes have built up and then raises
        	// the target length; bFlag keeps it from being parsed twice.
        	if ( (!bFlag) && responseData.getDataLength() >= headerLength){
        		responsePackage.getPackageHeader().setHeaderData(responseData.getData());
        		bFlag = true;
                dataPackageLength = headerLength + responsePackage.getPackageHeader().getDataLength();
        	}
        }
        // All bytes read, header included, go into the package, and the body is taken back out
        // through getPackageData.
        responsePackage.setDataPackage(responseData.getData());
    } catch (Exception e) {
        logger.error("receive data error.", e);
        closeSocket();
        throw e;
    }
    
    byte[] receiveData = responsePackage.getPackageData();
    if ( (null != receiveData) && (receiveData.length > 0)) {
        logger.debug("receiveData:");
        logger.debug(new String(receiveData));
    } else {
        logger.info("the received packageData is null.");
    }
    // Closing on success as well leaves the static fields null for the next caller.
    closeSocket();
    
    return receiveData;
    
  }
  
  /**
   * Makes up to three connection attempts with no pause between them. An unknown host fails at
   * once because retrying cannot help, while other I/O errors are logged and retried. It either
   * returns a connected socket or throws.
   */
  private static Socket getSocket(String host, int port) throws Exception {
      Socket clientSocket = null;
      // 尝试链接3次
      boolean status = false;
      int attempt = 0;
      while (!status && attempt < 3) {
          attempt++;
          try {
              logger.info("Connect loop try " + attempt);
              clientSocket = new Socket(host, port);
              status = true;
          } catch (UnknownHostException e) {
              throw new Exception("the offer host:" + host + " is invalid.");
          } catch (IOException e) {
              logger.error("get clientSocket error.", e);
          } 
      }
      if (!status) {
          throw new Exception("network connection error.");
      }
      return clientSocket;
  }
  
  /**
   * Closes the streams before the socket and logs close errors instead of throwing them. The
   * finally block nulls all three fields even if a close fails, so the next call starts with no
   * leftover state.
   */
  private static void closeSocket() { 
      try {
          logger.info("close the connection...");
          if (null != inbound) {
              inbound.close();
          }
          if (null != outbound) {
              outbound.close();
          }
          if (null != clientSocket) {
              clientSocket.close();
          }
          logger.info("close the connection succeed.");
      } catch (Exception e) {
          logger.error("close the connection error.", e);
      } finally {
          inbound = null;
          outbound = null;
          clientSocket = null;
      }
  }

}

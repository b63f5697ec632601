/*
 * Runs a TCP server that serves one connection at a time: it reads one framed request, hands its
 * body to a PackageHandle, writes the framed reply and closes that connection. createServer binds
 * the listening socket and sets CREAT. startService sets START and launches a ServiceThread, whose
 * loop serves clients. stopService and destroyServer clear the worker's thread reference and
 * change the state, and the loop ends at its next check. The lifecycle methods and the worker
 * share serverStatus, which is volatile so the worker sees changes made from other threads.
 */
package com.iss.itreasury.bs.comm.transfer.server;

import com.iss.itreasury.bs.comm.transfer.DataPackage;
import com.iss.itreasury.bs.comm.transfer.InitialTransfer;
import com.iss.itreasury.bs.comm.transfer.PackageHeader;
import com.iss.itreasury.bs.comm.transfer.util.ByteArray;
import com.iss.itreasury.bs.spi.Logger;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 服务器端类。
 */
public class TransferServer {
  
    private static Logger logger = Logger.getLogger(TransferServer.class);
    private int port = -1;
    private int backlog = -1;
    private int sTimeout1 = -1;
    /**
     * sTimeout1 bounds each accept, and sTimeout2 bounds each read on an accepted connection. Both
     * are copied into sockets or the worker when those are created.
     */
    private int sTimeout2 = -1;
    private PackageHandle packageHandleImplement = null;
    private ServerSocket serverSocket = null;
    /**
     * Volatile because the worker thread polls it while other threads change it through the
     * lifecycle methods.
     */
    private volatile ServerStatus serverStatus = null;
    private ServiceThread serviceThread = null;
  /**
   * 创建服务器端对象。<BR>
   * 
   * @param port          端口
   * @param backlog       连接请求队列的最大长度
   * @param sTimeout1     等待客户连接的超时时长
   * @param sTimeout2     读取数据包的超时时长
   * @param packageHandleImplement    用户自定义接口，用户定义的处理请求数据包的类
   * @return TransferServer 服务器端对象
   * @throws Exception
   */
  public static TransferServer createServer(int port, int backlog, int sTimeout1, int sTimeout2, PackageHandle packageHandleImplement) throws Exception {
 
    if (!InitialTransfer.isInitialized()) {
      throw new Exception("InitialTransfer has not initialized.");
    }

    TransferServer transferServer = null ;
    transferServer = new TransferServer(port, backlog, sTimeout1, sTimeout2, packageHandleImplement);
    // The port is bound here, so it is in use from creation, before startService is called; a bind
    // failure surfaces as an exception from this factory.
    transferServer.serverSocket = new ServerSocket(port, backlog);
    // Each accept times out after sTimeout1 ms, which lets the worker loop return to its status
    // check even when no client connects; with 0, accept waits without limit.
    transferServer.serverSocket.setSoTimeout(sTimeout1);
    
    transferServer.serverStatus = ServerStatus.CREAT;
    return transferServer;

  }

  /**
   * 启动服务。<BR>
   * @throws Exception
   */
  public void startService() throws Exception {
    
      // Starting is allowed only from CREAT or STOP, so a stopped server can be restarted with a
      // fresh worker, while a started or destroyed one cannot.
      if ( (!ServerStatus.CREAT.equals(this.serverStatus)) && (!ServerStatus.STOP.equals(this.serverStatus))) {
        throw new Exception("cannot start service, the Server has started or destoryed!");
      }
    
      this.serverStatus = ServerStatus.START;
      // The ServiceThread constructor starts its thread at once, so the state is set to START
      // first to make the loop condition hold on its first check.
      this.serviceThread = new ServiceThread(this.sTimeout2, this.packageHandleImplement, this);
    
  }
  
  /**
   * 停止服务。<BR>
   * @throws Exception
   */
  public void stopService() throws Exception {
    
      if (!ServerStatus.START.equals(this.serverStatus)) {
        throw new Exception("cannot stop service, the Server has not started!");
      }      
      
      // The worker is not interrupted. Clearing its thread field and moving to STOP makes its loop
      // exit the next time it checks, which is after the current accept times out or the current
      // client is served.
      if (null != this.serviceThread) {
        this.serviceThread.thread = null;
      }
      this.serviceThread = null;
      this.serverStatus = ServerStatus.STOP;
      
  }
  
  /**
   * 销毁服务器端对象。<BR>
   * @throws Exception
   */
  public void destroyServer() throws Exception {
    
    // Destroying is accepted from CREAT, START or STOP, so it can follow any of them directly.
    if ((!ServerStatus.CREAT.equals(this.serverStatus))&&(!ServerStatus.START.equals(this.serverStatus))&&(!ServerStatus.STOP.equals(this.serverStatus))) {
      throw new Exception("cannot destroy server, the Server has been destroyed!");
    }
    
    if (null != this.serviceThread) {
      this.serviceThread.thread = null;
    }
    this.serviceThread = null;
    if (null != this.serverSocket) {
      // Closing the listening socket makes a pending accept in the worker throw; the loop catches
      // that and exits once it sees the new state.
      this.serverSocket.close();
    }
    this.serverSocket = null;
    this.serverStatus = ServerStatus.DESTROY;
    
  }
  
  /**
   * 获取服务器状态。<BR>
   * @return ServerStatus 服务器状态
   * @throws Exception
   */
  public ServerStatus getServerStatus() throws Exception {
    
    return this.serverStatus;
    
  }

  /**
   * 获取backlog参数。<BR>
   * @return int型，backlog参数。
   */
  public int getBacklog() {
    
      return this.backlog;
    
  }

  /**
   * 设置backlog参数。<BR>
   * @param backlog int型
   */
  public void setBacklog(int backlog) {

    // Only the stored value changes; the listening socket keeps the backlog given to createServer.
    this.backlog = backlog;
    
  }

  /**
   * 获取用户自定义接口PackageHandle实例。<BR>
   * @return PackageHandle 接口
   */
  public PackageHandle getPackageHandleImplement() {

    return this.packageHandleImplement;
    
  }

  /**
   * 设置用户自定义接口。<BR>
   * @param packageHandleImplement   用户自定义接口PackageHandle实例
   */
  public void setPackageHandleImplement(PackageHandle packageHandleImplement) {

    this.packageHandleImplement = packageHandleImplement;
    
  }

  /**
   * 获取端口号。<BR>
   * @return int型，端口
   */
  public int getPort() {

    return this.port;
    
  }

  /**
   * 设置端口号。<BR>
   * @param port  int型
   */
  public void setPort(int port) {

    // Only the stored value changes; the socket stays bound to the port given to createServer.
    this.port = port;
    
  }

  /**
   * 获取等待客户连接的超时时长。<BR>
   * @return int型，等待客户连接的超时时长
   */
  public int getSTimeout1() {
      
      return this.sTimeout1;
      
  }

  /**
   * 设置等待客户连接的超时时长。<BR>
   * @param timeout1  int型
   */
  public void setSTimeout1(int timeout1) {

        // The listening socket keeps the accept timeout set in createServer; only the stored value
        // changes.
        this.sTimeout1 = timeout1;
    
  }

  /**
   * 获取读取数据包的超时时长（ms）。<BR>
   * @return int型，读取数据包的超时时长（ms）
   */
  public int getSTimeout2() {
    
      return this.sTimeout2;
      
  }

  /**
   * 设置读取数据包的超时时长（ms）。<BR>
   * @param timeout2  int型
   */
  public void setSTimeout2(int timeout2) {

        // Takes effect for the worker created by the next startService, because each ServiceThread
        // copies the value when it is constructed.
        this.sTimeout2 = timeout2;
    
  }

  /**
   * A worker that serves clients one after another on its own thread. The per-connection socket
   * and streams are fields so that closeClientSocket can release whatever the current pass opened,
   * wherever that pass stops.
   */
  private class ServiceThread implements Runnable {
      
      private int sTimeout2 = -1;
      private PackageHandle packageHandleImplement = null;
      private volatile Thread thread = null;
      private TransferServer transferServer = null;
      private Socket clientSocket = null;
      private InputStream inbound = null;
      private OutputStream outbound = null;
      
      public ServiceThread(int sTimeout2, PackageHandle packageHandleImplement, TransferServer transferServer) {
          this.sTimeout2 = sTimeout2;
          this.packageHandleImplement = packageHandleImplement;
          this.transferServer = transferServer;
          thread = new Thread(this, "服务进程");
          thread.start();
      }

    public void run() {
      
      // Runs while the server is in START and this worker has not been detached by stopService or
      // destroyServer. Failure paths below close the client and continue, so one bad connection
      // does not end the loop.
      while (ServerStatus.START.equals(this.transferServer.serverStatus) && this.thread != null) {
              
          logger.info("waitting for new connection...");
          try {
              this.clientSocket = this.getClientSocket();
              if (null == this.clientSocket) {
                  logger.info("connection is null.");
                  this.closeClientSocket();
                  continue;
              }
              // sTimeout2 limits each read from this client, so a client that stalls mid-package
              // makes the read throw instead of holding the worker.
              this.clientSocket.setSoTimeout(this.sTimeout2);
          } catch (Exception e) {
              logger.error("waitting connection error.");
              this.closeClientSocket();
              continue;
          }
          logger.info("get a new connection : " + this.clientSocket);
          
          // 获取输入/输出数据流对象
          try {
              this.inbound = this.clientSocket.getInputStream();
              this.outbound = this.clientSocket.getOutputStream();
              if ( (null == this.inbound) || (null == this.outbound)) {
                  logger.info("input/output stream is null.");
                  this.closeClientSocket();
                  continue;
              }
          } catch (Exception e) {
              logger.error("get input/output stream error.", e);
              this.closeClientSocket();
              continue;
          }
          
          // 接收请求数据并封装成请求数据包
          DataPackage requestPackage = new DataPackage();
          try {
              ByteArray  requestData = new ByteArray();
              byte[] bTemp = new byte[1024];
              logger.info("first to receive data.");
              // Uses the same framing as the TransferClient reader: read until the header is
              // complete, then until the header length plus the declared data length is held.
              int n = this.inbound.read(bTemp);
              int headerLength = PackageHeader.getPACKAGE_HEADER_LENGTH();
              int dataPackageLength = headerLength;
              if ( n > 0 ) {
                  logger.debug("first to receive data length is " + n +" .");
                  logger.debug("<< " + new String(bTemp));
                  requestData.addData(bTemp, 0, n);
                  boolean bFlag;
                  if (n >= headerLength) {
                      logger.info("the first receive data is full, start to parse the package header.");
                      requestPackage.getPackageHeader().setHeaderData(requestData.getData());
                      bFlag = true;
                      dataPackageLength = headerLength + requestPackage.getPackageHeader().getDataLength();
                  } else {
                      logger.info("the first receive data is not full, cannot parse the package header.");
                      bFlag = false;
                  }
                  while(requestData.getDataLength() < dataPackageLength) {
                  	n = this.inbound.read(bTemp);
                  	if (n > 0){
                  	    logger.debug("<< " + new String(bTemp));
                  		requestData.addData(bTemp, 0, n);
                  	} else if (n < 0) {
                  	    // 客户端在数据包接收完整之前关闭了连接
                  	    throw new Exception("connection closed before the package was fully received.");
                  	}
                  	if ( (!bFlag) && requestData.getDataLength() >= headerLength){
                  		requestPackage.getPackageHeader().setHeaderData(requestData.getData());
                  		bFlag = true;
                        dataPackageLength = headerLength + requestPackage.getPackageHeader().getDataLength();
                  	}
                  }
                  requestPackage.setDataPackage(requestData.getData());
              } else {
                  // With no data received, the request package is left as created and the body
                  // check below decides what happens.
                  logger.info("the first receive cannot receive any data.");                  
              }
          } catch (Exception e) {
              // A receive failure is only logged here; whether the request goes on to the handler
              // depends on the body check that follows.
              logger.error("receive data error.", e);
          }

          byte[] receiveData = requestPackage.getPackageData();
          // Requests without a body never reach the handler; the connection is closed and the loop
          // waits for the next client.
          if ( (null != receiveData) && (receiveData.length > 0)) {
              logger.debug("receiveData:");
              logger.debug(new String(receiveData));
          } else {
              logger.info("the received packageData is null.");
              this.closeClientSocket();
              continue;
          }
          
          // 调业务接口处理请求数据，返回应答数据
          byte[] returnData = null;
          try {
              // An exception from the handler drops this client without a reply, and the loop
              // continues.
              returnData = this.packageHandleImplement.handlePackage(receiveData);
          } catch (Exception e) {
              logger.error("handle packageData error.", e);
              this.closeClientSocket();
              continue;
          }
          
          // 封装应答数据并返回给客户端
          DataPackage responsePackage = new DataPackage();
          try {
              responsePackage.getPackageHeader().setVersion("01");
              responsePackage.getPackageHeader().setEncryptMode("01");
              // A null reply from the handler is sent as a header with data length 0.
              responsePackage.getPackageHeader().setDataLength((returnData == null) ? 0 : returnData.length);
              responsePackage.setPackageData(returnData);
          } catch (Exception e) {
              logger.error("set responsePackage error.", e);
              this.closeClientSocket();
              continue;
          }
          
          // 发送数据
          try {
              byte[] responseData = responsePackage.getDataPackage();
              this.outbound.write(responseData);
              logger.debug(">> " + new String(responseData));
          } catch (Exception e) {
              logger.error("send responseData error.", e);
              this.closeClientSocket();
              continue;
          }
          // Each connection carries one request and one reply, so the socket is closed after every
          // exchange.
          this.closeClientSocket();
      }        

    }
    
  /**
   * Blocks until a client connects, or throws once the accept timeout set in createServer passes.
   */
  private Socket getClientSocket() throws Exception {
      return this.transferServer.serverSocket.accept();
  }

      /**
       * Uses the same close order and reset as TransferClient.closeSocket, applied to this
       * worker's per-connection fields.
       */
      private void closeClientSocket() {
          try {
              logger.info("close the connection...");
              if (null != this.inbound) {
                  this.inbound.close();
              }
              if (null != this.outbound) {
                  this.outbound.close();
              }
              if (null != this.clientSocket) {
                  this.clientSocket.close();
              }
              logger.info("close the connection succeed.");
          } catch (Exception e) {
              logger.error("close the connection error.", e);
          } finally {
              this.inbound = null;
              this.outbound = null;
              this.clientSocket = null;
          }
      }

  }
  

  /**
   * Only stores the settings; createServer binds the socket and sets the state, so instances come
   * only from that factory.
   */
  private TransferServer(int port, int backlog, int sTimeout1, int sTimeout2, PackageHandle packageHandleImplement) {
      this.port = port;
      this.backlog = backlog;
      this.sTimeout1 = sTimeout1;
      this.sTimeout2 = sTimeout2;
      this.packageHandleImplement = packageHandleImplement;
      
  }
  
}

/*
 * A fixed set of four named server states, compared by their name text. TransferServer checks
 * these states to decide which lifecycle calls are allowed.
 */
package com.iss.itreasury.bs.comm.transfer.server;

/**
 * 服务状态。<BR>
 * 其主要功能是在ServerSocket 类进行工作中,识别服务当前的不同状态。<BR>
 */
public class ServerStatus {

  public static final ServerStatus CREAT   = new ServerStatus("创建");
  public static final ServerStatus START   = new ServerStatus("启动");
  public static final ServerStatus STOP    = new ServerStatus("停止");
  public static final ServerStatus DESTROY = new ServerStatus("销毁");

  private String serverStatus = null;

  /**
   * Private, so these four constants are the only instances.
   */
  private ServerStatus(String serverStatus) {

    this.serverStatus = serverStatus;

  }

  public String toString() {

    return "ServerStatus[" + this.serverStatus + "]";

  }

  public String getName() {

    return this.serverStatus;

  }

  public boolean equals(Object obj) {

    boolean result = false;
    if (obj instanceof ServerStatus) {
      result = this.getName().equals(((ServerStatus) obj).getName());
    }
    return result;

  }

}

package com.iss.itreasury.bs.comm.transfer.server;

/**
 * 服务器侧要使用的处理请求报文的接口。<BR>
 */
public interface PackageHandle {
  
  /**
   * 处理请求报文，输入请求数据包的数据包体，返回应答数据包的数据包体。<BR>
   * @param requestPackageData byte[]型，请求数据包的数据包体
   * @return byte[]型，应答数据包的数据包体
   */
  public byte[] handlePackage(byte[] requestPackageData);

}

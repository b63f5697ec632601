package com.iss.itreasury.bs.abc.transport;

import com.iss.itreasury.bs.exp.system.NetworkException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.util.ByteArray;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Socket transport to the bankservice server: sends a data package and receives the response.
 */
public class Transporter
{
    private static Logger logger =Logger.getLogger(Transporter.class);

    /**
     * field: package head data length.
     * when i have a data package to transport. this value is the first data block length.
     */
    private static int PACKAGE_HEAD_DATA_LENGTH = 7;

    /**
     * constant value: create object.
     */
    private static int STATUS_NEW = 10;

    /**
     * constant value: open connection.
     */
    private static int STATUS_OPEN = 20;

    /**
     * constant value: close connection.
     */
    private static int STATUS_CLOSE = 30;

    /**
     * field: ip address of the bankservice host.
     */
    private String serverHostIP = null;

    /**
     * field: the port to connection.
     */
    private int serverHostPort = -1;

    /**
     * the client socket object to connect.
     */
    private Socket clientSocket = null;

    /**
     * the input stream object to receive data. 
     */
    private InputStream inputStream = null;

    /**
     * the output stream object to send data. 
     */
    private OutputStream outputStream = null;

    /**
     * field: the connection status.
     */
    private int status;
    
    /**
     * Read timeout in milliseconds, passed to setSoTimeout; 0 means reads never time out.
     */
    private int socketTimeOut = -1;

    /**
     * constructor of the class.
     */
    public Transporter(String serverHostIP, int serverHostPort, int socketTimeOut)
    {
        logger.trace("create Transporter object.");
        this.serverHostIP = serverHostIP;
        this.serverHostPort = serverHostPort;
        this.socketTimeOut = socketTimeOut;
		// A new object counts as closed for isClosed and closeConnection until openConnection
		// succeeds.
		status = STATUS_NEW;

    }

    /**
     * open the connection to the bankservice server.
     * @throws NetworkException
     */
    public void openConnenction() throws NetworkException
    {
        logger.trace("enter openConnenction().");
        
        if (status == STATUS_OPEN)
        {
            logger.debug("the transporter connection has opened.");
            return;
        }

        logger.info("Connection to " + serverHostIP + ":" + serverHostPort);
        // This local flag shadows the status field; the field is changed only through this.status
        // below.
        boolean status = false;

        /* try to connect server */
        try
        {
            logger.info("Connect loop try......");
            
            clientSocket = new Socket(serverHostIP, serverHostPort);
            // A read that waits longer than this throws SocketTimeoutException, which transport
            // reports as "cannot receive data."
            clientSocket.setSoTimeout(socketTimeOut);
            status = true;
        }
        catch (UnknownHostException e)
        {
            throw new NetworkException("the offer url is invalid.");
        }
        catch (IOException e)
        {
            e.printStackTrace();

            logger.error("A recoverable exception occurred, retrying." + e.getMessage());
        }

        // Only one connect attempt is made; an IOException from it ends here as NetworkException.
        if (!status)
        {
            throw new NetworkException("\u7f51\u7edc\u901a\u8baf\u6545\u969c");
        }
        
        try
        {
            /* get the input/output stream object. */
            inputStream = clientSocket.getInputStream();
            outputStream = clientSocket.getOutputStream();
        }
        catch (IOException e)
        {
            throw new NetworkException("cannot get input/output stream by connection.", e);
        }

		// Set last, so a failure above leaves the status unchanged and a later call tries to
		// connect again.
		this.status = STATUS_OPEN;

    }

    /**
     * close the connection from the bankservice server.
     * @throws ServiceSystemException
     */
    public void closeConnection() throws ServiceSystemException
    {
        logger.trace("enter closeConnection().");
        
        if (status == STATUS_CLOSE)
        {
            logger.debug("the transporter connection is closed.");
            return;
        }
        
        if (status == STATUS_NEW)
        {
            logger.debug("the transporter connection isnnot open.");
            return;
        }
        
        
        try
        {
            inputStream.close();
            outputStream.close();
            clientSocket.close();
        }
        catch (IOException e)
        {
            logger.error("close the transporter connection is failed.", e);
        }

        // Cleared even when a close failed, so transport rejects calls until openConnection runs
        // again.
        inputStream = null;
        outputStream = null;
        clientSocket = null;

		this.status = STATUS_CLOSE;
    }
    /**
     * to check the connection is clonesd.
     * @return boolean.
     */
    public boolean isClosed()
    {
		return (status == STATUS_NEW) || (status == STATUS_CLOSE);
    }

 
    
    /**
     * send the data to the ABCBANKSERVICE server, and receive the data from the server.
     * @return DataPackage dpPackage. response from ABCBANKSERVICE server.
     * @param data DataPackage send to ABCBANKSERVICE sever.
     * @throws ServiceSystemException
     */
    public synchronized DataPackage transport(DataPackage data) throws ServiceSystemException
    {
        // Synchronized so concurrent callers do not interleave writes and reads on the one socket.
        // The connection is checked through these fields, not through status.
        logger.trace("enter transport(DataPackage data).");
        
        if (inputStream == null || outputStream == null || clientSocket == null)
        {
            throw new ServiceSystemException("the transport dont open connection.");
        }

        /* step 1. send the data to the sever. */

        try
        {
            // The body must be set; its byte count goes into the header.
            byte[] bTemp = data.getMessageData();
            // 7-byte header: "0" + data length, right-padded with spaces
            String sTemp = "0" + String.valueOf(bTemp.length);
            // Pads the header to 7 characters. Example: a 123-byte body gives "0123" plus three
            // spaces. Lengths of up to six digits fill exactly PACKAGE_HEAD_DATA_LENGTH bytes.
            for (int i = sTemp.length(); i <= 6; i++) {
                sTemp = sTemp + " ";
            }

            outputStream.write(sTemp.getBytes());
            outputStream.write(bTemp);
            // Half-closes the socket so the server sees the end of the request. Reading still
            // works, but this socket cannot send again, so each connection carries one exchange.
            clientSocket.shutdownOutput();
        }
        catch (IOException e)
        {
            throw new ServiceSystemException("cannot send data.", e);
        }

        // 接收中心返回数据
        try
        {
            DataPackage result = new DataPackage();

            /* step 2. receive the data from the server. */
            ByteArray receiveData = new ByteArray();
            byte[] bTemp = new byte[1024];
            // 循环接收回复数据
            logger.debug("first to receive data.");
            int n = inputStream.read(bTemp);
            // Until the header is parsed, the expected total is just the header size, so a stream
            // that ends early is still caught by the loop.
            int dataPackageLength = PACKAGE_HEAD_DATA_LENGTH;

            if (n > 0)
            {
                receiveData.addData(bTemp, 0, n);
                String strDataLen;

                boolean bFlag;
                // 第一次获取的数据足够分析包头
                if (n >= PACKAGE_HEAD_DATA_LENGTH)
                {
                    logger.debug("the first receive data is full, start to parse the package header.");
                    // Reads the header's length text from position 1, past the leading "0" that
                    // transport itself writes; parsePackageLength trims the space padding.
                    strDataLen = new String(receiveData.getData(1, PACKAGE_HEAD_DATA_LENGTH));
                    // Total to wait for is header plus body. Example: a header declaring 123 gives
                    // 130 bytes.
                    dataPackageLength = PACKAGE_HEAD_DATA_LENGTH + parsePackageLength(strDataLen);
                    bFlag = true;
                }
                // 第一次获取的数据不够分析包头
                else
                {
                    logger.debug("the first receive data is not full, cannot parse the package header.");
                    bFlag = false;
                }
                // 分析包头，分析接收到的数据，是否大于数据包的长度，如果大于数据包的长度的大小，则不继续接收
                while ((!bFlag) || receiveData.getDataLength() < dataPackageLength)
                {
                    // 如果第一次获取的数据不够分析包头，到第二次获取的数据够分析包头
                    if ((!bFlag) && (receiveData.getDataLength() >= PACKAGE_HEAD_DATA_LENGTH))
                    {
                        // Reached once later reads complete the header; continue re-checks the
                        // loop condition with the real total before reading more.
                        strDataLen = new String(receiveData.getData(1, PACKAGE_HEAD_DATA_LENGTH));
                        dataPackageLength = PACKAGE_HEAD_DATA_LENGTH + parsePackageLength(strDataLen);
                        bFlag = true;
                        continue;
                    }

                    // A read of zero bytes just loops again; end of stream before the total is
                    // reached throws.
                    n = inputStream.read(bTemp);

                    if (n > 0)
                        receiveData.addData(bTemp, 0, n);
                    else if (n < 0 && receiveData.getDataLength() < dataPackageLength)
                        throw new IOException("the connection closed before the whole data package was received.");

                }

                /* step 3. parse data to describe object. */
                result.setMessageData(receiveData.getData(PACKAGE_HEAD_DATA_LENGTH));

                /* step 4. show the received data. */
                logger.debug(result);

            }
            else
            {
                logger.debug("the first receive cannot receive any data.");
                // If the first read gets nothing, the result is null rather than an exception, so
                // callers must check for it.
                result = null;
            }
            return result;
        }

        catch (IOException e)
        {
            throw new ServiceSystemException("cannot receive data.", e);
        }
    }

    /**
     * parse the data length in the package header.
     * @param strDataLen the header length text.
     * @return the data length.
     * @throws IOException if the header length is not a valid length.
     */
    private static int parsePackageLength(String strDataLen) throws IOException
    {
        int length;
        try
        {
            // Non-numeric or negative lengths become IOException, which transport wraps as "cannot
            // receive data."
            length = Integer.parseInt(strDataLen.trim());
        }
        catch (NumberFormatException e)
        {
            throw new IOException("invalid package header length: " + strDataLen.trim());
        }
        if (length < 0)
        {
            throw new IOException("invalid package header length: " + length);
        }
        return length;
    }

}

package com.iss.itreasury.bs.abc.transport;

import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;

/**
 * 应用server和数据交换server之间进行信息交换使用的数据封包对象，承载报文体数据。
 */
public class DataPackage
{
    private static Logger logger = Logger.getLogger(Transporter.class);

    /* 报文体数据 */
    private byte[] messageData = null;

    /**
    * constructor of the class.
    */
    public DataPackage()
    {
        // A new package has no body; getMessageData returns null until setMessageData is called.
        messageData = null;
    }

    /**
     * get the message data information.
     * @return
     */
    public byte[] getMessageData()
    {
        return messageData;
    }

    /**
     * set the MessageData information.
     * @param messageCommon the message data.
     */
    public void setMessageData(byte[] messageCommon) throws ServiceSystemException
    {
        // The array is kept as given, not copied, so later changes by the caller show up in this
        // package.
        this.messageData = messageCommon;
    }

    /**
     * print out the content of the object.
     * @return string.
     */
    public String toString()
    {
        String preStr = "    ";
        StringBuffer sbTemp = new StringBuffer();
        sbTemp.append("the data package contains data :\r\n");

        // deal with the data
        sbTemp.append(preStr + "data:\r\n");
        // Decoded with the platform default charset; a null body prints as empty brackets.
        sbTemp.append(preStr + preStr + "[" + (messageData == null ? "" : new String(messageData)) + "]");
        sbTemp.append("\r\n");

        // deal with the extend data information.
        sbTemp.append(preStr + "extend data:\r\n");

        return sbTemp.toString();
    }

}

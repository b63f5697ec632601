/*
 * Models one package of the data exchange module as a fixed-length PackageHeader followed by a raw
 * byte payload. getDataPackage writes the header bytes and then the payload into one array;
 * setDataPackage does the reverse, splitting an incoming buffer at
 * PackageHeader.getPACKAGE_HEADER_LENGTH(). Both setPackageData and setDataPackage rewrite the
 * header's data length field so that it matches the payload actually held.
 */
package com.iss.itreasury.bs.comm.transfer;

/**
 * <p>标题：交易中心数据通用交换模块 - 数据包对象</p>
 *
 * <p>描述：本类是用来定义数据包的内部结构。</p>
 */

public class DataPackage {
    private PackageHeader packageHeader = null;
    private byte[] packageData = null;

    /**
     * 本类的空constructor方法。
     */
    public DataPackage() {
        // The header is created at once so that every method can use it directly, while the
        // payload stays null until one of the setters fills it.
        this.packageHeader = new PackageHeader();
    }

    /**
     * 本方法提供获取包头对象。
     * @return PackageHeader
     */
    public PackageHeader getPackageHeader() {
        return packageHeader;
    }

    /**
     * 本方法提供获取数据包的数据对象。
     * @return byte[]
     */
    public byte[] getPackageData() {
        return this.packageData;
    }

    /**
     * 本方法提供将包头数据填入包头对象中。
     * @param packageHeader byte[]
     */
    public void setPackageHeader(byte[] packageHeader) throws Exception {
        this.packageHeader.setHeaderData(packageHeader);
    }

    /**
     * 本方法提供将数据部分的数据内容填入包中，同时自动设置包头数据中的数据长度。
     * <p>注意：本方法是完全覆盖该数据包的数据部分，如果继续向其中填入数据，请使用getPackageData()方法获取后进行相应的处理。
     * @param packageData byte[]
     * @throws Exception 过程中的异常信息
     */
    public void setPackageData(byte[] packageData) throws Exception {
        this.packageData = packageData;
        // The payload must not be null, since its length is read here; for example, a 100-byte
        // payload stores the digits "100" in the header's length field.
        this.packageHeader.setDataLength(this.packageData.length);
    }

    /**
     * 本方法提供将本数据对象中的数据构造为一个数据对象。
     * <p>注：本方法实际都是复制些数据，所以，如果传入的数据较大的话，建议调用者释放其数据所占的内容。
     * @return byte[]
     * @throws Exception 过程中的异常信息
     */
    public byte[] getDataPackage() throws Exception {
        int dataLength = 0;
        if (this.packageData != null && this.packageData.length > 0) {
            dataLength = this.packageData.length;
        }
        // With the default header length of 24 and a 10-byte payload, the result is 34 bytes: the
        // header fills indexes 0 to 23 and the payload fills 24 to 33.
        byte[] result = new byte[PackageHeader.getPACKAGE_HEADER_LENGTH() +
            dataLength];
        // The header is copied even when there is no payload, so an empty package comes out as the
        // header bytes alone.
        System.arraycopy(this.packageHeader.getHeaderData(), 0, result, 0,
                         PackageHeader.getPACKAGE_HEADER_LENGTH());
        if (this.packageData != null && this.packageData.length > 0) {
            System.arraycopy(this.packageData, 0, result,
                             PackageHeader.getPACKAGE_HEADER_LENGTH(),
                             dataLength);
        }
        return result;
    }

    /**
     * 本方法提供将传入数据按照本类的定义的数据结构填入本类的数据的各个成员中。
     * @param dataPackage byte[]
     * @throws Exception 过程中的异常信息
     */
    public void setDataPackage(byte[] dataPackage) throws Exception {
        // Input shorter than one header cannot be split, so it is rejected before any field is
        // changed.
        if (dataPackage == null ||
            dataPackage.length < PackageHeader.getPACKAGE_HEADER_LENGTH()) {
            throw new Exception("dataPackage is invalid.");
        }
        else {
            int dataLength = dataPackage.length -
                             PackageHeader.getPACKAGE_HEADER_LENGTH();
            // The header fields are read from the input; with no bytes after the header, the
            // package holds no data and a length of 0.
            this.packageHeader.setHeaderData(dataPackage);
            if (dataLength > 0) {
                this.packageData = new byte[dataLength];
                System.arraycopy(dataPackage,
                                 PackageHeader.getPACKAGE_HEADER_LENGTH(),
                                 this.packageData, 0, dataLength);

                // The length written here is the byte count actually found after the header, and
                // it replaces whatever length the header field held in the input.
                this.packageHeader.setDataLength(dataLength);
            }
            else {
                this.packageData = null;
                this.packageHeader.setDataLength(0);
            }
        }
    }

    /**
     * 本方法提供获取本类实例的信息信息。
     * @return java.lang.String
     */
    public String toString() {
        String preStr = "    ";

        StringBuffer sbTemp = new StringBuffer();
        sbTemp.append("the data package contains data :\r\n");

        sbTemp.append(preStr + "header data:\r\n");
        sbTemp.append(preStr + preStr + "[\r\n");
        sbTemp.append(preStr + preStr + " version=" +
                      this.packageHeader.getVersion() + "\r\n");
        sbTemp.append(preStr + preStr + " encryptMode=" +
                      this.packageHeader.getEncryptMode() + "\r\n");
        // getDataLength parses the field as an int and may throw; catching it here lets toString
        // still return the rest of the text.
        try {
            sbTemp.append(preStr + preStr + " dataLength=" +
                          this.packageHeader.getDataLength() + "\r\n");
        } catch (Exception mye) {
            mye.printStackTrace();
        }
        sbTemp.append(preStr + preStr + "]\r\n");

        sbTemp.append(preStr + "data:\r\n");
        // The payload bytes are decoded with the platform's default charset.
        sbTemp.append(preStr + preStr + "[" +
                      ( (this.packageData == null) ? "" :
                       new String(this.packageData)) + "]\r\n");

        return sbTemp.toString();
    }
}

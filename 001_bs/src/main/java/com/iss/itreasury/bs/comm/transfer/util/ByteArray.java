package com.iss.itreasury.bs.comm.transfer.util;

/**
 * <p>Title: ByteArray </p>
 * <p>Description:用于实现动态数组 </p>
 */

public class ByteArray {
	private byte[] data = null ;

    /**
     * 用于构造一个空的byte数组，这个数组的大小在使用中根据需要来变化
     */
    public ByteArray( ) {
    }

    /**
     * 用于构造一个byte数组，这个数组的大小在使用中根据需要来变化
     * @param sData byte[] 构造这个数组使用的初始数据
     */
    public ByteArray(byte[] sData)
    {
        // Copies the input so later changes to the caller's array do not show up here; a null
        // argument throws NullPointerException.
        data = new byte[sData.length];
        System.arraycopy( sData, 0, data, 0, sData.length );
    }

    /**
     * 将byte数组添加到当前数据的结尾处
     * @param sData byte[] 需要插入的byte数组
     */
    public void addData(byte[] sData) throws Exception
    {
       if(sData == null)
       {
           throw new Exception("the data is null");
       }

       // Appends the whole array, so 0 and sData.length are passed as the range.
       addData(sData, 0, sData.length);
    }

    /**
     * 将byte数组添加到当前数据的结尾处
     * @param sData byte[] 需要插入的byte数组
     * @param spos int 传入的byte数组中此位置之前的数据不插入到当前数据
     */
    public void addData(byte[] sData, int spos) throws Exception
    {
        // The end position is sData.length, so everything from spos to the end is appended; a null
        // sData throws NullPointerException here rather than the explicit exception.
        addData(sData, spos, sData.length);
    }

    /**
     * 向当前数据末尾插入一个byte
     * @param sData byte 需要插入的byte
     */
    public void addData(byte sData) throws Exception
    {
        // A single byte is wrapped in a one-element array so it goes through the same append path.
        byte[] t = new byte[1];
        t[0] = sData;
        addData(t, 0, 1);
    }

    /**
     * 将byte数组指定长度数据添加到当前数据的结尾
     * @param sData byte[] 需要插入的数据
     * @param spos int 传入的byte数组中开始位置
     * @param epos int 传入的byte数组中结束位置
     */
    public void addData(byte[] sData, int spos, int epos) throws Exception
    {
        if(sData == null)
        {
            throw new Exception("the data is null");
        }

        if ( !(spos >= 0 && epos >= 0 && epos >= spos &&
            epos <= sData.length) )
            throw new Exception("the offer the start & end position is invalid.");

        // An empty source or an empty range, such as spos 3 and epos 3, leaves the current data
        // unchanged.
        if ( sData.length > 0 && epos - spos > 0 )
        {
            if ( data == null )
            {
                // The first append allocates exactly epos - spos bytes; for example, spos 2 and
                // epos 5 gives a 3-byte array.
                data = new byte[epos - spos];
                System.arraycopy( sData, spos, data, 0, epos - spos );
            }
            else
            {
                // Each append allocates a new array of the old length plus the range and copies
                // both parts, so n single-byte appends copy O(n^2) bytes in total.
                byte[] bTemp = new byte[data.length + epos - spos];
                System.arraycopy( data, 0, bTemp, 0, data.length );
                System.arraycopy( sData, spos, bTemp, data.length, epos - spos );
                data = null;
                data = bTemp;
            }
        }
    }

    /**
     * 从内存中删除所有的数据
     */
    public void clear()
    {
        data = null;
    }

    /**
     * 取得当前数据内容
     * @return byte[] 返回的字节数组
     */
    public byte[] getData()
    {
        // Returns the internal array itself, not a copy, and returns null when nothing has been
        // added or after clear().
        return data;
    }

    /**
     * 从当前数据中取出数据,从某个位置开始，到结束
     * @param spos int 从这个位置之后的数据取出
     * @return byte[] 返回的字节数组
     */
    public byte[] getData(int spos)
    {
        // A start at or past the end returns null, not an empty array.
        if ( data == null || spos < 0 || spos >= data.length )
            return null;

        // For example, with 10 bytes and spos 4 the result holds 6 bytes, covering indices 4 to 9.
        byte[] bTemp = new byte [data.length - spos ];
        System.arraycopy( data, spos, bTemp, 0, bTemp.length );

        return bTemp;
    }

    /**
     * 从当前数据中取出数据
     * @param spos int 从这个位置之后的数据取出
     * @param epos int 到这个位置结束
     * @return byte[] 返回的字节数组
     */
    public byte[] getData(int spos, int epos)
    {
        // An epos past the end returns null too.
        if ( data == null ||
            spos < 0 || epos <= spos ||
            spos >= data.length || epos > data.length )
            return null;

        // The end is exclusive; spos 2 and epos 5 copies indices 2, 3 and 4.
        byte[] bTemp = new byte [epos - spos];
        System.arraycopy( data, spos, bTemp, 0, bTemp.length );
        return bTemp;
    }

    /**
     * 取得当前所有数据的长度
     * @return int 当前所有数据的长度
     */
    public int getDataLength()
    {
        // Reports 0 both before the first append and after clear().
        return ((data != null) ? data.length : 0);
    }
}

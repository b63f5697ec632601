/*
 * Walks a private copy of a byte array from a cursor, cutting it at each occurrence of a
 * multi-byte delimiter. hasMoreTokens and nextToken run the same forward search from the cursor,
 * but only nextToken moves the cursor, to just past the delimiter it found, so the two are called
 * in turn. Bytes after the last delimiter are never returned as a token and are read with
 * getLeavedBytes instead.
 */
package com.iss.itreasury.bs.util;

/**
 * Splits a byte array into tokens separated by a multi-byte delimiter.
 */
public class ByteTokenizer
    {
    private byte[] source = null;
    private byte[] delimiters = null;
    /**
     * Index of the first byte not yet consumed; it only grows, and stays at most source.length
     * because it is set to a match start plus the delimiter length.
     */
    private int pos = 0;


    public ByteTokenizer(byte[] source, byte[] delimiters)
        {
        // Both arrays are copied, so later changes by the caller do not affect tokenizing; a null
        // argument fails here on its length.
        this.source = new byte[source.length];
        this.delimiters = new byte[delimiters.length];
        System.arraycopy(source,0,this.source,0,source.length);
        System.arraycopy(delimiters,0,this.delimiters,0,delimiters.length);
        }
    /**
     * True only if a delimiter still follows the current position.
     *
     * @return boolean
     */
    public boolean hasMoreTokens()
        {
        boolean flag = true;
        if(this.source == null || this.source.length <= 0 || this.pos >= this.source.length)
            {
            flag = false;
            }
        int posTemp1 = 0;
        int posTemp2 = 0;
        // Tries each start position whose remaining bytes can hold a whole delimiter; the answer
        // is true exactly when some start matches every delimiter byte, the same test nextToken
        // uses to decide whether it can cut a token.
        for(posTemp1 = this.pos;posTemp1 <= this.source.length-this.delimiters.length;posTemp1++)
            {
            for(posTemp2 = 0;(posTemp1+posTemp2) < this.source.length && posTemp2 < this.delimiters.length;posTemp2++)
                {
                if(this.source[posTemp1 +posTemp2] != this.delimiters[posTemp2])
                    {
                    break;
                    }
                }
            if(posTemp2 == this.delimiters.length)
                {
                break;
                }
            }
        if(posTemp2 != this.delimiters.length )
                {
                flag = false;
                }
        return flag;
        }
    /**
     * Returns the bytes up to the next delimiter and moves past it.
     * Returns null for an empty token or when no delimiter remains.
     *
     * @return byte[]
     */
    public byte[] nextToken()
        {
        byte[] result = null;
        if(this.source == null || this.source.length <= 0 || this.pos >= this.source.length)
            {
            return null;
            }
        int posTemp1 = 0;
        int posTemp2 = 0;
        for(posTemp1 = this.pos;posTemp1 <= this.source.length-this.delimiters.length;posTemp1++)
            {
            for(posTemp2 = 0;(posTemp1+posTemp2) < this.source.length && posTemp2 < this.delimiters.length;posTemp2++)
                {
                if(this.source[posTemp1 +posTemp2] != this.delimiters[posTemp2])
                    {
                    break;
                    }
                }
            if(posTemp2 == this.delimiters.length)
                {
                break;
                }
            }
        // With the main sample (11 bytes, delimiter 0x32 0x32): a match at index 0 equals the
        // cursor, so null is returned and pos becomes 2; the next call matches at 4 and returns
        // indexes 2-3 with pos 6; the next returns index 6 alone with pos 9.
        if(posTemp2 == this.delimiters.length )
            {
            if(posTemp1 == this.pos)
                {
                this.pos += posTemp2;
                return null;
                }
            result = new byte[posTemp1 - this.pos];
            System.arraycopy(this.source,this.pos,result,0,posTemp1 - this.pos);
            this.pos = posTemp1 + posTemp2;
            return result;
            }
        // No delimiter remains: the cursor is left where it was, so the trailing bytes stay
        // available to getLeavedBytes.
        return null;
        }
    public byte[] getLeavedBytes()
        {
        if(this.pos >= this.source.length)
            {
            return null;
            }
        byte[] result = null;
        result = new byte[this.source.length - this.pos];
        System.arraycopy(this.source,this.pos,result,0,this.source.length - this.pos);
        return result;
        }
    public int getLeavedBytesLength()
        {
        return this.source.length - this.pos;
        }

    public static void main(String[] args)
        {
        byte[] source = {0x32,0x32,0x34,0x35,0x32,0x32,0x31,0x32,0x32,0x32,0x31};
        byte[] delimiters = {0x32,0x32};
        System.out.print("初始字符串为："+(new String(source).trim()));
        System.out.println("    分隔符为："+new String(delimiters).trim());
        ByteTokenizer bt = new ByteTokenizer(source,delimiters);
        System.out.println("处理后为：");
        byte[] s;
        while(bt.hasMoreTokens())
            {
            s = bt.nextToken();
            System.out.print("    "+(s==null?"null":new String(s).trim()));
            }
        // In the sample the search from index 9 fails, so the loop stops and the two trailing
        // bytes at indexes 9-10 remain here.
        s = bt.getLeavedBytes();
        System.out.println("    剩余字符串为："+(s==null?"null":new String(s).trim()));
        byte[] b = bt.nextToken();
        System.out.println("参数为："+"<bt.nextToken()："+(b==null?"null":new String(b).trim())+">");
        System.out.println("\t"+"<bt.hasMoreTokens()："+(bt.hasMoreTokens())+">");
        System.out.println("\t"+"<bt.getLeavedBytesLength()："+(bt.getLeavedBytesLength())+">");
        }
    }

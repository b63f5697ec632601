/*
 * Looks up a display name for a code in a properties file at the relative path
 * ABC_BankService/abstract_code.property, resolved against the working directory. The first
 * getName call, made while the map is still null, reads the whole file into a static map, and
 * later calls answer from that map. Each value is converted to GBK text, and both keys and names
 * are trimmed before they are stored.
 */
package com.iss.itreasury.bs.abc.util;

import com.iss.itreasury.bs.spi.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

/**
 * Maps abstract codes to their Chinese names, loaded from
 * ABC_BankService/abstract_code.property.
 */
public class ConvertAbstractCode
{
    private static Logger logger = Logger.getLogger(ConvertAbstractCode.class);

    private ConvertAbstractCode()
    {
    }

    /**
     * Null until initialize runs; once it is non-null, getName stops reading the file again.
     */
    private static HashMap absCode = null;

    private static void initialize() throws Exception
    {
        logger.trace("enter ConvertAbstractCode.initialize()...");
        String sTemp = "ABC_BankService" + File.separator + "abstract_code.property";
        File recordFile = new File(sTemp);
        InputStream inStream = new FileInputStream(recordFile);

        Properties props = new Properties();
        props.load(inStream);
        inStream.close();

        Enumeration e = props.propertyNames();
        String code = null;
        String name = null;
        absCode = new HashMap();
        while (e.hasMoreElements())
        {
            try
            {
                code = (String) e.nextElement();
                name = toChinese(props.getProperty(code));
            }
            catch (Exception ee)
            {
                ee.printStackTrace();
            }
            // Blank keys are skipped and stored keys are trimmed, so getName only matches a code
            // given without surrounding spaces.
            if (code == null || code.trim().equals(""))
            {
                continue;
            }
            if (name == null)
            {
                name = "";
            }
            absCode.put(code.trim(), name.trim());

        }
    }

    public static String getName(String code) throws Exception 
    {
        if(absCode == null){
            initialize();
        }

        // A code that is not in the file gives null.
        return (String) absCode.get(code);
    }

    private static String toChinese(String str) throws UnsupportedEncodingException
    {
        if (str == null)
            str = "";
        // Properties.load decodes the file as ISO-8859-1, so turning those characters back into
        // bytes and decoding them as GBK recovers the text as written in the file.
        str = new String(str.getBytes("ISO8859_1"), "GBK");
        return str;
    }

    public static void main(String[] args)
    {
        try
        {
            System.out.println("get code ---> name :" + getName("01"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}

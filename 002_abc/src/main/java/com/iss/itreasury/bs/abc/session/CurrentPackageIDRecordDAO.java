/*
 * Keeps one record per server key holding a day and the next package ID to hand out, so that
 * PackageIDGenerator can reserve blocks of IDs that persist across restarts. add appends a line
 * with RandomAccessFile. update replaces the matching record in a copy of the list and rewrites
 * the whole file. findAll rereads the file into the shared list whenever the file exists. marshal
 * and unmarshal convert between a record and its text line, and findByServerKey returns a detached
 * copy of one record.
 */
package com.iss.itreasury.bs.abc.session;

import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Stores per-server package ID records in ABC_BankService/package_id.dat, one
 * "pk;day;currentTransNo;" line each, and keeps the last parsed contents in a shared static list.
 * add, update and findAll synchronize on this class, so the list and a rewrite of the file always
 * start from the records of the moment.
 */
public class CurrentPackageIDRecordDAO
{

    private static Logger logger = Logger.getLogger(CurrentPackageIDRecordDAO.class);

    /*
     * 字段分隔符
     */
    private static final char FIELD_SEPARATOR = ';';

    /*
     * 缓存的记录文件最后修改时间
     */
    private static long lastModifiedTime = -1;

    /*
     * 用来保存当前服务器的交易编号的文件.
     */
    public static File recordFile = new File(new StringBuffer().append("ABC_BankService")
            .append(File.separator).append("package_id.dat").toString());

    /**
     * Cache of parsed records shared by all callers. findAll clears and refills it and hands out a
     * new list holding the same record objects, never the cache list itself.
     */
    private static ArrayList allRecords = new ArrayList(64);

    /**
     * A non-static inner class, so each instance needs an enclosing CurrentPackageIDRecordDAO;
     * code here and in PackageIDGenerator builds one through dao.new. day stays -1 when unset,
     * which unmarshal writes as an empty field.
     */
    class PackageIDRecordInfo
    {
        private String pk = null;

        private int day = -1;

        private String currentTransNo = null;

        /**
         * Used by findByServerKey so the caller can change the returned record without touching
         * the object held in the cache.
         */
        public PackageIDRecordInfo(PackageIDRecordInfo infoTemp)
        {
            this.pk = infoTemp.pk;
            this.day = infoTemp.day;
            this.currentTransNo = infoTemp.currentTransNo;
        }

        public PackageIDRecordInfo()
        {
        }

        public String getCurrentPackageID()
        {
            return currentTransNo;
        }

        public int getDay()
        {
            return day;
        }

        public String getPK()
        {
            return pk;
        }

        public void setCurrentPackageID(String currentPackageID)
        {
            this.currentTransNo = currentPackageID;
        }

        public void setDay(int day)
        {
            this.day = day;
        }

        public void setPK(String pk)
        {
            this.pk = pk;
        }
    }

    CurrentPackageIDRecordDAO()
    {

    }

    /**
     * Parses one "pk;day;no;" line: "C01;15;21;" gives pk C01, day 15 and currentTransNo 21.
     * Returns null for an empty line or fewer than three tokens. StringTokenizer skips empty
     * fields, so "C01;;21;" yields only two tokens and returns null. A non-numeric day throws
     * NumberFormatException.
     */
    private static PackageIDRecordInfo marshal(String recordInfo) throws Exception
    {
        PackageIDRecordInfo result = null;
        if (recordInfo == null || "".equals(recordInfo))
            return result;

        StringTokenizer stTemp = new StringTokenizer(recordInfo, String.valueOf(FIELD_SEPARATOR), false);
        boolean bFlag = true;
        CurrentPackageIDRecordDAO dao = new CurrentPackageIDRecordDAO();
        result = dao.new PackageIDRecordInfo();
        bFlag = bFlag && stTemp.hasMoreTokens();
        if (!bFlag)
        {
            return null;
        }
        result.pk = stTemp.nextToken();

        bFlag = bFlag && stTemp.hasMoreTokens();
        if (!bFlag)
        {
            return null;
        }
        result.day = Integer.parseInt(stTemp.nextToken());

        bFlag = bFlag && stTemp.hasMoreTokens();
        if (!bFlag)
        {
            return null;
        }
        result.currentTransNo = stTemp.nextToken();

        return result;
    }

    /**
     * Inverse of marshal. A null field or a day of -1 leaves its slot empty, but the three ';' and
     * a CRLF are always written, so only a null info yields null. Example: pk C01, day 15 and no
     * 40 give "C01;15;40;\r\n".
     */
    private static String unmarshal(PackageIDRecordInfo info)
    {
        StringBuffer sbTemp = new StringBuffer(128);
        if (info != null)
        {
            if (info.pk != null)
            {
                sbTemp.append(info.pk);
            }
            sbTemp.append(FIELD_SEPARATOR);
            if (info.day != -1)
            {
                sbTemp.append(info.day);
            }
            sbTemp.append(FIELD_SEPARATOR);
            if (info.currentTransNo != null)
            {
                sbTemp.append(info.currentTransNo);
            }
            sbTemp.append(FIELD_SEPARATOR);
            sbTemp.append("\r\n");
        }

        return sbTemp.length() == 0 ? null : sbTemp.toString();
    }

    /**
     * Rewrites the file from scratch: opening FileWriter truncates it, then each record's line is
     * written in list order. Nothing happens if the file is missing, so only add ever creates it.
     */
    private static void saveInfoToFile(Collection allRecords) throws Exception
    {
        if (allRecords == null)
            return;

        synchronized (recordFile)
        {
            if (recordFile.exists())
            {
                FileWriter fileWriter = null;
                BufferedWriter writer = null;

                try
                {
                    fileWriter = new FileWriter(recordFile);
                    writer = new BufferedWriter(fileWriter);
                    writer.write("");
                    writer.flush();

                    Iterator itTemp = allRecords.iterator();
                    String strTemp = null;

                    while (itTemp.hasNext())
                    {
                        strTemp = unmarshal((PackageIDRecordInfo) itTemp.next());

                        // Only null entries give a null line. The list can hold nulls for lines
                        // findAll could not parse, and those lines are left out of the rewritten
                        // file.
                        if (strTemp == null || "".equals(strTemp))
                            continue;

                        writer.write(strTemp);
                        writer.flush();
                    }
                }
                finally
                {
                    if (writer != null)
                        writer.close();

                    if (fileWriter != null)
                        fileWriter.close();
                }
            }
        }
    }

    /**
     * Appends one line at the end of the file, creating the file first if needed. It does not look
     * for an existing record with the same pk, so two calls add two lines, and findByServerKey and
     * update act on the first of them.
     */
    public static synchronized void add(PackageIDRecordInfo info) throws ServiceSystemException
    {
        logger.trace("enter CurrentTransactionNoRecordDAO.add(TransactionNoRecordInfo info).");
        try
        {
            synchronized (recordFile)
            {
                if (!recordFile.exists())
                {
                    try
                    {
                        recordFile.createNewFile();
                    }
                    catch (IOException e)
                    {
                        throw new ServiceSystemException(new StringBuffer().append(
                                "Cannot create file[").append(recordFile.getPath()).append(
                                "] for recording transaction no.").toString(), e);
                    }
                }

                RandomAccessFile fileOutput = null;
                try
                {
                    fileOutput = new RandomAccessFile(recordFile, "rw");
                    // Seeking to the current length turns the write into an append and leaves
                    // earlier records untouched.
                    fileOutput.seek(fileOutput.length());

                    String strTemp = unmarshal(info);
                    logger.debug(new StringBuffer().append("TransactionNo record info:\"").append(
                            strTemp).append("\"").toString());

                    if (strTemp == null || "".equals(strTemp))
                        return;

                    // writeBytes keeps only the low eight bits of each char, so the line is stored
                    // one byte per character.
                    fileOutput.writeBytes(strTemp);
                }
                catch (IOException e)
                {
                    throw new ServiceSystemException("insert transaction no record failed.", e);
                }
                finally
                {
                    if (fileOutput != null)
                        fileOutput.close();
                }
            }
        }
        catch (ServiceSystemException e)
        {
            // Rethrown as it is, so the create-file and insert messages are not replaced by the
            // generic wrap below.
            throw e;
        }
        catch (Exception e)
        {
            throw new ServiceSystemException("It is failed to save the transaction no of the server.", e);
        }
    }

    /**
     * Swaps info in at the index of the first record with the same pk and rewrites the file only
     * when a match was found. An unknown pk changes nothing, so a new key must go through add
     * first.
     */
    public static synchronized void update(PackageIDRecordInfo info) throws ServiceSystemException
    {
        // Called outside the try, so a ServiceSystemException from findAll passes through
        // unwrapped. findAll returns a fresh list, so editing alTemp does not alter the cache
        // until the next read.
        Collection allRecords = findAll();

        try
        {
            synchronized (recordFile)
            {
                boolean bFlag = false;
                ArrayList alTemp = null;

                if (allRecords != null)
                {
                	PackageIDRecordInfo infoTemp = null;
                    alTemp = (ArrayList) allRecords;

                    for (int i = 0; i < allRecords.size(); i++)
                    {
                        infoTemp = (PackageIDRecordInfo) alTemp.get(i);
                        if (infoTemp != null && infoTemp.getPK() != null && infoTemp.getPK().equals(info.getPK()))
                        {
                            // Removing and then adding at index i keeps the record in the same
                            // position, so the order of lines in the file is preserved.
                            alTemp.remove(i);
                            alTemp.add(i, info);

                            bFlag = true;
                            break;
                        }
                    }
                }

                if (bFlag)
                    saveInfoToFile(alTemp);
            }
        }
        catch (Exception e)
        {
            throw new ServiceSystemException("It is failed to update the transaction no of the server.", e);
        }

    }

    /**
     * Rebuilds the cache from the file whenever isModified reports true, then returns a copy, or
     * null when the result is empty. When the file is missing the cache is neither cleared nor
     * reread. A line marshal cannot parse is stored as null, which is why the readers skip null
     * entries.
     */
    public static synchronized Collection findAll() throws ServiceSystemException
    {
        try
        {
            if (isModified())
            {
                allRecords.clear();

                synchronized (recordFile)
                {
                    if (recordFile.exists())
                    {
                        FileReader fileReader = null;
                        BufferedReader reader = null;
                        try
                        {
                            // FileReader decodes with the platform default charset, while add
                            // writes one byte per char.
                            fileReader = new FileReader(recordFile);
                            reader = new BufferedReader(fileReader);
                            String strLine = null;

                            while ((strLine = reader.readLine()) != null)
                            {
                                allRecords.add(marshal(strLine));
                            }
                        }
                        catch (IOException e)
                        {
                            throw new ServiceSystemException("read transaction no record failed.", e);
                        }
                        finally
                        {
                            if (reader != null)
                                reader.close();

                            if (fileReader != null)
                                fileReader.close();
                        }
                    }
                }
            }

            if (allRecords == null || allRecords.size() == 0)
            {
                return null;
            }
            else
            {

                return new ArrayList(allRecords);
            }
        }
        catch (Exception e)
        {
            throw new ServiceSystemException("It is failed to update the transaction no of the server.", e);
        }
    }

    /**
     * Not synchronized itself; it relies on findAll for the read, then takes the first record
     * whose pk equals the key. Returns null when nothing matches, including when pk is null.
     */
    public static PackageIDRecordInfo findByServerKey(String pk) throws ServiceSystemException
    {
        Collection allRecords = findAll();

        try
        {
            PackageIDRecordInfo result = null;

            if (allRecords != null)
            {
            	PackageIDRecordInfo infoTemp = null;
                Iterator itTemp = allRecords.iterator();
                while (itTemp.hasNext())
                {
                    infoTemp = (PackageIDRecordInfo) itTemp.next();
                    if (infoTemp == null || infoTemp.getPK() == null || (!infoTemp.getPK().equals(pk)))
                        continue;

                    CurrentPackageIDRecordDAO dao = new CurrentPackageIDRecordDAO();
                    result = dao.new PackageIDRecordInfo(infoTemp);

                    break;
                }

            }
            return result;
        }
        catch (Exception e)
        {
            throw new ServiceSystemException("It is failed to find the saved transaction no of the server.",
                    e);
        }

    }

    /**
     * Reports true exactly when the file exists, so once add has created the file, findAll rereads
     * it on every call.
     */
    public static boolean isModified()
    {
        boolean result = false;

        synchronized (recordFile)
        {
            if (recordFile.exists())
            {
                result = true;
            }
        }

        return result;
    }

}

/*
 * Keeps account transaction records in a per-bank text file, with one record per line, fields
 * ended by ';', and an empty header line before them. marshal and unmarshal convert between a line
 * and an AccountTransactionInfo. add appends a single line, while update and delete load every
 * record, change the list in memory and rewrite the whole file through saveInfoToFile. Reads go
 * through findAll, which caches parsed records in allRecords and reparses only when isModified
 * sees the file timestamp differ from lastModifiedTime; writers set that field to 0 to force the
 * next reload. Records are matched through AccountTransactionKey, and file access is synchronized
 * on the recordFile object.
 */
package com.iss.itreasury.bs.testimpl.dao;

import com.iss.itreasury.bs.AccountTransactionInfo;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.abc.util.ConvertDataUtil;
import com.iss.itreasury.bs.testimpl.util.XMLDataMarshalUtil;
import com.iss.itreasury.bs.util.StringTokenizer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class QueryCurrentTransactionDAO
{
    private static Logger logger = Logger.getLogger(QueryCurrentTransactionDAO.class);
    /**
     * Holds the file timestamp from the last load. The initial -1 with no file present means there
     * is nothing to load, and writers store 0 so that isModified reports a change on the next
     * findAll.
     */
    private long lastModifiedTime = -1L;//最后一次修改文件的时间
    private static final char FIELD_SEPARATOR = ';';
    /**
     * This File object is also the monitor every file operation here synchronizes on, so only
     * callers sharing this instance's File object are serialized against each other.
     */
    public File recordFile = null;
    /**
     * Caches the parsed records filled by findAll. Entries can be null where a line failed to
     * parse, which is why every search loop skips nulls; callers only ever receive copies of this
     * list.
     */
    private ArrayList allRecords = new ArrayList(64);
    /**
     * The path TEST_BankService/<bankCode>/currentTransaction.txt is relative, so it resolves
     * against the working directory. Nothing is created here, and add can only create the file
     * once that directory exists.
     */
    public QueryCurrentTransactionDAO(String bankCode)
    {
        recordFile = new File("TEST_BankService"
                                                                    + File.separator
                                                                    + bankCode
                                                                    + File.separator
                                                                    + "currentTransaction.txt");
    }
    /**
     * Reads eleven fields in the order unmarshal writes them: account, name, branch, opposite
     * account, opposite name, opposite branch, amount, direction code, time, abstract and comment.
     * A null or empty line returns null, and so does a line that runs out of tokens before the
     * comment or has a blank time, so a partly filled record is never returned.
     */
    private AccountTransactionInfo marshal(String recordInfo) throws Exception
    {
        AccountTransactionInfo result = null;
        if(recordInfo!=null&&!"".equals(recordInfo)){
            StringTokenizer stTemp = new StringTokenizer(recordInfo,
                    String.valueOf(FIELD_SEPARATOR));
            boolean bFlag = true;
            String strTempTime = null;

            result = new AccountTransactionInfo(); 
            bFlag = bFlag && stTemp.hasMoreTokens();

            if (!bFlag)
            {
                return null;
            }
            result.setAccountNo(stTemp.nextToken());//account_no

            bFlag = bFlag && stTemp.hasMoreTokens();
            if (!bFlag)
            {
                return null;
            }
            result.setAccountName(stTemp.nextToken());//account_name

            bFlag = bFlag && stTemp.hasMoreTokens();
            if (!bFlag)
            {
                return null;
            }
            result.setBranchName(stTemp.nextToken());//branch

            bFlag = bFlag && stTemp.hasMoreTokens();
            if (!bFlag)
            {
                return null;
            }
            result.setOppositeAccountNo(stTemp.nextToken());//opposite_account_no

            bFlag = bFlag && stTemp.hasMoreTokens();
            if (!bFlag)
            {
                return null;
            }
            result.setOppositeAccountName(stTemp.nextToken());//opposite_acc_name

            bFlag = bFlag && stTemp.hasMoreTokens();
            if (!bFlag)
            {
                return null;
            }
            result.setOppositeBranchName(stTemp.nextToken());//opposite_branch

            bFlag = bFlag && stTemp.hasMoreTokens();
            if (!bFlag)
            {
                return null;
            }
            result.setAmount(ConvertDataUtil.convertStringToAmount(stTemp.nextToken()));//amount

            bFlag = bFlag && stTemp.hasMoreTokens();
            if (!bFlag)
            {
                return null;
            }
            // The stored code is mapped back through the same shared translator that unmarshal
            // uses to produce it.
            result.setDirection(XMLDataMarshalUtil.translator.translateCodeToDirection(stTemp.nextToken()));//direction
            
            bFlag = bFlag && stTemp.hasMoreTokens();
            // The time token is trimmed before the blank check, so a field holding only spaces
            // also rejects the line.
            strTempTime = stTemp.nextToken().trim();
            if (!bFlag||strTempTime.equals(""))
            {
                return null;
            }
            // Uses the same pattern unmarshal formats with, which carries no fraction of a second,
            // then widens the parsed Date to a Timestamp.
            result.setTransactionTime(new Timestamp(ConvertDataUtil.convertStringToDate(strTempTime,"yyyy-MM-dd HH:mm:ss").getTime()));//record_time

            bFlag = bFlag && stTemp.hasMoreTokens();
            if (!bFlag)
            {
                return null;
            }
            result.setAbstract(stTemp.nextToken());//abstract
            
            bFlag = bFlag && stTemp.hasMoreTokens();
            if (!bFlag)
            {
                return null;
            }
            result.setComment(stTemp.nextToken());//comment

        }
        return result;
    }
    /**
     * Formats a record as one CRLF-ended line in which every field is followed by ';' and a null
     * field becomes empty. For example, a record with only account A and amount 5.0 becomes
     * A;;;;;;5.0;;;;; followed by CRLF.
     */
    private String unmarshal(AccountTransactionInfo info) throws Exception
    {
        StringBuffer sbTemp = new StringBuffer(128);


        if (info != null)
        {
            if(info.getAccountNo()!=null){
                sbTemp.append(info.getAccountNo());
            }
            sbTemp.append(FIELD_SEPARATOR);
            
            if(info.getAccountName()!=null){
                sbTemp.append(info.getAccountName());
            }
            sbTemp.append(FIELD_SEPARATOR);
            
            if(info.getBranchName()!=null){
                sbTemp.append(info.getBranchName());
            }
            sbTemp.append(FIELD_SEPARATOR);
            
            if(info.getOppositeAccountNo()!=null){
                sbTemp.append(info.getOppositeAccountNo());
            }
            sbTemp.append(FIELD_SEPARATOR);

            if(info.getOppositeAccountName()!=null){
                sbTemp.append(info.getOppositeAccountName());
            }
            sbTemp.append(FIELD_SEPARATOR);

            if(info.getOppositeBranchName()!=null){
                sbTemp.append(info.getOppositeBranchName());
            }
            sbTemp.append(FIELD_SEPARATOR);

            sbTemp.append(String.valueOf(info.getAmount()));
            sbTemp.append(FIELD_SEPARATOR);

            if(info.getDirection()!=null){
                sbTemp.append(XMLDataMarshalUtil.translator.translateDirectionToCode(info.getDirection()));
            }
            sbTemp.append(FIELD_SEPARATOR);

            if(info.getTransactionTime()!=null){
                sbTemp.append(ConvertDataUtil.convertDateToString(info.getTransactionTime(),"yyyy-MM-dd HH:mm:ss"));
            }
            sbTemp.append(FIELD_SEPARATOR);

            if(info.getAbstract()!=null){
                sbTemp.append(info.getAbstract());
            }
            sbTemp.append(FIELD_SEPARATOR);
            
            if(info.getComment()!=null){
                sbTemp.append(info.getComment());
            }
            sbTemp.append(FIELD_SEPARATOR);
            
            sbTemp.append("\r\n");
        }

        // The buffer is empty only when info was null, because a non-null record always adds at
        // least the separators and CRLF.
        return sbTemp.length()==0?null:sbTemp.toString();
    }

    /**
     * Rewrites the file from the given list in list order, but only when the file already exists;
     * a null list or a missing file writes nothing. Null entries turn into null lines and are
     * skipped, so a rewrite from update or delete also drops lines that failed to parse. The
     * parameter hides the cache field, and the cache only catches up through the lastModifiedTime
     * reset.
     */
    private void saveInfoToFile(Collection allRecords) throws Exception{
        if(allRecords==null){
            return;
        }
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
                    // The writer is already truncated; the empty first line is the header that
                    // findAll skips.
                    writer.write("\r\n");//重新建立文件
                    writer.flush();

                    Iterator itTemp = allRecords.iterator();
                    String strTemp = null;
                    while (itTemp.hasNext())
                    {
                        strTemp = unmarshal((AccountTransactionInfo) (itTemp
                                .next()));
                        if(strTemp!=null&&!"".equals(strTemp)){
                            writer.write(strTemp);
                            writer.flush();
                        }
                    }

                }
                finally
                {
                    if (writer != null)
                    {
                        writer.close();
                    }
                    if (fileWriter != null)
                    {
                        fileWriter.close();
                    }
                    // The reset runs even when writing fails, so a partly written file is still
                    // reread by the next findAll.
                    lastModifiedTime = 0L;
                }
            }
        }
        
    }
    /**
     * Appends one record without reading the store first. A record with the same key as an
     * existing one is added anyway, and later lookups return whichever comes first in the file.
     */
    public void add(AccountTransactionInfo info) throws Exception
    {
        logger.trace("enter QueryCurrentTransactionDAO.add(AccountTransactionInfo info).");
        synchronized (recordFile)
        {
            // A new file gets an empty first line, the header that findAll skips.
            if (!recordFile.exists())
            {
                try
                {
                    recordFile.createNewFile();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    throw new ServiceSystemException("Cannot create file["
                            + recordFile.getPath()
                            + "] for recording account current transaction.",
                            e);
                }
            }
            RandomAccessFile fileOutput = null;
            String strTemp = null;
            try
            {
                fileOutput = new RandomAccessFile(recordFile, "rw");
                // A zero-length file, whether just created or emptied elsewhere, gets the CRLF
                // header first; otherwise the record would sit on the first line, which findAll
                // discards.
                if (fileOutput.length() == 0)
                {
                    fileOutput.write("\r\n".getBytes());
                }
                // Opening in "rw" mode keeps the existing content, and seeking to the end makes
                // the write an append.
                fileOutput.seek(fileOutput.length());
                //write log
                strTemp = unmarshal(info);
                logger.debug("AccountCurrentBalance record info:\"" + strTemp + "\"");
                if(strTemp!=null&&!"".equals(strTemp)){
                    // The bytes use the platform default charset, the same one the FileReader in
                    // findAll decodes with.
                    fileOutput.write(strTemp.getBytes());
                }                
            }
            catch (IOException e)
            {
                e.printStackTrace();
                throw new ServiceSystemException(
                        "inset account current transaction record failed.", e);
            }
            finally
            {
                if (fileOutput != null)
                {
                    fileOutput.close();
                }
                // The next findAll reloads, even when the file time did not change.
                lastModifiedTime = 0L;
            }

        }
    }
    /**
     * Replaces the first stored record whose account, opposite account, amount and time equal
     * those of info, then rewrites the file. An empty store or no match leaves the file untouched.
     * info must be non-null with a non-null account number, because the key built from it is the
     * receiver of equals.
     */
    public void update(AccountTransactionInfo info) throws Exception
    {
        Collection allRecords = this.findAll();
        boolean bFlag = false;
        ArrayList alTemp = null;

        if (allRecords != null)
        {
            AccountTransactionInfo infoTemp = null;
            // findAll hands back its own copy, so this edit leaves the cache alone until
            // saveInfoToFile forces a reload.
            alTemp = (ArrayList) allRecords;
            for (int i = 0; i < allRecords.size(); i++)
            {
                infoTemp = (AccountTransactionInfo)(alTemp.get(i));
                if (infoTemp == null)
                {
                    continue;
                }
                AccountTransactionKey key = null;
                AccountTransactionKey tempKey = new AccountTransactionKey();
                tempKey.setAccountNo(infoTemp.getAccountNo());
                tempKey.setOppAccountNo(infoTemp.getOppositeAccountNo());
                tempKey.setAmount(infoTemp.getAmount());
                tempKey.setTransDate(infoTemp.getTransactionTime());

                key = new AccountTransactionKey();
                key.setAccountNo(info.getAccountNo());
                key.setOppAccountNo(info.getOppositeAccountNo());
                key.setAmount(info.getAmount());
                key.setTransDate(info.getTransactionTime());

                if (key.equals(tempKey))
                {
                    // Removing and then inserting at the same index keeps the record's place in
                    // the file.
                    alTemp.remove(i);
                    alTemp.add(i, info);
                    bFlag = true;
                    break;
                }
            }
        }
        if (bFlag)
        {
            saveInfoToFile(alTemp);
        }

    }
    /**
     * Removes the first record matching atKey and rewrites the file; nothing is written when no
     * record matches. atKey is the receiver of equals, so its account number must be non-null.
     */
    public void delete(AccountTransactionKey atKey) throws Exception
    {
        if (atKey == null)
        {
            throw new IllegalParameterException("输入的交易主键为空");
        }

        Collection allRecords = this.findAll();
        boolean bFlag = false;
        ArrayList alTemp = null;

        if (allRecords != null)
        {
            AccountTransactionInfo infoTemp = null;
            alTemp = (ArrayList) allRecords;
            for (int i = 0; i < allRecords.size(); i++)
            {

                infoTemp = (AccountTransactionInfo) (alTemp.get(i));
                if (infoTemp == null)
                {
                    continue;
                }
                AccountTransactionKey tempKey = new AccountTransactionKey();
                tempKey.setAccountNo(infoTemp.getAccountNo());
                tempKey.setOppAccountNo(infoTemp.getOppositeAccountNo());
                tempKey.setAmount(infoTemp.getAmount());
                tempKey.setTransDate(infoTemp.getTransactionTime());

                if (atKey.equals(tempKey))
                {
                    alTemp.remove(i);
                    bFlag = true;
                    break;
                }
            }
        }
        if (bFlag)
        {
            saveInfoToFile(alTemp);
        }
    }

    /**
     * Returns a new list of all parsed records, or null when there are none. The file is reparsed
     * only when isModified reports a change; otherwise the cached records are copied.
     */
    public Collection findAll() throws Exception
    {
        if (this.isModified())
        {
            // The cache is cleared before checking that the file exists, so once the file is
            // deleted every call returns null.
            allRecords.clear();
            synchronized (recordFile)
            {
                if (recordFile.exists())
                {
                    FileReader fileReader = null;
                    BufferedReader reader = null;
                    try
                    {
                        fileReader = new FileReader(recordFile);
                        reader = new BufferedReader(fileReader);
                        String strLine = null;
                        // The first line of the file is always discarded as a header; add() and
                        // saveInfoToFile write it as an empty line.
                        strLine = reader.readLine();//skip first line
                        while ((strLine = reader.readLine()) != null)
                        {
                            allRecords.add(marshal(strLine));
                        }
                    }
                    catch (IOException e)
                    {
                        throw new ServiceSystemException(
                                "inset account current transaction record failed.", e);
                    }
                    finally
                    {
                        if (reader != null)
                        {
                            reader.close();
                        }
                        if (fileReader != null)
                        {
                            fileReader.close();
                        }
                        // The timestamp is recorded even if reading fails, so a failed load is not
                        // retried until the file changes or a writer resets the value.
                        lastModifiedTime = recordFile.lastModified();
                    }
                }
            }
        }
        // The copy is shallow: callers get their own list, but it holds the same record objects as
        // the cache.
        return (allRecords == null || allRecords.size() == 0) ? null
                : new ArrayList(allRecords);
    }
    /**
     * Returns the first record whose key matches, or null when none does or the store is empty; a
     * null key is rejected. The result is the cached instance itself, so changing it alters what
     * later lookups return until the next reload.
     */
    public AccountTransactionInfo findByKey(AccountTransactionKey atKey)
            throws Exception
    {
        if (atKey == null)
        {
            throw new IllegalParameterException("输入的交易主键为空");
        }
        Collection allRecords = this.findAll();
        ArrayList alTemp = null;
        AccountTransactionInfo result = null;

        if (allRecords != null)
        {
            AccountTransactionInfo infoTemp = null;
            alTemp = (ArrayList) allRecords;
            for (int i = 0; i < allRecords.size(); i++)
            {
                infoTemp = (AccountTransactionInfo)(alTemp.get(i));
                if (infoTemp == null)
                {
                    continue;
                }
                AccountTransactionKey tempKey = new AccountTransactionKey();
                tempKey.setAccountNo(infoTemp.getAccountNo());
                tempKey.setOppAccountNo(infoTemp.getOppositeAccountNo());
                tempKey.setAmount(infoTemp.getAmount());
                tempKey.setTransDate(infoTemp.getTransactionTime());

                if (atKey.equals(tempKey))
                {
                    result = infoTemp;
                    break;
                }
            }
        }

        return result;
    }
    /**
     * Collects every record whose account number is exactly accountNo, in file order. It returns
     * null when the store is empty but an empty array when records exist and none match; a null or
     * empty accountNo is rejected.
     */
    public AccountTransactionInfo[] findByAccountNo(String accountNo) throws Exception
    {
        if (accountNo==null||accountNo.equals(""))
        {
            throw new IllegalParameterException("输入的帐户号为空或帐号长度不大于0");
        }
        Collection allRecords = this.findAll();
        ArrayList alTemp = null;
        ArrayList resultTemp  = new ArrayList(8);
        AccountTransactionInfo[] result = null;
        if (allRecords != null)
        {
            AccountTransactionInfo infoTemp = null;
            alTemp = (ArrayList) allRecords;
            for (int i = 0; i < allRecords.size(); i++)
            {
                infoTemp = (AccountTransactionInfo)(alTemp.get(i));
                // Records with no account number cannot match and are skipped.
                if(infoTemp==null||infoTemp.getAccountNo()==null){
                    continue;
                }
                if (infoTemp.getAccountNo().equals(accountNo))
                {
                    resultTemp.add(infoTemp);
                }
            }
            result = new AccountTransactionInfo[resultTemp.size()];
            for (int j = 0; j < resultTemp.size(); j++ ){
                result[j] = new AccountTransactionInfo();
                result[j] = (AccountTransactionInfo)resultTemp.get(j);
            }
        }
        return result;
    }
    /**
     * With the file present, any difference from the recorded time counts as a change: after a
     * load at time T the next call returns false, and after a writer stores 0 it returns true.
     * With the file absent, it returns true only once a time has been recorded; for example, after
     * a load at T and a deletion, findAll leaves the value at T, so the result stays true from
     * then on.
     */
    public boolean isModified()
    {
        boolean result = false;
        if (recordFile.exists())
        {
            if (lastModifiedTime != recordFile.lastModified())
            {
                result = true;
            }
        }
        else
        {
            if (lastModifiedTime != -1L)
            {
                result = true;
            }
        }

        return result;
    }
    /**
     * Looks up one account under bank code CCB, relative to the working directory, and prints
     * either the returned array reference or null.
     */
    public static void main(String[] args)
    {
        try{
        QueryCurrentTransactionDAO dao = new QueryCurrentTransactionDAO("CCB");
        AccountTransactionInfo[] info = null;
        info = dao.findByAccountNo("40004-800100014208026003");
        System.out.println("result:"+info);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Identifies a record by account number, opposite account number, amount and transaction time.
     * Because it is an inner class, creating one needs an enclosing DAO instance.
     */
    public class AccountTransactionKey{
        private String accountNo = null;
        private String oppAccountNo = null;
        private double amount = 0;
        private Timestamp transDate = null;
        /**
         * @return Returns the accountNo.
         */
        public String getAccountNo()
        {
            return accountNo;
        }
        /**
         * @param accountNo The accountNo to set.
         */
        public void setAccountNo(String accountNo)
        {
            this.accountNo = accountNo;
        }
        /**
         * @return Returns the amount.
         */
        public double getAmount()
        {
            return amount;
        }
        /**
         * @param amount The amount to set.
         */
        public void setAmount(double amount)
        {
            this.amount = amount;
        }
        /**
         * @return Returns the oppAccountNo.
         */
        public String getOppAccountNo()
        {
            return oppAccountNo;
        }
        /**
         * @param oppAccountNo The oppAccountNo to set.
         */
        public void setOppAccountNo(String oppAccountNo)
        {
            this.oppAccountNo = oppAccountNo;
        }
        /**
         * @return Returns the transDate.
         */
        public Timestamp getTransDate()
        {
            return transDate;
        }
        /**
         * @param transDate The transDate to set.
         */
        public void setTransDate(Timestamp transDate)
        {
            this.transDate = transDate;
        }
        /**
         * Compares account numbers and opposite account numbers with String.equals and amounts
         * with exact double equality. The receiver's account number must be non-null, and its
         * opposite account number must also be non-null whenever the account numbers match.
         */
        public boolean equals(Object obj){
            boolean result = false;
            if(obj!=null&&obj instanceof AccountTransactionKey){
                AccountTransactionKey tempObj = (AccountTransactionKey)obj;
                result = this.getAccountNo().equals(tempObj.getAccountNo());
                result = result&&(this.getOppAccountNo().equals(tempObj.getOppAccountNo()));
                result = result&&(this.getAmount()==tempObj.getAmount());
                // Timestamp.equals also compares nanoseconds, so two transaction times match only
                // when they are identical down to the nanosecond; two null times also match.
                result = result&&(this.getTransDate()==null
                        ? tempObj.getTransDate()==null
                        : this.getTransDate().equals(tempObj.getTransDate()));
            }
            return result;
        }
    }
}

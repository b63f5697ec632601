/*
 * Keeps test history-balance records for one bank code in a semicolon-separated text file and
 * serves lookups from an in-memory cache of that file. findAll() reloads the cache only when
 * isModified() sees that the file's timestamp differs from the one saved at the last load. Callers
 * always get a shallow copy of the cache. add() appends one line in place, while update() and
 * delete() change a copy of the list and rewrite the whole file through saveInfoToFile(). Each
 * writer sets LastModifiedTime to 0 so that the next read reloads from disk.
 */
package com.iss.itreasury.bs.testimpl.dao;

import com.iss.itreasury.bs.BaseInformationObject;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;
import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.util.StringTokenizer;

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

public class QueryHistoryBalanceDAO {

    /**
     * One record: account number, balance and balance date, all kept as strings exactly as they
     * appear in the file.
     */
    public static class HistoryBalanceInfo extends BaseInformationObject {

        private String accountNo;

        private String balance;

        private String balanceDate;

        private final QueryHistoryBalanceDAO owner;

        /**
         * All three fields start as empty strings rather than null, so unmarshal() writes an empty
         * field between separators for a record that was never filled in.
         */
        public HistoryBalanceInfo(QueryHistoryBalanceDAO owner) {
            super();
            this.owner = owner;
            this.accountNo = "";
            this.balance = "";
            this.balanceDate = "";
        }

        /**
         * @return Returns the accountNo.
         */
        public String getAccountNo() {
            return accountNo;
        }

        /**
         * @param accountNo
         *                The accountNo to set.
         */
        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        /**
         * @return Returns the balance.
         */
        public String getBalance() {
            return balance;
        }

        /**
         * @param balance
         *                The balance to set.
         */
        public void setBalance(String balance) {
            this.balance = balance;
        }

        /**
         * @return Returns the balanceDate.
         */
        public String getBalanceDate() {
            return balanceDate;
        }

        /**
         * @param balanceDate
         *                The balanceDate to set.
         */
        public void setBalanceDate(String balanceDate) {
            this.balanceDate = balanceDate;
        }

    }// End Class HistoryBalanceInfo

    /**
     * Shared by every instance; add() uses it for trace and debug output.
     */
    private static Logger logger = Logger.getLogger(QueryHistoryBalanceDAO.class);

    /**
     * Value is -1 while nothing has been loaded and the file is absent, and 0 after a write, to
     * force a reload. Otherwise it holds the file timestamp taken at the end of the last load.
     */
    private long LastModifiedTime = -1;

    private final static char FIELD_SEPARATOR = ';';

    /**
     * Path is relative to the working directory. The same File object is also the monitor for
     * every read and write in this instance.
     */
    public File recordFile = null;

    /**
     * The cache that findAll() fills. Callers only ever receive copies of it, but the record
     * objects inside are shared with those copies.
     */
    private ArrayList allRecords = new ArrayList(64);

    /**
     * For bank code "CCB" the file is TEST_BankService/CCB/historyBalance.txt. Nothing is created
     * here.
     */
    public QueryHistoryBalanceDAO(String bankCode) {
        recordFile = new File("TEST_BankService" + File.separator + bankCode
                + File.separator + "historyBalance.txt");
    }

    /**
     * Parses one line back into a record, the inverse of unmarshal(). It returns null for a null
     * or empty line and for any line that yields fewer than three tokens. Tokens past the third,
     * such as the empty one after the trailing separator, are never read.
     */
    private HistoryBalanceInfo marshal(String recordInfo) throws Exception {
        HistoryBalanceInfo result = null;

        if (recordInfo != null && !"".equals(recordInfo)) {
            StringTokenizer stTemp = new StringTokenizer(recordInfo, String
                    .valueOf(FIELD_SEPARATOR));
            // Once bFlag goes false the method has already returned, so each check depends only on
            // the token count.
            boolean bFlag = true;

            result = new HistoryBalanceInfo(this);
            bFlag = bFlag && stTemp.hasMoreTokens();
            if (!bFlag) {
                return null;
            } else {
                result.accountNo = stTemp.nextToken();
            }

            bFlag = bFlag && stTemp.hasMoreTokens();
            if (!bFlag) {
                return null;
            } else {
                result.balance = stTemp.nextToken();
            }

            bFlag = bFlag && stTemp.hasMoreTokens();
            if (!bFlag) {
                return null;
            } else {
                result.balanceDate = stTemp.nextToken();
            }

        }

        return result;
    }

    /**
     * Turns a record into one file line, with each field followed by a separator. For example,
     * "007-001", "100.00" and "2006-05-25" become "007-001;100.00;2006-05-25;" plus CRLF. A null
     * field becomes an empty slot, and a null record gives null.
     */
    private String unmarshal(HistoryBalanceInfo info) throws Exception {
        StringBuffer sbTemp = new StringBuffer(128);
        if (info != null) {
            if (info.accountNo != null)
                sbTemp.append(info.accountNo);
            sbTemp.append(FIELD_SEPARATOR);

            if (info.balance != null)
                sbTemp.append(info.balance);
            sbTemp.append(FIELD_SEPARATOR);

            if (info.balanceDate != null)
                sbTemp.append(info.balanceDate);
            sbTemp.append(FIELD_SEPARATOR);

            sbTemp.append("\r\n");
        }

        return sbTemp.length() == 0 ? null : sbTemp.toString();
    }

    /**
     * Replaces the whole file with the given records. It does nothing when the file is missing, so
     * it never creates the file.
     */
    private void saveInfoToFile(Collection allRecords) throws Exception {
        if (allRecords == null) {
            return;
        }

        synchronized (recordFile) {
            if (recordFile.exists() == true) {
                FileWriter fileWriter = null;
                BufferedWriter writer = null;

                String strTemp = null;

                try {
                    fileWriter = new FileWriter(recordFile);
                    writer = new BufferedWriter(fileWriter);

                    // Opening FileWriter without append already truncates the file; an empty
                    // header line is written, then the records in list order.
                    writer.write("\r\n");
                    writer.flush();

                    Iterator itTemp = allRecords.iterator();

                    while (itTemp.hasNext()) {
                        strTemp = unmarshal((HistoryBalanceInfo) itTemp.next());
                        // A null entry in the list, as marshal() produces for a malformed line,
                        // writes nothing, so such lines disappear from the file on the next
                        // rewrite.
                        if (strTemp == null || "".equals(strTemp)) {
                            continue;
                        }

                        writer.write(strTemp);
                        writer.flush();
                    }

                } finally {
                    if (writer != null) {
                        writer.close();
                    }

                    if (fileWriter != null) {
                        fileWriter.close();
                    }
                    // Set in finally, so even a failed write forces the next findAll() to re-read
                    // whatever reached the disk.
                    LastModifiedTime = 0;

                }// End try
            }// End recordFile.exists()
        }// End Synchronized
    }

    /**
     * Appends without loading or checking the cache, so adding an account and date that already
     * exist leaves two lines. Lookups then find only the earlier one.
     */
    public void add(HistoryBalanceInfo info) throws Exception {
        logger
                .trace("enter QueryHistoryBalanceDAO.add(HistoryBalanceInfo info).");
        synchronized (recordFile) {
            if (recordFile.exists() != true) {
                try {
                    recordFile.createNewFile();
                } catch (java.io.IOException e) {
                    throw new ServiceSystemException("Cannot create file["
                            + recordFile.getPath()
                            + "] for recording account History balance.", e);
                }
            }

            RandomAccessFile fileOutput = null;
            try {
                fileOutput = new RandomAccessFile(recordFile, "rw");
                // A new file starts with an empty header line, which findAll() skips.
                if (fileOutput.length() == 0) {
                    // Bytes use the platform default charset, like every other write in this
                    // class.
                    fileOutput.write("\r\n".getBytes());
                }
                // Moves to the end so the new record follows the existing ones rather than
                // overwriting the header.
                fileOutput.seek(fileOutput.length());
                String strTemp = unmarshal(info);
                logger.debug("AccountHistoryBalance record info:\"" + strTemp
                        + "\"");

                if (strTemp == null || "".equals(strTemp)) {
                    // Only a null info reaches this branch, so the file may get just its header
                    // line. The finally block still forces a reload.
                    return;
                } else {
                    fileOutput.write(strTemp.getBytes());
                }
            } catch (java.io.IOException e) {
                throw new ServiceSystemException(
                        "inset account History balance record failed.", e);
            } finally {
                if (fileOutput != null) {
                    fileOutput.close();
                }
                // The next findAll() reloads, even when the file time did not change.
                LastModifiedTime = 0;
            }
        }
    }

    /**
     * Replaces the first record whose account and date equal those of info, keeping its position.
     * It is not an insert: with no match, or an empty file, nothing is written. The checks trim
     * the input, but the match uses exact equals, so "007-001 " passes validation and matches no
     * record.
     */
    public void update(HistoryBalanceInfo info) throws Exception {
        if (info == null) {
            throw new IllegalParameterException("输入的条件为空");
        }

        if (info.getAccountNo() == null || info.getAccountNo().trim().equals("")) {
            throw new IllegalParameterException("输入的条件中帐号为空");
        }

        if (info.getBalanceDate() == null || info.getBalanceDate().trim().equals("")) {
            throw new IllegalParameterException("输入的条件中日期为空");
        }

        // findAll() returns a copy, so the list changes below leave the cache alone until
        // saveInfoToFile() resets the timestamp.
        Collection allRecords = findAll();
        boolean bFlag = false;
        ArrayList alTemp = null;

        if (allRecords != null) {
            HistoryBalanceInfo infoTemp = null;
            alTemp = (ArrayList) allRecords;

            for (int i = 0; i < allRecords.size(); i++) {
                infoTemp = (HistoryBalanceInfo) alTemp.get(i);
                if (infoTemp == null || infoTemp.getAccountNo() == null
                        || infoTemp.getBalanceDate() == null) {
                    continue;
                }

                if (infoTemp.getAccountNo().equals(info.getAccountNo())
                        && infoTemp.getBalanceDate().equals(
                                info.getBalanceDate())) {
                    alTemp.remove(i);
                    // The caller's own object goes into the list and is written as it is. Any
                    // field it leaves null is written empty.
                    alTemp.add(i, info);
                    bFlag = true;
                    break;
                }
            }
        }

        if (bFlag == true) {
            saveInfoToFile(alTemp);
        }
    }

    /**
     * Removes only the first record that matches on account and date. Any duplicate lines stay in
     * the file.
     */
    public void delete(HistoryBalanceInfo info) throws Exception {
        if (info == null) {
            throw new IllegalParameterException("输入的条件为空");
        }

        if (info.getAccountNo() == null || info.getAccountNo().trim().equals("")) {
            throw new IllegalParameterException("输入的条件中帐号为空");
        }

        if (info.getBalanceDate() == null || info.getBalanceDate().trim().equals("")) {
            throw new IllegalParameterException("输入的条件中日期为空");
        }

        Collection allRecords = findAll();
        boolean bFlag = false;
        ArrayList alTemp = null;

        if (allRecords != null) {
            HistoryBalanceInfo infoTemp = null;
            alTemp = (ArrayList) allRecords;

            for (int i = 0; i < allRecords.size(); i++) {
                infoTemp = (HistoryBalanceInfo) alTemp.get(i);
                if (infoTemp == null || infoTemp.getAccountNo() == null
                        || infoTemp.getBalanceDate() == null) {
                    continue;
                }

                if (infoTemp.getAccountNo().equals(info.getAccountNo())
                        && infoTemp.getBalanceDate().equals(
                                info.getBalanceDate())) {
                    alTemp.remove(i);
                    bFlag = true;
                    break;
                }
            }
        }

        if (bFlag == true) {
            saveInfoToFile(alTemp);
        }
    }

    /**
     * Returns null when the cache is empty, otherwise a new ArrayList holding the same record
     * objects. Changing a returned record therefore changes the cache without touching the file.
     */
    public Collection findAll() throws Exception {
        if (isModified() == true) {
            // The cache is cleared before the existence check. If the file was deleted after a
            // load, the result is empty and LastModifiedTime keeps its old value, so isModified()
            // stays true on later calls.
            allRecords.clear();

            synchronized (recordFile) {
                if (recordFile.exists() == true) {
                    FileReader fileReader = null;
                    BufferedReader reader = null;

                    String strLine = null;

                    try {
                        fileReader = new FileReader(recordFile);
                        reader = new BufferedReader(fileReader);

                        // The first line of the file is treated as a header and never parsed; add()
                        // and saveInfoToFile() write it as an empty line.
                        strLine = reader.readLine();// Skip the title row
                        while ((strLine = reader.readLine()) != null) {
                            // marshal() can return null for a blank or short line, and that null
                            // is stored. Every scan in this class skips null entries.
                            allRecords.add(marshal(strLine));
                        }
                    } catch (java.io.IOException e) {
                        throw new ServiceSystemException(
                                "inset account history balance record failed.",
                                e);
                    } finally {
                        if (reader != null) {
                            reader.close();
                        }

                        if (fileReader != null) {
                            fileReader.close();
                        }

                        // Takes the timestamp after reading, in finally, so a write that lands
                        // during the read is not noticed until the timestamp next changes.
                        LastModifiedTime = recordFile.lastModified();
                    }// End try
                }// End recordFile.exists()
            }// End synchronized;
        }

        // allRecords here is the cache field, which is never null, so only the size test decides.
        if (allRecords == null || allRecords.size() == 0) {
            return null;
        }

        return new ArrayList(allRecords);
    }

    /**
     * Linear scan that returns the first record matching both values, or null. Unlike update(),
     * the arguments are not trimmed before the empty check.
     */
    public HistoryBalanceInfo findByCondition(String account,
            String date) throws Exception {

        if (account == null || account.equals("")) {
            throw new IllegalParameterException("输入的帐户号为空或帐号长度不大于0");
        }
        if (date == null || date.equals("")) {
            throw new IllegalParameterException("输入的查询日期为空");
        }

        Collection allRecords = findAll();

        ArrayList alTemp = null;

        HistoryBalanceInfo result = null;
        if (allRecords != null) {
            HistoryBalanceInfo infoTemp = null;
            alTemp = (ArrayList) allRecords;

            for (int i = 0; i < allRecords.size(); i++) {
                infoTemp = (HistoryBalanceInfo) alTemp.get(i);
                if (infoTemp == null || infoTemp.getAccountNo() == null
                        || infoTemp.getBalanceDate() == null) {
                    continue;
                }

                if (infoTemp.getAccountNo().equals(account)
                        && infoTemp.getBalanceDate().equals(date)) {
                    result = infoTemp;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Decides whether findAll() must reload. With the file present, any difference from the saved
     * timestamp counts, including the 0 set by writers. With the file absent, only the initial -1
     * means unchanged. So a new DAO with no file never reads, and one whose file has since
     * vanished always reports a change.
     */
    public boolean isModified() {
        boolean result = false;

        if (recordFile.exists() == true) {
            if (LastModifiedTime != recordFile.lastModified()) {
                result = true;
            }
        } else {
            if (LastModifiedTime != -1) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Demonstration run that looks up account "007-001" on "2006-05-25" for bank code "CCB" and
     * prints the result, or "null" when no line matches.
     */
    public static void main(String[] args) {
        try {
            QueryHistoryBalanceDAO dao = new QueryHistoryBalanceDAO("CCB");
            HistoryBalanceInfo info = new HistoryBalanceInfo(dao);

            info = dao.findByCondition("007-001", "2006-05-25");
            System.out.println("result:" + info);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

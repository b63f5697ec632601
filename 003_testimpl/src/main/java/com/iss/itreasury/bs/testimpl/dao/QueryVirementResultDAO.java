/*
 * Stores one bank's virement results as semicolon-separated lines in the text file
 * TEST_BankService/<bankCode>/virementResult.txt and keeps them cached in memory. marshal turns a
 * line into a VirementResultInfo, and unmarshal turns one back into a line. add appends a single
 * line. update and delete load every record through findAll, change that copy, then rewrite the
 * whole file with saveInfoToFile. findAll rereads the file only when isModified sees a file time
 * that differs from lastModifiedTime, and the writers reset that time to force a reread; every
 * file access synchronizes on recordFile.
 */
package com.iss.itreasury.bs.testimpl.dao;

import com.iss.itreasury.bs.TransactionKeyOfBank;
import com.iss.itreasury.bs.VirementResultInfo;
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

public class QueryVirementResultDAO {
	private static Logger logger = 
		Logger.getLogger(QueryVirementResultDAO.class);
	
	/**
	 * A value of -1 means the file has not been read yet, and 0 is set after this DAO writes the
	 * file so that the stored time no longer matches.
	 */
	private long lastModifiedTime = -1;						//última vez que o arquivo de gravação foi lido
	
	/**
	 * The separator also ends each record, so a line finishes with a separator after the status
	 * field and then CRLF.
	 */
	private static final char FIELD_SEPARATOR = ';';
	
	
	/**
	 * This object is also the monitor that add, saveInfoToFile and findAll lock on.
	 */
	public File recordFile = null;
	
	/**
	 * findAll fills this cache and hands callers only copies of it, so their edits reach the cache
	 * only through a rewrite and reload.
	 */
	private ArrayList allRecords = new ArrayList(64);
	
	/**
	 * Método construtor
	 * @param bankCode
	 */
	public QueryVirementResultDAO(String bankCode) {
		super();
		
		// The path is relative to the working directory; for bank code "CCB" it becomes
		// TEST_BankService, CCB, virementResult.txt joined with the platform separator, and no
		// directory is created here.
		recordFile = new File(new StringBuffer().append("TEST_BankService")
				.append(File.separator).append(bankCode).append(File.separator)
				.append("virementResult.txt").toString());
	}
	
	
	/**
	 * Reads fields in a fixed order: four key segments, pay account, receive account, time, amount
	 * and status code; a null or empty line, or a line that runs out of fields at a check, yields
	 * null.
	 */
	private VirementResultInfo marshal(String recordInfo) throws Exception {
		VirementResultInfo result = null;
		if(recordInfo == null || "".equals(recordInfo)) {
			return result;
		}
		
		StringTokenizer stTemp = new StringTokenizer(recordInfo, String.valueOf(FIELD_SEPARATOR));
		boolean bFlag = true;
		
		result = new VirementResultInfo();
		
		TransactionKeyOfBank key = new TransactionKeyOfBank();
		String temp = "";
		
		//segmento um da chave primária da transação de acordo com o banco
		bFlag = bFlag && stTemp.hasMoreTokens();
		if(!bFlag) return null;
		
		temp = stTemp.nextToken().trim();
		// Blank key segments become null; unmarshal writes a null segment as an empty field.
		key.setTransactionNoSegOne(temp.equals("") ? null : temp);
		
		//segmento dois da chave primária da transação de acordo com o banco
		bFlag = bFlag && stTemp.hasMoreTokens();
		if(!bFlag) return null;
		
		temp = stTemp.nextToken().trim();
		key.setTransactionNoSegTwo(temp.equals("") ? null : temp);
		
		//segmento três da chave primária da transação de acordo com o banco
		bFlag = bFlag && stTemp.hasMoreTokens();
		if(!bFlag) return null;
		
		temp = stTemp.nextToken().trim();
		key.setTransactionNoSegThree(temp.equals("") ? null : temp);
		
		//segmento quatro da chave primária da transação de acordo com o banco
		bFlag = bFlag && stTemp.hasMoreTokens();
		if(!bFlag) return null;
		
		temp = stTemp.nextToken().trim();
		key.setTransactionNoSegFour(temp.equals("") ? null : temp);
		
		result.setTransactionKeyOfBank(key);
		
		//informações de conta do pagamento
		bFlag = bFlag && stTemp.hasMoreTokens();
		if(!bFlag) return null;
		
		// Account numbers are stored as read, without the trimming applied to key segments.
		result.setPayAccountNo(stTemp.nextToken());
		
		//informações de conta do recebimento
		bFlag = bFlag && stTemp.hasMoreTokens();
		if(!bFlag) return null;
		
		result.setReceiveAccountNo(stTemp.nextToken());
		
		//tempo da transação (timestamp)
		bFlag = bFlag && stTemp.hasMoreTokens();
		String strTempTime = stTemp.nextToken().trim();
		if(!bFlag || strTempTime.equals("")) return null;
		// The time text must match the pattern yyyy-MM-dd HH:mm:ss, the same pattern unmarshal
		// writes with.
		result.setTransactionTime(
				(Timestamp)ConvertDataUtil.convertStringToDate(strTempTime, "yyyy-MM-dd HH:mm:ss"));
		
		//informações da quantidade de dinheiro
		bFlag = bFlag && stTemp.hasMoreTokens();
		if(!bFlag) return null;
		result.setAmount(ConvertDataUtil.convertStringToAmount(stTemp.nextToken()));
		
		//status da transação do pagamento
		bFlag = bFlag && stTemp.hasMoreTokens();
		if(!bFlag) return null;
		// The status code is mapped through the shared translator, and unmarshal uses the reverse
		// mapping of the same translator.
		result.setTransactionStatus(
				XMLDataMarshalUtil.translator.translateCodeToTransactionStatusType(stTemp.nextToken()));
		

		return result;
	}
	
	/**
	 * Builds one record line ending in a separator and CRLF; for key segments a, b, c, d and
	 * accounts P and R it gives "a;b;c;d;P;R;<time>;<amount>;<status>;" followed by CRLF, and null
	 * fields leave empty slots.
	 */
	private String unmarshal(VirementResultInfo info) throws Exception {
		StringBuffer sbTemp = new StringBuffer(128);
		
		if(info != null) {
			
			// The four key segments and their separators are written only when the key object is
			// present.
			if(info.getTransactionKeyOfBank() != null) {
				if(info.getTransactionKeyOfBank().getTransactionNoSegOne() != null) sbTemp.append(info.getTransactionKeyOfBank().getTransactionNoSegOne());
				sbTemp.append(FIELD_SEPARATOR);
				if(info.getTransactionKeyOfBank().getTransactionNoSegTwo() != null) sbTemp.append(info.getTransactionKeyOfBank().getTransactionNoSegTwo());
				sbTemp.append(FIELD_SEPARATOR);
				if(info.getTransactionKeyOfBank().getTransactionNoSegThree() != null) sbTemp.append(info.getTransactionKeyOfBank().getTransactionNoSegThree());
				sbTemp.append(FIELD_SEPARATOR);
				if(info.getTransactionKeyOfBank().getTransactionNoSegFour() != null) sbTemp.append(info.getTransactionKeyOfBank().getTransactionNoSegFour());
				sbTemp.append(FIELD_SEPARATOR);
			}
			
			if(info.getPayAccountNo() != null) {
				sbTemp.append(info.getPayAccountNo());
			}
			
			sbTemp.append(FIELD_SEPARATOR);
			
			if(info.getReceiveAccountNo() != null) {
				sbTemp.append(info.getReceiveAccountNo());
			}
			
			sbTemp.append(FIELD_SEPARATOR);
			
			if(info.getTransactionTime() != null) {
				sbTemp.append(ConvertDataUtil.convertDateToString(
						info.getTransactionTime(), "yyyy-MM-dd HH:mm:ss"));
			}
			
			sbTemp.append(FIELD_SEPARATOR);
			// The amount is written for every record, with no null check, through String.valueOf.
			sbTemp.append(String.valueOf(info.getAmount()));
			sbTemp.append(FIELD_SEPARATOR);
			
			if(info.getTransactionStatus() != null) {
				sbTemp.append(
						XMLDataMarshalUtil.translator.translateTransactionStatusTypeToCode(info.getTransactionStatus()));
			}
			
			sbTemp.append(FIELD_SEPARATOR);
			sbTemp.append("\r\n");
			
		}
		
		// Only a null info leaves the buffer empty, because every non-null record gets at least
		// its separators.
		return sbTemp.length() == 0 ? null : sbTemp.toString();
	}
	
	/**
	 * Rewrites the whole file from the collection, doing nothing when the collection is null or
	 * the file does not exist; null entries, such as those from malformed lines, unmarshal to null
	 * and are dropped.
	 */
	private void saveInfoToFile(Collection allRecords) throws Exception {
		if(allRecords == null) return;
		synchronized (recordFile) {
			FileWriter fileWriter = null;
			BufferedWriter writer = null;
			
			if(recordFile.exists()) {
				try {
					// Opening a FileWriter without append truncates the file; an empty header
					// line, which findAll skips, comes before the records.
					fileWriter = new FileWriter(recordFile);
					writer = new BufferedWriter(fileWriter);
					writer.write("\r\n");			//empty header line at first
					writer.flush();
					
					Iterator itTemp = allRecords.iterator();
					String strTemp = null;
					while(itTemp.hasNext()) {
						strTemp = unmarshal((VirementResultInfo)itTemp.next());
						if(strTemp == null || "".equals(strTemp)) continue;
						writer.write(strTemp);
						writer.flush();
					}
				} finally {
					if(writer != null) writer.close();
					if(fileWriter != null) fileWriter.close();
					// Resetting the time makes the next findAll reread the file it just wrote.
					lastModifiedTime = 0;
				}
			}
		}
	}
	
	/**
	 * Appends one record without checking for an existing record with the same key, so when keys
	 * repeat, findByKey and update act on the first of them.
	 */
	public void add(VirementResultInfo info) throws Exception {
		logger.trace("enter QueryVirementResultDAO.add(VirementResultInfo info).");
		
		synchronized (recordFile) {
			if(!recordFile.exists()) {
				try {
					recordFile.createNewFile();
				} catch(IOException e) {
					throw new ServiceSystemException(
							new StringBuffer().append("Cannot create file[").
								append(recordFile.getPath()).append("] for recording ").
									append(" virement result.").toString(), e);
				}
			}
			
			RandomAccessFile fileOutput = null;
			
			try {
				// Mode "rw" opens an existing file without truncating it, unlike the FileWriter in
				// saveInfoToFile.
				fileOutput = new RandomAccessFile(recordFile, "rw");
				
				// A new file starts with an empty header line, which findAll skips.
				if(fileOutput.length() == 0) fileOutput.write("\r\n".getBytes());
				// Seeking to the end keeps earlier records and adds the new line after them.
				fileOutput.seek(fileOutput.length());
				
				String strTemp = unmarshal(info);
				logger.debug(
						new StringBuffer().append("VirementResultInfo record info:\"").
									append(strTemp).append("\"").toString());
				if(strTemp != null && !"".equals(strTemp))
					fileOutput.write(strTemp.getBytes());
				
			} catch(IOException e) {
				throw new ServiceSystemException("inset virement result record failed.", e);
			} finally {
				if(fileOutput != null) fileOutput.close();
				// The next findAll reloads, even when the file time did not change.
				lastModifiedTime = 0;
			}
		}
	}
	
	/**
	 * Replaces the first record whose key equals the key of info and rewrites the file; when
	 * nothing matches, or info has no key, the file is left as it was.
	 */
	public void update(VirementResultInfo info) throws Exception {
		if(info == null) {
			throw new IllegalParameterException("输入的指令结果对象为空");
		}
		
		// This local shadows the cache field and holds the copy findAll returns, or null when
		// there are no records.
		Collection allRecords = findAll();
		boolean bFlag = false;
		ArrayList alTemp = null;
		
		if(allRecords != null) {
			VirementResultInfo infoTemp = null;
			TransactionKeyOfBank keyTemp = null;
			alTemp = (ArrayList)allRecords;
			
			for(int i = 0; i < allRecords.size(); i++) {
				infoTemp = (VirementResultInfo)alTemp.get(i);
				
				//registros malformados são lidos como null
				keyTemp = infoTemp == null ? null : infoTemp.getTransactionKeyOfBank();
				if(
					info.getTransactionKeyOfBank() != null &&
						keyTemp != null &&
						info.getTransactionKeyOfBank().equals(keyTemp)
				) {
					// Removing and then inserting at the same index keeps the record in its
					// original position in the file.
					alTemp.remove(i);
					alTemp.add(i, info);
					
					bFlag = true;
					break;
				}
			}
		}
		
		if(bFlag) saveInfoToFile(alTemp);
	}
	
	/**
	 * Removes only the first record whose key equals the given key, then rewrites the file; with
	 * no match nothing is written.
	 */
	public void delete(TransactionKeyOfBank key) throws Exception {
		if(key == null) {
			throw new IllegalParameterException("输入的转帐交易主键为空");
		}
		
		Collection allRecords = findAll();
		boolean bFlag = false;
		ArrayList alTemp = null;
		
		if(allRecords != null) {
			VirementResultInfo infoTemp = null;
			TransactionKeyOfBank keyTemp = null;
			alTemp = (ArrayList)allRecords;
			
			for(int i = 0; i < allRecords.size(); i++) {
				infoTemp = (VirementResultInfo)alTemp.get(i);
				
				keyTemp = infoTemp == null ? null : infoTemp.getTransactionKeyOfBank();
				if(infoTemp != null && keyTemp != null && key.equals(keyTemp))	{
					
					alTemp.remove(i);
					bFlag = true;
					break;
				}
			}
		}
		
		if(bFlag) saveInfoToFile(alTemp);
	}
	
	public Collection findAll() throws Exception {
		// The cached list is rebuilt when the file's last-modified time differs from the one
		// stored after the previous read, or after this DAO wrote the file; otherwise the earlier
		// records are reused without touching the disk.
		if(isModified()) {
			allRecords.clear();
			synchronized (recordFile) {
				if(recordFile.exists()) {
					FileReader fileReader = null;
					BufferedReader reader = null;
					
					try {
						fileReader = new FileReader(recordFile);
						reader = new BufferedReader(fileReader);
						
						String strLine = null;
						strLine = reader.readLine();
						// The first line is read and discarded before the loop, so findAll never
						// returns the file's first line as a record; add and saveInfoToFile write
						// it as an empty header line.
						while((strLine = reader.readLine()) != null) {
							// Malformed lines are stored as null entries, which keeps list
							// positions lined up with the file lines after the header.
							allRecords.add(marshal(strLine));
						}
					} catch(IOException e) {
						throw new ServiceSystemException("inset virement result record failed.", e);
					} finally {
						if(reader != null) reader.close();
						if(fileReader != null) fileReader.close();
						
						// The time is read after the file is closed, so later calls skip the disk
						// until the file changes or a write resets this value.
						lastModifiedTime = recordFile.lastModified();
					}
				}
			}
		}
		
		// Callers get a fresh list each time, or null when the file is absent, has only the header
		// line, or is empty.
		return (allRecords == null || allRecords.size() == 0) ? null : new ArrayList(allRecords);
	}
	
	/**
	 * Returns the first record whose key equals the given one, scanning the findAll copy, or null
	 * when no record matches.
	 */
	public VirementResultInfo findByKey(TransactionKeyOfBank key) throws Exception {
		if(key == null) {
			throw new IllegalParameterException("输入的转帐交易主键为空");
		}
		
		Collection allRecords = findAll();
		ArrayList alTemp = null;
		VirementResultInfo result = null;
		
		if(allRecords != null) {
			VirementResultInfo infoTemp = null;
			TransactionKeyOfBank keyTemp = null;
			alTemp = (ArrayList)allRecords;
			
			for(int i = 0; i < allRecords.size(); i++) {
				infoTemp = (VirementResultInfo)alTemp.get(i);
				
				keyTemp = infoTemp == null ? null : infoTemp.getTransactionKeyOfBank();
				if(infoTemp != null && keyTemp != null && key.equals(keyTemp)) {
					result = new VirementResultInfo();
					result = infoTemp;
					
					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * For an existing file, any difference between its current time and the stored one counts as a
	 * change; for a missing file, anything other than the initial -1 counts as a change.
	 */
	public boolean isModified() {
		boolean result = false;
		
		if(recordFile.exists()) {
			if(lastModifiedTime != recordFile.lastModified())
				result = true;
		} else {
			if(lastModifiedTime != -1)
				result = true;
		}
		
		return result;
	}
	
	/**
	 * Looks up a fixed four-segment key in the "CCB" file and prints the record found, or null
	 * when nothing matches.
	 */
	public static void main(String args[]) {
		try {
			VirementResultInfo info = new VirementResultInfo();
			TransactionKeyOfBank key = new TransactionKeyOfBank();
			key.setTransactionNoSegOne("20050801");
			key.setTransactionNoSegTwo("obss1234");
			key.setTransactionNoSegThree("hn");
			key.setTransactionNoSegFour("hn");
			
			QueryVirementResultDAO dao = new QueryVirementResultDAO("CCB");
			
			info = dao.findByKey(key);
			System.out.println(info);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}

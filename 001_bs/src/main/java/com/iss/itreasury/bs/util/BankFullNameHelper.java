/*
 * Maps a bank or branch name to a bank series name by testing it against an ordered set of Perl5
 * regex patterns, each tied to one series name. The patterns come from bank_name_pattern.property
 * in the working directory when that file exists, and otherwise from the two built-in parallel
 * arrays. getBankFullName rebuilds the static pattern cache through initPatterns whenever the
 * cache is empty or isModified reports a change, then returns the series name of the first pattern
 * found in the input. When no pattern matches, the text up to and including the first "银行" is
 * returned, and an exception is raised if that text is absent too.
 */
package com.iss.itreasury.bs.util;

import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Properties;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

/**
 * <p>Description: 根据正则表达式库匹配通常形式的银行名称，获取其对应的银行系列名称。</p>
 */
public class BankFullNameHelper {
    // 银行名称匹配模式
    private static final String[] DEFAULT_BANKNAME_PATTERNS = {
    		"\\w*北京农(村)?商(业)?(银)?行\\w*",
    		"\\w*(^(北京))*农(村)?商(业)?(银)?行\\w*",
    		"\\w*村镇银行\\w*",
    		"\\w*市商业银行\\w*",
            "\\w*农村合作银行\\w*",
            "\\w*信(用)?合(作)?\\w*(联)?(合)?社\\w*",
            "\\w*信用(联)?社\\w*",
            "\\w*信用合作\\w*",
            "\\w*中(国银)?行\\w*",
            "\\w*农(业银)?行\\w*",
            "\\w*建(设银)?行\\w*",
            "\\w*招(商银)?行\\w*",
            "\\w*交(通银)?行\\w*",
            "\\w*民生银行\\w*",
            "\\w*华夏银行\\w*",
            "\\w*邮(政)?储(蓄)?(银行)?\\w*",
            "\\w*((广东发展)|(广发))\\w*",
            "\\w*((深圳发展)|深发)(展)?\\w*",
            "\\w*(((上海)?浦东发展)|(浦发))\\w*",
            "\\w*光大银行\\w*",
            "\\w*兴业银行\\w*",
            "\\w*中信银行\\w*",
            "\\w*工(商银)?行\\w*"};
    
    /**
     * Parallel to DEFAULT_BANKNAME_PATTERNS: entry i is the series name for pattern i, so both
     * arrays must keep the same length and order (23 entries each). Lookup stops at the first
     * match, so a name hit by both the first and second pattern gets the first entry's name.
     */
    private static final String[] DEFAULT_BANK_FULL_NAMES = {
    		"北京农村商业银行",
    		"农村商业银行",
    		"农村商业银行",
    		"城市商业银行",
            "农村合作银行",
            "农村信用合作社",
            "农村信用合作社",
            "农村信用合作社",
            "中国银行",
            "中国农业银行",
            "中国建设银行",
            "招商银行",
            "交通银行",
            "中国民生银行",
            "华夏银行",
            "中国邮政储蓄银行",
            "广东发展银行",
            "深圳发展银行",
            "上海浦东发展银行",
            "光大银行",
            "兴业银行",
            "中信银行",
            "中国工商银行"};
    
    /**
     * Fallback suffix, kept in the result: if its first occurrence starts at index 4,
     * getBankFullName returns substring(0, 6).
     */
    private static final String BANK_NAME_END_SYMBOL = "银行";
    
    // 配置文件名称
    private static final String PATTERN_FILE_NAME = "bank_name_pattern.property";
    /**
     * A relative path, so it is resolved against the process working directory.
     */
    private File bankNamePatternFile = new File(PATTERN_FILE_NAME);
    /**
     * Set only by isModified, never by initPatterns; -1 makes the first isModified check on an
     * existing file report a change.
     */
    private long lastModified = -1;
    
    // 缓存银行名称匹配模式
    private static HashMap cachedPatternMap = null;

    /**
     * Eager singleton; the pattern cache itself is static, while the file and timestamp fields
     * live on this one instance.
     */
    private  static final BankFullNameHelper INSTANCE = new BankFullNameHelper();;
    
    private BankFullNameHelper() {}
    
    public static BankFullNameHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a fresh LinkedHashMap each time, so getBankFullName tries patterns in insertion
     * order; a pattern that fails to compile aborts the load with ServiceSystemException.
     */
    private void initPatterns() throws Exception {
        if (bankNamePatternFile.exists()) {
           InputStream inStream = new FileInputStream(bankNamePatternFile);
           System.out.println(bankNamePatternFile.getAbsolutePath());
           Properties props = new Properties();
           // Properties.load(InputStream) reads the bytes as ISO-8859-1, which is why keys and
           // values pass through toChinese. Insertion order then follows the Properties
           // enumeration, not the file's line order.
           props.load(inStream);
           inStream.close();
           
           cachedPatternMap = new LinkedHashMap(20);
           Enumeration e = props.propertyNames();
           String bankName = null;
           String pattern = null;
           while (e.hasMoreElements()) {
           
               try { 
                   pattern = (String)e.nextElement();
                   bankName = props.getProperty(pattern);
               }
               catch (Exception ee) {
                   throw new ServiceSystemException("读取配置文件[" + PATTERN_FILE_NAME + "]出现异常," + ee.getMessage());
               }
               
               // Blank keys are skipped rather than compiled into a pattern that would match
               // everything.
               if ((pattern == null) || (pattern.trim().equals(""))) {
                   continue;
               }
    
               // A missing value is stored as an empty series name.
               if (bankName == null) {
                   bankName = "";
               }
               String strPattern = toChinese(pattern.trim());
               Pattern p = null;
               try {
                   p = new Perl5Compiler().compile(strPattern);  
               }
               catch (MalformedPatternException ee) {
			    	throw new ServiceSystemException("无法编译的正则表达式:["+strPattern+"]");
			   } 
		       // 存入缓存
               cachedPatternMap.put(p, toChinese(bankName.trim()));
           }
         } else {
                         
             // Without the file, the built-in patterns are compiled and paired with series names
             // by array index.
             cachedPatternMap = new LinkedHashMap(20);
             for (int i = 0; i < DEFAULT_BANKNAME_PATTERNS.length; i++) {
               Pattern p = null;
               try {
                   p = new Perl5Compiler().compile(DEFAULT_BANKNAME_PATTERNS[i]);
               }
               catch (MalformedPatternException e) {
                   throw new ServiceSystemException("无法编译的正则表达式:[" + DEFAULT_BANKNAME_PATTERNS[i] + "]");
               } 
               // 存入缓存
               cachedPatternMap.put(p, DEFAULT_BANK_FULL_NAMES[i]);
            }
        }       
    }
    
    /**
     * Returns true on every call while the file is absent, so the defaults are recompiled on each
     * lookup in that case. When the file is present it records the new timestamp, so only the
     * first check after a change returns true.
     */
    private boolean isModified() throws ServiceSystemException {
        boolean result = false;
        if (!bankNamePatternFile.exists()) {
            result = true;
        }
        else if (bankNamePatternFile.lastModified() != lastModified) {
            result = true;
            lastModified = bankNamePatternFile.lastModified(); 
        } 
        
        return result;
    } 
    
    private static String toChinese(String str) throws UnsupportedEncodingException {
        if (str == null) {
           str = "";
        }
        
        // Undoes the ISO-8859-1 reading: each char turns back into its original byte, and the
        // bytes are decoded as GBK. A null input becomes an empty string.
        str = new String(str.getBytes("ISO-8859-1"), "GBK");
        
        return str;
    }
    
    /**
     * 根据传入的银行名称返回其所属的银行系列名称
     * @param targetBranchName 银行名称
     * @return 银行系列名称
     */
    public synchronized String getBankFullName(String targetBranchName) throws BankServiceException {
        // Synchronized, so no thread iterates cachedPatternMap while another replaces it.
        if ((cachedPatternMap == null) || (isModified())) {
            // On the first call the null check short-circuits and isModified is not run, so the
            // timestamp is only recorded, with a further reload, on a later call.
            try {
               initPatterns();
            }
            catch(Exception e) {
                throw new BankServiceException(e);
            }
        }
        
        // Perl5Matcher.contains searches the whole input, so a pattern may match anywhere in the
        // name; map order decides which series wins.
        Perl5Matcher matcher = new Perl5Matcher();
        Iterator it = cachedPatternMap.keySet().iterator();
        Pattern pattern = null;
        boolean match = false;
        while (it.hasNext()) {
            pattern = (Pattern) it.next();
            match = matcher.contains(targetBranchName, pattern);
            if (match) {
                return (String)cachedPatternMap.get(pattern);
            } 
        }
        
        //未找到匹配的银行名称系列,默认取其中以"银行"结尾的字符串为其银行系列名称
        int pos = targetBranchName.indexOf(BANK_NAME_END_SYMBOL);
        // Reached only when no cached pattern matched the input.
        if (pos != -1) {
            return targetBranchName.substring(0, pos + BANK_NAME_END_SYMBOL.length());
        } else {
            throw new ServiceSystemException("无法匹配到名称为:[" + targetBranchName + "]所属的银行大类.");
        }
    }
}

/*
 * Builds arrays of message objects from text in which field names and record values are separated
 * by "|". Both setValueFromFieldToObject1 overloads read the field names first through
 * readFieldNames. They then create one resultClass instance per record with its no-argument
 * constructor and pass each name/value pair to setValueFromFieldToObject. That method finds the
 * field by reflection in the class or a superclass and assigns the string. Only fields that accept
 * a String can be filled, because the value is always set as a String.
 */
package com.iss.itreasury.bs.abc.util;

import com.iss.itreasury.bs.abc.mfsmsg.AccountBalanceInfo;
import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.util.StringTokenizer;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Fills message objects from "|"-separated field names and values via reflection.
 */

public class MFSDataMarshalUtil
{
    private static Logger logger = Logger.getLogger(MFSDataMarshalUtil.class);

    /**
     * 
     * @param strFieldName
     * @param strFieldValue
     * @param obj
     * @throws Exception 
     */

    public static void setValueFromFieldToObject(String strFieldName, String strFieldValue, Object obj) throws Exception
    {
        // An empty name or value leaves the object untouched, so blank values keep the field's
        // default.
        if (strFieldName == null || "".equals(strFieldName))
        {
            return;
        }

        if (strFieldValue == null || "".equals(strFieldValue))
        {
            return;
        }
        // 获取对象的反射类实例
        Class classTemp = obj.getClass();

        Field field = null;
                
        // 获取每个实例对应的值域，赋值
        while(!classTemp.getName().equals("java.lang.Object")){
            try{
                field = classTemp.getDeclaredField(strFieldName);
                // 设置可访问性
                field.setAccessible(true);
                break;
            }catch(NoSuchFieldException e){
                classTemp = classTemp.getSuperclass();
            }
        }
        
        if(field == null){
            return;
        }
        
        try
        {
            // field.set throws IllegalArgumentException when the field's type cannot hold a
            // String, and that is reported with the field's type name.
            field.set(obj, strFieldValue);
        }
        catch (IllegalArgumentException exp)
        {
            throw new Exception("\u8d4b\u503c\u5bf9\u8c61\u7c7b\u578b\u65e0\u6548\uff01\u5e94\u4e3a" + field.getType().getName());
        }
        catch (IllegalAccessException exp)
        {
            throw new Exception(classTemp.getName() + "\u53d7\u5b89\u5168\u7ea6\u675f\uff0c\u65e0\u6cd5\u8bbf\u95ee\uff01");

        }
        catch (SecurityException exp)
        {
            throw new Exception(classTemp.getName() + "\u53d7\u5b89\u5168\u7ea6\u675f\uff0c\u65e0\u6cd5\u8bbf\u95ee\uff01");
        }

    }
    
    /**
     * resprvData holds the field-name line first, then one "|"-separated line per record, and the
     * array is sized to the list size minus one; for example ["acct|prov", "001|11", "002|12"]
     * with counts "2" and "2" gives two objects, the first with acct 001 and prov 11.
     */
    public static Object[] setValueFromFieldToObject1(String strFieldNum, String strRecordNum, ArrayList resprvData, Class resultClass) throws Exception{
        if(resprvData == null || resprvData.size() < 1){
            return null;
        }
        
        Object[] resultArray = (Object[])Array.newInstance(resultClass, resprvData.size() - 1);
        
        Iterator itResprvData = resprvData.iterator();
        String strFields = null;
        if(itResprvData.hasNext()){
            strFields = (String)itResprvData.next();
        }
        // 获取字段名，根据分隔符进行分析
        StringTokenizer strFieldName = new StringTokenizer(strFields, "|");
        String[] strField = readFieldNames(strFieldName, Integer.valueOf(strFieldNum).intValue());
        
        String fieldValue = null;
        // 回写记录域的值      
        for(int i = 0; i < Integer.valueOf(strRecordNum).intValue(); i ++){
            
            resultArray[i] = resultClass.newInstance();
            if(itResprvData.hasNext()){
                fieldValue = (String)itResprvData.next();
            }
            
            StringTokenizer strFieldValue = new StringTokenizer(fieldValue, "|");
            for(int j = 0; j < strField.length; j++){
                // Fields past the last value token on a line are left unset.
                if(strFieldValue.hasMoreTokens()){
                    setValueFromFieldToObject(strField[j], strFieldValue.hasMoreTokens() ? strFieldValue.nextToken() : null, resultArray[i]);
                }
            }
        }
        
            
        
        return resultArray;
    }

    /**
     * 填写返回的记录域值
     * @param strFieldNum
     * @param strRecordNum
     * @param strResPrvData
     * @param resultClass
     * @return
     * @throws Exception
     */
    public static Object[] setValueFromFieldToObject1(String strFieldNum, String strRecordNum, String strResPrvData, Class resultClass) throws Exception
    {
        // Null or empty counts or data give null rather than an empty array.
        if (strFieldNum == null || "".equals(strFieldNum))
        {
            return null;
        }
        if (strRecordNum == null || "".equals(strRecordNum))
        {
            return null;
        }
        if (strResPrvData == null || "".equals(strResPrvData))
        {
            return null;
        }
        // 数据组织成Object数组
        Object[] resultArray = (Object[])Array.newInstance(resultClass, Integer.valueOf(strRecordNum).intValue());
        
        // 获取字段，根据|分割
        StringTokenizer resPrvData = new StringTokenizer(strResPrvData, "|");
        
        // The first strFieldNum tokens are names, and the same tokenizer then continues into the
        // values, so the records follow the names in one string.
        String[] strField = readFieldNames(resPrvData, Integer.valueOf(strFieldNum).intValue());
        
        // 回写记录域的值        
        for(int i = 0; i < Integer.valueOf(strRecordNum).intValue(); i ++){
            
            // 定义组织对象接口
            resultArray[i] = resultClass.newInstance();
            // Values are taken strField.length at a time in token order; for example
            // "acct|prov|001|11|002|12" with counts 2 and 2 gives acct 001 and prov 11, then acct
            // 002 and prov 12; once tokens run out, the remaining fields stay at their defaults.
            for(int j = 0; j < strField.length; j++){
                if(resPrvData.hasMoreTokens()){
                    setValueFromFieldToObject(strField[j], resPrvData.nextToken(), resultArray[i]);
                }
            }
        }
        
        return resultArray;
        
    }

    /**
     * 读取字段名，最多读取fieldNum个
     * @param tokenizer
     * @param fieldNum
     * @return
     */
    private static String[] readFieldNames(StringTokenizer tokenizer, int fieldNum)
    {
        // Stops at fieldNum names or when tokens run out, so the array can be shorter than
        // fieldNum and is empty for zero or less.
        ArrayList names = new ArrayList();
        while (names.size() < fieldNum && tokenizer.hasMoreTokens())
        {
            names.add(tokenizer.nextToken());
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    /**
     * 测试方法
     * @param arg
     */
    public static void main(String[] arg)
    {
        try
        {
            // With one field and the single token "23", that token becomes the field name and no
            // value tokens remain, so the returned object has no field set.
            AccountBalanceInfo[] temp1 = (AccountBalanceInfo[])setValueFromFieldToObject1("1", "1", "23", AccountBalanceInfo.class);
            System.out.println(temp1[0].getProv());
            
        }
        catch (Exception e)
        {   
            e.printStackTrace();
            
        }
        
    }
}

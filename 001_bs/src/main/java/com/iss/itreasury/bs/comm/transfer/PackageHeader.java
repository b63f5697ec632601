package com.iss.itreasury.bs.comm.transfer;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * <p>标题：交易中心数据通用交换模块 - 包头对象</p>
 *
 * <p>描述：本类是用来定义数据包中包头的内部结构。</p>
 */

public class PackageHeader {
  /**
   * 该常量定义包头的长度信息。
   */
  private static int PACKAGE_HEADER_LENGTH = 24;

  /**
   * 该常量定义当字符型属性中没有数值设定时将填入的字符。
   */
  private static byte CHAR_APPROPRIATOR = 0;

  /**
   * 该常量定义当数值型属性中没有数值设定时将填入的值。
   */
  private static byte NUMBER_APPROPRIATOR = 0;

  /**
   * 本属性定义报头的版本信息。
   */
  private byte[] version = new byte[2];

  /**
   * 本属性定义数据内容是否经过加密处理。
   */
  private byte[] encryptMode = new byte[2];

  /**
   * 本属性定义数据部分的数据长度。
   */
  private byte[] dataLength = new byte[20];

  /**
   * 本类的constructor方法。
   */
  public PackageHeader() {
    // Fields start fully padded, so a fresh header reports version and encrypt mode as empty and
    // data length 0.
    initCharFieldValue(this.version);
    initCharFieldValue(this.encryptMode);
    initNumberFieldValue(this.dataLength);
  }

  /**
   * 本方法提供初始化字符型属性的默认值信息。
   * @param field byte[] 字符型属性
   */
  private static void initCharFieldValue(byte[] field) {
    for (int i = 0; i < field.length; i++) {
      field[i] = CHAR_APPROPRIATOR;
    }
  }

  /**
   * 本方法提供初始化数值型属性的默认值信息。
   * @param field byte[] 数值型属性
   */
  private static void initNumberFieldValue(byte[] field) {
    for (int i = 0; i < field.length; i++) {
      field[i] = NUMBER_APPROPRIATOR;
    }
  }

  /**
   * 本方法提供将包头的数据内容生成为一个数据包信息。
   * <p>注：本方法实际都是复制些数据，所以，如果传入的数据较大的话，建议调用者释放其数据所占的内容。
   * @throws Exception 过程中的异常信息
   * @return byte[]
   */
  public byte[] getHeaderData() throws Exception {
    byte[] result = new byte[PACKAGE_HEADER_LENGTH];

    // Field order version, encryptMode, dataLength defines the wire layout and must match
    // setHeaderData.
    int pos = 0;
    System.arraycopy(this.version, 0, result, pos, this.version.length);
    pos += this.version.length;

    System.arraycopy(this.encryptMode, 0, result, pos, this.encryptMode.length);
    pos += this.encryptMode.length;

    System.arraycopy(this.dataLength, 0, result, pos, this.dataLength.length);

    return result;
  }

  /**
   * 本方法提供将传入的数据内容填入本实例的包头属性中。
   * <p>注：本方法实际都是复制些数据，所以，如果传入的数据较大的话，建议调用者释放其数据所占的内容。
   * @param data byte[]
   * @throws Exception 过程中的异常信息
   */
  public void setHeaderData(byte[] data) throws Exception {
    // Extra bytes beyond the header length are ignored; only the first 24 are read.
    if (data == null || data.length < PACKAGE_HEADER_LENGTH) {
      throw new Exception("the data is invalid, because the data length less than the package header data length.");
    }
    else {
      int pos = 0;
      System.arraycopy(data, 0, this.version, 0, this.version.length);
      pos += this.version.length;

      System.arraycopy(data, pos, this.encryptMode, 0, this.encryptMode.length);
      pos += this.encryptMode.length;

      System.arraycopy(data, pos, this.dataLength, 0, this.dataLength.length);
    }
  }

  /**
   * 本方法用来将传入的数据放入指定的属性中，这样的属性只能够是字符类型的。
   * @param field byte[] 放入数据的属性
   * @param value java.lang.String 待填入的数据
   * @throws Exception 过程中的异常信息
   */
  private static void setCharFieldValue(byte[] field, String value) throws
      Exception {
    String strTemp = null;
    if (value != null) {
      strTemp = value.trim();
      // Length is checked in bytes, as the field holds them.
      if (strTemp.getBytes().length > field.length) {
        throw new Exception("the data is invalid, because too long.");
      }
    }

    byte[] bTemp = null;
    int pos = 0;

    if (strTemp != null) {
      bTemp = strTemp.getBytes();
      for (pos = 0; pos < bTemp.length; pos++) {
        field[pos] = bTemp[pos];
      }
    }
    // fill other part
    for (int i = pos; i < field.length; i++) {
      field[i] = CHAR_APPROPRIATOR;
    }
  }

  /**
   * 本方法用来将传入的数据放入指定的属性中，要求这个属性是数字类型的。
   * @param field byte[] 放入数据的属性
   * @param value int 待填入的数据
   * @throws Exception 过程中的异常信息
   */
  private static void setNumberFieldValue(byte[] field, int value) throws
      Exception {
    // The length is stored left-aligned as decimal text, e.g. 1234 becomes "1234" followed by 16
    // padding bytes; negative values keep their minus sign.
    String strTemp = String.valueOf(value);
    if (strTemp != null && strTemp.length() > field.length) {
      throw new Exception("the data is invalid,because too long.");
    }

    byte[] bTemp = null;
    int pos = 0;

    if (strTemp != null) {
      bTemp = strTemp.getBytes();
      for (pos = 0; pos < bTemp.length; pos++) {
        field[pos] = bTemp[pos];
      }
    }
    // fill other part
    for (int i = pos; i < field.length; i++) {
      field[i] = NUMBER_APPROPRIATOR;
    }
  }

  /**
   * 本方法提供获取字符型属性默认填入值的信息。
   * @return byte
   */
  public static byte getCHAR_APPROPRIATOR() {
    return CHAR_APPROPRIATOR;
  }

  /**
   * 本方法提供设置字符型属性默认填入值。
   * @param char_appropriator byte
   */
  public static void setCHAR_APPROPRIATOR(byte char_appropriator) {
    CHAR_APPROPRIATOR = char_appropriator;
  }

  /**
   * 本方法提供获取数值型属性默认填入值的信息。
   * @return byte
   */
  public static byte getNUMBER_APPROPRIATOR() {
    return NUMBER_APPROPRIATOR;
  }

  /**
   * 本方法提供设置数值型属性默认填入值。
   * @param number_appropriator byte
   */
  public static void setNUMBER_APPROPRIATOR(byte number_appropriator) {
    NUMBER_APPROPRIATOR = number_appropriator;
  }

  /**
   * 本方法提供获取包头的长度信息。
   * @return int
   */
  public static int getPACKAGE_HEADER_LENGTH() {
    return PACKAGE_HEADER_LENGTH;
  }

  /**
   * 本方法提供设置包头的长度信息，此方法处于保护状态，主要目的在于提供包头的扩展。
   * @param package_header_length int
   */
  protected static void setPACKAGE_HEADER_LENGTH(int package_header_length) {
    PACKAGE_HEADER_LENGTH = package_header_length;
  }

  /**
   *
   * 本方法提供获取数据内容的长度信息。
   * @throws Exception 过程中的异常信息
   * @return int
   */
  public int getDataLength() throws Exception {
    try {
      StringBuffer sbTemp = new StringBuffer(this.dataLength.length);
      for (int i = 0; i < this.dataLength.length; i++) {
        // Parsing stops at the first padding byte, so padding must never equal a digit character
        // or the length is cut short.
        if (this.dataLength[i] == NUMBER_APPROPRIATOR) {
          break;
        }
        else {
          sbTemp.append( (char) this.dataLength[i]);
        }
      }

      if (sbTemp.length() <= 0) {
        return 0;
      }
      else {
        // Non-digit bytes before the padding make this throw NumberFormatException.
        return Integer.parseInt(sbTemp.toString());
      }
    }
    catch (Exception e) {
      throw e;
    }
  }

  /**
   * 本方法提供设置数据的内容长度信息。
   * @param length int
   * @throws Exception 过程中的异常信息
   */
  public void setDataLength(int length) throws Exception {
    setNumberFieldValue(this.dataLength, length);
  }

  /**
   * 本方法提供获取数据的加密方式信息。
   * @return java.lang.String
   */
  public String getEncryptMode() {
    // Padding zero bytes are not removed by trim only if the padding byte is above space; with the
    // default 0 they are trimmed off.
    return new String(this.encryptMode).trim();
  }

  /**
   * 本方法用来设置数据加密信息。
   * @param encryptMode java.lang.String
   * @throws Exception 过程中的异常信息
   */
  public void setEncryptMode(String encryptMode) throws Exception {
    setCharFieldValue(this.encryptMode, encryptMode);
  }

  /**
   * 本方法用来获取数据版本信息。
   * @return java.lang.String
   */
  public String getVersion() {
    return new String(this.version).trim();
  }

  /**
   * 本方法提供设置交易中心与interface系统之间的版本信息。
   * @param version java.lang.String
   * @throws Exception 过程中的异常信息
   */
  public void setVersion(String version) throws Exception {
    setCharFieldValue(this.version, version);
  }

  /**
   * 本方法提供获取全部属性的信息。
   * @return java.lang.String 返回本实例的全部属性信息
   */
  public String toString() {
    StringBuffer sbResult = new StringBuffer(128);
    sbResult.append(getClass().getName() + " instance (hashCode=" + hashCode() +
                    ")\r\n");
    sbResult.append("=========================================\r\n");

    Field[] field = null;

    try {
      String strTemp = null;

      // record the class and all its super classes
      ArrayList alClass = new ArrayList(6);
      Class classTemp = getClass();
      // Collects the class chain up to Object so fields print from the top superclass down.
      while (!classTemp.getName().equals("java.lang.Object")) {
        alClass.add(classTemp);
        classTemp = classTemp.getSuperclass();
      }

      // get fields for all sorted super class of the class
      for (int i = alClass.size() - 1; i >= 0; i--) {
        classTemp = (Class) alClass.get(i);
        field = classTemp.getDeclaredFields();

        // get fields for self of the class
        if (field != null) {
          for (int j = 0; j < field.length; j++) {
            field[j].setAccessible(true);

            strTemp = field[j].getName();
            // Skips fields named like compiler-generated outer-instance references.
            if (strTemp.startsWith("this")) {
              continue;
            }

            // whether the field is array
            if (field[j].getType().isArray()) {
              String strName = field[j].getName();
              Object arrayTemp = field[j].get(this);
              if (arrayTemp != null) {
                // Array elements are printed from the last index down to zero.
                for (int k = Array.getLength(arrayTemp) - 1; k >= 0; k--) {
                  sbResult.append(strName + "[" + k + "] = ");
                  sbResult.append(Array.get(arrayTemp, k) + ";\r\n");
                }
              }
              else {
                sbResult.append(strName + "[] = null;\r\n");
              }
            }
            else {
              sbResult.append(field[j].getName() + " = ");
              sbResult.append(field[j].get(this) + ";\r\n");
            }
          }
          field = null;
        }
      }
    }
    catch (Exception exp) {
      exp.printStackTrace();
    }

    return sbResult.toString();
  }
}

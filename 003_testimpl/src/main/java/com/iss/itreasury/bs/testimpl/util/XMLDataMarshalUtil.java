package com.iss.itreasury.bs.testimpl.util;

import com.iss.itreasury.bs.testimpl.TestConstantCodeTranslator;

/**
 * 测试银行数据文件中代码与常量之间的转换。
 */
public class XMLDataMarshalUtil
{
    /**
     * 测试银行的常量代码转换器
     */
    public static TestConstantCodeTranslator translator = new TestConstantCodeTranslator();
}

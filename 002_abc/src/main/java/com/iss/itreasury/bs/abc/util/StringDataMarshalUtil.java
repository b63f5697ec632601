/*
 * One static helper cuts text at every literal occurrence of a separator, keeping empty pieces.
 */
package com.iss.itreasury.bs.abc.util;

import java.util.ArrayList;

/**
 * Splits text at a literal separator.
 */
public class StringDataMarshalUtil
{
    /**
     * 按分隔符截取内容
     * @param separator 分隔符（按原样匹配，不是正则表达式）
     * @param text 内容
     * @return 以分隔符分开的各段内容，text为空时为空数组
     */
    public static String[] getInterceptContentByValue(String separator, String text)
    {
        ArrayList result = new ArrayList();
        if (text == null || text.length() == 0)
        {
            return new String[0];
        }
        int start = 0;
        int index = text.indexOf(separator, start);
        // Each match closes a piece, so n separators give n+1 pieces: a|b| split at | gives a, b
        // and an empty last piece.
        while (index >= 0)
        {
            result.add(text.substring(start, index));
            start = index + separator.length();
            index = text.indexOf(separator, start);
        }
        result.add(text.substring(start));
        return (String[]) result.toArray(new String[result.size()]);
    }
}

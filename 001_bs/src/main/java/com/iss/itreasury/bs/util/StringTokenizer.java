package com.iss.itreasury.bs.util;

/**
 * 功能、用法同java.util.StringTokenizer。对于";;"这样形式的字符串，
 * 此StringTokenizer能返回''
 *
 */
public class StringTokenizer {

	private String str;
	private String delimiters;
	private int pos = 0;

	/**
	 * 构造函数
	 * @param str:待分解的字符串
	 * @param delim:字符分隔符
	 */
	public StringTokenizer( String str , String delim){
         this.str = str;
         this.delimiters = delim;
	}

	/**
	 * 用法同java.util.StringTokenizer是一致的。
	 * @return boolean
	 */
	public boolean hasMoreTokens(){
		if( str==null || "".equals(str) || pos>=str.length() )
          return false;
	    return true;
	}

	/**
	 * 用法同java.util.StringTokenizer是一致的。如果无返回，程序逻辑上返回""
	 * @return String
	 */
	public String nextToken(){
        if( str==null || "".equals(str) || pos>=str.length() )
        {
           return "" ;
        }

        String resultStr = null;
        // Each character of delimiters is a delimiter, as in java.util.StringTokenizer.
        int posTemp = -1;
        for( int i = pos; posTemp == -1 && i < str.length(); i++ )
        {
           if( delimiters.indexOf(str.charAt(i)) != -1 ) posTemp = i;
        }
        if( posTemp==-1 )
        {
           resultStr = str.substring(pos, str.length());
		   pos = str.length();		   
		}
		else
		{
           if( posTemp == pos )
		   {  //当restore剩余的pos根本没有数据的情况
              resultStr = "";		  
              // Each step advances pos by 1, the length of a delimiter.
              pos++; //注意指针的特殊变化
		   }
		   else
		   {           
              resultStr = str.substring(pos, posTemp);
		      pos = posTemp + 1; //注意指针的特殊变化
		   }
		}		   
        return resultStr;
	}

	public static void main(String[] args)
	{
		String str = new String(";;11;22;33;");
		com.iss.itreasury.bs.util.StringTokenizer st = new com.iss.itreasury.bs.util.StringTokenizer(str, ";");

		// For ";;11;22;33;" this prints null, null, 11, 22, 33. No empty token follows the
		// trailing ";", because pos then equals the string length.
		while( st.hasMoreTokens() ){
			 String s = st.nextToken();
			 System.out.println( "".equals(s)?"null":s );
		}
	}
}

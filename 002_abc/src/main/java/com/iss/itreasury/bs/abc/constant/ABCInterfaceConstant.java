package com.iss.itreasury.bs.abc.constant;

/**
 * 中农接口常量类
 *
 */
public class ABCInterfaceConstant {

	
	/**
	 * 响应 ： 是否等待请求报文响应标志：
	 * 1： 等待响应，0： 不等待
	 */
	public class IsWaitFlag {
	    public static final int YES = 1;
	    public static final int NO = 0;
	}
    
    /**
     * 响应： 响应码来源
     * 响应码来源： 0 接口返回的响应码，1 中间业务平台返回的响应码
     * 2 ES 收到前端机返回报文后按照规范生成的响应码
     */
    public class RespSource {
        /**
         * Only source 0 is named; the other sources in the comment above have no constant.
         */
        public static final int SUCCESS = 0;
    }
    
	/**
	 * 是否启动接口版文件
	 */
	public class IsFile {
	    public static final int YES = 1;		//启动接口文件
	    public static final int NO = 0;			//启动数据库
	}
	
	/**
	 * Only YES is defined; any other value means FTP is not used.
	 */
	public class IsUseFtp {
		public static final int YES = 1;		//使用FTP
		//other is not use ftp
	}

    /**
     * 是否与银行SERVER在同一中心
     */
    public class IsSameCenter {
        public static final int YES = 1;		//与银行SERVER在同一中心
        public static final int NO = 0;		//不在同一中心
    }
    
    /**
     * 交易请求时“是否同行”标识：0、同行 1、外行
     */
    public class IsSameBank {
        /**
         * Unlike the other flags here, same bank is 0 and other bank is 1, so don't assume YES is
         * 1.
         */
        public static final int YES = 0;		//同行
        public static final int NO = 1;		//外行
    }
    
	/**
	 * The type values are the strings "0" and "1"; the matching request codes are "1025" for
	 * gather and "1026" for distribute.
	 */
	public class GatherOrToClientTrFlag {
		
		/**
		 * 商业银行提交文件的交易类型：汇总
		 */
		public static final String GATHER = "0";
		
		/**
		 * 商业银行提交文件交易：汇总请求
		 */
		public static final String GATHER_ABSTACT = "1025";
		
		/**
		 * 商业银行提交文件交易类型：分发
		 */
		public static final String TOCLIENT = "1";
		
		/**
		 * 商业银行提交文件交易：分发请求
		 */
		public static final String TOCLIENT_ABSTACT = "1026";
	}
	
}

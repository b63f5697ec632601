/*
 * Defines transfer status codes as shared instances, turns a raw code string into one of them with
 * toVirementStatusCode, and folds each into the wider TransactionStatus with
 * translateToTransactionStatus. The usual path is raw string, then instance, then
 * TransactionStatus. The instance with code "-1" is returned for blank or unrecognised input.
 */
package com.iss.itreasury.bs.abc.constant;

import com.iss.itreasury.bs.constant.TransactionStatus;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.exp.system.ServiceSystemException;

/**
 * @ClassName: VirementStatusCode
 * @Description: 转账状态代码
 */
public class VirementStatusCode {
	
	/**
	 * 无效
	 */
	public static final VirementStatusCode StatusCode = new VirementStatusCode("无效","-1");
	
	/**
	 * 正在发送
	 */
	public static final VirementStatusCode StatusCode3 = new VirementStatusCode("正在发送","3");
	
	/**
	 * 成功
	 */
	public static final VirementStatusCode StatusCode4 = new VirementStatusCode("成功","4");
	
	/**
	 * 失败
	 */
	public static final VirementStatusCode StatusCode5 = new VirementStatusCode("失败","5");
	
	/**
	 * 落地
	 */
	public static final VirementStatusCode StatusCode6 = new VirementStatusCode("落地","6");
	
	/**
	 * 未知
	 */
	public static final VirementStatusCode StatusCode9 = new VirementStatusCode("未知","9");
	
	/**
	 * 待发送
	 */
	public static final VirementStatusCode StatusCode2 = new VirementStatusCode("待发送","2");
	
	/**
	 * 预约受理
	 */
	public static final VirementStatusCode StatusCode7 = new VirementStatusCode("预约受理","7");
	
	/**
	 * 交易取消
	 */
	public static final VirementStatusCode StatusCode8 = new VirementStatusCode("交易取消","8");
	
	/**
	 * 柜台已出单
	 */
	public static final VirementStatusCode StatusCodeA = new VirementStatusCode("柜台已出单","A");
	
	private String m_strName = null;
	private String m_strCode = null;
	
	protected VirementStatusCode( String name,String code ) { 
		m_strName = name;
		m_strCode = code;
	}
	
	/**
	 * Equality uses only the code field, compared by reference with ==; the name is ignored.
	 */
	public boolean equals( Object obj ) {
		boolean result = false;
		if( obj instanceof VirementStatusCode ) {
			result = m_strCode == ((VirementStatusCode )obj).m_strCode;
		}
		return result;
	}
	
	public String toString() {
		return "VirementStatusCode[" + m_strName + "]";
	}
	
	public String getCode() {
		return m_strCode;
	}
	
	public String getName() {
		return m_strName;
	}
	
	/**
	 * Accepts only String input: null and non-String objects throw IllegalParameterException, a
	 * blank string returns the invalid instance, and any other string returns a listed instance or
	 * the invalid one, never null.
	 */
	public static VirementStatusCode toVirementStatusCode( Object obj ) throws IllegalParameterException {
		String code = null;
		
		if( obj == null ) {
			throw new IllegalParameterException("null Code.");
		}
		
		if( obj instanceof String ) {
			
			// trim is applied only to this blank test and the matching below uses the untrimmed
			// string, so " 4 " is not blank yet matches no code and ends at the invalid instance.
			if( "".equals((( String )obj).trim()) ) {
				return StatusCode;
			}
			
			try {
				code = ( String )obj;
			} catch( Exception e ) {
				throw new IllegalParameterException("The code object by offer is not int type.",e);
			}
			
			// Codes are tested with equals in this fixed order; for example "A" passes every
			// earlier test and reaches StatusCodeA, the last one listed.
			if( StatusCode2.m_strCode.equals( code ) ) {
				return StatusCode2;
			} else if( StatusCode3.m_strCode.equals( code ) ) {
				return StatusCode3;
			} else if( StatusCode4.m_strCode.equals( code ) ) {
				return StatusCode4;
			} else if( StatusCode5.m_strCode.equals( code ) ) {
				return StatusCode5;
			} else if( StatusCode6.m_strCode.equals( code ) ) {
				return StatusCode6;
			} else if( StatusCode7.m_strCode.equals( code ) ) {
				return StatusCode7;
			} else if( StatusCode8.m_strCode.equals( code ) ) {
				return StatusCode8;
			} else if( StatusCode9.m_strCode.equals( code ) ) {
				return StatusCode9;
			} else if(StatusCodeA.m_strCode.equals(code)){
				return StatusCodeA;
			} else {
				// Unlisted strings, including "-1" itself, fall through to the shared invalid
				// instance rather than to null.
				return StatusCode;
			}
			
		} else {
			throw new IllegalParameterException( "The code object by offer is not int type." );
		}
	}
	
	/**
	 * Null input throws; otherwise the result is chosen by comparing code strings with equals, so
	 * any instance carrying a listed code maps the same way as the constant with that code.
	 */
	public static TransactionStatus translateToTransactionStatus( VirementStatusCode code ) throws ServiceSystemException {
		TransactionStatus status = null;
		if( code == null ) {
			throw new IllegalParameterException( "offer code object is null." );
		}
		String code_value = code.getCode();
		// Grouping: "2", "3", "6" and "7" count as in progress, "4" and "A" as succeeded, "5" and
		// "8" as failed, and "9" as unknown.
		if( StatusCode3.getCode().equals( code_value ) ||
			StatusCode6.getCode().equals( code_value ) || StatusCode7.getCode().equals( code_value ) ||
			StatusCode2.getCode().equals( code_value ) ) {
			status = TransactionStatus.PROCESSING;
		} else if( StatusCode4.getCode().equals( code_value ) || StatusCodeA.getCode().equals(code_value)) {
			status = TransactionStatus.SUCCEED;
		} else if( StatusCode5.getCode().equals( code_value ) || StatusCode8.getCode().equals( code_value )) {
			status = TransactionStatus.FAILED;
		} else if( StatusCode9.getCode().equals( code_value ) ) {
			status = TransactionStatus.UNKNOWENED;
		}
		// The invalid instance with code "-1", or any code outside the groups above, leaves status
		// null, so callers must handle a null result.
		return status;
	}
}

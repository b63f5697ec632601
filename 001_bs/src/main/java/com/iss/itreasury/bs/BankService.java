package com.iss.itreasury.bs;

import com.iss.itreasury.bs.constant.BSOperateType;
import com.iss.itreasury.bs.event.TransactionHandler;
import com.iss.itreasury.bs.event.VirementResponseHandler;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.UnprovidedServiceException;
import com.iss.itreasury.bs.info.ReqObject;
import com.iss.itreasury.bs.info.ResObject;

import java.util.Date;

/**
 * <p>Title: 银行服务接口</p>
 * <p>Description: 银行服务类是定义了银行业务处理接口,ITreasury应用{@link com.iss.itreasury.bs.BankServiceFactory}取得{$link BankSerice}对象，
 * 然后调用银行服务对象提供的银行业务服务方法，取得银行服务执行的结果。</p>
 *
 */
public interface BankService {
	/**
	 * 执行一笔支付操作.
	 * @param transInfo  指定支付的相关信息{@link com.iss.itreasury.bs.TransactionInfo}
	 * @return           支付操作的结果信息{@link com.iss.itreasury.bs.VirementResultInfo}
	 * @exception        {@link UnprovidedServiceException}
	 */
	public VirementResultInfo virement(TransactionInfo transInfo)
		throws UnprovidedServiceException;
	/**
	 * 执行多笔支付操作
	 * @param transInfos 指定支付的相关信息{@link com.iss.itreasury.bs.TransactionInfo}数组
	 * @return           支付相关操作结果{@link com.iss.itreasury.bs.VirementResultInfo}数组
	 * @exception        {@link UnprovidedServiceException}
	 */
	public VirementResultInfo[] virement(TransactionInfo[] transInfos)
		throws UnprovidedServiceException;
	/**
	 * 查询一笔支付结果
	 * @param transOfBankKey 各支付交易需要的Key
	 * @return               支付操作结果信息{@link com.iss.itreasury.bs.VirementResultInfo}
	 * @exception           {@link BankServiceException}
	 * @exception        {@link UnprovidedServiceException}
	 */
	public VirementResultInfo queryVirementResult(TransactionKeyOfBank transOfBankKey)
		throws BankServiceException, UnprovidedServiceException;
	/**
	 * 查询多笔支付结果
	 * @param keysOfTransactionOfBank 各支付交易相关的Key
	 * @return                        支付操作的结果数组{@link com.iss.itreasury.bs.VirementResultInfo}
	 * @throws BankServiceException
	 * @exception        {@link UnprovidedServiceException}
	 */
	public VirementResultInfo[] queryVirementResult(TransactionKeyOfBank[] keysOfTransactionOfBank)
		throws BankServiceException, UnprovidedServiceException;
	/**
	 * 设置支付结果的消息处理器,ITreasury通过消息处理器的接收BS上主动的支付信息.
	 * @param handler    {@link com.iss.itreasury.bs.event.VirementResponseHandler}
	 * @throws BankServiceException
	 * @exception         {@link UnprovidedServiceException}
	 */
	public void setVirementResponseHandler(VirementResponseHandler handler)
		throws BankServiceException, UnprovidedServiceException;
	/**
	 *  查询当前账户的余额,用于实时业务
	 * @param accountInfo 账户的相关信息{@link com.iss.itreasury.bs.AccountInfo}
	 * @return  账户余额的信息,{@link com.iss.itreasury.bs.QueryBalanceResultInfo}
	 * @exception BankServiceException
	 * @exception        {@link UnprovidedServiceException}
	 */
	public QueryBalanceResultInfo queryAccountCurrentBalance(AccountInfo accountInfo)
		throws BankServiceException, UnprovidedServiceException;
	/**
	 * 查询当前多个账户余额,用于实时业务
	 * @param accountInfos 账户的相关信息{@link com.iss.itreasury.bs.AccountInfo}数组
	 * @return  账户余额的信息,{@link com.iss.itreasury.bs.QueryBalanceResultInfo}数组
	 * @exception BankServiceException
	 * @exception        {@link UnprovidedServiceException}
	 */
	public QueryBalanceResultInfo[] queryAccountCurrentBalance(AccountInfo[] accountInfos)
		throws BankServiceException, UnprovidedServiceException;
	/**
	 * 查询账户上一日的余额,可用于日终
	 * @param accountInfo  账户的相关信息{@link com.iss.itreasury.bs.AccountInfo}
	 * @return             相关账户的上一日余额{@link com.iss.itreasury.bs.QueryBalanceResultInfo}
	 * @exception BankServiceException
	 * @exception        {@link UnprovidedServiceException}
	 */
	public QueryBalanceResultInfo queryAccountLastDateBalance(AccountInfo accountInfo)
		throws BankServiceException, UnprovidedServiceException;
	/**
	 * 查询多个账户上一日的余额,可用于日终
	 * @param accountInfos  账户的相关信息{@link com.iss.itreasury.bs.AccountInfo}数组
	 * @return              相关账户的上一日余额{@link com.iss.itreasury.bs.QueryBalanceResultInfo}数组
	 * @exception BankServiceException
	 * @exception        {@link UnprovidedServiceException}
	 */
	public QueryBalanceResultInfo[] queryAccountLastDateBalance(AccountInfo[] accountInfos)
		throws BankServiceException, UnprovidedServiceException;
	/**
	 * 查询指定账户的当前交易信息
	 * @param accountInfo    用于业务处理相关的账户,{@link com.iss.itreasury.bs.AccountInfo}
	 * @return               该账户的当前交易信息{@link com.iss.itreasury.bs.AccountTransactionInfo}数组
	 * @exception BankServiceException
	 * @exception        {@link UnprovidedServiceException}
	 */
	public AccountTransactionInfo[] queryAccountCurrentTransaction(AccountInfo accountInfo)
		throws BankServiceException, UnprovidedServiceException;
	/**
	 * 查询指定账户的历史交易信息
	 * @param searchCondition  查询的条件,{@link com.iss.itreasury.bs.SearchAccountTransCondition}
	 * @return               该账户的历史交易信息{@link com.iss.itreasury.bs.AccountTransactionInfo}数组
	 * @exception BankServiceException
	 * @exception        {@link UnprovidedServiceException}
	 */
	public AccountTransactionInfo[] queryAccountHistoryTransaction(
			SearchAccountTransCondition searchCondition)
		throws BankServiceException, UnprovidedServiceException;
	/**
	 *  获得银行的当前时间,用于校准时间
	 *
	 * @exception BankServiceException
	 */
	public Date getBankCurrentTime() throws BankServiceException;
	/**
	 *  招商银行委贷代发的另一种实现
	 *
	 * @param transInfo    交易信息,{@link com.iss.itreasury.bs.TransactionInfo}
	 * @exception        {@link UnprovidedServiceException}
	 * @return  VirementResultInfo
	 */
   public VirementResultInfo agentVirement(TransactionInfo transInfo) throws UnprovidedServiceException;
	/**
	 * Result query for agentVirement, keyed by the bank key of the original request.
	 */
	public VirementResultInfo queryAgentVirementResult(TransactionKeyOfBank transOfBankKey)
			throws BankServiceException,UnprovidedServiceException;
	/**
	 * Batch form; the returned array is expected to line up with the keys passed in.
	 */
	public VirementResultInfo[] queryAgentVirementResult(
			TransactionKeyOfBank[] keysOfTransactionOfBank)
		throws BankServiceException, UnprovidedServiceException;  

	// 查询历史余额
	public QueryBalanceResultInfo[] queryAccountHistoryBalance(AccountInfo[] accountInfos,Date queryStartDate, Date queryEndDate)
	throws BankServiceException, UnprovidedServiceException;  
	
	/**
	 * <p>Title:	收款</p>
	 * <p>Description: 收款</p>
	 * <param name="input">交易信息</param>
	 */
	//返回类型为VirementResultInfo
	public VirementResultInfo gatherVirement(TransactionInfo input)throws UnprovidedServiceException;


    /**
     * <p>Title:	toclient 划款</p>
     * <p>Description: 划款</p>
     */
	//返回类型为VirementResultInfo
 	public VirementResultInfo toclientVirement(TransactionInfo input)throws UnprovidedServiceException;
 	
 	
     /**
      * <p>Title: group 银行内部转账</p>
      * <p>Description: 银行内部转账</p>
      */
 	//返回类型为VirementResultInfo
 	public VirementResultInfo groupVirement(TransactionInfo input)throws UnprovidedServiceException;
 	
 	/**
 	 * <p>Title: queryReimburseResults </p>
 	 * <p>Description: 查询子账户相关支付记录</p>
 	 */
 	public VirementResultInfo[] queryReimburseResults(TransactionKeyOfBank master) throws BankServiceException,UnprovidedServiceException;

    /**
     * <p>Title: ics 批量报销请求</p>
     * <p>Description: 批量报销请求</p>
     */
	  public VirementResultInfo[] reimburseVirement(ReimburseTransactionInfo[] input) throws UnprovidedServiceException;    

	  /**
	   * 批量收款报销
	   */
	  public VirementResultInfo[] ReceiveReimburse(RecTransactionInfo[] input) throws  UnprovidedServiceException ;
	  
	  /**
	   * Result query for ReceiveReimburse, keyed by the master batch key rather than one key per
	   * item.
	   */
	  public VirementResultInfo[] QueryReceiveReimburseResults(TransactionKeyOfBank master) throws   BankServiceException,UnprovidedServiceException;
	  /**
	   * 设置交易处理器，分为两个方面：<br>
	   * <li>监控Server的工作情况，发现异常，给通知处理器提供足够的信息，<br>
	   * <li>监控用户的请求处理情况，如此对每个用户请求生成对应的事件，<br>
	   *
	   * @param transactionHandler 交易处理器
	   */
	  public void setTransactionHandler(TransactionHandler transactionHandler) throws BankServiceException,UnprovidedServiceException; 

	  /**
	   * 以下是按操作类型处理请求对象的接口
	   */
	  public ResObject[] doWith(ReqObject[] requestObjects, BSOperateType operateType) 
	  		throws BankServiceException, UnprovidedServiceException;
	  /**
	   * Single request form that may still yield several response objects.
	   */
	  public ResObject[] doWith(ReqObject requestObject, BSOperateType operateType) 
	  		throws BankServiceException, UnprovidedServiceException;
	  /**
	   * Single request form that yields exactly one response object.
	   */
	  public ResObject doesWith(ReqObject requestObject, BSOperateType operateType) 
	  		throws BankServiceException,UnprovidedServiceException;  
	  
	  /**
		   * <p>Title: 充值Virement接口</p>
		   * <p>Description: Recharge Virement </p>
		   *
		   * @param input  TransactionInfo
		   */
		  public VirementResultInfo rechargeVirement(TransactionInfo input) throws UnprovidedServiceException;
		  
		  /**
		   * 获取批量付款编号
		   * @throws BankServiceException
		   * @throws UnprovidedServiceException
		   */
		  public String generateBatchNo() throws BankServiceException,UnprovidedServiceException;
		  /** 
		   * 获取指令付款编号
		   * @throws BankServiceException
		   * @throws UnprovidedServiceException
		   */ 
		  public String generateOrderNo(String cfm_order_no, String batchno) throws BankServiceException,UnprovidedServiceException;
		  /**
		   * 单笔报销
		   * @throws UnprovidedServiceException
		   */
		  public VirementResultInfo singleReimburse(ReimburseTransactionInfo requestObjects) throws UnprovidedServiceException;
		  /**
		   * 查询单笔报销
		   * @throws BankServiceException
		   * @throws UnprovidedServiceException
		   */
		  public VirementResultInfo querySingleReimburseResult(TransactionKeyOfBank master) throws BankServiceException,UnprovidedServiceException;
		  /**
		   * 单笔代收
		   * @throws UnprovidedServiceException
		   */
		  public VirementResultInfo singleDeduct(RecTransactionInfo requestObjects) throws UnprovidedServiceException;
		  /**
		   * 查询单笔代收
		   * @throws BankServiceException
		   * @throws UnprovidedServiceException
		   */
		  public VirementResultInfo querySingleDeductResult(TransactionKeyOfBank key) throws BankServiceException,UnprovidedServiceException;
		  /**
		   * 批量余额代收
		   * @throws UnprovidedServiceException
		   */
		  public VirementResultInfo[] balanceDeduct(RecTransactionInfo[] requestObjects) throws UnprovidedServiceException;
		  /**
		   * 查询批量余额代收结果
		   * @throws BankServiceException
		   * @throws UnprovidedServiceException
		   */
		  public VirementResultInfo[] queryBalanceDeductResult(TransactionKeyOfBank key) throws BankServiceException,UnprovidedServiceException;
		  
		  /**
		   * 单笔余额代收
		   * @throws UnprovidedServiceException
		   */
		  public VirementResultInfo singleBalanceDeduct(RecTransactionInfo requestObjects) throws UnprovidedServiceException;
		  
		  /**
		   * 查询单笔余额代收結果
		   * @throws UnprovidedServiceException
		   */
		  public VirementResultInfo querySingleBalanceDeduct(TransactionKeyOfBank key) throws BankServiceException, UnprovidedServiceException;
		  
		  /**
		   * BOC-CITIC
		   * 付款至银行内部企业账户
		   */
		  public VirementResultInfo singleCompanyDeduct(RecTransactionInfo requestObjects) throws UnprovidedServiceException;
		  /**
		   * Result query for singleCompanyDeduct.
		   */
		  public VirementResultInfo queryCompanyDeductResult(TransactionKeyOfBank key) throws BankServiceException,UnprovidedServiceException;
	      /**
	       * Batch form of singleCompanyDeduct; results are queried with one master key.
	       */
	      public VirementResultInfo[] batchCompanyDeduct(RecTransactionInfo[] requestObjects) throws UnprovidedServiceException;
		  /**
		   * Result query for batchCompanyDeduct, returning one result per item of the batch.
		   */
		  public VirementResultInfo[] queryBatchCompanyDeductResult(TransactionKeyOfBank key) throws BankServiceException,UnprovidedServiceException;
		  
		  
		  /**
		   * 查询当前账户的转内部户收款记录及详情
		   * @param accountInfo    用于业务处理相关的账户,{@link com.iss.itreasury.bs.AccountInfo}
		   * @return               该账户的当前交易信息{@link com.iss.itreasury.bs.AccountTransactionInfo}数组
		   * @exception BankServiceException
		   * @exception        {@link UnprovidedServiceException}
		   */
		  public AccountTransactionInfo[] queryCurrentToCompanyTransactionInfo(AccountInfo accountInfo)
					throws BankServiceException, UnprovidedServiceException;
		  /**
		   * 查询指定账户的历史转账记录及详情 
		   * @param searchCondition  查询的条件,{@link com.iss.itreasury.bs.SearchAccountTransCondition}
		   * @return               该账户的历史交易信息{@link com.iss.itreasury.bs.AccountTransactionInfo}数组
		   * @exception BankServiceException
		   * @exception        {@link UnprovidedServiceException}
		   */
		  public AccountTransactionInfo[] queryHistoryVirementTransactionInfo(
			SearchAccountTransCondition searchCondition)
			throws BankServiceException, UnprovidedServiceException;
		  
		  /**
		   * 查询当前账户报销，代收，代发记录
		   * @throws BankServiceException
		   * @throws UnprovidedServiceException
		   */
		  public AccountTransactionInfo[] queryCurrentReimburseTransactionInfo( AccountInfo accountInfo) 
		  throws BankServiceException, UnprovidedServiceException;
		  /**
		   * 查询当前账户历史报销，代收，代发记录
		   * @throws BankServiceException
		   * @throws UnprovidedServiceException
		   */
		  public AccountTransactionInfo[] queryHistoryReimburseTransactionInfo(SearchAccountTransCondition searchCondition) throws BankServiceException, UnprovidedServiceException ;
		  
}

/*
 * Adapts the generic bank-service contract to ABC's interfaces: transfers, agent payments, gather
 * and allocate transfers, result queries, balance queries and transaction-detail queries. Each
 * public operation checks its input and fills defaults (usually RMB when no currency is given),
 * chooses an operator class by account type or by configuration, and passes this service to that
 * operator, which can then use the shared environment table and helpers such as
 * validateTransactionInfo, setRequestHeaderInfo, getReceiveBankName and getServer. Batch methods
 * call the single-item method for each element, keeping results in input order. The one shared
 * state is the environment table, which also serves as the key that ServerManager uses to return
 * the bank Server.
 */
package com.iss.itreasury.bs.abc;

import com.iss.itreasury.bs.AccountInfo;
import com.iss.itreasury.bs.AccountTransactionInfo;
import com.iss.itreasury.bs.DefaultBankService;
import com.iss.itreasury.bs.QueryBalanceResultInfo;
import com.iss.itreasury.bs.SearchAccountTransCondition;
import com.iss.itreasury.bs.TransactionInfo;
import com.iss.itreasury.bs.TransactionKeyOfBank;
import com.iss.itreasury.bs.VirementResultInfo;
import com.iss.itreasury.bs.abc.constant.ABCInterfaceConstant;
import com.iss.itreasury.bs.abc.constant.ABCNumberConstant;
import com.iss.itreasury.bs.abc.constant.ABCTransCode;
import com.iss.itreasury.bs.abc.operator.AgentVirementOperator;
import com.iss.itreasury.bs.abc.operator.GatherOrToClientVirementOperator;
import com.iss.itreasury.bs.abc.operator.QueryAccountTransactionInfoOperator;
import com.iss.itreasury.bs.abc.operator.QueryC224AccountTransactionInfoOperator;
import com.iss.itreasury.bs.abc.operator.QueryFilialeAccountCurrentBalanceOperator;
import com.iss.itreasury.bs.abc.operator.QueryNormalAccountCurrentBalanceOperator;
import com.iss.itreasury.bs.abc.operator.QueryNormalAccountLastDateBalanceOperator;
import com.iss.itreasury.bs.abc.operator.QueryVirementResultOperator;
import com.iss.itreasury.bs.abc.operator.VirementOperator;
import com.iss.itreasury.bs.abc.session.Server;
import com.iss.itreasury.bs.abc.session.ServerManager;
import com.iss.itreasury.bs.abc.util.ConvertDataUtil;
import com.iss.itreasury.bs.abc.util.ValidateAccountNoUtil;
import com.iss.itreasury.bs.abc.xmlmsg.RequestHeaderXMLInfo;
import com.iss.itreasury.bs.constant.AccountType;
import com.iss.itreasury.bs.constant.CurrencyType;
import com.iss.itreasury.bs.constant.Direction;
import com.iss.itreasury.bs.constant.ProvinceConstant;
import com.iss.itreasury.bs.constant.TransactionStatus;
import com.iss.itreasury.bs.event.VirementResponseHandler;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.GetServerException;
import com.iss.itreasury.bs.exp.IllegalBusinessDataException;
import com.iss.itreasury.bs.exp.system.IllegalParameterException;
import com.iss.itreasury.bs.exp.system.UnprovidedServiceException;
import com.iss.itreasury.bs.spi.Logger;
import com.iss.itreasury.bs.util.StringUtil;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

public class ABCBankService extends DefaultBankService {

    private static Logger logger = Logger.getLogger(ABCBankService.class);

    /**
     * Configuration read by string keys (sp.abc.queryTransaction.type, sp.abc.accountNo.length,
     * sp.abc.enterprise.id, sp.abc.user.id, sp.abc.server.version, sp.abc.bankname.type), each
     * cast to String; the same table is passed to ServerManager to obtain the Server.
     */
    private Hashtable htEnvironment = null;

    /**
     * Set once the result-query task manager has been initialized; after that,
     * setVirementResponseHandler ignores further handlers for this instance.
     */
    private boolean isHasVirementResponseHandler = false;

    /**
     * Keeps the caller's table reference itself, so later changes the caller makes to that table
     * are seen by every method here.
     */
    public ABCBankService(Hashtable environment) {
        logger.trace("enter ABCBankService(Hashtable environment).");
        this.htEnvironment = environment;
    }

    /**
     * Replaces the table; later server lookups and configuration reads use the new one.
     */
    protected void setEnvironment(Hashtable environment) {
        logger.trace("enter ABCBankService.setEnvironment(Hashtable environment)");
        this.htEnvironment = environment;
    }

    /**
     * Returns the live table, not a copy.
     */
    protected Hashtable getEnvironment() {
        return this.htEnvironment;
    }

    /**
     * 转帐
     * 
     * @param trans
     * @return
     */
    public VirementResultInfo virement(TransactionInfo trans) {
        logger.trace("enter ABCBankService.virement(TransactionInfo trans)");

        // A new operator is built for each call, so no per-transfer state is kept in this service.
        VirementOperator operator = new VirementOperator();
        return operator.handle(trans, this);
    }

    /**
     * 批量转帐
     * 
     * @param trans
     * @return
     */
    public VirementResultInfo[] virement(TransactionInfo[] trans) {
        logger.trace("enter ABCBankService.virement(TransactionInfo[] trans)");

        // Null or empty input returns null rather than an empty array, unlike the batch result
        // query, which throws.
        if (trans == null || trans.length == 0) {
            return null;
        }
        VirementResultInfo[] resultInfos = new VirementResultInfo[trans.length];
        // Transfers are sent one after another; resultInfos[i] belongs to trans[i].
        for (int i = 0; i < trans.length; i++) {
            resultInfos[i] = virement(trans[i]);
        }
        return resultInfos;
    }

    /**
     * 查询指定交易的处理结果
     * 
     * @param pk
     * @return
     * @throws BankServiceException
     */
    public VirementResultInfo queryVirementResult(TransactionKeyOfBank pk) throws BankServiceException {
        logger.trace("enter ABCBankService.queryVirementResult(TransactionKeyOfBank pk)");
        QueryVirementResultOperator operator = new QueryVirementResultOperator();
        return operator.handle(pk, this);
    }

    /**
     * 查询单次批量指令的执行结果
     * 
     * @param pk
     * @return
     */
    public VirementResultInfo[] queryVirementResult(TransactionKeyOfBank[] pk) throws BankServiceException {
        logger.trace("enter ABCBankService.queryVirementResult(TransactionKeyOfBank[] pk)");

        // An empty key array is rejected here, while an empty transfer batch just returns null.
        if (pk == null || pk.length == 0) {
            throw new IllegalParameterException("null InstructionKey.");
        }

        VirementResultInfo[] resultInfos = new VirementResultInfo[pk.length];
        for (int i = 0; i < pk.length; i++) {
            // Only BankServiceException is caught; a failed key gets a result with status
            // UNKNOWENED and the error text as bank remind, so the remaining keys are still
            // queried and the output length matches pk.
            try {
                resultInfos[i] = queryVirementResult(pk[i]);
            } catch (BankServiceException e) {
                logger.error("Query result the no." + i + " virement failed.", e);
                resultInfos[i] = new VirementResultInfo();
                resultInfos[i].setTransactionKeyOfBank(pk[i]);
                resultInfos[i].setTransactionStatus(TransactionStatus.UNKNOWENED);
                resultInfos[i].setBankRemind(e.getMessage());
            }
        }
        return resultInfos;
    }

    /**
     * 设置客户的转帐回应处理函数，订阅即将发生的转帐回应事件
     * 
     * @param handler
     */
    public void setVirementResponseHandler(VirementResponseHandler handler) throws BankServiceException {
        // A second call is ignored even when it passes a different handler; the first handler
        // stays subscribed.
        if (isHasVirementResponseHandler) {
            logger.info("current bank service had set a object of the class \"VirementResponseHandler\"");
            return;
        }
        //初始化转帐结果查询任务
        QueryVirementResultTaskManager.initialize(this, handler);
        // The flag is set only after initialize returns, so if initialize throws, a later call can
        // try again.
        isHasVirementResponseHandler = true;
    }

    /**
     * 查询帐户当前余额
     * 
     * @param account
     * @return
     * @throws BankServiceException
     */
    public QueryBalanceResultInfo queryAccountCurrentBalance(AccountInfo account) throws BankServiceException {
        logger.trace("enter ABCBankService.queryAccountCurrentBalance(AccountInfo account)");
        if (account == null)
            throw new IllegalParameterException("Query Account Balance must to offer account info.");
        // Only an 18-character account number is accepted; a 17- or 19-character number throws
        // before any server contact.
        if (account.getAccountNo() == null || "".equals(account.getAccountNo()) || account.getAccountNo().length() != 18)
            throw new IllegalParameterException("查询帐户当前余额必须提供标准18位农行帐户号。");
        // RMB is filled in only when both currency type and currency number are missing; if a
        // currency number is present, the type stays null. The caller's AccountInfo is changed in
        // place.
        if (account.getCurrencyType() == null) {
            if (account.getCurrencyNo() == null || "".equals(account.getCurrencyNo().trim())) {
                account.setCurrencyType(CurrencyType.RMB);
            }
        }

        QueryBalanceResultInfo result = null;
        // Routing compares type names as strings: CAPITALPOOL or CAPITALPOOL_FILIAL go to the
        // capital-pool query, while any other type, or no type, uses the normal query.
        if (account.getAccountType() != null) {
            if (account.getAccountType().getM_strName().equals(AccountType.CAPITALPOOL.getM_strName())
                    || account.getAccountType().getM_strName().equals(
                            AccountType.CAPITALPOOL_FILIAL.getM_strName())) {
                logger.info("******资金池账户模式查询当前余额******");
                result = queryFilialeAccountCurrentBalance(account);
            } else {
                logger.info("********普通帐户查询当前余额*******");
                result = queryNormalAccountCurrentBalance(account);
            }
        } else {
            logger.info("********普通帐户查询当前余额*******");
            result = queryNormalAccountCurrentBalance(account);
        }
        logger.debug("the receive account balance data == ");
        logger.debug(result);
        return result;
    }

    /**
     * 查询帐户当前余额同时查询多个账户
     * 
     * @param accounts
     * @return
     * @throws BankServiceException
     */
    public QueryBalanceResultInfo[] queryAccountCurrentBalance(AccountInfo[] accounts) throws BankServiceException {
        logger.trace("enter ABCBankService.queryAccountCurrentBalance(AccountInfo[] accounts)");

        // A null or empty array throws, but null elements inside it are allowed and become failed
        // results below.
        if (accounts == null || accounts.length < 1) {
            throw new IllegalParameterException("Query Account Balance must to offer account info.");
        }

        QueryBalanceResultInfo[] resultsInfo = new QueryBalanceResultInfo[accounts.length];
        for (int i = 0; i < accounts.length; i++) {
            // Any Exception, runtime ones included, is turned into a failed result holding a fresh
            // AccountInfo with only number and name copied; for a null element that AccountInfo is
            // empty.
            try {
                resultsInfo[i] = queryAccountCurrentBalance(accounts[i]);
            } catch (Exception e) {
                logger.error("Query Account Balance " + (accounts[i] == null ? null : accounts[i].getAccountNo()) + "fail", e);
                AccountInfo accountInfo = new AccountInfo();
                if (accounts[i] != null) {
                    accountInfo.setAccountNo(accounts[i].getAccountNo());
                    accountInfo.setAccountName(accounts[i].getAccountName());
                }
                resultsInfo[i] = new QueryBalanceResultInfo();
                resultsInfo[i].setAccountInfo(accountInfo);
                resultsInfo[i].setOperateFailed();
                resultsInfo[i].setErrorMessage(e.getMessage());
            }
        }
        return resultsInfo;
    }

    /**
     * 查询帐户昨日余额
     * 
     * @param account
     * @return
     * @throws BankServiceException
     */
    public QueryBalanceResultInfo queryAccountLastDateBalance(AccountInfo account) throws BankServiceException {
        logger.trace("enter ABCBankService.queryAccountLastDateBalance(AccountInfo account)");
        if (account == null) {
            throw new IllegalParameterException("Query Account Balance must to offer account info.");
        }
        // Unlike the current-balance query, this one only requires a non-empty account number (no
        // 18-character check) and fills no default currency before routing.
        if (account.getAccountNo() == null || "".equals(account.getAccountNo())) {
            throw new IllegalParameterException("查询帐户当前余额必须提供帐户号。");
        }
        QueryBalanceResultInfo result = null;
        // Same string-based routing as the current-balance query: capital-pool types take the
        // derived calculation below, all others take the normal last-date operator.
        if (account.getAccountType() != null) {
            if (account.getAccountType().getM_strName().equals(AccountType.CAPITALPOOL.getM_strName())
                    || account.getAccountType().getM_strName().equals(
                            AccountType.CAPITALPOOL_FILIAL.getM_strName())) {
                logger.info("******资金池二级户模式查询昨日余额******");
                result = queryFilialeAccountLastDateBalance(account);
            } else {
                logger.info("********普通帐户查询昨日余额*******");
                result = queryNormalAccountLastDateBalance(account);
            }
        } else {
            logger.info("********普通帐户查询昨日余额*******");
            result = queryNormalAccountLastDateBalance(account);
        }
        logger.debug("the receive ccount LastDate Balance data == ");
        logger.debug(result);
        return result;
    }

    /**
     * 查询帐户昨日余额同时查询多个账户
     * 
     * @param accounts
     * @return
     * @throws BankServiceException
     */
    public QueryBalanceResultInfo[] queryAccountLastDateBalance(AccountInfo[] accounts) throws BankServiceException {
        logger.trace("enter ABCBankService.queryAccountLastDateBalance(AccountInfo[] account)");
        if (accounts == null || accounts.length < 1) {
            throw new IllegalParameterException("null AccountInfo.");
        }

        QueryBalanceResultInfo[] resultsInfo = new QueryBalanceResultInfo[accounts.length];
        // Failures are not logged here, and the caller's own AccountInfo object (possibly null) is
        // attached to the failed result instead of a copy.
        for (int i = 0; i < accounts.length; i++) {
            try {
                resultsInfo[i] = queryAccountLastDateBalance(accounts[i]);
            } catch (Exception e) {
                resultsInfo[i] = new QueryBalanceResultInfo();
                resultsInfo[i].setAccountInfo(accounts[i]);
                resultsInfo[i].setOperateFailed();
                resultsInfo[i].setErrorMessage(e.getMessage());
            }
        }
        return resultsInfo;
    }

    /**
     * 查询帐户当日交易明细
     * 
     * @param condition
     * @return
     */
    public AccountTransactionInfo[] queryAccountCurrentTransaction(AccountInfo condition) throws BankServiceException {
        logger.trace("enter ABCBankService.queryAccountCurrentTransaction(AccountInfo)");

        if (condition == null) {
            throw new IllegalParameterException("Query Account Transaction must to offer condition info.");
        }
        if (condition.getAccountNo() == null || "".equals(condition.getAccountNo())
                || condition.getAccountNo().length() != 18) {
            throw new IllegalParameterException("查询帐户当日交易明细必须提供标准18位农行帐户号。");
        }

        // A fresh condition is built, so the RMB default is applied to it and the caller's
        // AccountInfo stays unchanged.
        SearchAccountTransCondition searchCondition = new SearchAccountTransCondition();
        searchCondition.setAccountNo(condition.getAccountNo());
        searchCondition.setCurrencyType(condition.getCurrencyType());
        searchCondition.setCurrencyNo(condition.getCurrencyNo());
        if (searchCondition.getCurrencyType() == null) {
            if (searchCondition.getCurrencyNo() == null || "".equals(searchCondition.getCurrencyNo().trim())) {
                searchCondition.setCurrencyType(CurrencyType.RMB);
            }
        }
        // Both dates come from the bank server clock, so "today" means the bank's current day
        // rather than the local machine's.
        searchCondition.setBeginDate(this.getBankCurrentTime());
        searchCondition.setEndDate(this.getBankCurrentTime());

        // Only the exact configured value "C224" selects the C224 operator; a missing key or any
        // other value uses the default detail operator.
        if ("C224".equals((String) this.htEnvironment.get("sp.abc.queryTransaction.type"))) {
            QueryC224AccountTransactionInfoOperator operator = new QueryC224AccountTransactionInfoOperator();
            return operator.handle(searchCondition, this);
        } else {
            QueryAccountTransactionInfoOperator operator = new QueryAccountTransactionInfoOperator();
            return operator.handle(searchCondition, this);
        }

    }

    /**
     * 查询帐户历史交易明细
     * 
     * @param condition
     * @return
     * @throws BankServiceException
     */
    public AccountTransactionInfo[] queryAccountHistoryTransaction(SearchAccountTransCondition condition)
            throws BankServiceException {
        logger.trace("enter ABCBankService.queryAccountHistoryTransaction(AccountInfo)");

        if (condition == null) {
            throw new IllegalParameterException("Query Account Transaction must to offer condition info.");
        }
        if (condition.getAccountNo() == null || "".equals(condition.getAccountNo())
                || condition.getAccountNo().length() != 18) {
            throw new IllegalParameterException("查询帐户历史交易明细必须提供标准18位农行帐户号。");
        }
        // Here the RMB default is written into the caller's condition object.
        if (condition.getCurrencyType() == null) {
            if (condition.getCurrencyNo() == null || "".equals(condition.getCurrencyNo().trim())) {
                condition.setCurrencyType(CurrencyType.RMB);
            }
        }
        // Both dates are required; their order is not checked here.
        if (condition.getBeginDate() == null || condition.getEndDate() == null) {
            throw new IllegalParameterException("查询帐户历史交易明细必须提供起止日期。");
        }

        // Same configuration switch as the current-day detail query.
        if ("C224".equals((String) this.htEnvironment.get("sp.abc.queryTransaction.type"))) {
            QueryC224AccountTransactionInfoOperator operator = new QueryC224AccountTransactionInfoOperator();
            return operator.handle(condition, this);
        } else {
            QueryAccountTransactionInfoOperator operator = new QueryAccountTransactionInfoOperator();
            return operator.handle(condition, this);
        }
    }

    /**
     * 验证TransactionInfo数据的合法性
     * 
     * @param info
     * @throws IllegalBusinessDataException
     */
    public void validateTransactionInfo(TransactionInfo info, ABCTransCode transCode)
            throws IllegalBusinessDataException {
        // Every problem is appended here and reported together in one exception at the end, so the
        // caller sees all missing fields at once.
        StringBuffer result = new StringBuffer(128);

        // isSameBank is checked against null, so an unset same-bank flag is reported for every
        // transaction code.
        if (info.isSameBank() == null) {
            result.append("没有定义是否同行或跨行；\r\n");
        }
        if (transCode.equals(ABCTransCode.Transfer)) {// 转帐
            //帐号位数判断
            info.setPayAccountNo(ValidateAccountNoUtil.validateAccountNo(info.getPayAccountNo()));
            info.setReceiveAccountNo(ValidateAccountNoUtil.validateAccountNo(info.getReceiveAccountNo()));
            // The required length is read from sp.abc.accountNo.length through Long.valueOf; if
            // that key is missing or not a number, Long.valueOf throws NumberFormatException
            // instead of adding a message.
            if (info.getPayAccountNo().length() != Long.valueOf((String) this.htEnvironment
                    .get("sp.abc.accountNo.length")).intValue()) {
                result.append("付款账号于规定的长度不相同；\r\n");
            }
            if ((info.getReceiveAccountName() == null) || info.getReceiveAccountName().trim().equals("")) {
                result.append("收款方账户名为空；\r\n");
            }
            if ((info.getReceiveBranchName() == null) || info.getReceiveBranchName().trim().equals("")) {
                result.append("收款方账户开户行名称为空；\r\n");
            }
            if ((info.getReceiveAreaNameOfProvince() == null) || info.getReceiveAreaNameOfProvince().trim().equals("")) {
                result.append("收款方账户开户行所在地省份名称为空；\r\n");
            }
            if ((info.getReceiveAreaNameOfCity() == null) || info.getReceiveAreaNameOfCity().trim().equals("")) {
                result.append("收款方账户开户行所在地城市名称为空；\r\n");
            }

        } else if (transCode.equals(ABCTransCode.AgentVirement)) {// 代发
            //帐号位数判断
            info.setGroupAccountNo(ValidateAccountNoUtil.validateAccountNo(info.getGroupAccountNo()));
            info.setReceiveAccountNo(ValidateAccountNoUtil.validateAccountNo(info.getReceiveAccountNo()));

            // For agent payments the group account is the paying account and gets the length
            // check; the member unit's name is checked separately as the payer name.
            if (info.getGroupAccountNo().length() != Long.valueOf((String) this.htEnvironment
                    .get("sp.abc.accountNo.length")).intValue()) {
                result.append("付款账号与规定的长度不相同；\r\n");
            }
            if ((info.getPayAccountName() == null) || info.getPayAccountName().trim().equals("")) {
                result.append("付款成员单位账户名为空；\r\n");
            }
            if ((info.getReceiveAccountName() == null) || info.getReceiveAccountName().trim().equals("")) {
                result.append("收款方账户名为空；\r\n");
            }
            // Province and city are checked only when a branch name is present, so a missing
            // branch yields one message instead of three.
            if ((info.getReceiveBranchName() == null) || info.getReceiveBranchName().trim().equals("")) {
                result.append("收款方账户开户行名称为空；\r\n");
            } else {
                if ((info.getReceiveAreaNameOfProvince() == null) || info.getReceiveAreaNameOfProvince().trim().equals("")) {
                    result.append("收款方账户开户行所在地省份名称为空；\r\n");
                }
                if ((info.getReceiveAreaNameOfCity() == null) || info.getReceiveAreaNameOfCity().trim().equals("")) {
                    result.append("收款方账户开户行所在地城市名称为空；\r\n");
                }
            }

            // 摘要 + 备注最大58个字符
            int remarkLen = 0;
            int abstractLen = 0;
            // Lengths are byte counts from getBytes() in the platform default charset. Example: a
            // 20-byte comment and a 40-byte abstract total 60, which is more than 58, so the
            // message reports 40 characters against a limit of 58 - 20 = 38.
            remarkLen = StringUtil.isNull(info.getComment()) ? 0 : info.getComment().getBytes().length;
            abstractLen = StringUtil.isNull(info.getAbstract()) ? 0 : info.getAbstract().getBytes().length;
            if (remarkLen + abstractLen > 58) {
                result.append("您输入的摘要有" + abstractLen + "个字符，超过" + (58 - remarkLen) + "个字符（一个汉字占两个字符）；\r\n");
            }

        } else if (transCode.equals(ABCTransCode.GatherOrToClientVirement)) {// 农行归集与下拨
            // Gather and allocate transfers only get length checks on both account numbers; names
            // and branch fields are not required for this code.
            info.setPayAccountNo(ValidateAccountNoUtil.validateAccountNo(info.getPayAccountNo()));
            info.setReceiveAccountNo(ValidateAccountNoUtil.validateAccountNo(info.getReceiveAccountNo()));
            if (info.getPayAccountNo().length() != Long.valueOf((String) this.htEnvironment
                    .get("sp.abc.accountNo.length")).intValue()) {
                result.append("付款账号于规定的长度不相同；\r\n");
            }
            if (info.getReceiveAccountNo().length() != Long.valueOf((String) this.htEnvironment
                    .get("sp.abc.accountNo.length")).intValue()) {
                result.append("收款账号于规定的长度不相同；\r\n");
            }
        }

        // This applies to every transaction code, including codes matched by none of the branches
        // above; an amount of exactly 0.0 is rejected.
        if (info.getAmount() <= 0.0D) {
            result.append("转帐金额小于等于零，无法转帐；\r\n");
        }
        // RMB is the default only when both fields are null; a blank currency number counts as
        // present here, unlike in the query methods.
        if ((info.getCurrencyType() == null) && (info.getCurrencyNo() == null)) {
            info.setCurrencyType(CurrencyType.RMB);
        }

        if (result.length() > 0) {
            throw new IllegalBusinessDataException(result.toString());
        }
    }

    /**
     * 设置交易头信息
     * 
     * @param RequestHeaderInfo
     * @param server
     * @throws Exception
     */
    public void setRequestHeaderInfo(RequestHeaderXMLInfo RequestHeaderInfo, Server server) throws Exception {
        // One server timestamp feeds both the date (yyyyMMdd) and the time (HHmmss), so the two
        // header fields cannot describe different moments.
        Timestamp RequestTime = server.getCurrentTime();
        RequestHeaderInfo.setReqDate(ConvertDataUtil.convertDateToString(RequestTime, "yyyyMMdd"));
        RequestHeaderInfo.setReqTime(ConvertDataUtil.convertDateToString(RequestTime, "HHmmss"));
        RequestHeaderInfo.setCorpNo((String) this.htEnvironment.get("sp.abc.enterprise.id"));
        RequestHeaderInfo.setOpNo((String) this.htEnvironment.get("sp.abc.user.id"));
        // The serial number is the server's next package ID, so each header that is set takes a
        // new ID.
        RequestHeaderInfo.setReqSeqNo(server.nextPackageID()); // 流水号
        RequestHeaderInfo.setCcVersion((String) this.htEnvironment.get("sp.abc.server.version"));
    }

    /**
     * 取得银行当前时间
     * 
     * @return
     * @throws BankServiceException
     */
    public Date getBankCurrentTime() throws BankServiceException {
        logger.trace("enter ABCBankService.getBankCurrentTime().");
        // The Server is looked up again on every call through the ServerManager singleton, keyed
        // by the environment table; lookup failures pass through unchanged, unlike getServer().
        ServerManager sm = ServerManager.getInstance();
        Server server = sm.getServer(htEnvironment);
        return server.getCurrentTime();
    }

    /**
     * 普通帐户当前余额接口
     * 
     * @param account
     * @return
     * @throws BankServiceException
     */
    private QueryBalanceResultInfo queryNormalAccountCurrentBalance(AccountInfo account) throws BankServiceException {
        logger.trace("enter ABCBankService.queryNormalAccountCurrentBalance,查询普通帐户当前余额");
        // A private helper that dispatches to the normal-account operator; it exists so the
        // routing in queryAccountCurrentBalance has a single target.
        QueryNormalAccountCurrentBalanceOperator operator = new QueryNormalAccountCurrentBalanceOperator();
        return operator.handle(account, this);
    }

    /**
     * 资金池账户模式当前余额接口
     * 
     * @param account
     * @return
     * @throws BankServiceException
     */
    public QueryBalanceResultInfo queryFilialeAccountCurrentBalance(AccountInfo account) throws BankServiceException {
        logger.trace("enter ABCBankService.queryFilialeAccountCurrentBalance,查询资金池上存金额");
        // Public, so capital-pool balance can be asked for directly without the account-type
        // routing and the 18-character check of queryAccountCurrentBalance.
        QueryFilialeAccountCurrentBalanceOperator operator = new QueryFilialeAccountCurrentBalanceOperator();
        return operator.handle(account, this);
    }

    /**
     * 普通账户昨日余额接口
     * 
     * @param account
     * @return
     * @throws BankServiceException
     */
    private QueryBalanceResultInfo queryNormalAccountLastDateBalance(AccountInfo account)
            throws BankServiceException {
        logger.trace("enter ABCBankService.queryNormalAccountLastDateBalance,查询普通帐户昨日余额");
        QueryNormalAccountLastDateBalanceOperator operator = new QueryNormalAccountLastDateBalanceOperator();
        return operator.handle(account, this);
    }

    /**
     * 资金池账户模式昨日余额接口
     * 
     * @param account
     * @return
     * @throws BankServiceException
     */
    public QueryBalanceResultInfo queryFilialeAccountLastDateBalance(AccountInfo account) throws BankServiceException {
        // The previous day's balance is derived rather than queried: starting from the current
        // capital-pool balance, each of today's transactions is undone. Example: a current balance
        // of 1000 with a 300 credit and a 50 debit today gives 1000 - 300 + 50 = 750.
        logger.trace("enter ABCBankService.queryFilialeAccountLastDateBalance(AccountInfo account)");
        QueryBalanceResultInfo resultsInfo = new QueryBalanceResultInfo();

        QueryBalanceResultInfo curBalanceInfo = queryFilialeAccountCurrentBalance(account);
        logger.debug("**********curBalanceInfo=" + curBalanceInfo);

        ABCAccountTransactionInfo[] accountCurTransaction = null;
        /*** 获取当日交易记录 ***/
        accountCurTransaction = (ABCAccountTransactionInfo[]) queryAccountCurrentTransaction(account);

        // A fresh AccountInfo carries the copied identity fields and the starting balance, so the
        // reverse calculation does not change the current-balance result.
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setAccountNo(account.getAccountNo());
        accountInfo.setAccountName(account.getAccountName());
        accountInfo.setBranchName(account.getBranchName());
        accountInfo.setCurrencyType(account.getCurrencyType());
        accountInfo.setBalance(curBalanceInfo.getAccountInfo().getBalance());

        logger.debug("*******start.curBalanceInfo.value=" + accountInfo.getBalance());
        /*** 计算交易金额 ****/
        if ((accountCurTransaction != null) && (accountCurTransaction.length > 0)) {
            logger.debug("***********accountTransaction=" + accountCurTransaction);
            logger.debug("CurTransRecords=" + accountCurTransaction.length);
            for (int i = 0; i < accountCurTransaction.length; i++) {
                // 冲正的记录不用计算交易金额；
                if (accountCurTransaction[i].getTransactionType().trim().equals("4")) {
                    continue;
                } else {
                    /*** 计算交易记录中的交易金额 （这里是扣除当日借贷方发生额）；***/
                    if (accountCurTransaction[i].getDirection().equals(Direction.CREDIT)) {//贷记扣除；
                        // Each amount goes through Double.toString into BigDecimal, so repeated
                        // subtraction and addition do not pile up binary rounding errors (e.g. 0.1
                        // + 0.2 stays 0.3).
                        BigDecimal b1 = new BigDecimal(Double.toString(accountInfo.getBalance()));
                        BigDecimal b2 = new BigDecimal(Double
                                .toString(accountCurTransaction[i].getAmount()));
                        double result = b1.subtract(b2).doubleValue();
                        accountInfo.setBalance(result);
                    } else {//借记增加余额；
                        BigDecimal b1 = new BigDecimal(Double.toString(accountInfo.getBalance()));
                        BigDecimal b2 = new BigDecimal(Double
                                .toString(accountCurTransaction[i].getAmount()));
                        double result = b1.add(b2).doubleValue();
                        accountInfo.setBalance(result);
                    }
                }

            }
            logger.debug("*********end.lastBalanceInfo.value=" + accountInfo.getBalance());
            resultsInfo.setAccountInfo(accountInfo);
        } else {
            // With no transactions today, the current-balance result object itself is returned,
            // and its date is overwritten below.
            resultsInfo = curBalanceInfo;
        }

        //计算查询日期为前一天；
        ServerManager sm = ServerManager.getInstance();
        Server server = sm.getServer(htEnvironment);
        // clear() and then setTime() give a Calendar holding only the server time; moving back one
        // DATE keeps the time of day, so a server time of 10:15 gives 10:15 on the previous
        // calendar day.
        Calendar calTemp = Calendar.getInstance();
        calTemp.clear();
        calTemp.setTime(server.getCurrentTime());
        calTemp.add(Calendar.DATE, -1);
        resultsInfo.setDate(calTemp.getTime());
        logger.debug("filialeAccount Last Date Balance");
        logger.debug(resultsInfo);
        return resultsInfo;
    }

    /**
     * 代发
     * 
     * @param trans
     * @return
     * @throws UnprovidedServiceException
     */
    public VirementResultInfo agentVirement(TransactionInfo trans) throws UnprovidedServiceException {
        logger.trace("enter ABCBankService.agentVirement(TransactionInfo trans)");
        // Like virement, a new operator per call; validation for this path uses the AgentVirement
        // rules in validateTransactionInfo.
        AgentVirementOperator operator = new AgentVirementOperator();
        return operator.handle(trans, this);
    }

    /**
     * 获得正确的收款人开户行信息
     * 
     * @param trans
     * @return
     */
    public String getReceiveBankName(TransactionInfo trans) {
        // Builds the receiving bank name from a MessageFormat pattern in sp.abc.bankname.type,
        // where {0} is the province, {1} the city and {2} the branch name; because it is
        // MessageFormat syntax, single quotes in the configured pattern quote text.
        String recProvince = trans.getReceiveAreaNameOfProvince();
        String recCity = trans.getReceiveAreaNameOfCity();
        String bankName = trans.getReceiveBranchName();
        String bankNameType = (String) this.htEnvironment.get("sp.abc.bankname.type");
        // With no pattern configured, or for a same-bank transfer, the pattern becomes "{2}", so
        // only the branch name is used.
        if ((bankNameType == null) || "".equals(bankNameType) || trans.isSameBank()) {//配置空或者同行，则只用开户行名称；
            bankNameType = "{2}";
        }
        recProvince = recProvince == null ? "" : recProvince;
        // The province is null-safe first because isMunicipality receives it; for a municipality
        // the city is blanked so the place name does not appear twice.
        recCity = (recCity == null || ProvinceConstant.isMunicipality(recProvince)) ? "" : recCity; //如果是直辖市，则没有市；
        bankName = bankName == null ? "" : bankName;
        String receiveBankName = MessageFormat.format(bankNameType, new String[] { recProvince, recCity, bankName });
        // 28 is a byte limit in the default charset; a longer formatted name falls back to the
        // bare branch name, which is not checked against the limit again.
        if (receiveBankName.getBytes().length > 28) {
            //大于最大字节，则用开户行；
            receiveBankName = bankName;
        }
        return receiveBankName;
    }

    /**
     * 将帐号与省份信息分开，返回帐号（数组第一个元素）与省份（数组第二个元素）。
     * 
     * @param accountNo
     * @return
     */
    public String[] getAccNoAndProv(String accountNo) {
        // Splits a receiving account number that has a province part: when its length equals one
        // of the two factory lengths, the province is cut from fixed positions and the account
        // number is the rest from a start position that depends on which length matched; any other
        // length is returned whole with a null province.
        String[] strTemp = new String[2];
        String strCrProv = null;
        String strCrAccNo = null;
        if (accountNo.length() == ABCBankServiceFactory.RECACCOUNT_LENGTH_LOW || accountNo.length() == ABCBankServiceFactory.RECACCOUNT_LENGTH_HIGH) {
            strCrProv = accountNo.substring(ABCNumberConstant.provFirstPlace, ABCNumberConstant.provEndPlace);
            if (accountNo.length() == ABCBankServiceFactory.RECACCOUNT_LENGTH_LOW) {
                strCrAccNo = accountNo.substring(ABCNumberConstant.recAccNoFirstPlaceLow);
            }
            if (accountNo.length() == ABCBankServiceFactory.RECACCOUNT_LENGTH_HIGH) {
                strCrAccNo = accountNo.substring(ABCNumberConstant.recAccNoFirstPlaceHigh);
            }
            strTemp[0] = strCrAccNo;
            strTemp[1] = strCrProv;
        } else {
            strTemp[0] = accountNo;
            strTemp[1] = null;
        }
        return strTemp;
    }

    /**
     * 取得Server对象
     * 
     * @return Server对象
     * @throws GetServerException
     */
    public Server getServer() throws GetServerException {
        // Any lookup failure is wrapped in GetServerException, keeping the original message and
        // cause.
        logger.trace("enter into ABCBankService.getServer()...");
        try {
            return ServerManager.getInstance().getServer(this.htEnvironment);
        } catch (Exception ex) {
            throw new GetServerException(ex.getMessage(), ex);
        }
    }

    /**
     * 农行归集
     * 
     * @param trans
     * @return
     */
    public VirementResultInfo gatherVirement(TransactionInfo trans) throws UnprovidedServiceException {
        // Same operator as toclientVirement; only the flag constant differs.
        logger.trace("Enter into ABCBankService.gatherVirement(TransactionInfo trans)");
        // 归集
        return this.gatherOrToClientVirement(trans, ABCInterfaceConstant.GatherOrToClientTrFlag.GATHER);
    }

    /**
     * 农行下拨
     * 
     * @param trans
     * @return
     */
    public VirementResultInfo toclientVirement(TransactionInfo trans) throws UnprovidedServiceException {
        // Passes the allocate flag to the shared gather/allocate path.
        logger.trace("Enter into ABCBankService.toclientVirement(TransactionInfo trans)");
        // 下拨
        return this.gatherOrToClientVirement(trans, ABCInterfaceConstant.GatherOrToClientTrFlag.TOCLIENT);
    }

    /**
     * 农行下拨与归集
     * 
     * @param trans
     * @param transFlag("0":归集,"1"：农行下拨)
     * @return
     */
    private VirementResultInfo gatherOrToClientVirement(TransactionInfo trans, String transFlag) {
        logger.trace("enter ABCBankService.gatherOrToClientVirement(TransactionInfo trans)");
        // The flag goes to the operator, which uses this service for validation
        // (GatherOrToClientVirement rules) and helpers.
        GatherOrToClientVirementOperator operator = new GatherOrToClientVirementOperator();
        return operator.handle(trans, transFlag, this);
    }

    /**
     * A public accessor for the same live table that the protected getEnvironment returns.
     */
    public Hashtable getHtEnvironment() {
        return this.htEnvironment;
    }

}

/*
 * Wraps every bank operation of the parent test service with status tracking. Before delegating,
 * each method marks the server busy and records the operation code, the account numbers involved
 * and a start time. A finally block then marks it idle and stamps an end time, whether the parent
 * call returns or throws. Callers can poll the getters to see what the server is doing or last
 * did. The server name comes from the construction environment.
 */
package com.iss.itreasury.bs.testimpl;

import com.iss.itreasury.bs.AccountInfo;
import com.iss.itreasury.bs.AccountTransactionInfo;
import com.iss.itreasury.bs.BankServer;
import com.iss.itreasury.bs.QueryBalanceResultInfo;
import com.iss.itreasury.bs.SearchAccountTransCondition;
import com.iss.itreasury.bs.TransactionInfo;
import com.iss.itreasury.bs.TransactionKeyOfBank;
import com.iss.itreasury.bs.VirementResultInfo;
import com.iss.itreasury.bs.exp.BankServiceException;
import com.iss.itreasury.bs.exp.system.UnprovidedServiceException;

import java.util.Date;
import java.util.Hashtable;

/**
 * Title:        测试用银企接口远程业务实现类
 * Description:
 * 测试用银企接口远程业务实现类
 */

public class TestBankServer extends TestBankService implements BankServer{

    /**
     * Stays empty unless the environment passed to the constructor holds "bank.server.name".
     */
    private String name = "";
    private boolean isAvailable = true;

    /**
     * True between operations, false from beforeOperate until the matching afterOperate.
     */
    private boolean isIdle = true;

    /**
     * Holds -1 only until the first operation; afterOperate does not reset it, so it then keeps
     * the last code.
     */
    private int operation = -1;
    private String[] operateAccount = null;
    private Date operateStartTime = null;
    /**
     * Null while an operation runs, so a non-null start time with a null end time marks a call in
     * progress.
     */
    private Date operateEndTime = null;




    public String getName(){
      return name;
    }

    public boolean isAvailable(){
      return isAvailable;
    }
    public void setAvailavle(boolean isAvailable){
      this.isAvailable = isAvailable;
    }

    public boolean isIdle(){
      return isIdle;
    }
    public void setIdle(boolean isIdle){
      this.isIdle = isIdle;
    }



    public int getOperatation(){
      return operation;
    }

    public String[] getOperateAccount(){
      return operateAccount;
    }

    public Date getOperateStartTime(){
      return operateStartTime;
    }

    public Date getOperateEndTime(){
      return operateEndTime;
    }

    /**
     * Clears the end time so that a stale end time from the previous call is never paired with
     * this new start time.
     */
    public void beforeOperate(int operation, String[] operateAccount){
      isIdle = false;
      this.operation = operation;
      this.operateAccount = operateAccount;
      operateStartTime = new Date(System.currentTimeMillis());
      operateEndTime = null;
    }


    /**
     * Leaves the operation, accounts and start time in place, so after completion the getters
     * describe the last finished call.
     */
    public void afterOperate(){
      isIdle = true;
      operateEndTime = new Date(System.currentTimeMillis());
    }




    /**
     * The value is cast to String, so a non-String value under that key throws ClassCastException
     * during construction.
     */
    public TestBankServer(Hashtable environment){
      super(environment);
      if(environment.containsKey("bank.server.name")){
          this.name = (String)environment.get("bank.server.name");
      }
    }


    /**
     * The account number is read before beforeOperate, so a null account fails before any status
     * changes.
     */
    public QueryBalanceResultInfo queryAccountCurrentBalance(AccountInfo account) throws  BankServiceException, UnprovidedServiceException{
        // 更新服务器状态
        String[] operateAccount = new String[1];
        operateAccount[0] = account.getAccountNo();
        this.beforeOperate(OP_QUERY_CUR_BALANCE, operateAccount);
          // The finally block runs afterOperate even when the parent throws, so a failed call
          // never leaves the server marked busy.
          try{
            return super.queryAccountCurrentBalance(account);
          }finally{
            this.afterOperate();
          }
    }


    /**
     * Fills one entry per account in request order, so index i matches accounts[i]; an empty array
     * records an empty account list.
     */
    public QueryBalanceResultInfo[] queryAccountCurrentBalance(AccountInfo[] accounts) throws BankServiceException, UnprovidedServiceException{
      // 更新服务器状态
      String[] operateAccount = new String[accounts.length];
      for(int i=0; i < accounts.length; i++){
        operateAccount[i] = accounts[i].getAccountNo();
      }
      this.beforeOperate(OP_QUERY_CUR_BALANCE_MULTI, operateAccount);
        try{
          return super.queryAccountCurrentBalance(accounts);
        }finally{
          this.afterOperate();
        }
    }



    public QueryBalanceResultInfo queryAccountLastDateBalance(AccountInfo account) throws  BankServiceException, UnprovidedServiceException{
      // 更新服务器状态
      String[] operateAccount = new String[1];
      operateAccount[0] = account.getAccountNo();
      this.beforeOperate(OP_QUERY_LAST_BALANCE, operateAccount);
        try{
          return super.queryAccountLastDateBalance(account);
        }finally{
          this.afterOperate();
        }
    }


    public QueryBalanceResultInfo[] queryAccountLastDateBalance(AccountInfo[] accounts) throws BankServiceException, UnprovidedServiceException{
      // 更新服务器状态
      String[] operateAccount = new String[accounts.length];
      for(int i=0; i < accounts.length; i++){
        operateAccount[i] = accounts[i].getAccountNo();
      }
      this.beforeOperate(OP_QUERY_LAST_BALANCE_MULTI, operateAccount);
        try{
          return super.queryAccountLastDateBalance(accounts);
        }finally{
          this.afterOperate();
        }
    }




    public AccountTransactionInfo[] queryAccountCurrentTransaction(AccountInfo condition) throws BankServiceException, UnprovidedServiceException{
      // 更新服务器状态
      String[] operateAccount = new String[1];
      operateAccount[0] = condition.getAccountNo();
      this.beforeOperate(OP_QUERY_CUR_TRANS, operateAccount);
        try{
          return super.queryAccountCurrentTransaction(condition);
        }finally{
          this.afterOperate();
        }
    }


    /**
     * Unlike the other queries, this one declares only BankServiceException, but the status
     * handling is the same.
     */
    public AccountTransactionInfo[] queryAccountHistoryTransaction(SearchAccountTransCondition condition) throws BankServiceException{
      // 更新服务器状态
      String[] operateAccount = new String[1];
      operateAccount[0] = condition.getAccountNo();
      this.beforeOperate(OP_QUERY_HIS_TRANS, operateAccount);
        try{
          return super.queryAccountHistoryTransaction(condition);
        }finally{
          this.afterOperate();
        }
    }



    public VirementResultInfo virement(TransactionInfo trans){
      // 更新服务器状态
      String[] operateAccount = new String[1];
      // Transfers record only the paying account number, not the receiving one.
      operateAccount[0] = trans.getPayAccountNo();
      this.beforeOperate(OP_VIREMENT, operateAccount);
        try{
          return super.virement(trans);
        }finally{
          this.afterOperate();
        }
    }



    public VirementResultInfo[] virement(TransactionInfo[] trans){
      // 更新服务器状态
      String[] operateAccount = new String[trans.length];
      for(int i=0; i < trans.length; i++){
        operateAccount[i] = trans[i].getPayAccountNo();
      }
      this.beforeOperate(OP_VIREMENT_MULTI, operateAccount);
        try{
          return super.virement(trans);
        }finally{
          this.afterOperate();
        }
    }



    public VirementResultInfo queryVirementResult(TransactionKeyOfBank pk) throws BankServiceException, UnprovidedServiceException{
      // 更新服务器状态
      String[] operateAccount = new String[1];
      // The key supplies no account number, so one empty string is recorded to keep a single entry
      // in the array.
      operateAccount[0] = "";
      this.beforeOperate(OP_QUERY_VIREMENT_RESULT, operateAccount);
        try{
          return super.queryVirementResult(pk);
        }finally{
          this.afterOperate();
        }
    }



    public VirementResultInfo[] queryVirementResult(TransactionKeyOfBank[] pk) throws BankServiceException, UnprovidedServiceException{
      // 更新服务器状态
      String[] operateAccount = new String[pk.length];
      // One empty string per key keeps the recorded array the same length as the request.
      for(int i=0; i < pk.length; i++){
        operateAccount[i] = "";
      }
      this.beforeOperate(OP_QUERY_VIREMENT_RESULT_MULTI, operateAccount);
        try{
          return super.queryVirementResult(pk);
        }finally{
          this.afterOperate();
        }
    }


    public String getServerID() 
    {
      return null;
    }


}

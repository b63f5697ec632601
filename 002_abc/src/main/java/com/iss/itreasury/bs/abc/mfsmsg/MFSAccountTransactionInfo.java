package com.iss.itreasury.bs.abc.mfsmsg;

import com.iss.itreasury.bs.BaseInformationObject;

/**
 * 通讯记账信息:包括进账以及出账
 */
public class MFSAccountTransactionInfo extends BaseInformationObject {
    /**
     * Every field is a String and starts as null. A field the sender never set stays null, and no
     * getter replaces it with a default.
     */
    private String Prov = null;

    private String AccNo = null;

    /**
     * Ccy is reached through two pairs, setCur/getCur and setCcy/getCcy. Writing through either
     * pair overwrites what the other pair reads.
     */
    private String Ccy = null;

    private String TrDate = null;

    private String TrJrn = null;

    private String Name = null;

    private String TrType = null;

    private String GroupNo = null;

    private String TrBankNo = null;

    private String AmtIndex = null;

    private String OppProv = null;

    private String OppAccNo = null;

    /**
     * OppCcy has the same two paths, setOppCur/getOppCur and setOppCcy/getOppCcy. It is a
     * different field from OppCur below.
     */
    private String OppCcy = null;

    private String OppName = null;

    private String OppBkName = null;

    /**
     * JunRrov and JunProv further down are two separate fields. A value set through setJunRrov is
     * never seen by getJunProv, and the reverse is also true.
     */
    private String JunRrov = null;

    private String JunAccNo = null;

    private String JunCur = null;

    private String JunName = null;

    private String CshIndex = null;

    private String ErrDate = null;

    /**
     * Amt, Bal, OvdAmt, TotChg and PreAmt are stored and returned as raw text. Unlike
     * AccountBalanceInfo, no getter here parses them, so callers must do any numeric conversion
     * and handle its failure.
     */
    private String Amt = null;

    private String Bal = null;

    private String OvdAmt = null;

    private String TotChg = null;

    private String CustRef = null;

    private String TrCode = null;

    private String Abs = null;

    private String Cmt = null;

    private String VchNo = null;

    private String Teller = null;

    private String VoucherNo = null;

    /**
     * VoucherBa and VoucherBat are independent fields with their own accessors. Setting one leaves
     * the other unchanged.
     */
    private String VoucherBa = null;

    private String VoucherProv = null;

    private String VoucherType = null;

    /**
     * Cur is not the field behind setCur/getCur. It is read and written only by
     * getCurC224/setCurC224.
     */
    private String Cur = null;

    private String LogAccNo = null;

    private String LogAccName = null;

    private String TimeStab = null;

    private String NoticeFlag = null;

    private String TrFrom = null;

    private String AccName = null;

    /**
     * OppCur is not the field behind setOppCur/getOppCur. It is read and written only by
     * getOppCurC224/setOppCurC224.
     */
    private String OppCur = null;

    private String ActInd = null;

    private String JunProv = null;

    private String JunAccName = null;

    private String ErrVchNo = null;

    private String PreAmt = null;

    private String VoucherBat = null;

    private String BankName = null;

    private String SpFlag = null;

    private String FmtCode = null;

    private String SpecInfo = null;

    /**
     * @param prov
     *            The prov to set.
     */
    public void setProv(String prov) {
        Prov = prov;
    }

    /**
     * @return Returns the prov.
     */
    public String getProv() {
        return Prov;
    }

    /**
     * @param accNo
     *            The accNo to set.
     */
    public void setAccNo(String accNo) {
        AccNo = accNo;
    }

    /**
     * @return Returns the accNo.
     */
    public String getAccNo() {
        return AccNo;
    }

    /**
     * @param cur
     *            The cur to set.
     */
    public void setCur(String cur) {
        Ccy = cur;
    }

    /**
     * @return Returns the cur.
     */
    public String getCur() {
        return Ccy;
    }

    /**
     * @param trDate
     *            The trDate to set.
     */
    public void setTrDate(String trDate) {
        TrDate = trDate;
    }

    /**
     * @return Returns the trDate.
     */
    public String getTrDate() {
        return TrDate;
    }

    /**
     * @param trJrn
     *            The trJrn to set.
     */
    public void setTrJrn(String trJrn) {
        TrJrn = trJrn;
    }

    /**
     * @return Returns the trJrn.
     */
    public String getTrJrn() {
        return TrJrn;
    }

    /**
     * @param name
     *            The name to set.
     */
    public void setName(String name) {
        Name = name;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return Name;
    }

    /**
     * @param trType
     *            The trType to set.
     */
    public void setTrType(String trType) {
        TrType = trType;
    }

    /**
     * @return Returns the trType.
     */
    public String getTrType() {
        return TrType;
    }

    /**
     * @param groupNo
     *            The groupNo to set.
     */
    public void setGroupNo(String groupNo) {
        GroupNo = groupNo;
    }

    /**
     * @return Returns the groupNo.
     */
    public String getGroupNo() {
        return GroupNo;
    }

    /**
     * @param trBankNo
     *            The trBankNo to set.
     */
    public void setTrBankNo(String trBankNo) {
        TrBankNo = trBankNo;
    }

    /**
     * @return Returns the trBankNo.
     */
    public String getTrBankNo() {
        return TrBankNo;
    }

    /**
     * @param amtIndex
     *            The amtIndex to set.
     */
    public void setAmtIndex(String amtIndex) {
        AmtIndex = amtIndex;
    }

    /**
     * @return Returns the amtIndex.
     */
    public String getAmtIndex() {
        return AmtIndex;
    }

    /**
     * @param oppProv
     *            The oppProv to set.
     */
    public void setOppProv(String oppProv) {
        OppProv = oppProv;
    }

    /**
     * @return Returns the oppProv.
     */
    public String getOppProv() {
        return OppProv;
    }

    /**
     * @param oppAccNo
     *            The oppAccNo to set.
     */
    public void setOppAccNo(String oppAccNo) {
        OppAccNo = oppAccNo;
    }

    /**
     * @return Returns the oppAccNo.
     */
    public String getOppAccNo() {
        return OppAccNo;
    }

    /**
     * @param oppCur
     *            The oppCur to set.
     */
    public void setOppCur(String oppCur) {
        OppCcy = oppCur;
    }

    /**
     * @return Returns the oppCur.
     */
    public String getOppCur() {
        return OppCcy;
    }

    /**
     * @param oppName
     *            The oppName to set.
     */
    public void setOppName(String oppName) {
        OppName = oppName;
    }

    /**
     * @return Returns the oppName.
     */
    public String getOppName() {
        return OppName;
    }

    /**
     * @param oppBkName
     *            The oppBkName to set.
     */
    public void setOppBkName(String oppBkName) {
        OppBkName = oppBkName;
    }

    /**
     * @return Returns the oppBkName.
     */
    public String getOppBkName() {
        return OppBkName;
    }

    /**
     * @param junRrov
     *            The junRrov to set.
     */
    public void setJunRrov(String junRrov) {
        JunRrov = junRrov;
    }

    /**
     * @return Returns the junRrov.
     */
    public String getJunRrov() {
        return JunRrov;
    }

    /**
     * @param junAccNo
     *            The junAccNo to set.
     */
    public void setJunAccNo(String junAccNo) {
        JunAccNo = junAccNo;
    }

    /**
     * @return Returns the junAccNo.
     */
    public String getJunAccNo() {
        return JunAccNo;
    }

    /**
     * @param junCur
     *            The junCur to set.
     */
    public void setJunCur(String junCur) {
        JunCur = junCur;
    }

    /**
     * @return Returns the junCur.
     */
    public String getJunCur() {
        return JunCur;
    }

    /**
     * @param junName
     *            The junName to set.
     */
    public void setJunName(String junName) {
        JunName = junName;
    }

    /**
     * @return Returns the junName.
     */
    public String getJunName() {
        return JunName;
    }

    /**
     * @param cshIndex
     *            The cshIndex to set.
     */
    public void setCshIndex(String cshIndex) {
        CshIndex = cshIndex;
    }

    /**
     * @return Returns the cshIndex.
     */
    public String getCshIndex() {
        return CshIndex;
    }

    /**
     * @param errDate
     *            The errDate to set.
     */
    public void setErrDate(String errDate) {
        ErrDate = errDate;
    }

    /**
     * @return Returns the errDate.
     */
    public String getErrDate() {
        return ErrDate;
    }

    /**
     * @param amt
     *            The amt to set.
     */
    public void setAmt(String amt) {
        Amt = amt;
    }

    /**
     * @return Returns the amt.
     */
    public String getAmt() {
        return Amt;
    }

    /**
     * @param bal
     *            The bal to set.
     */
    public void setBal(String bal) {
        Bal = bal;
    }

    /**
     * @return Returns the bal.
     */
    public String getBal() {
        return Bal;
    }

    /**
     * @param ovdAmt
     *            The ovdAmt to set.
     */
    public void setOvdAmt(String ovdAmt) {
        OvdAmt = ovdAmt;
    }

    /**
     * @return Returns the ovdAmt.
     */
    public String getOvdAmt() {
        return OvdAmt;
    }

    /**
     * @param totChg
     *            The totChg to set.
     */
    public void setTotChg(String totChg) {
        TotChg = totChg;
    }

    /**
     * @return Returns the totChg.
     */
    public String getTotChg() {
        return TotChg;
    }

    /**
     * @param custRef
     *            The custRef to set.
     */
    public void setCustRef(String custRef) {
        CustRef = custRef;
    }

    /**
     * @return Returns the custRef.
     */
    public String getCustRef() {
        return CustRef;
    }

    /**
     * @param trCode
     *            The trCode to set.
     */
    public void setTrCode(String trCode) {
        TrCode = trCode;
    }

    /**
     * @return Returns the trCode.
     */
    public String getTrCode() {
        return TrCode;
    }

    /**
     * @param abs
     *            The abs to set.
     */
    public void setAbs(String abs) {
        Abs = abs;
    }

    /**
     * @return Returns the abs.
     */
    public String getAbs() {
        return Abs;
    }

    /**
     * @param cmt
     *            The cmt to set.
     */
    public void setCmt(String cmt) {
        Cmt = cmt;
    }

    /**
     * @return Returns the cmt.
     */
    public String getCmt() {
        return Cmt;
    }

    /**
     * @return the ccy
     */
    public String getCcy() {
        return Ccy;
    }

    /**
     * @param ccy the ccy to set
     */
    public void setCcy(String ccy) {
        Ccy = ccy;
    }

    /**
     * @return the oppCcy
     */
    public String getOppCcy() {
        return OppCcy;
    }

    /**
     * @param oppCcy the oppCcy to set
     */
    public void setOppCcy(String oppCcy) {
        OppCcy = oppCcy;
    }

    /**
     * @return the teller
     */
    public String getTeller() {
        return Teller;
    }

    /**
     * @param teller the teller to set
     */
    public void setTeller(String teller) {
        Teller = teller;
    }

    /**
     * @return the vchNo
     */
    public String getVchNo() {
        return VchNo;
    }

    /**
     * @param vchNo the vchNo to set
     */
    public void setVchNo(String vchNo) {
        VchNo = vchNo;
    }

    /**
     * @return the voucherBa
     */
    public String getVoucherBa() {
        return VoucherBa;
    }

    /**
     * @param voucherBa the voucherBa to set
     */
    public void setVoucherBa(String voucherBa) {
        VoucherBa = voucherBa;
    }

    /**
     * @return the voucherNo
     */
    public String getVoucherNo() {
        return VoucherNo;
    }

    /**
     * @param voucherNo the voucherNo to set
     */
    public void setVoucherNo(String voucherNo) {
        VoucherNo = voucherNo;
    }

    /**
     * @return the voucherProv
     */
    public String getVoucherProv() {
        return VoucherProv;
    }

    /**
     * @param voucherProv the voucherProv to set
     */
    public void setVoucherProv(String voucherProv) {
        VoucherProv = voucherProv;
    }

    /**
     * @return the voucherType
     */
    public String getVoucherType() {
        return VoucherType;
    }

    /**
     * @param voucherType the voucherType to set
     */
    public void setVoucherType(String voucherType) {
        VoucherType = voucherType;
    }

    /**
     * @return the logAccNo
     */
    public String getLogAccNo() {
        return LogAccNo;
    }

    /**
     * @param logAccNo the logAccNo to set
     */
    public void setLogAccNo(String logAccNo) {
        LogAccNo = logAccNo;
    }

    /**
     * @return the logAccName
     */
    public String getLogAccName() {
        return LogAccName;
    }

    /**
     * @param logAccName the logAccName to set
     */
    public void setLogAccName(String logAccName) {
        LogAccName = logAccName;
    }

    /**
     * @return the timeStab
     */
    public String getTimeStab() {
        return TimeStab;
    }

    /**
     * @param timeStab the timeStab to set
     */
    public void setTimeStab(String timeStab) {
        TimeStab = timeStab;
    }

    /**
     * @return the noticeFlag
     */
    public String getNoticeFlag() {
        return NoticeFlag;
    }

    /**
     * @param noticeFlag the noticeFlag to set
     */
    public void setNoticeFlag(String noticeFlag) {
        NoticeFlag = noticeFlag;
    }

    /**
     * @return the trFrom
     */
    public String getTrFrom() {
        return TrFrom;
    }

    /**
     * @param trFrom the trFrom to set
     */
    public void setTrFrom(String trFrom) {
        TrFrom = trFrom;
    }

    /**
     * @return the accName
     */
    public String getAccName() {
        return AccName;
    }

    /**
     * @param accName the accName to set
     */
    public void setAccName(String accName) {
        AccName = accName;
    }

    /**
     * @return the actInd
     */
    public String getActInd() {
        return ActInd;
    }

    /**
     * @param actInd the actInd to set
     */
    public void setActInd(String actInd) {
        ActInd = actInd;
    }

    /**
     * @return the junProv
     */
    public String getJunProv() {
        return JunProv;
    }

    /**
     * @param junProv the junProv to set
     */
    public void setJunProv(String junProv) {
        JunProv = junProv;
    }

    /**
     * @return the junAccName
     */
    public String getJunAccName() {
        return JunAccName;
    }

    /**
     * @param junAccName the junAccName to set
     */
    public void setJunAccName(String junAccName) {
        JunAccName = junAccName;
    }

    /**
     * @return the errVchNo
     */
    public String getErrVchNo() {
        return ErrVchNo;
    }

    /**
     * @param errVchNo the errVchNo to set
     */
    public void setErrVchNo(String errVchNo) {
        ErrVchNo = errVchNo;
    }

    /**
     * @return the preAmt
     */
    public String getPreAmt() {
        return PreAmt;
    }

    /**
     * @param preAmt the preAmt to set
     */
    public void setPreAmt(String preAmt) {
        PreAmt = preAmt;
    }

    /**
     * @return the voucherBat
     */
    public String getVoucherBat() {
        return VoucherBat;
    }

    /**
     * @param voucherBat the voucherBat to set
     */
    public void setVoucherBat(String voucherBat) {
        VoucherBat = voucherBat;
    }

    /**
     * @return the bankName
     */
    public String getBankName() {
        return BankName;
    }

    /**
     * @param bankName the bankName to set
     */
    public void setBankName(String bankName) {
        BankName = bankName;
    }

    /**
     * @return the spFlag
     */
    public String getSpFlag() {
        return SpFlag;
    }

    /**
     * @param spFlag the spFlag to set
     */
    public void setSpFlag(String spFlag) {
        SpFlag = spFlag;
    }

    /**
     * @return the fmtCode
     */
    public String getFmtCode() {
        return FmtCode;
    }

    /**
     * @param fmtCode the fmtCode to set
     */
    public void setFmtCode(String fmtCode) {
        FmtCode = fmtCode;
    }

    /**
     * @return the specInfo
     */
    public String getSpecInfo() {
        return SpecInfo;
    }

    /**
     * @param specInfo the specInfo to set
     */
    public void setSpecInfo(String specInfo) {
        SpecInfo = specInfo;
    }

    /**
     * Returns the Cur field, which stays apart from Ccy. After setCur("A") and setCurC224("B"),
     * getCur() returns "A" and this method returns "B".
     */
    public String getCurC224() {
        return Cur;
    }

    /**
     * The only writer of Cur. setCur and setCcy never change it.
     */
    public void setCurC224(String cur) {
        Cur = cur;
    }

    /**
     * Returns the OppCur field, which stays apart from OppCcy. After setOppCur("A") and
     * setOppCurC224("B"), getOppCur() returns "A" and this method returns "B".
     */
    public String getOppCurC224() {
        return OppCur;
    }

    /**
     * The only writer of OppCur. setOppCur and setOppCcy never change it.
     */
    public void setOppCurC224(String oppCur) {
        OppCur = oppCur;
    }

}

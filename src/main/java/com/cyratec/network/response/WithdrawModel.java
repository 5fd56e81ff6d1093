/*
 * Serializable withdrawal model with three lists of nested beans plus bank, identity and amount
 * fields. Each nested bean also implements Serializable, which Java serialization needs for the
 * list elements.
 */
package com.cyratec.network.response;

import java.io.Serializable;
import java.util.List;

public class WithdrawModel implements Serializable {
    public List<AccountListBean> accountList;//提现账号集合
    public List<ToAccountTimeBean> toAccountTime;//快速到账
    public List<BankChargeListBean> bankChargeList;
    public String bankName, accountName; //开户银行 开户姓名
    public String idNo;//身份证号
    public int bankId;//银行Id
    public double money, balance;

    /**
     * Static nested classes, so their instances need no enclosing WithdrawModel.
     */
    public static class AccountListBean implements Serializable {
        public String accountNumber, accountNumberM;
        public int type;//帐户类型
    }

    public static class ToAccountTimeBean implements Serializable {
        public int key;
        public String value;
    }

    public static class BankChargeListBean implements Serializable {
        public int id;
        public int bankId;
        public int interBankTime;
    }
}

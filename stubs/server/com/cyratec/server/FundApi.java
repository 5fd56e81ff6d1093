// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import static com.cyratec.server.Api.money;
import static com.cyratec.server.Api.obj;

import com.cyratec.server.StubServer.ApiError;
import com.cyratec.server.StubServer.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend: the current generation's funds (deposit, fingerprint payment,
 * balance top-up), withdrawals, withdrawal accounts and the fund statement. A withdrawal takes its
 * amount off the balance at once and shows in the statement; a top-up order stays unpaid until the
 * payment service reports it, which its stand-in never does.
 */
class FundApi {

    /** The message the app's StringUtils.isWithdrawNothing recognises. */
    static final String NO_ACCOUNT = "未绑定提现账户";
    /** The status with which a withdrawal or application asks for the real-name certification first. */
    static final int STATUS_NEED_CERTIFY = -800002;
    private static final String CODE_FAILED = "-1";

    private static final int TO_ALIPAY = 1;
    static final int TO_BANK = 2;
    private static final int TO_ORIGIN = 3;
    private static final int AT_ONCE = 2;
    private static final double MIN_WITHDRAW = 8;
    private static final double MAX_WITHDRAW = 50000;
    /** Fee on the unspent top-up part of a withdrawal, and for paying out at once. */
    private static final double TOP_UP_FEE_RATE = 0.02;
    private static final double AT_ONCE_FEE_RATE = 0.01;
    private static final int ALIPAY = 13;

    static void register(StubServer server, Store store) {
        // my funds, fingerprint payment, top-up
        server.route("/UserCenter/userYaJinList", true, call -> deposits(call.user));
        server.route("/UserCenter/IsFingerprintValidate", true, call -> call.user.fingerprint ? 1 : 0);
        server.route("/UserCenter/OpenFingerprintValidate", true, call -> {
            checkCode(store, call.user, call.param("checkType"), call.param("code"));
            call.user.fingerprint = true;
            return null;
        });
        server.route("/UserCenter/CloseFingerprintValidate", true, call -> {
            call.user.fingerprint = false;
            return null;
        });
        server.route("/UserCenter/addNewCZOrder", true, call -> topUp(store, call));

        // withdraw
        server.route("/UserCenter/WithdrawApplyInfo", true, call -> withdrawInfo(store, call.user));
        server.route("/UserCenter/IsTxNeedCertify", true, call -> {
            needCertified(call.user);
            return obj("status", call.user.certifyState, "msg", "已实名认证");
        });
        server.route("/UserCenter/WithdrawCharge", true, call -> {
            double money = amount(call.param("money"));
            double fee = fee(call.user, money, call.intParam("toAccountTime", 1));
            return obj("payServer", fee, "factMonery", round(money - fee), "cashMoney2", topUpPart(call.user, money));
        });
        server.route("/UserCenter/WithdrawApply", true, call -> withdraw(store, call));
        server.route("/UserCenter/OriginalRefundApply", true, call -> refund(store, call));

        // withdrawal accounts
        server.route("/UserCenter/GetBankList", true, call -> {
            List<Object> banks = new ArrayList<>();
            for (Store.Named bank : store.banks) {
                banks.add(obj("key", bank.id, "value", bank.name));
            }
            return banks;
        });
        server.route("/UserCenter/SetWithdrawInfo", true, call -> bind(store, call));
        server.route("/UserCenter/EditBankCard", true, call -> {
            account(call.user);
            setAccount(store, call.user, call.intParam("withdrawTo", TO_BANK), call.intParam("bankId", 0),
                    call.param("bankCardNumber"));
            return null;
        });

        // statement and withdrawal detail
        server.route("/UserCenter/accountRecordList", true, call -> records(call));
        server.route("/UserCenter/getUserAccounts", true, call -> sums(call));
        server.route("/UserCenter/getTxInfo", true, call -> withdrawalInfo(call.user, withdrawal(call.user, call.param("tradeNo"))));
        server.route("/UserCenter/EditBankCardNo", true, call -> {
            Store.Withdrawal withdrawal = withdrawal(call.user, call.param("orderNo"));
            if (!"5".equals(withdrawal.status)) {
                throw ApiError.failed(CODE_FAILED, "该提现无需修改银行卡");
            }
            withdrawal.bankName = bank(store, call.intParam("bankId", 0)).name;
            withdrawal.backAcc = cardNumber(call.param("account"));
            withdrawal.status = "0";
            withdrawal.reason = null;
            return null;
        });
    }

    // ---- my funds ----

    /** FundCountBean of the deposit: on commodities not in a trade, in a trade, and delayed withdrawals. */
    private static Object deposits(Store.User user) {
        double delayed = 0;
        for (Store.Withdrawal withdrawal : user.withdrawals) {
            delayed += "3".equals(withdrawal.status) ? withdrawal.money : 0;
        }
        return obj("未交易商品押金", round(user.cashPledge - user.pledgeInTrade), "交易中商品押金", user.pledgeInTrade,
                "延时提现订单金额", round(delayed));
    }

    /** RequestModel payType (13 Alipay, 14 WeChat), money in fen → what the payment service takes. */
    private static Object topUp(Store store, Call call) throws ApiError {
        int fen = call.intParam("money", 0);
        if (fen < 100) {
            throw ApiError.failed(CODE_FAILED, "充值金额必须大于1元");
        }
        Store.TopUp topUp = new Store.TopUp();
        topUp.tn = store.newNumber("CZ");
        topUp.amount = fen / 100.0;
        topUp.state = "unpaid";
        topUp.time = Store.now();
        call.user.topUps.add(topUp);
        if (call.intParam("payType", ALIPAY) == ALIPAY) {
            return obj("tradeNo", "out_trade_no=" + topUp.tn + "&total_amount=" + topUp.amount + "&subject=余额充值");
        }
        return obj("token", topUp.tn, "services", "pay.weixin.app");
    }

    // ---- withdraw ----

    /** WithdrawModel: the accounts (type 1 Alipay, 2 bank card), the real name, the balance; an error when none is bound. */
    static Object withdrawInfo(Store store, Store.User user) throws ApiError {
        account(user);
        List<Object> accounts = new ArrayList<>();
        if (user.alipay != null) {
            accounts.add(obj("accountNumber", user.alipay, "accountNumberM", masked(user.alipay), "type", TO_ALIPAY));
        }
        if (user.bankCard != null) {
            accounts.add(obj("accountNumber", user.bankCard.accountNo, "accountNumberM", masked(user.bankCard.accountNo), "type", TO_BANK));
        }
        return obj("accountList", accounts,
                "toAccountTime", new Object[]{obj("key", 1, "value", "6小时"), obj("key", AT_ONCE, "value", "实时到账")},
                "bankName", user.bankCard == null ? "" : bank(store, user.bankCard.bankId).name, "bankId", user.bankCard == null ? 0 : user.bankCard.bankId,
                "accountName", user.accountName, "idNo", user.idNo, "money", user.money, "balance", user.money);
    }

    /** RequestModel withdrawTo, money, toAccountTime → the new withdrawal's trade number. */
    private static Object withdraw(Store store, Call call) throws ApiError {
        Store.User user = call.user;
        needCertified(user);
        account(user);
        int to = call.intParam("withdrawTo", TO_BANK);
        if (to == TO_BANK ? user.bankCard == null : user.alipay == null) {
            throw ApiError.failed(CODE_FAILED, NO_ACCOUNT);
        }
        double money = amount(call.param("money"));
        if (money < MIN_WITHDRAW || money > MAX_WITHDRAW) {
            throw ApiError.failed(CODE_FAILED, "提现金额不能低于8元，不能大于50000元");
        }
        Store.Withdrawal withdrawal = newWithdrawal(store, user, to, money, "提现");
        withdrawal.toAccountTime = call.intParam("toAccountTime", 1);
        withdrawal.chargeMoney = round(topUpPart(user, money) * TOP_UP_FEE_RATE);
        withdrawal.immeCharge = withdrawal.toAccountTime == AT_ONCE ? round(money * AT_ONCE_FEE_RATE) : 0;
        withdrawal.bankName = to == TO_BANK ? bank(store, user.bankCard.bankId).name : "支付宝";
        withdrawal.backAcc = to == TO_BANK ? user.bankCard.accountNo : user.alipay;
        user.unspentTopUp = round(user.unspentTopUp - topUpPart(user, money));
        return withdrawal.tradeNo;
    }

    /** RequestModel money: the unspent top-up goes back the way it was paid. */
    private static Object refund(Store store, Call call) throws ApiError {
        Store.User user = call.user;
        double money = amount(call.param("money"));
        if (money <= 0 || money > user.unspentTopUp) {
            throw ApiError.failed(CODE_FAILED, "原路退还金额不能大于充值未消费的金额");
        }
        Store.Withdrawal withdrawal = newWithdrawal(store, user, TO_ORIGIN, money, "原路退还");
        withdrawal.bankName = "原路退还";
        withdrawal.backAcc = "";
        user.unspentTopUp = round(user.unspentTopUp - money);
        return null;
    }

    /** A withdrawal of money off the balance, accepted, with its line in the statement. */
    static Store.Withdrawal newWithdrawal(Store store, Store.User user, int to, double money, String typeName)
            throws ApiError {
        if (money > user.money) {
            throw ApiError.failed(CODE_FAILED, "可用余额不足");
        }
        Store.Withdrawal withdrawal = new Store.Withdrawal();
        withdrawal.tradeNo = store.newNumber("TX");
        withdrawal.withdrawTo = to;
        withdrawal.money = money;
        withdrawal.status = "0";
        withdrawal.addTime = Store.now();
        user.withdrawals.add(withdrawal);
        user.money = round(user.money - money);
        Store.Record record = new Store.Record();
        record.orderNo = withdrawal.tradeNo;
        record.accountType = 1;
        record.typeName = typeName;
        record.money = money;
        record.addTime = withdrawal.addTime;
        user.records.add(record);
        return withdrawal;
    }

    private static double fee(Store.User user, double money, int toAccountTime) {
        return round(topUpPart(user, money) * TOP_UP_FEE_RATE + (toAccountTime == AT_ONCE ? money * AT_ONCE_FEE_RATE : 0));
    }

    /** The part of a withdrawal of money that was topped up and not spent. */
    private static double topUpPart(Store.User user, double money) {
        return round(Math.max(0, Math.min(money, user.unspentTopUp)));
    }

    // ---- withdrawal accounts ----

    /**
     * RequestModel withdrawTo, accountName, idNo, bankId, bankCardNumber, checkCode, checkType (1
     * phone, 2 WeChat): binds the first account, with the real name, after a code.
     */
    private static Object bind(Store store, Call call) throws ApiError {
        Store.User user = call.user;
        checkCode(store, user, call.param("checkType"), call.param("checkCode"));
        String name = call.param("accountName");
        String idNo = call.param("idNo");
        if (name == null || name.trim().isEmpty()) {
            throw ApiError.failed(CODE_FAILED, "请输入真实姓名");
        }
        if (idNo == null || !idNo.matches("\\d{17}[\\dXx]")) {
            throw ApiError.failed(CODE_FAILED, "身份证号格式不正确");
        }
        setAccount(store, user, call.intParam("withdrawTo", TO_BANK), call.intParam("bankId", 0), call.param("bankCardNumber"));
        user.accountName = name.trim();
        user.idNo = idNo;
        return null;
    }

    /** A bank card (of a listed bank; the bound one when none is picked) or an Alipay account. */
    private static void setAccount(Store store, Store.User user, int to, int bankId, String number) throws ApiError {
        if (to == TO_ALIPAY) {
            if (number == null || number.trim().isEmpty() || number.contains("*")) {
                throw ApiError.failed(CODE_FAILED, "请输入支付宝账号");
            }
            user.alipay = number.trim();
            return;
        }
        Store.Named bank = bankId == 0 && user.bankCard != null ? bank(store, user.bankCard.bankId) : bank(store, bankId);
        String accountNo = cardNumber(number);
        if (user.bankCard == null) {
            user.bankCard = new Store.BankCard();
        }
        user.bankCard.bankId = bank.id;
        user.bankCard.accountNo = accountNo;
    }

    private static Store.Named bank(Store store, int id) throws ApiError {
        for (Store.Named bank : store.banks) {
            if (bank.id == id) {
                return bank;
            }
        }
        throw ApiError.failed(CODE_FAILED, "请选择开户银行");
    }

    private static String cardNumber(String number) throws ApiError {
        if (number == null || !number.matches("\\d{12,19}")) {
            throw ApiError.failed(CODE_FAILED, "请输入正确的银行卡号");
        }
        return number;
    }

    // ---- statement ----

    /** RequestModel accountType (-1 all), startTime, endTime, pageIndex, pageSize → a page of lines, newest first. */
    private static Object records(Call call) {
        int type = call.intParam("accountType", -1);
        List<Object> lines = new ArrayList<>();
        for (Store.Record record : inWindow(call)) {
            if (type != -1 && record.accountType != type) {
                continue;
            }
            boolean in = record.accountType == 0 || record.accountType == 2;
            Store.Withdrawal withdrawal = record.accountType == 1 ? find(call.user, record.orderNo) : null;
            lines.add(0, obj("orderNo", record.orderNo, "tradeNo", record.orderNo, "typeName", record.typeName,
                    "addTime", record.addTime, "money", record.money, "moneyOperateStr", in ? "+" : "-",
                    "colorStatus", in ? "1" : "2",
                    "statusName", withdrawal != null ? stateInfo(withdrawal.status) : record.statusName));
        }
        int pageIndex = Math.max(1, call.intParam("pageIndex", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        int from = Math.min(lines.size(), (pageIndex - 1) * pageSize);
        return obj("totalPage", (lines.size() + pageSize - 1) / pageSize,
                "list", lines.subList(from, Math.min(lines.size(), from + pageSize)));
    }

    /** FundCountBean: the window's income and pay, and the sum of each kind of line. */
    private static Object sums(Call call) {
        String[] names = {"充值", "提现", "收入", "支出"};
        double[] sums = new double[names.length];
        for (Store.Record record : inWindow(call)) {
            sums[record.accountType] += record.money;
        }
        List<Object> list = new ArrayList<>();
        for (int type = 0; type < names.length; type++) {
            list.add(obj("typeName", names[type], "sumMoney", money(sums[type]),
                    "moneyOperateStr", type == 0 || type == 2 ? "+" : "-"));
        }
        return obj("sumIncome", money(sums[0] + sums[2]), "sumPay", money(sums[1] + sums[3]), "list", list);
    }

    /** The user's lines between startTime and endTime ("yyyy-MM-dd HH:mm:ss"), oldest first. */
    private static List<Store.Record> inWindow(Call call) {
        String start = call.param("startTime") == null ? "" : call.param("startTime");
        String end = call.param("endTime") == null || call.param("endTime").isEmpty() ? "9" : call.param("endTime");
        List<Store.Record> records = new ArrayList<>();
        for (Store.Record record : call.user.records) {
            if (record.addTime.compareTo(start) >= 0 && record.addTime.compareTo(end) <= 0) {
                records.add(record);
            }
        }
        return records;
    }

    /** WithDrawBean: the withdrawal's state, account, amounts and times, all as text. */
    private static Object withdrawalInfo(Store.User user, Store.Withdrawal withdrawal) {
        double fee = withdrawal.chargeMoney + withdrawal.immeCharge;
        boolean atOnce = withdrawal.toAccountTime == AT_ONCE;
        return obj("tradeNo", withdrawal.tradeNo, "status", withdrawal.status, "stateInfo", stateInfo(withdrawal.status),
                "userId", user.userId, "userName", user.accountName, "bankName", withdrawal.bankName,
                "backAcc", withdrawal.backAcc, "money", money(withdrawal.money), "chargeMoney", money(withdrawal.chargeMoney),
                "immeCharge", money(withdrawal.immeCharge), "ifShowImmeCharge", atOnce ? "1" : "0",
                "factxMoney", money(withdrawal.money - fee), "addTime", withdrawal.addTime, "payTime", withdrawal.addTime,
                "completeTime", withdrawal.completeTime == null ? "" : withdrawal.completeTime,
                "timeStr", atOnce ? "10分钟内" : "6小时内", "reason", withdrawal.reason, "cancelReason", withdrawal.reason,
                "isReturn", "5".equals(withdrawal.status) ? "是" : "否");
    }

    private static Store.Withdrawal withdrawal(Store.User user, String tradeNo) throws ApiError {
        Store.Withdrawal withdrawal = find(user, tradeNo);
        if (withdrawal == null) {
            throw ApiError.failed(CODE_FAILED, "提现记录不存在");
        }
        return withdrawal;
    }

    static Store.Withdrawal find(Store.User user, String tradeNo) {
        for (Store.Withdrawal withdrawal : user.withdrawals) {
            if (withdrawal.tradeNo.equals(tradeNo)) {
                return withdrawal;
            }
        }
        return null;
    }

    private static String stateInfo(String status) {
        switch (status) {
            case "1":
                return "已到账";
            case "2":
                return "已取消";
            case "3":
                return "延时提现";
            case "5":
                return "已退回";
            default:
                return "待受理";
        }
    }

    // ---- helpers ----

    /** The user has a withdrawal account. */
    static void account(Store.User user) throws ApiError {
        if (user.bankCard == null && user.alipay == null) {
            throw ApiError.failed(CODE_FAILED, NO_ACCOUNT);
        }
    }

    static void needCertified(Store.User user) throws ApiError {
        if (user.certifyState != 3) {
            throw new ApiError(STATUS_NEED_CERTIFY, String.valueOf(STATUS_NEED_CERTIFY), "您还未完成实名认证，请先实名认证");
        }
    }

    /** A code sent to the user's phone (checkType 1) or WeChat (2). */
    static void checkCode(Store store, Store.User user, String checkType, String code) throws ApiError {
        String target = "2".equals(checkType) ? "wechat:" + user.userId : user.phone;
        if (target == null || !store.checkCode(target, code)) {
            throw ApiError.failed(CODE_FAILED, "验证码错误");
        }
    }

    private static double amount(String text) throws ApiError {
        try {
            return round(Double.parseDouble(text));
        } catch (NumberFormatException | NullPointerException e) {
            throw ApiError.failed(CODE_FAILED, "请输入正确的金额");
        }
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    /** "6222021234567890" → "6222 **** **** 7890"; short accounts keep their first and last 3 characters. */
    private static String masked(String account) {
        if (account.length() >= 12 && account.matches("\\d+")) {
            return account.substring(0, 4) + " **** **** " + account.substring(account.length() - 4);
        }
        return account.length() <= 6 ? account : account.substring(0, 3) + "****" + account.substring(account.length() - 3);
    }
}

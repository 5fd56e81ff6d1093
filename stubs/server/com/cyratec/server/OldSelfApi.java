// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import com.cyratec.server.StubServer.Call;
import com.cyratec.server.StubServer.OldAnswer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.cyratec.server.Api.money;
import static com.cyratec.server.Api.obj;

/**
 * Stand-in for the app's backend: the old generation's "my account" requests (com.jalsalia.self):
 * the message center, the fund statement (Store.User.records, with the top-ups asked for),
 * withdrawals to the bound bank card (Store.User.bankCard) and binding one, security cards
 * (Store.User.securityCards). Status "0" is success, "1" a missing or expired session, "2" any
 * other failure with its message, unless a code's callers read it otherwise (noted at the handler).
 */
class OldSelfApi {

    private static final String OK = "0";
    private static final String SESSION_INVALID = "1";
    private static final String FAILED = "2";
    private static final String SESSION_MESSAGE = "登录已失效，请重新登录";

    static void register(StubServer server, Store store) {
        // message center: a page of the user's messages, newest first; one message, which it marks read
        server.oldRoute("App0047", OldSelfApi::messages);
        server.oldRoute("App0049", OldSelfApi::message);
        // fund statement by record type, 20 a page
        server.oldRoute("App0035", OldSelfApi::fundRecords);
        // withdrawal: the account and its card, the fee, the withdrawal itself (RSA pay password)
        server.oldRoute("App0056", call -> withdrawInfo(store, call));
        server.oldRoute("App0071", OldSelfApi::withdrawFee);
        server.oldRoute("App0057", call -> withdraw(store, call));
        // binding a bank card: banks and provinces, a province's cities, a code by SMS or WeChat, the card
        server.oldRoute("App0058", call -> banks(store, call));
        server.oldRoute("App0061", call -> cities(store, call));
        server.oldRoute("App0060", call -> sendBindCode(store, call));
        server.oldRoute("App0059", call -> bindCard(store, call));
        // security cards: the list, deleting one by name, uploading one (multipart, HttpUtils_2)
        server.oldRoute("App0078", OldSelfApi::securityCards);
        server.oldRoute("App0079", OldSelfApi::deleteSecurityCard);
        server.oldUpload("cardaccount", OldSelfApi::addSecurityCard);
    }

    /** List of SecurityCard {rowId, userID, cardName, gameAccount, pwdImages, addTime}, oldest first. */
    private static OldAnswer securityCards(Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        List<Object> cards = new ArrayList<>();
        for (Store.SecurityCard card : call.user.securityCards) {
            cards.add(obj("rowId", card.rowId, "userID", call.user.userId, "cardName", card.cardName,
                    "gameAccount", card.gameAccount, "pwdImages", card.fileName, "addTime", card.addTime));
        }
        return new OldAnswer(OK, "", cards);
    }

    /** Deletes the user's card named "cardname". */
    private static OldAnswer deleteSecurityCard(Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        boolean deleted = call.user.securityCards.removeIf(card -> card.cardName.equals(call.param("cardname")));
        return deleted ? new OldAnswer(OK, "", "") : new OldAnswer(FAILED, "密保卡不存在", "");
    }

    /**
     * A card uploaded: cardname, cardaccount, cardtype ("0" picture, "1" Flash), cardpwd and the
     * file part "file". The name must be new, since deleting goes by name.
     */
    private static OldAnswer addSecurityCard(Call call) {
        Store.User user = call.user;
        if (user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        byte[] file = call.files.get("file");
        String name = call.param("cardname");
        if (file == null || file.length == 0 || name == null || name.isEmpty()) {
            return new OldAnswer(FAILED, "请填写密保卡名称并选择文件", "");
        }
        int rowId = 1;
        for (Store.SecurityCard card : user.securityCards) {
            if (card.cardName.equals(name)) {
                return new OldAnswer(FAILED, "密保卡名称已存在", "");
            }
            rowId = Math.max(rowId, card.rowId + 1);
        }
        Store.SecurityCard card = new Store.SecurityCard();
        card.rowId = rowId;
        card.cardName = name;
        card.gameAccount = call.param("cardaccount");
        card.cardType = call.intParam("cardtype", 0);
        card.openPwd = call.param("cardpwd");
        card.fileName = call.param("file");
        card.size = file.length;
        card.addTime = Store.now();
        user.securityCards.add(card);
        return new OldAnswer(OK, "", "");
    }

    /** Page "pageIndex" (10 a page) of MessageEntity {ID, title, addTime, isViewed}. */
    private static OldAnswer messages(Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        List<Store.Message> messages = new ArrayList<>(call.user.messages);
        messages.sort(Comparator.comparing((Store.Message m) -> m.sendTime).reversed());
        List<Object> page = new ArrayList<>();
        for (Store.Message message : page(messages, call.intParam("pageIndex", 1), 10)) {
            page.add(obj("ID", message.id, "title", message.title, "addTime", message.sendTime, "isViewed", message.read));
        }
        return new OldAnswer(OK, "", page);
    }

    /** MessageDetailEntity {title, content, addTime} of "MsgID"; the message counts as read from now on. */
    private static OldAnswer message(Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        for (Store.Message message : call.user.messages) {
            if (message.id == call.intParam("MsgID", -1)) {
                message.read = true;
                return new OldAnswer(OK, "", obj("title", message.title, "content", message.content == null ? "" : message.content,
                        "addTime", message.sendTime));
            }
        }
        return new OldAnswer(FAILED, "消息不存在", "");
    }

    /**
     * Page "page" (20 a page) of Recharge {tradeNo, money, status, addTime} of "recordType" (0
     * top-ups, those asked for through UnionPay included, 1 withdrawals, 2 payments, 3 sale
     * income), newest first: the same statement (Store.User.records) as the current generation's.
     */
    private static OldAnswer fundRecords(Call call) {
        Store.User user = call.user;
        if (user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        int recordType = call.intParam("recordType", 0);
        // The statement's accountType 2 is income and 3 a payment, the other way round here.
        int accountType = recordType == 2 ? 3 : recordType == 3 ? 2 : recordType;
        List<Store.FundRecord> records = new ArrayList<>();
        for (Store.Record line : user.records) {
            if (line.accountType == accountType) {
                Store.FundRecord record = new Store.FundRecord();
                record.tradeNo = line.orderNo;
                record.money = line.money;
                Store.Withdrawal withdrawal = FundApi.find(user, line.orderNo);
                record.status = withdrawal == null ? ("成功".equals(line.statusName) ? 1 : 0)
                        : "1".equals(withdrawal.status) ? 1 : "0".equals(withdrawal.status) ? 0 : 2;
                record.time = line.addTime;
                records.add(record);
            }
        }
        for (Store.TopUp topUp : recordType == 0 ? user.topUps : new ArrayList<Store.TopUp>()) {
            Store.FundRecord record = new Store.FundRecord();
            record.tradeNo = topUp.tn;
            record.money = topUp.amount;
            record.status = "paid".equals(topUp.state) ? 1 : 0;
            record.time = topUp.time;
            records.add(record);
        }
        records.sort(Comparator.comparing((Store.FundRecord r) -> r.time).reversed());
        List<Object> page = new ArrayList<>();
        for (Store.FundRecord record : page(records, call.intParam("page", 1), 20)) {
            page.add(obj("tradeNo", record.tradeNo, "money", record.money, "status", record.status, "addTime", record.time));
        }
        return new OldAnswer(OK, "", page);
    }

    /**
     * AccountInfoEntry: balance and withdrawable amount (the balance), the card (bankID, bankName,
     * bankNumber), isTX and a warning when a withdrawal pays the fee. Status "3" while no card is
     * bound, which sends the user to bind one.
     */
    private static OldAnswer withdrawInfo(Store store, Call call) {
        Store.User user = call.user;
        if (user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        if (user.bankCard == null) {
            return new OldAnswer("3", "请先绑定提现银行卡", "");
        }
        return new OldAnswer(OK, "", obj("money", money(user.money), "canTxMoney", money(user.money),
                "accountName", user.accountName, "bankID", String.valueOf(user.bankCard.bankId),
                "bankName", name(store.banks, user.bankCard.bankId), "bankNumber", user.bankCard.accountNo,
                "isTX", user.cashOutFlagged ? "True" : "False",
                "warningInfo", user.cashOutFlagged ? "您的账户存在未经交易的充值资金，提现将收取2%的银行转账手续费(最低2元)" : ""));
    }

    /** CheckCashResultEntity {bankCharge, time} of withdrawing "money". */
    private static OldAnswer withdrawFee(Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        double amount = amount(call.param("money"));
        if (!(amount > 0) || amount > call.user.money) {
            return new OldAnswer(FAILED, "提现金额超过可提现金额", "");
        }
        return new OldAnswer(OK, "", obj("bankCharge", fee(call.user, amount), "time", "1-2个工作日内到账"));
    }

    /**
     * Withdraws "txMoney" to the bound card with the pay password "payCode" (RSA, Base64,
     * URL-encoded): the balance drops, the statement gets a withdrawal in progress. Answers
     * AccountInfoEntry {xj, factxj, stateInfo}.
     */
    private static OldAnswer withdraw(Store store, Call call) {
        Store.User user = call.user;
        if (user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        String payCode = call.param("payCode") == null ? null : Api.decryptPassword(OldApi.decode(call.param("payCode")));
        double amount = amount(call.param("txMoney"));
        if (user.bankCard == null) {
            return new OldAnswer(FAILED, "请先绑定提现银行卡", "");
        } else if (payCode == null || !payCode.equals(user.payPassword)) {
            return new OldAnswer(FAILED, "支付密码错误", "");
        } else if (!(amount > 0) || amount > user.money) {
            return new OldAnswer(FAILED, "提现金额超过可提现金额", "");
        }
        Store.Withdrawal withdrawal;
        try {
            withdrawal = FundApi.newWithdrawal(store, user, FundApi.TO_BANK, amount, "提现");
        } catch (StubServer.ApiError error) {
            return new OldAnswer(FAILED, error.getMessage(), "");
        }
        withdrawal.chargeMoney = fee(user, amount);
        withdrawal.bankName = name(store.banks, user.bankCard.bankId);
        withdrawal.backAcc = user.bankCard.accountNo;
        withdrawal.toAccountTime = 1;
        return new OldAnswer(OK, "", obj("xj", money(amount), "factxj", money(amount - withdrawal.chargeMoney), "stateInfo", "处理中"));
    }

    /** BindBankInfoEntry: the account's name, bankList [{ID, bankName}], province [{ID, name}]. */
    private static OldAnswer banks(Store store, Call call) {
        if (call.user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        List<Object> banks = new ArrayList<>();
        for (Store.Named bank : store.banks) {
            banks.add(obj("ID", String.valueOf(bank.id), "bankName", bank.name));
        }
        List<Object> provinces = new ArrayList<>();
        for (Store.Province province : store.provinces) {
            provinces.add(obj("ID", province.id, "name", province.name));
        }
        return new OldAnswer(OK, "", obj("name", call.user.accountName, "bankList", banks, "province", provinces));
    }

    /** CityEntry [{ID, name}] of "province". */
    private static OldAnswer cities(Store store, Call call) {
        for (Store.Province province : store.provinces) {
            if (province.id == call.intParam("province", -1)) {
                List<Object> cities = new ArrayList<>();
                for (Store.Named city : province.cities) {
                    cities.add(obj("ID", city.id, "name", city.name));
                }
                return new OldAnswer(OK, "", cities);
            }
        }
        return new OldAnswer(FAILED, "没有该省份", "");
    }

    /**
     * Mode "1": an SMS code to the bound phone, Status "0|n" (n: codes sent so far, from "counts").
     * Mode "2": the code goes to the bound WeChat once the user sends codeStr to the official
     * account, which the answer shows.
     */
    private static OldAnswer sendBindCode(Store store, Call call) {
        Store.User user = call.user;
        if (user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        String target = bindTarget(user, call.param("mode"));
        if (target == null) {
            return new OldAnswer(FAILED, "2".equals(call.param("mode")) ? "尚未绑定微信" : "尚未绑定手机", "");
        }
        store.sendCode(target);
        if ("2".equals(call.param("mode"))) {
            return new OldAnswer(OK, "", obj("codeStr", "BDYH"));
        }
        return new OldAnswer(OK + "|" + (call.intParam("counts", 0) + 1), "验证码已发送", "");
    }

    /**
     * Binds the card "accountNo" of "bank", opened in "bankCity", with the code sent by "mode".
     * Status "1" with the card is bound; the screen reads an empty Data as failure.
     */
    private static OldAnswer bindCard(Store store, Call call) {
        Store.User user = call.user;
        if (user == null) {
            return new OldAnswer(SESSION_INVALID, SESSION_MESSAGE, "");
        }
        String target = bindTarget(user, call.param("mode"));
        String accountNo = call.param("accountNo");
        int bankId = call.intParam("bank", -1);
        int cityId = call.intParam("bankCity", -1);
        if (target == null || !store.checkCode(target, call.param("code"))) {
            return new OldAnswer(FAILED, "验证码错误或已失效", "");
        } else if (name(store.banks, bankId) == null || city(store, cityId) == null) {
            return new OldAnswer(FAILED, "请选择银行和开户地", "");
        } else if (accountNo == null || !accountNo.matches("\\d{12,19}")) {
            return new OldAnswer(FAILED, "请输入正确的银行卡号", "");
        }
        user.bankCard = new Store.BankCard();
        user.bankCard.bankId = bankId;
        user.bankCard.cityId = cityId;
        user.bankCard.accountNo = accountNo;
        return new OldAnswer("1", "绑定成功", obj("bankName", name(store.banks, bankId), "bankNumber", accountNo));
    }

    private static String bindTarget(Store.User user, String mode) {
        if ("1".equals(mode)) {
            return user.phone;
        }
        return "2".equals(mode) && user.wechatNick != null ? "wechat:" + user.userId : null;
    }

    /** The bank's fee of a flagged account: 2% of the amount, at least 2 yuan; none otherwise. */
    private static double fee(Store.User user, double amount) {
        return user.cashOutFlagged ? Math.max(2, Math.round(amount * 2) / 100.0) : 0;
    }

    private static Store.Named city(Store store, int id) {
        for (Store.Province province : store.provinces) {
            for (Store.Named city : province.cities) {
                if (city.id == id) {
                    return city;
                }
            }
        }
        return null;
    }

    private static String name(List<Store.Named> named, int id) {
        for (Store.Named one : named) {
            if (one.id == id) {
                return one.name;
            }
        }
        return null;
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Page n (from 1) of size rows. */
    static <T> List<T> page(List<T> rows, int n, int size) {
        int from = Math.min(rows.size(), Math.max(0, (n - 1) * size));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}

// Stand-in for the app's backend, which can't be had (stubs/server: test code, not part of the app).
package com.cyratec.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend: its in-memory store. It starts as the seed file (seed.json beside
 * this class's sources) and then holds what requests change: login sessions, failed logins and
 * captchas per device. Both generations of the app read the same games, areas, servers and users.
 * The fields are public so a test can change the data before the app asks for it (for instance
 * {@code server.store().version.versionCode = 2}).
 */
public class Store {

    public Version version;
    public List<CommodityType> commodityTypes = new ArrayList<>();
    public List<Game> games = new ArrayList<>();
    public List<Commodity> commodities = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    /** The messages tab's categories; 0 is the whole mailbox. */
    public List<MessageType> messageTypes = new ArrayList<>();
    /** The mailbox's categories (Message.msgType). */
    public List<MessageType> mailTypes = new ArrayList<>();
    public List<HomeItem> homeConfig = new ArrayList<>();
    public Link qualityLink;
    /** Whether the login and register screens offer WeChat and QQ sign-in. */
    public boolean showWechatLogin;
    public boolean showQQLogin;
    /** Whether the cashier (for what the balance doesn't cover) and the top-up screen offer WeChat and Alipay. */
    public boolean showWechatPay;
    public boolean showAliPay;
    /** Advertisements as AdvertisementBean fields, each with the "position" it is shown at. */
    public List<JsonObject> ads = new ArrayList<>();
    /** The old generation's recharge entries ({"name", "isdisplay"}). */
    public List<JsonObject> oldRecharge = new ArrayList<>();
    /** The old generation's questionnaire and what was sent to it. */
    public List<Question> questions = new ArrayList<>();
    public List<Answers> questionnaireAnswers = new ArrayList<>();
    /** Feedback sent from either generation, oldest first. */
    public List<Feedback> feedbacks = new ArrayList<>();
    /** The seller credit guarantee's agreement (HTML). */
    public String sellerAgreement;
    /** Services a commodity may offer (compensation, ...), which the list filters by. */
    public List<CommodityService> commodityServices = new ArrayList<>();
    /** The site's own game-coin offers at a fixed rate, shown above a server's commodity list. */
    public List<Retail> retail = new ArrayList<>();
    /** The old generation's recharge goods: phone credit (face values, price per yuan), data packages, point cards, QQ services. */
    public List<Integer> phoneFaceValues = new ArrayList<>();
    public double phoneDiscount;
    public List<DataPackage> dataPackages = new ArrayList<>();
    public List<PointCard> pointCards = new ArrayList<>();
    public List<QQService> qqServices = new ArrayList<>();
    /** The phone operators by the first three digits of their numbers. */
    public List<PhoneOperator> phoneOperators = new ArrayList<>();
    /** Video sites and the memberships sold for them. */
    public List<FilmServer> filmServers = new ArrayList<>();
    public List<FilmCommodity> filmCommodities = new ArrayList<>();
    /** Banks a withdrawal card may be of (both generations), and the provinces (with their cities) it may be opened in (old generation). */
    public List<Named> banks = new ArrayList<>();
    public List<Province> provinces = new ArrayList<>();

    /** Goods numbers handed to a seller's publish screen (old generation, App0051), not yet published. */
    public final transient Map<String, Draft> drafts = new HashMap<>();

    /** Login token (current generation "tokenapp", old generation "ssid") → userId. */
    private final transient Map<String, String> sessions = new HashMap<>();
    /** deviceId → failed logins since the last successful one. */
    private final transient Map<String, Integer> failedLogins = new HashMap<>();
    /** deviceId → the captcha code last shown to it. */
    private final transient Map<String, String> captchas = new HashMap<>();
    /** Where a verification code was sent (a phone number, "wechat:" + userId, an e-mail address) → the code. */
    private final transient Map<String, String> codes = new HashMap<>();
    /** deviceId → registration codes sent to it. */
    private final transient Map<String, Integer> codeRequests = new HashMap<>();
    /** Users who proved with a code that they may set a new password, once. */
    private final transient Set<String> passwordResets = new HashSet<>();
    /**
     * Captchas and verification codes are drawn from a fixed seed: the same steps get the same
     * codes in every run, so a person who read them once can type them in the next run's steps.
     */
    private final transient Random random = new Random(898);
    private transient int serial;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static Store load(Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            Store store = new Gson().fromJson(reader, Store.class);
            // Seed statement lines and withdrawals are dated some days before the start, so they
            // fall in the statement's default window (the last month).
            for (User user : store.users) {
                for (Record record : user.records) {
                    record.addTime = record.addTime != null ? record.addTime : daysAgo(record.daysAgo);
                }
                for (Withdrawal withdrawal : user.withdrawals) {
                    withdrawal.addTime = withdrawal.addTime != null ? withdrawal.addTime : daysAgo(withdrawal.daysAgo);
                }
            }
            return store;
        }
    }

    /** Now, as the app's time texts ("2024-05-08 10:00:00"). */
    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String daysAgo(int days) {
        return LocalDateTime.now().minusDays(days).withHour(10).withMinute(0).withSecond(0).format(TIME);
    }

    /** A new order or trade number: prefix, today's date and a serial ("TX20241217001"). */
    public String newNumber(String prefix) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%03d", ++serial);
    }

    // ---- look-ups ----

    public Game game(int id) {
        for (Game game : games) {
            if (game.id == id) {
                return game;
            }
        }
        return null;
    }

    public CommodityType type(int id) {
        for (CommodityType type : commodityTypes) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    public Area area(int id) {
        for (Game game : games) {
            for (Area area : game.areas) {
                if (area.id == id) {
                    return area;
                }
            }
        }
        return null;
    }

    public Server server(int id) {
        for (Game game : games) {
            for (Area area : game.areas) {
                for (Server server : area.servers) {
                    if (server.id == id) {
                        return server;
                    }
                }
            }
        }
        return null;
    }

    /** The area that holds the server; null if none. */
    public Area areaOf(int serverId) {
        for (Game game : games) {
            for (Area area : game.areas) {
                for (Server server : area.servers) {
                    if (server.id == serverId) {
                        return area;
                    }
                }
            }
        }
        return null;
    }

    /** The game that holds the area; null if none. */
    public Game gameOf(int areaId) {
        for (Game game : games) {
            for (Area area : game.areas) {
                if (area.id == areaId) {
                    return game;
                }
            }
        }
        return null;
    }

    public Commodity commodity(String commodityNo) {
        for (Commodity commodity : commodities) {
            if (commodity.commodityNo.equals(commodityNo)) {
                return commodity;
            }
        }
        return null;
    }

    /** The user's order with this number; null if none. */
    public Order order(User user, String orderNo) {
        for (Order order : user.orders) {
            if (order.orderNo.equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    public User user(String userId) {
        for (User user : users) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** The user whose userId or phone is account; null if none. */
    public User account(String account) {
        for (User user : users) {
            if (user.userId.equals(account) || user.phone != null && user.phone.equals(account)) {
                return user;
            }
        }
        return null;
    }

    // ---- sessions and login attempts ----

    /** The user a token belongs to; null for a missing or unknown token. */
    public User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String userId = sessions.get(token);
        return userId == null ? null : user(userId);
    }

    public String openSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.userId);
        return token;
    }

    public int failedLogins(String deviceId) {
        Integer count = failedLogins.get(deviceId);
        return count == null ? 0 : count;
    }

    public void loginFailed(String deviceId) {
        failedLogins.put(deviceId, failedLogins(deviceId) + 1);
    }

    public void loginSucceeded(String deviceId) {
        failedLogins.remove(deviceId);
        captchas.remove(deviceId);
    }

    /** A new four-digit captcha for the device; it replaces the one shown before. */
    public String newCaptcha(String deviceId) {
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(deviceId, code);
        return code;
    }

    /** The device's current captcha; null if none. A test reads it as a person reads the image. */
    public String captcha(String deviceId) {
        return captchas.get(deviceId);
    }

    /** True when code is the device's current captcha. A captcha counts for one try only. */
    public boolean checkCaptcha(String deviceId, String code) {
        String expected = captchas.remove(deviceId);
        return expected != null && expected.equals(code);
    }

    /**
     * "Sends" a new six-digit verification code to target (a phone number, "wechat:" + userId, an
     * e-mail address): keeps it, replacing the one sent before, and prints it on the server's
     * output, where a person reads it.
     */
    public String sendCode(String target) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(target, code);
        System.out.println("stand-in backend: verification code " + code + " sent to " + target);
        return code;
    }

    /** The code last sent to target; null if none. A test reads it as a person reads the message. */
    public String sentCode(String target) {
        return codes.get(target);
    }

    /** True when code is the one last sent to target; a right code counts once. */
    public boolean checkCode(String target, String code) {
        String expected = codes.get(target);
        if (expected == null || !expected.equals(code)) {
            return false;
        }
        codes.remove(target);
        return true;
    }

    public int codeRequests(String deviceId) {
        Integer count = codeRequests.get(deviceId);
        return count == null ? 0 : count;
    }

    public void codeRequested(String deviceId) {
        codeRequests.put(deviceId, codeRequests(deviceId) + 1);
    }

    /** The user proved with a code that they may set a new password. */
    public void allowPasswordReset(String userId) {
        passwordResets.add(userId);
    }

    /** True, once, after {@link #allowPasswordReset}. */
    public boolean takePasswordReset(String userId) {
        return passwordResets.remove(userId);
    }

    // ---- seed records ----

    public static class Version {
        public int versionCode;
        public String versionName;
        public String message;
        public boolean forcedUpdate;
        /** Served at /download/&lt;apkFile&gt;. */
        public String apkFile;
    }

    public static class CommodityType {
        public int id;
        public String name;
        public int businessType;
        /** 1: goods described one by one (own detail page); 0: an amount at a rate (game coins). */
        public int inputType;
        /** The old generation's id of this kind (its goods kinds: -3 game coins, -2 equipment). */
        public int kindId;
    }

    public static class Game {
        public int id;
        public String name;
        public String pinyin;
        public String firstCharactor;
        /** 0: client game, 1: mobile game. */
        public int isSy;
        public boolean hot;
        /** Image path relative to the site ("img/..."). */
        public String image;
        public List<Area> areas = new ArrayList<>();
        /** The commodity type ids traded in this game. */
        public List<Integer> types = new ArrayList<>();
        /** The account attributes buyers filter by (Commodity.options holds an account's values). */
        public List<Attribute> attributes = new ArrayList<>();
        public List<Named> heroes = new ArrayList<>();
        /** Special item types, a tree by parentId ("-1" at the top). */
        public List<SpecialType> specialTypes = new ArrayList<>();
    }

    public static class Area {
        public int id;
        public String name;
        /** 0 none, 1 iOS, 2 Android, 3 other. */
        public int platforms;
        public List<Server> servers = new ArrayList<>();
    }

    public static class Server {
        public int id;
        public String name;
        /** Ids of the servers that share goods with this one. */
        public List<Integer> interflow = new ArrayList<>();
    }

    /** A goods listing; orders point at it by commodityNo. */
    public static class Commodity {
        public String commodityNo;
        public int typeId;
        public String title;
        public int gameId;
        public int areaId;
        /** The server it is sold on. */
        public int serverId;
        public double price;
        public int stock;
        /** Game coins: the amount sold for the price, in unit. */
        public double amount;
        public String unit;
        /** 0: bought at a fixed price in any quantity up to the stock (the home search's fixed-price panel); other values: one piece. */
        public int inputType;
        /** Whether the seller is online. */
        public boolean online;
        public List<String> tags = new ArrayList<>();
        /** 4 guaranteed trade, 3 consignment. */
        public int business;
        /** 1 on sale, 2 in trade, 3 sold, 4 taken off the shelf, 5 failed the review (checkInfo says why). */
        public int status = 1;
        /** The user who lists it; null for sellers who are not users here. */
        public String sellerId;
        public String checkInfo;
        public String remark;
        /** Site paths of the pictures. */
        public List<String> images = new ArrayList<>();
        /** Account attribute itemId → option value. */
        public Map<String, Integer> options = new HashMap<>();
        public List<Integer> heroes = new ArrayList<>();
        public String specialType;
        /** Items of Store.commodityServices offered. */
        public List<String> services = new ArrayList<>();
        /** Price in U-coin when it can be exchanged for them; 0 when not. */
        public int uzuanPrice;
        public String addTime;
        public String deadline;
    }

    public static class Attribute {
        public String itemId;
        public String name;
        public List<Named> options = new ArrayList<>();
    }

    public static class Named {
        public int id;
        public String name;
    }

    public static class SpecialType {
        public String id;
        public String name;
        public String parentId;
    }

    public static class CommodityService {
        public String item;
        public String value;
        public String title;
    }

    public static class Retail {
        public int configId;
        public int gameId;
        public int typeId;
        public int serverId;
        /** Units per yuan. */
        public double scale;
        public String unitText;
        public int minNumber;
        public int maxNumber;
    }

    public static class CartItem {
        public String commodityNo;
        public int number;
    }

    public static class User {
        public String userId;
        public String password;
        public String phone;
        public String accountName;
        public double money;
        public double cashPledge;
        public int uCoin;
        public int points;
        public boolean onLine;
        /** The bound WeChat's nick; null when no WeChat is bound. */
        public String wechatNick;
        /** Third-party sign-ins bound to the user, as loginType + ":" + loginThirdId ("wx:..."). */
        public List<String> thirdIds = new ArrayList<>();
        /** Notification and order choices by type ("31"-"37") → "1" on, "0" off. */
        public Map<String, String> choices = new LinkedHashMap<>();
        /** Devices (the old generation's uuid) on which the phone token is turned on. */
        public List<String> tokenDevices = new ArrayList<>();
        /** The pay (withdrawal) password of the old generation; its pay and withdraw requests check it. */
        public String payPassword;
        /** The bound e-mail address; null when none is bound. */
        public String email;
        /** False for an account registered in the old generation until its SMS code is entered. */
        public boolean activated = true;
        /** Whether the phone token is the account's default verification (old generation, App0054). */
        public boolean tokenDefault;
        /** Balance top-ups asked for through UnionPay (old generation, App0062) or Alipay and WeChat (current); nothing pays them here. */
        public List<TopUp> topUps = new ArrayList<>();
        /** The bank card withdrawals are paid to; null while none is bound. */
        public BankCard bankCard;
        /** Flagged for cashing out without trading: a withdrawal pays the bank's fee (the old generation's isTX). */
        public boolean cashOutFlagged;
        /** Uploaded security cards (密保卡), oldest first. */
        public List<SecurityCard> securityCards = new ArrayList<>();
        public List<History> buyHistory = new ArrayList<>();
        public List<History> sellHistory = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        /** The real name is accountName; the ID number goes with it. */
        public String idNo;
        /** The Alipay account withdrawals may be paid to (beside bankCard); null when not bound. */
        public String alipay;
        /** Real-name certification: -1 none, 1 in review, 3 passed, 4 refused (with a title and detail). */
        public int certifyState = -1;
        public String refuseTitle;
        public String refuseDetail;
        /** ID card photos uploaded for the certification (file names), and its last face verification. */
        public List<String> idImages = new ArrayList<>();
        public String certifyTid;
        /** Whether paying by fingerprint is on. */
        public boolean fingerprint;
        /** Whether the seller credit guarantee is signed. */
        public boolean sellerGuarantee;
        /** The part of money that was topped up and not spent yet (it can go back the way it came). */
        public double unspentTopUp;
        /** The part of cashPledge on commodities in a trade. */
        public double pledgeInTrade;
        /** The fund statement, oldest first. */
        public List<Record> records = new ArrayList<>();
        public List<Withdrawal> withdrawals = new ArrayList<>();
        public List<CartItem> cart = new ArrayList<>();
        /** commodityNo of the favourites, newest last. */
        public List<String> favorites = new ArrayList<>();
        /** Until when (ms) a payment needs no new verification code; 0: the next one does. */
        public transient long payVerifiedUntil;
    }

    public static class PhoneOperator {
        public String name;
        public List<String> prefixes = new ArrayList<>();
    }

    public static class FilmServer {
        public int id;
        public String name;
    }

    /** A video membership: retail price, and a wholesale price from wholesaleMin pieces on (0: none). */
    public static class FilmCommodity {
        public String commodityNo;
        public int serverId;
        public String title;
        public String label;
        public double price;
        public double wholesalePrice;
        public int wholesaleMin;
        public int stock;
        public String image;
    }

    /** One line of the fund statement. */
    public static class Record {
        /** The order or trade number shown; a withdrawal's is its tradeNo. */
        public String orderNo;
        /** 0 top-up, 1 withdrawal (or refund the original way), 2 income, 3 payment. */
        public int accountType;
        public String typeName;
        /** The amount; top-ups and income add it, the others take it off. */
        public double money;
        public String statusName;
        public String addTime;
        /** Seed only: addTime is this many days before the start. */
        public int daysAgo;
    }

    public static class Withdrawal {
        public String tradeNo;
        /** 1 Alipay, 2 bank card, 3 back the original way. */
        public int withdrawTo;
        public double money;
        /** The 2% transfer fee on the unspent top-up part, and the fee for paying out at once. */
        public double chargeMoney;
        public double immeCharge;
        public String bankName;
        public String backAcc;
        /** 1 in six hours, 2 at once. */
        public int toAccountTime;
        /** 0 accepted, 1 paid out, 2 cancelled, 3 delayed, 5 sent back: the card must be changed. */
        public String status;
        public String reason;
        public String addTime;
        public String completeTime;
        public int daysAgo;
    }

    /** One game/type/system/area/server choice the user bought or sold in. */
    public static class History {
        public int gameId;
        public int typeId;
        public int platforms;
        public int areaId;
        public int serverId;
    }

    public static class Message {
        /** The old generation's message ID (App0047/App0049). */
        public int id;
        /** The mailbox category (Store.mailTypes): 1 account, 2 activities, 3 funds, 4 orders, 5 customer service. */
        public int msgType;
        public String title;
        public String sendTime;
        public boolean read;
        /** HTML text of the message; its link (an order's or an account's page) and the link's label. */
        public String content;
        public String link;
        public String linktitle;
    }

    /**
     * An order of the user, of any kind. Each endpoint shows its status in its own numbers
     * (OrderApi); paying moves it from 1 to 2 and lowers the user's money or U-coin.
     */
    public static class Order {
        public String orderNo;
        /** The listing bought (trade and account orders); other kinds have none. */
        public String commodityNo;
        /** "buyer" or "seller": the user's side of the trade. */
        public String role;
        /**
         * The same stage for both sides: 1 waiting for payment, 2 paid (waiting for delivery, or
         * being recharged), 3 delivered (waiting for the buyer's confirmation), 4 done, 5 cancelled
         * or closed, 6 refund under way.
         */
        public int status;
        /** "trade" (game coins, items), "account", "card" (point card), "phone" (top-up), "video" (membership). */
        public String kind = "trade";
        /** What was bought, for orders without a listing ("冰霜纪元点卡 100元"). */
        public String title;
        /** Card orders: the game and (if any) server recharged. */
        public int gameId;
        public int serverId;
        public int count = 1;
        /** The order's whole price in yuan. */
        public double amount;
        /** When greater than 0, the order is paid in U-coin only, this many. */
        public int uzuanPrice;
        /** Card: the game account; phone: the number; video: the member account. */
        public String account;
        /** The other side's user id. */
        public String partner;
        /** What the seller delivered: an account's login details, a membership's card key ("key||activation url"). */
        public String delivery;
        /** Account orders: the buyer has seen the screenshots and confirmed the purchase. */
        public boolean confirmed;
        /** "praise" or "complain" once the user rated the other side. */
        public String evaluation;
        public String cancelReason;
        public String addTime;
        public String payTime;
        public String deliverTime;
        /** What happened to the order, oldest first (its timeline). */
        public List<OrderLog> log = new ArrayList<>();
        /** 1 when the order's conversation is pinned. */
        public int chatTop;
        public List<ChatLine> chat = new ArrayList<>();
    }

    public static class OrderLog {
        public String time;
        public String text;

        public OrderLog(String time, String text) {
            this.time = time;
            this.text = text;
        }
    }

    public static class ChatLine {
        /** 1 system, 2 customer service, 3 buyer, 4 seller. */
        public int senderRole;
        public String text;
        public String time;
        /** Whether the user has read it. */
        public boolean read;
    }

    public static class MessageType {
        public int msgType;
        public String typeInfo;
    }

    /** One home page configuration item (NewIndexConfigModel). */
    public static class HomeItem {
        public int id;
        /** 1 text flipper, 2 label row (with position), 3 notices, 4 new arrivals, 6 banner. */
        public int showType;
        public int position;
        public String title;
        public String describe;
        public String imageUrl;
        public int linkType;
        public String linkUrl;
        public String labelText;
        public String labelImage;
        /** 1 online, 0 offline. */
        public int status;
        public boolean appShow;
        public boolean h5Show;
        public String addTime;
    }

    public static class Link {
        public String title;
        public String linkUrl;
    }

    public static class Question {
        public String id;
        public String title;
        public List<Choice> choices = new ArrayList<>();
    }

    public static class Choice {
        public String id;
        public String title;
    }

    /** Feedback: its kind (old generation) and text, contact and rating (current), with the sender if logged in. */
    public static class Feedback {
        public String userId;
        public String title;
        public String content;
        public String phone;
        public String qq;
        public int degree;
    }

    /** Questionnaire answers: the chosen choice IDs, one per question in order, with the sender if logged in. */
    public static class Answers {
        public String userId;
        public List<String> choiceIds = new ArrayList<>();
    }

    /** A mobile data package (the old generation's App0069); price in yuan. */
    public static class DataPackage {
        public String id;
        public String name;
        public double price;
    }

    /** A game point card of some points at a price in yuan; areaServer: it needs an area and a server. */
    public static class PointCard {
        public int gameId;
        public int point;
        public double price;
        public boolean areaServer;
    }

    /** A QQ service (ids as in the app's qqbusiness.txt) sold by unit ("个" Q币, "个月" of membership). */
    public static class QQService {
        public String id;
        public String name;
        public String unit;
        public double price;
    }

    /** A goods number being published by seller, with the site paths of the pictures uploaded for it so far. */
    public static class Draft {
        public String seller;
        public List<String> images = new ArrayList<>();
    }

    /** A top-up of amount yuan under the UnionPay transaction number tn; state "unpaid" or "paid". */
    public static class TopUp {
        public String tn;
        public double amount;
        public String state;
        public String time;
    }

    /** A province and the cities in it (ids unique among all cities). */
    public static class Province {
        public int id;
        public String name;
        public List<Named> cities = new ArrayList<>();
    }

    /**
     * One line of the old generation's fund statement: money in yuan; status 0 in progress, 1 done,
     * 2 cancelled; time "yyyy-MM-dd HH:mm:ss".
     */
    public static class FundRecord {
        public String tradeNo;
        public double money;
        public int status;
        public String time;
    }

    /** A bound bank card: a bank of Store.banks, a city of Store.provinces (0 when the current generation, which asks for none, bound it), the card number. */
    public static class BankCard {
        public int bankId;
        public int cityId;
        public String accountNo;
    }

    /** A security card: its name, the game account it guards, type 0 picture / 1 Flash (with its start password), the uploaded file. */
    public static class SecurityCard {
        public int rowId;
        public String cardName;
        public String gameAccount;
        public int cardType;
        public String openPwd;
        public String fileName;
        public long size;
        public String addTime;
    }
}

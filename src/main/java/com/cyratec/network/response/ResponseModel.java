/*
 * Catch-all response model: Gson fills whichever fields the JSON carries and leaves the rest null,
 * 0 or false. Both list and android nest further instances, so one type covers single records,
 * pages and nested objects.
 */
package com.cyratec.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseModel {
    public Integer accountStatus, pwdErrorCount;
    public String accountType;
    public String addTime, gameName, commodityName;
    public String msg, tradeNo;
    public String images;
    /**
     * statusName starts as the empty string, not null, unless the JSON explicitly sends null for
     * it.
     */
    public String title, statusName = "", name, commodityNo, jumpPage, url, jumpCommodityName, gameImage, colorStatus;
    public String apkUrl, areaname, pinyin, isBindWeChat, servername, services, unitText, version;
    public String token, paytime, moneyOperateStr, jumpType, isBindPhone;
    public String advertisementName, advertisementUrl, orderNo;
    public float cashMoney2, factMonery, totalMoney, payServer;
    /**
     * Reads the JSON key yajin into cashPledge.
     */
    @SerializedName("yajin")
    public float cashPledge;
    public String userId, phoneNum, wechatNick, codeImage, typeName, nativePage;
    public boolean isSelected, forcedUpdate, isChoose;
    public int sellNumber1, type, platforms, isAllServer;
    public int id, count, number, buyNumber2, buyNumber3, totalPage, serverId;
    /**
     * gameId and gameid are separate fields; Gson matches names case-sensitively, so each is
     * filled only by its exact key.
     */
    public int needImage, redirectType, configId, sellNumber2, commodityType, businessType, status, gameId, gameid, areaId;
    public int maxNumber, minNumber, isShowQQLogin, isShowWechatLogin, isShowWechatPay, isShowAliPay;
    public int cartCount, choicenumber;
    /**
     * Reads the JSON key uzuan into uCoin.
     */
    @SerializedName("uzuan")
    public int uCoin;
    public double price;
    public double itemScale;
    public double scale; // 百分比
    public float money;
    public boolean onLine;
    public List<ResponseModel> list;
    /**
     * Filled from a nested JSON object named android, parsed with this same class.
     */
    public ResponseModel android;
}

/*
 * Response model for a commodity detail whose list fields reuse this same type. One class
 * therefore describes the detail, its option groups and their option items as a tree.
 */
package com.cyratec.network.response;

import java.util.List;

public class CommodityDetailModel {
    /**
     * creditImg is a list of this same type, while sellerCredit and imgList below are plain string
     * lists.
     */
    public List<CommodityDetailModel> creditImg;
    public boolean canBuy;
    public int cartCount;
    public String checkInfo;
    public int count;
    public String deadtimeFormat;
    public String commodityNo, title, remark, itemId, itemName, commodityInfoUrl, buttonName;
    public String commodityRemark, commodityTypeName, serverAndArea, commodityUnit, isFavorite;
    public int inputType;
    public boolean isChoose, issyGame;
    public double price;
    public String newCommodityNo;
    /**
     * Both lists nest further instances, so options can be nested to any depth.
     */
    public List<CommodityDetailModel> optionList, optionListItem;
    public String optionName, optionValue;
    public String redirectUrl, statusInfo, unionServerList, selTradeScale;
    public int serverId;
    public List<String> sellerCredit, imgList;
    public int uzuanPrice;
}

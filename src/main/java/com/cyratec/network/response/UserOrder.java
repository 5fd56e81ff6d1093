/*
 * Order record whose list field nests further instances, so one type carries a page (list plus
 * totalPage) as well as each order. Most ifShow flags are strings, not booleans.
 */
package com.cyratec.network.response;

import java.util.List;

public class UserOrder {
    /**
     * Boxed Integers, so these ids stay null when absent, unlike the primitive ints below.
     */
    public Integer areaId, businessType, serverId, commodityType, gameId;
    public String addTime;
    /**
     * addTime and addtime are distinct fields; Gson fills only the one whose name matches the JSON
     * key exactly.
     */
    public String addtime;
    public int status, orderNumber, orderStatus, totalPage;
    public int ifGotoDetail;
    public String ifShowReBuy, ifShowRePay, ifShowGet, ifShowFh, ifShowYszk, ifShowZan, ifShowOther;
    public String commodityNo, orderNo, title, images, goToUrl, kefuName, kefuQQ;
    public String statusName, businessTypeName, commodityTypeName, statusName1, extractAccount, cardName, isConfirmBuy;
    public String isLxkf, roleNameTitle, roleName, leftTimes, otherMoney, tradePosition, serverAndArea;
    public String link, autoSendTimes, isSsjt, isZlyz, isShowExtract, contentText;
    public String validateResult, linkVisible;
    public String imageCutResult;
    public String content; //用来显示买家备注信息
    public String tradeTime; //用来显示交易时间
    public String sequence;
    public double price, totalPrice;
    public List<UserOrder> list;
    public boolean showMessage;
    public int inputType;
    public List<String> idImageList;
}

/*
 * Published-commodity record with a list field that nests further instances for paging. Here the
 * ifShow flags are ints while businessType and gameId are strings.
 */
package com.cyratec.network.response;

import java.util.List;

public class UserPublishCommodity {
    public String commodityNo, title, addTime, statusName, gameAreaAndServer;
    public String game, server, images, businessTypeName, businessType, gameId;
    public String commodityType;
    public int ifShowJiaoyi, ifShowEdit, ifShowEditAgain, totalPage;
    public int ifShowShangjia, ifShowXiajia, ifShowShanchu, ifShowFail, number;
    public double price;
    public List<UserPublishCommodity> list;

    /**
     * Default to 0 and false when the JSON omits them.
     */
    public int tradingNumber;
    public boolean isChecked;
}

package com.cyratec.module.home;

/**
 * One search hit: ids with their names from game down to commodity type, plus a tips text.
 */
public class SearchKeyResultModel {

    public String tips;

    public int gameId;//游戏ID

    public String gameName;//游戏名称

    public int serverId;//游戏服务器ID

    public String serverName;//游戏服务器名称

    public int areaId;//游戏大区ID

    public String areaName;//游戏大区名称

    public int campId;//游戏阵营ID

    public String campName;//游戏阵营名称

    public int commodityTypeId;//商品类型ID

    public String commodityTypeName;//商品类型名称
}

/*
 * Holds an existsCommodity int and a list of PublishArea rows, each naming a game, area, server,
 * commodity type and business type with its commodity count.
 */
package com.cyratec.module.commodity.bean;

import java.util.List;

/**
 * 发布信息的
 */
public class SInfo {

    public int existsCommodity;
    public List<PublishArea> statisticsList;

    public class PublishArea {
        public int areaID;
        public int serverID;
        public int gameId;
        public String gameName;
        public String commodityTypeName;
        public int commodityType;
        public int commodityCount;
        public int businessType;

    }
}

/*
 * Plain data holder with public fields and no logic, for one search key entry: its name, an int
 * isCommodity value, an optional commodity detail object and a list of game, area, server, type
 * and camp entries. Nested static classes shape the commodity detail, its option rows and its
 * credit images. Every field reads as null, zero or false until something assigns it.
 */
package com.cyratec.module.home;

import java.util.List;

public class DropSearchKeyModel {

        public String keyName;
        public int isCommodity;
        public CommodityInfoBean commodityInfo;
        public List<ListBean> list;

        /**
         * Commodity detail: a double price, display strings, int counts and ids, and lists of tag
         * strings, option rows and credit images; imgList, sellerCredit and optionListItem are
         * untyped List<?>, so readers must cast their elements.
         */
        public static class CommodityInfoBean {

            public String commodityNo;
            public String title;
            public double price;
            public String deadtimeFormat;
            public int isShowCompensate;
            public boolean online;
            public int isFavorite;
            public String salesTime;
            public String commodityTypeName;
            public String checkInfo;
            public String selTradeScale;
            public String unionServer;
            public String serverAndArea;
            public String commodityRemark;
            public String statusInfo;
            public int inputType;
            public String commodityUnit;
            public String commodityInfoUrl;
            public int count;
            public int serverId;
            public int uzuanPrice;
           public boolean canBuy;

            public int cartCount;

            public List<String> tagStrList;
            public List<OptionListBean> optionList;
            public List<CreditImgBean> creditImg;
            public List<?> imgList;

            public String newCommodityNo;
            public boolean issyGame;
            public String unionServerList;

            public List<?> sellerCredit;
            public List<?> optionListItem;

            /**
             * itemName, buttonName and redirectUrl are typed Object, so readers have to check
             * their runtime type before use.
             */
            public static class OptionListBean {

                public int itemId;
                public Object itemName;
                public int optionValue;
                public String optionName;
                public Object buttonName;
                public Object redirectUrl;
            }

            public static class CreditImgBean {

                public String title;
                public String remark;
                public String imgUrl;
            }
        }

        /**
         * Identifies one game, area, server, commodity type and camp combination by id and name,
         * plus a tips text.
         */
        public static class ListBean {

            public int gameId;
            public String gameName;
            public int areaId;
            public String areaName;
            public int serverId;
            public String serverName;
            public int commodityTypeId;
            public String commodityTypeName;
            public String tips;
            public int campId;
            public String campName;
        }
}

/*
 * Holds one favourited item's display fields, and also serves as the paged response wrapper
 * through totalPage and a nested list of itself.
 */
package com.cyratec.module.user.collect;

import java.util.List;

public class CollectBean {

    public Integer nShowStatus; // 大于0可查看，否则置灰
    public String images;
    public String firstImages;
    public String title;
    public String price;
    public String commodityNo;
    public String commodityType; // -6交易账号
    public String serverName;
    public String areaName;
    public String cStatusName;
    public int totalPage;
    public List<CollectBean> list;
}

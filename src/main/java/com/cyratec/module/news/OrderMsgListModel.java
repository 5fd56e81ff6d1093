/*
 * Plain data holder for one page of order messages: the outer object carries the paging counters,
 * and each ListBean in list describes one order's latest message, message count and display flags.
 */
package com.cyratec.module.news;

import java.util.List;

public class OrderMsgListModel {

    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public List<ListBean> list;

    public static class ListBean {

        public String userId;
        public String orderNo;
        public String lastMsgTime;
        public String lastMsg;
        public int msgNum;
        public int isTop;
        /**
         * 发送者角色，1=系统，2=客服, 3=买家，4=卖家
         */
        public int senderRole;
        public int businessType;
        public String title;
        public int role;
    }
}

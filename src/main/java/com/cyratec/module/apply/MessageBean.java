/*
 * Serves both as one message, with its HTML content and link, and as a paged response holding such
 * messages in list.
 */
package com.cyratec.module.apply;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {
    public int state;
    public String sendTime;
    public String title;
    public String content;
    public String link;
    public String linktitle;
    public int pageSize;
    /**
     * Read only from the first response after a refresh to bound load-more.
     */
    public int totalPage;

    public List<MessageBean> list;

    //type = 1注册/账号；type = 2活动，type = 3资金，type = 4订单，type = 5客服
    public int msgType;
    //站内信分类未读数量
    public int num;
    //站内信分类名称
    public String typeInfo;
    //消息第一条title
    public String firstTitle;

    public String refuseTitle;
    public String refuseDetail;
}

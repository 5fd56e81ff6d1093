/*
 * Serializable set of order query fields: the string filters stay null when unset, while the
 * primitive pageIndex and pageSize default to 0 unless the caller sets them.
 */
package com.cyratec.network.request;

import java.io.Serializable;

public class UserOrderRequest implements Serializable {
    public String areaId;
    public String businessType;
    public String commodityNo;
    public String commodityType;
    public String endTime;
    public String gameId;
    public String isHistory;
    public String orderNo;
    public String orderType;
    public int pageIndex;
    public int pageSize;
    public String sequence;
    public String serverId;
    public String startTime;
    public String status;
    public String type;
}

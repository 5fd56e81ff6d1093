/*
 * Holds ResponseModel entries plus a nested instance of itself in list, so data may sit at either
 * level.
 */
package com.cyratec.network.response;

import java.util.List;

public class CommodityHeaderModel {
    public List<ResponseModel> datas;
    public CommodityHeaderModel list;
}

/*
 * Serializable holder of public, mutable fields that describe a commodity selection and list
 * query: check state, position, game, area, type and server ids, price and sort choices, a request
 * model, page index, search key, a string map and a list of commodity models, read and written
 * directly by callers.
 */
package com.cyratec.module.commodity;

import com.cyratec.network.request.GetRequestModel;
import com.cyratec.network.response.CommodityModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CommodityBean implements Serializable {
    public boolean isCheck;
    public int position;
    public String item;
    public String title;
    public int gameId;
    public String value;

    public int selectedPriceID;
    public String selectedSx;
    public String Business;

    public String price;

    public GetRequestModel requestModel;
    public int pageIndex;

    public String searchKey;

    public Map<String, String> map;

    public List<CommodityModel> modle;

    public int areaId;

    public int typeId;

    public int serverId;

}

/*
 * Serializable holder of request parameters. Every field is a String or boxed Integer, so any
 * parameter left unset stays null and can be told apart from an explicit 0.
 */
package com.cyratec.network.request;

import java.io.Serializable;

public class GetRequestModel implements Serializable {
    public Integer area;
    public Integer areaid;
    public String b;
    public Integer c;
    public String commodityNo;
    public Integer commodityType;
    public Integer ctypeid;
    public String fp;
    public String fpa;
    public String gf;
    /**
     * gameId and gameid are distinct fields, as are serverid and srv; setting one leaves the other
     * null.
     */
    public Integer gameId;
    public Integer gameid;
    public Integer gm;
    public String heros;
    public String item;
    public String itemId;
    public String key;
    public String likePrice;
    public String o;
    public Integer PageIndex;
    public Integer PageSize;
    public Integer p;
    public String pfId;
    public String price;
    public Integer ps;
    public Integer srv;
    public Integer serverid;
    public String sa;
    public String sx;
    public String specialType;
    public String value;

    /**
     * item is also public, so the getter/setter and direct access touch the same field.
     */
    public String getItem() {
        return this.item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}

/*
 * Plain holder for one goods category, with an isSelected flag for selection state.
 */
package com.cyratec.module.commodity.bean;

/**
 * 商品品类
 */

public class GoodsTypeBean {

    public String id;
    public int commodityType;
    public int gameId;
    public String name;
    public boolean isSelected;

}

/*
 * Plain holder of public fields with no behavior of its own; any logic lies in the code that fills
 * and reads these values.
 */
package com.cyratec.module.account;

public class SimilarityListBean {
    public int gm;
    public int srv;
    public String likePrice;
    /**
     * 数量（饰品数量）
     */
    public int c;
    /**
     * 当前页
     */
    public int p;
    /**
     * 分页大小
     */
    public int ps;
    /**
     * 区服
     */
    public int area;
    /**
     * 性别（1：男 2：女）
     */
    public String sx;
    /**
     * 价格
     */
    public String price;
    /**
     * 是否议价（1是0否）
     */
    public String b;
    public String o;

    public String key;
}

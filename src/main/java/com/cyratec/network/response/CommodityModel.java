/*
 * Serializable commodity entry whose display flags are strings rather than booleans. Its list
 * field nests further instances, so one type can carry a page (list plus totalPage) as well as
 * each item.
 */
package com.cyratec.network.response;

import com.cyratec.module.commodity.bean.HandGamesBean;

import java.io.Serializable;
import java.util.List;

public class CommodityModel implements Serializable {
    public String title;
    public String name;
    public String key;
    public String price;
    public String images;
    public String color; //商品字体颜色
    public String commodityNo, buttonName, redirectUrl, stock, scale, stockStatus, isShowBuy;
    public String gameAreaServer; //商品游戏信息
    public String isShowFavorite, isShowLike, isShowCart, isShowCompensate, isShowPicture;//收藏 点赞 购物车 赔付 图片展示
    public int inputType;
    public int totalPage; // 页数
    public int isShowDanjia;
    public List<String> imageslist;
    public List<CommodityModel> list;
    /**
     * HandGamesBean must also be Serializable, or Java serialization of this model fails at
     * runtime when the list is non-empty.
     */
    public List<HandGamesBean> optionList;
}

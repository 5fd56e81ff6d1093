/*
 * Plain field holder for one hero entry, plus an isSelected flag for selection state.
 */
package com.cyratec.module.commodity.bean;

public class HeroListBean {

    public int id;
    public int hkHeroId;
    public String name;
    public int sort;
    public int skinNum;
    public String imageUrl;
    public int status;
    public int type;

    public boolean isSelected;

}

package com.cyratec.module.home;

/**
 * Pairs each id with its display name; platforms and rid have no matching name.
 */
public class MyGameListModel {
    public int g;//游戏ID

    public String gn;//游戏名称

    public int s;//游戏服务器ID

    public String sn;//游戏服务器名称

    public int a;//游戏大区ID

    public String an;//游戏大区名称

    public int c;//游戏阵营ID

    public String cn;//游戏阵营名称

    public String pf;//平台名称

    public int platforms;

    public int rid;

}

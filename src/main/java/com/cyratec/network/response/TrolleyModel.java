/*
 * Model whose three lists nest further instances. isTrolleySelected is initialised to true;
 * because the class has a default constructor, Gson keeps that value when the key is missing.
 */
package com.cyratec.network.response;

import java.util.List;

public class TrolleyModel {
    public List<TrolleyModel> notbuydata, canbuydata, serverlist;
    public boolean isTrolleySelected = true;
    public String commodityNo, title, statusInfo, proportion;
    public int number, gameid, status, choicenumber;
    public double price;
}

/*
 * Holds two string fields, with the commodity number list kept as a single String rather than a
 * collection.
 */
package com.cyratec.network.request;

public class OperateRequest {
    public String commodityNoList;
    public String type;
}

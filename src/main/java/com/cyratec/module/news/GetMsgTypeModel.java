/*
 * Plain data holder for a message type code, a number and two text values.
 */
package com.cyratec.module.news;

public class GetMsgTypeModel {

    public int msgType;
    public int num;
    public String typeInfo;
    public String firstTitle;

}

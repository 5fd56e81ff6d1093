/*
 * Pairs an order string with a message count that defaults to 0.
 */
package com.cyratec.network.response;

public class OrderMessageModel {
    public String order;
    public int msgNum;
}

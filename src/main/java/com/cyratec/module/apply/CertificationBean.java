/*
 * Holds the fields returned by certification requests: a verification URL, a transaction id, and
 * agreement and certified flags.
 */
package com.cyratec.module.apply;

public class CertificationBean {

    public String fileName;
    public String url;
    public String transactionId;
    public String agreeMent; //是否同意承诺书
    public boolean certified; //是否实名
}

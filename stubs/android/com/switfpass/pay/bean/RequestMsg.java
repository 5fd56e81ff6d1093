// Stand-in for the SwiftPass payment SDK (not served by Maven Central; payment can't be had
// here): the order handed to PayPlugin.unifiedAppPay.
package com.switfpass.pay.bean;

public class RequestMsg {

    private String tokenId;
    private String tradeType;
    private String serverType;
    private String appId;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}

/*
 * Binding flags for phone and WeChat, with the matching mobile number and nickname.
 */
package com.cyratec.network.response;

public class PhoneWeChatResponse {
    public boolean isBindMobile, isBindWeChat;
    public String mobile, weChatNick;
}

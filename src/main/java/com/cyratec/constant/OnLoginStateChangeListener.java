package com.cyratec.constant;

/**
 * Told by AccountStateHelper when the user logs in or out.
 */
public interface OnLoginStateChangeListener {

    /**
     * @param token the login token that was just stored
     */
    void onLoginSuccess(String token);

    void onLogoutSuccess();
}

package com.cyratec.constant;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered screens that the user logged in or out. The login state itself is kept by
 * SharePHelper; callers store it there before calling onLogin / onLogout.
 */
public class AccountStateHelper {

    private static final AccountStateHelper INSTANCE = new AccountStateHelper();

    /**
     * A listener may remove itself while it is being told, so the list is copied on write.
     */
    private final List<OnLoginStateChangeListener> mListeners = new CopyOnWriteArrayList<>();

    private AccountStateHelper() {
    }

    public static AccountStateHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Each listener is held once; every add needs a matching remove, or the screen stays referenced.
     */
    public void addLoginStateChangeListener(OnLoginStateChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeLoginStateChangeListener(OnLoginStateChangeListener listener) {
        mListeners.remove(listener);
    }

    public void onLogin(String token) {
        for (OnLoginStateChangeListener listener : mListeners) {
            listener.onLoginSuccess(token);
        }
    }

    public void onLogout() {
        for (OnLoginStateChangeListener listener : mListeners) {
            listener.onLogoutSuccess();
        }
    }
}

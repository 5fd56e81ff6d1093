/*
 * Callback reporting whether every question in the list has an answer.
 */
package com.jalsalia.more.adapter;

public interface InvestigationStateListener {
    void change(boolean isAll);
}

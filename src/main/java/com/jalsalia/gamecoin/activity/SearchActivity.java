/*
 * Tab-hosted screen whose only work is to show a new GameSearchFragment without animation when
 * created.
 */
package com.jalsalia.gamecoin.activity;

import android.os.Bundle;

import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.gamecoin.fragment.GameSearchFragment;

public class SearchActivity extends ActivityInTab {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigateToNoAnim(new GameSearchFragment());
    }
}

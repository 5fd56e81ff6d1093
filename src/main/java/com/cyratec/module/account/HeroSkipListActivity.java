/*
 * Activity whose only work beyond the BaseActivity setup is inflating activity_hero_skip_list as
 * its content view.
 */
package com.cyratec.module.account;

import android.os.Bundle;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;

/**
 * 英雄跳过列表页
 */
public class HeroSkipListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hero_skip_list);
    }
}

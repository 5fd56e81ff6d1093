/*
 * Shows each GameEntry's name in one row; the layout and view reuse come from NameAdapter.
 */
package com.jalsalia.gamecoin.adapter;

import android.content.Context;

import com.jalsalia.gamecoin.entity.GameEntry;

import java.util.List;

/**
 * The games, one name per row.
 */
public class GameAdapter extends NameAdapter<GameEntry> {

	public GameAdapter(Context context, List<GameEntry> gameList) {
		super(context, gameList);
	}

	String getName(GameEntry entry) {
		return entry.getName();
	}
}

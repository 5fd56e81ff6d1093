package com.jalsalia.gamecoin.adapter;

import android.content.Context;

import com.jalsalia.gamecoin.entity.AreaEntry;

import java.util.List;

/**
 * The areas of the chosen game, one name per row (step 2 of the game-coin picker).
 */
public class AreaAdapter extends NameAdapter<AreaEntry> {

	public AreaAdapter(Context context, List<AreaEntry> gameList) {
		super(context, gameList);
	}

	String getName(AreaEntry entry) {
		return entry.getName();
	}
}

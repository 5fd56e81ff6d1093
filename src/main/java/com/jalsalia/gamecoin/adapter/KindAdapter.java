package com.jalsalia.gamecoin.adapter;

import android.content.Context;

import com.jalsalia.gamecoin.entity.KindEntry;

import java.util.List;

/**
 * The goods kinds of the chosen game, one name per row (step 1 of the game-coin picker).
 */
public class KindAdapter extends NameAdapter<KindEntry> {

	public KindAdapter(Context context, List<KindEntry> gameList) {
		super(context, gameList);
	}

	String getName(KindEntry entry) {
		return entry.getName();
	}
}

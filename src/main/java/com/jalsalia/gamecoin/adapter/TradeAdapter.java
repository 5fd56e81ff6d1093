package com.jalsalia.gamecoin.adapter;

import android.content.Context;

import com.jalsalia.gamecoin.entity.TradeEntry;

import java.util.List;

/**
 * The trade types of the chosen server, one per row.
 */
public class TradeAdapter extends NameAdapter<TradeEntry> {

	public TradeAdapter(Context context, List<TradeEntry> gameList) {
		super(context, gameList);
	}

	String getName(TradeEntry entry) {
		return entry.getTranscationType();
	}
}

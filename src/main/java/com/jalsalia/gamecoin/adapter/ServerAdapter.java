package com.jalsalia.gamecoin.adapter;

import android.content.Context;

import com.jalsalia.gamecoin.entity.ServerEntry;

import java.util.List;

/**
 * The servers of the chosen area, one name per row; a server under maintenance says so.
 */
public class ServerAdapter extends NameAdapter<ServerEntry> {

	public ServerAdapter(Context context, List<ServerEntry> gameList) {
		super(context, gameList);
	}

	String getName(ServerEntry entry) {
		return entry.issUpdating() ? entry.getName() + "（维护中）" : entry.getName();
	}
}

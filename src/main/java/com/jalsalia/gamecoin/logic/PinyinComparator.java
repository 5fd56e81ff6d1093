/*
 * Sorts GameEntry items by their first-character string. Equal strings compare as 0, "@" sorts
 * before all other values and "#" after them, and any other pair uses String.compareTo.
 */
package com.jalsalia.gamecoin.logic;

import com.jalsalia.gamecoin.entity.GameEntry;

import java.util.Comparator;

public class PinyinComparator implements Comparator<GameEntry> {

	@Override
	public int compare(GameEntry lhs, GameEntry rhs) {
		if (lhs.getFirstCharactor().equals(rhs.getFirstCharactor())) {
			return 0;
		} else if (lhs.getFirstCharactor().equals("@")
				|| rhs.getFirstCharactor().equals("#")) {
			return -1;
		} else if (lhs.getFirstCharactor().equals("#")
				|| rhs.getFirstCharactor().equals("@")) {
			return 1;
		} else {
			return lhs.getFirstCharactor().compareTo(rhs.getFirstCharactor());
		}
	}

}

package com.jalsalia.gamecoin.entity;

import com.jalsalia.gamecoin.logic.CharacterParser;
import java.util.Locale;

/**
 * One game of the list that app0003 returns (Gson target). FirstCharactor is the upper-case
 * letter the list is grouped under ("#" for names that start with no letter); when the server
 * sends none it is derived from the name.
 */
public class GameEntry {

	private String ID;// 游戏ID
	private String name;// 游戏名称
	private String gameImage;// 游戏图标的相对路径
	private String pinyin;// 游戏名称的拼音
	private String firstCharactor;// 分组字母

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGameImage() {
		return gameImage;
	}

	public String getPinyin() {
		return pinyin;
	}

	/**
	 * The group letter for the side bar and PinyinComparator: the server's value when it sent one,
	 * else the upper-case first letter of the name's pinyin, or "#" when that is no letter A-Z.
	 */
	public String getFirstCharactor() {
		if (firstCharactor == null || firstCharactor.length() == 0) {
			String selling = CharacterParser.getInstance().getSelling(name == null ? "" : name);
			String first = selling.length() > 0 ? selling.substring(0, 1).toUpperCase(Locale.ENGLISH) : "";
			firstCharactor = first.matches("[A-Z]") ? first : "#";
		}
		return firstCharactor;
	}

}

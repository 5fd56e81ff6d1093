package com.jalsalia.gamecoin.logic;

import java.nio.charset.Charset;

/**
 * Turns a game name into the pinyin initials used to sort and filter the game list, e.g. a name of
 * four common hanzi gives their four lower-case initials. The level-1 hanzi of GB2312 (区 16-55)
 * are ordered by pinyin, so the initial of such a character follows from its 区位 code and the
 * code where each initial starts. Letters are lower-cased, other characters (digits, level-2
 * hanzi, punctuation) are kept as they are.
 */
public class CharacterParser {

	/** 区位 codes where each initial starts; the last value ends the level-1 block. */
	private static final int[] SEC_POS = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
			3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	/** The initial of each block above (pinyin has no initial i, u or v). */
	private static final char[] INITIALS = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
			'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z' };

	private static CharacterParser characterParser = new CharacterParser();

	private final Charset gb2312;

	private CharacterParser() {
		gb2312 = Charset.forName("GB2312");
	}

	public static CharacterParser getInstance() {
		return characterParser;
	}

	/**
	 * The spelling of a whole string: each hanzi of the GB2312 level-1 block becomes its initial.
	 */
	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			buffer.append(convert(chs.charAt(i)));
		}
		return buffer.toString();
	}

	private char convert(char ch) {
		if (ch < 0x80) {
			return Character.toLowerCase(ch);
		}
		byte[] bytes = String.valueOf(ch).getBytes(gb2312);
		if (bytes.length != 2) {
			return ch;
		}
		int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
		if (code < SEC_POS[0] || code >= SEC_POS[SEC_POS.length - 1]) {
			return ch;
		}
		for (int i = INITIALS.length - 1; i >= 0; i--) {
			if (code >= SEC_POS[i]) {
				return INITIALS[i];
			}
		}
		return ch;
	}
}

/*
 * Game entry for sectioned lists built on SectionEntity; the constructor sets only the header flag
 * and text, and the other fields are filled afterwards.
 */
package com.cyratec.network.response;

import com.chad.library.adapter.base.entity.SectionEntity;

public class GameModel extends SectionEntity<ResponseModel> {
    public String gameImage, firstCharactor, name, gameName, pinyin;
    public int id, gameid, hot;
    public boolean isSelected;

    public GameModel(boolean isHeader, String header) {
        super(isHeader, header);
    }
}

/*
 * Describes one commodity offered for sale or rent: its number, checked and disabled flags, a
 * maximum day count, the selectable game units, a list of frames and a proportion string. It can
 * be built empty or through a five-argument constructor, and plain getters read the fields back
 * with no checks.
 */
package com.jalsalia.self.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多 信息接口（在出售产品）
 * @ClassName: SellInfoEntry
 * 
 */
public class SellInfoEntry {
	
	private String commodityNo;	
	private boolean ischecked;		
	private boolean isdisabled;	
	/**
	 * The capitalised name is shared by the constructor and setter parameters, so this is needed
	 * to reach the field.
	 */
	private int MaxDays;				
	private ArrayList<SellUnitEntry> gameUnits;
	private List<SellFrameEntity> frames;
	private String proportion;		


	public SellInfoEntry() {
		super();
	}
	
	/**
	 * Leaves commodityNo and frames null. It keeps the passed gameUnits list itself, so later
	 * changes to that list show through getGameUnits.
	 */
	public SellInfoEntry(String proportion, ArrayList<SellUnitEntry> gameUnits, int MaxDays, boolean isdisabled,
			boolean ischecked) {
		super();
		this.proportion = proportion;
		this.gameUnits = gameUnits;
		this.MaxDays = MaxDays;
		this.isdisabled = isdisabled;
		this.ischecked = ischecked;
	}
	
	public String getProportion() {
		return proportion;
	}

	public void setProportion(String proportion) {
		this.proportion = proportion;
	}

	public ArrayList<SellUnitEntry> getGameUnits() {
		return gameUnits;
	}

	public void setGameUnits(ArrayList<SellUnitEntry> gameUnits) {
		this.gameUnits = gameUnits;
	}

	public int getMaxDays() {
		return MaxDays;
	}

	public void setMaxDays(int MaxDays) {
		this.MaxDays = MaxDays;
	}

	public boolean isIsdisabled() {
		return isdisabled;
	}

	public void setIsdisabled(boolean isdisabled) {
		this.isdisabled = isdisabled;
	}

	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public String getCommodityNo() {
		return commodityNo;
	}

	public void setCommodityNo(String commodityNo) {
		this.commodityNo = commodityNo;
	}

	public List<SellFrameEntity> getFrames() {
		return frames;
	}

	public void setFrames(List<SellFrameEntity> frames) {
		this.frames = frames;
	}

}

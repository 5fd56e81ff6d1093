/*
 * Holds one choice in a selection list: the value to submit, the text to show and whether the
 * choice is preselected.
 */
package com.jalsalia.self.entity;

/**
 * 账户充值可选框内容
 * 
 * @ClassName: SellUnitEntry
 */
public class SellUnitEntry {
	
	private String unitValue;
	private String unitText;		
	private boolean isDefault;		
	
	/**
	 * Leaves unitValue and unitText null and isDefault false until the setters run.
	 */
	public SellUnitEntry(){
		
	}
	
	public SellUnitEntry(String unitValue, String unitText, boolean isDefault) {
		super();
		this.unitValue = unitValue;
		this.unitText = unitText;
		this.isDefault = isDefault;
	}
	
	public String getUnitValue() {
		return unitValue;
	}
	public void setUnitValue(String unitValue) {
		this.unitValue = unitValue;
	}
	public String getUnitText() {
		return unitText;
	}
	public void setUnitText(String unitText) {
		this.unitText = unitText;
	}
	public boolean isDefault() {
		return isDefault;
	}
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	
}

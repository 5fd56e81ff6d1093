/*
 * Serializable holder for three lists: banner entries, plus two lists of order entries kept apart
 * as recharge and pay. The setters store the given list reference and the getters return it, so
 * each field stays null until it is set.
 */
package com.jalsalia.entity;

import java.io.Serializable;
import java.util.List;

public class SettingsEntity implements Serializable {

	private static final long serialVersionUID = 8984242432566066620L;
	private List<SettingsBannerEntity> banner;
	private List<SettingsOrderEntity> recharge;
	private List<SettingsOrderEntity> pay;
	public List<SettingsBannerEntity> getBanner() {
		return banner;
	}
	public void setBanner(List<SettingsBannerEntity> banner) {
		this.banner = banner;
	}
	public List<SettingsOrderEntity> getRecharge() {
		return recharge;
	}
	public void setRecharge(List<SettingsOrderEntity> recharge) {
		this.recharge = recharge;
	}
	public List<SettingsOrderEntity> getPay() {
		return pay;
	}
	public void setPay(List<SettingsOrderEntity> pay) {
		this.pay = pay;
	}
}

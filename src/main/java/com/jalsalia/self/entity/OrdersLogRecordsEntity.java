package com.jalsalia.self.entity;

/**
 * One line of an order log (the ordersLogRecords of an order detail).
 */
public class OrdersLogRecordsEntity {

	private String addtime;
	private String contentText;

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getContentText() {
		return contentText;
	}

	public void setContentText(String contentText) {
		this.contentText = contentText;
	}
}

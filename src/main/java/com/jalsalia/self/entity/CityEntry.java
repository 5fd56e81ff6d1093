package com.jalsalia.self.entity;

/**
 * One province or city of the bank-binding form (App0058 provinces, App0061 cities).
 */
public class CityEntry {

	private int ID;
	private String name;

	public int getID() {
		return ID;
	}

	public String getName() {
		return name;
	}
}

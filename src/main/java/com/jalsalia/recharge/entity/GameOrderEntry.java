/*
 * A serializable data holder for one game recharge order. It carries the order's identity,
 * sequence, game account and consumer, trade time, status, server, number, remark, card number and
 * contact fields, plus display fields such as title, server and area names, price, game id and
 * game name. Each field is read and written only through a plain getter and setter pair with no
 * validation, so any value, including null strings, is stored as given. Fields with an underscore
 * prefix keep that underscore in their accessor names, such as get_status.
 */
package com.jalsalia.recharge.entity;

import java.io.Serializable;

public class GameOrderEntry implements Serializable {
	
	/**
	 * Declared explicitly so the serialization runtime does not compute a value from the class
	 * shape. Changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
		/**
		 * Until a setter runs, int fields read 0 and String fields read null, so a new entry
		 * returns 0 from get_id and null from get_sequence.
		 */
		private int _id;
		private String _sequence;
		private String _gameaccount;
		private String _consumerid;
		private String _tradetime;
		private int _status;		
		private int _serverid;	
		private int _number;
		private String _remark;
		private String _cardno;
		private String _qq;
		private String _telephone;
		private int point;
		private String title;
		private String serverName;
		private double price;
		private String areaName;
		private int gameID;
		private String gameName;
		
		
		/**
		 * The point, title, serverName, price, areaName, gameID and gameName accessors use camel
		 * case without the underscore. For example, getPoint pairs with setPoint, not get_point.
		 */
		public int getPoint() {
			return point;
		}
		public void setPoint(int point) {
			this.point = point;
		}
		public String get_cardno() {
			return _cardno;
		}
		public void set_cardno(String _cardno) {
			this._cardno = _cardno;
		}
		public String get_consumerid() {
			return _consumerid;
		}
		public void set_consumerid(String _consumerid) {
			this._consumerid = _consumerid;
		}
		public String get_gameaccount() {
			return _gameaccount;
		}
		public void set_gameaccount(String _gameaccount) {
			this._gameaccount = _gameaccount;
		}
		public int get_id() {
			return _id;
		}
		public void set_id(int _id) {
			this._id = _id;
		}
		public int get_number() {
			return _number;
		}
		public void set_number(int _number) {
			this._number = _number;
		}
		public String get_qq() {
			return _qq;
		}
		public void set_qq(String _qq) {
			this._qq = _qq;
		}
		public String get_remark() {
			return _remark;
		}
		public void set_remark(String _remark) {
			this._remark = _remark;
		}
		public String get_sequence() {
			return _sequence;
		}
		public void set_sequence(String _sequence) {
			this._sequence = _sequence;
		}
		public int get_serverid() {
			return _serverid;
		}
		public void set_serverid(int _serverid) {
			this._serverid = _serverid;
		}
		public int get_status() {
			return _status;
		}
		public void set_status(int _status) {
			this._status = _status;
		}
		public String get_telephone() {
			return _telephone;
		}
		public void set_telephone(String _telephone) {
			this._telephone = _telephone;
		}
		public String get_tradetime() {
			return _tradetime;
		}
		public void set_tradetime(String _tradetime) {
			this._tradetime = _tradetime;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getServerName() {
			return serverName;
		}
		public void setServerName(String serverName) {
			this.serverName = serverName;
		}
		/**
		 * Returns the stored double exactly as set, with no rounding or currency formatting
		 * applied here.
		 */
		public double getPrice() {
			return price;
		}
		public void setPrice(double price) {
			this.price = price;
		}
		public String getAreaName() {
			return areaName;
		}
		public void setAreaName(String areaName) {
			this.areaName = areaName;
		}
		public int getGameID() {
			return gameID;
		}
		public void setGameID(int gameID) {
			this.gameID = gameID;
		}
		public String getGameName() {
			return gameName;
		}
		public void setGameName(String gameName) {
			this.gameName = gameName;
		}
		
		
		
}

package com.jalsalia.self.entity;

/**
 * One QQ recharge order (App0017); the same rows PhoneBuyEntity reads for the phone/QQ tab.
 */
public class QQBuyEntry extends PhoneBuyEntity {
}

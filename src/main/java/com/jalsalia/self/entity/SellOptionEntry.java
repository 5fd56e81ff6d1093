package com.jalsalia.self.entity;

/**
 * One choice of a sell-form item (an element of SellItemEntry.option, as "title" : "value").
 * Nothing reads its parts yet.
 */
public class SellOptionEntry {

}

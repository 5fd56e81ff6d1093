/*
 * Serializable field holder pairing option and item values with a button label and redirect URL.
 */
package com.cyratec.module.commodity.bean;

import java.io.Serializable;

public class HandGamesBean implements Serializable {

    public String optionName;
    public int itemId;
    public int optionValue;
    public String itemName;

    public String buttonName;
    public String redirectUrl;

}

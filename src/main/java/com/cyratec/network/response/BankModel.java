/*
 * Key/value pair with an isSelected flag that starts false.
 */
package com.cyratec.network.response;

public class BankModel {
    public int key;
    public boolean isSelected;
    public String value;
}

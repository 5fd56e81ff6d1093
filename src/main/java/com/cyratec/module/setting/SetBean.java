/*
 * Plain holder pairing a string type with a string value, with no behavior of its own.
 */
package com.cyratec.module.setting;

public class SetBean {
    public String type;
    public String value;
}

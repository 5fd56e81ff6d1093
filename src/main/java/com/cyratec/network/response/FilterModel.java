package com.cyratec.network.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable filter tree whose filters field holds child nodes of the same type. The fixed
 * serialVersionUID keeps serialized instances readable as long as it stays unchanged.
 */
public class FilterModel implements Serializable {
    private static final long serialVersionUID = -6849756565657710L;
    public boolean isMultiChecked;
    public ArrayList<FilterModel> filters;
    /**
     * itemID (int) and itemId (String) are separate fields differing only in case.
     */
    public int itemID;
    public String itemId;
    public String name, optionName;
    public int optionValue, sortid;
}

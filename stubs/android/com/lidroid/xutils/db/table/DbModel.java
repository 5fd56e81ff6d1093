// Stand-in for xUtils 2 (not served by Maven Central): one row of a DbUtils.findDbModelAll query,
// its values kept as text under their column names.
package com.lidroid.xutils.db.table;

import java.util.HashMap;
import java.util.Map;

public class DbModel {

    private final Map<String, String> values = new HashMap<String, String>();

    public void add(String columnName, String value) {
        values.put(columnName, value);
    }

    public String getString(String columnName) {
        return values.get(columnName);
    }
}

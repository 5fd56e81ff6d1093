// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): a list row that is
// either a section header (isHeader, header) or an item.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public abstract class SectionEntity<T> implements Serializable {

    public boolean isHeader;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }
}

/*
 * Carries version information as four public string fields with matching accessors; the fields can
 * also be read directly, and the forced flag is kept as text rather than a boolean.
 */
package com.jalsalia.more.entity;

/**
 * 版本数据实体
 *
 */
public class VersionEntity {
    public String Url, VersionNo, Message, IsForced;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(String VersionNo) {
        this.VersionNo = VersionNo;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getIsForced() {
        return IsForced;
    }

    public void setIsForced(String isForced) {
        IsForced = isForced;
    }
}

// Stand-in for OkGo 3.x (not served by Maven Central): progress of a download, as the listeners read it.
package com.lzy.okgo.model;

public class Progress {

    public String tag;
    public String filePath;
    /** 0 to 1. */
    public float fraction;
    /** -1 while the length is not known. */
    public long totalSize = -1;
    public long currentSize;
    public Throwable exception;
}

// Stand-in for PictureSelector 2.x (not served by Maven Central for the support library): one
// picked picture, as a file path. Nothing is compressed, so the compressed path is the path.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }

    public boolean isCompressed() {
        return false;
    }
}

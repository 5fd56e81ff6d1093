// Stand-in for PictureSelector 2.x (not served by Maven Central for the support library): the
// kinds of media openGallery can offer.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}

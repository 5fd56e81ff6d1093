// Stand-in for Banner 1.4 (not served by Maven Central): the indicator styles of
// Banner.setBannerStyle.
package com.youth.banner;

public class BannerConfig {
    /** No indicator. */
    public static final int NOT_INDICATOR = 0;
    /** A row of dots under the images, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
}

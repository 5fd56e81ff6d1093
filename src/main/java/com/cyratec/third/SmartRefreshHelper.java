/*
 * Registers the default header and footer factories for SmartRefreshLayout. The header is a
 * MaterialHeader without the bezier wave, tinted with three holo colors; the footer is a
 * ClassicsFooter.
 */
package com.cyratec.third;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class SmartRefreshHelper {

    public static void init() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // The colors are set on the layout passed in, before the header is created.
            layout.setPrimaryColorsId(android.R.color.holo_blue_dark, android.R.color.holo_green_dark, android.R.color.holo_orange_dark);
            return new MaterialHeader(context).setShowBezierWave(false);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

}

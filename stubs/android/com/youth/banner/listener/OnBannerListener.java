// Stand-in for Banner 1.4 (not served by Maven Central): told the position of a tapped page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

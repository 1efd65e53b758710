// Stand-in for BannerViewPager (com.zhpan.bannerview), not served by the registry: the page styles
// BannerViewPager.setPageStyle takes.
package com.zhpan.bannerview.constants;

public interface PageStyle {
    int NORMAL = 0;
    int MULTI_PAGE_SCALE = 8;
}

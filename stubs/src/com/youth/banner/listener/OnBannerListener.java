// Stand-in of Banner 1.x (com.youth.banner): told the index of the tapped image.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

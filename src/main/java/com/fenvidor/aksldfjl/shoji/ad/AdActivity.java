package com.fenvidor.aksldfjl.shoji.ad;

import android.widget.FrameLayout;

import com.fenvidor.aksldfjl.shoji.base.BaseActivity;

/**
 * A screen that shows ads through AdManager: a small banner in a container, and a video ad after
 * which adCloseCallBack goes on with what waited for it.
 */
public abstract class AdActivity extends BaseActivity {

    protected void showVideoAd() {
        // AdManager runs the close callback at once, so adCloseCallBack runs before this returns,
        // even when adDisable is true.
        AdManager.getInstance().setActivity(this).showVideoAd(this::adCloseCallBack);
    }

    /** Runs when the video ad is closed. */
    protected void adCloseCallBack() {
    }

    protected void showSecondPage_SmallBanner(FrameLayout container) {
        // When ads are off the container is not touched.
        if (AdConfig.adDisable) {
            return;
        }
        AdManager.getInstance().setActivity(this).showBanner(container);
    }
}

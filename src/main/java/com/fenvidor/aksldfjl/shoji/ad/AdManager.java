package com.fenvidor.aksldfjl.shoji.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad network (not rebuilt): it loads and shows no ad. A banner container is left
 * empty and a full-screen or video ad counts as closed at once.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private Activity activity;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns this for chaining; the shared instance keeps the activity until another is set.
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** Full-screen video ad: none is shown. */
    public void loadFullVideoAd(boolean showNow) {
    }

    /** Banner ad: the container stays empty. */
    public void showBanner(ViewGroup container) {
        // A null container is ignored; otherwise anything shown in it before is cleared.
        if (container != null) {
            container.removeAllViews();
        }
    }

    /** Rewarded video ad: none is shown, so the close callback runs at once. */
    public void showVideoAd(Runnable onClose) {
        // onClose must not be null; it runs on the caller's thread before this returns.
        onClose.run();
    }
}

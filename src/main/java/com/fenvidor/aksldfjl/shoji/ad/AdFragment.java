package com.fenvidor.aksldfjl.shoji.ad;

import com.fenvidor.aksldfjl.shoji.base.BaseFragment;

/**
 * A page that shows ads through AdManager; fragmentAdClose goes on with what waited for the video
 * ad.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showVideoAd() {
        // fragmentAdClose runs before this returns, since AdManager calls the close callback at
        // once.
        AdManager.getInstance().setActivity(getActivity()).showVideoAd(this::fragmentAdClose);
    }

    /** Runs when the video ad is closed. */
    protected void fragmentAdClose() {
    }
}

package com.fenvidor.aksldfjl.shoji.ad;

/**
 * Ad and analytics settings. The ad SDK is not part of this build: AdManager is a stand-in that
 * shows nothing, so ads stay enabled and every ad call simply goes on at once.
 */
public class AdConfig {
    public static final String UmengId = "umeng-app-key";
    /**
     * Not final, so it can be switched while running; AdActivity's banner checks it, showVideoAd
     * does not.
     */
    public static boolean adDisable = false;
}

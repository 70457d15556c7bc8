package com.fenvidor.aksldfjl.shoji.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of this app.
 */
public class ThisUtils {

    /** Today's date as "yyyy-MM-dd", e.g. 2026-12-12; documents saved on one day share it. */
    public static String getCurrDateStr() {
        // A fixed locale keeps the format the same whatever the device language is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}

package com.talrera.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TransitionTime {
    /** The day of millis, "yyyy-MM-dd". */
    public static String formatTime(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String formatMillSecondTime(long millis) {
        return format("HH:mm:ss.SSS", millis);
    }

    /** When a pre-sale opens, "MM-dd HH:mm"; time is in milliseconds if isMillis, else seconds. */
    public static String formatPreSaleTime(long time, boolean isMillis) {
        return format("MM-dd HH:mm", isMillis ? time : time * 1000);
    }

    /**
     * Whether a prompt last shown at lastSec (epoch seconds, empty: never) is due again after
     * frequency units: unit 1 hours, 2 days.
     */
    public static boolean needShowAct(String lastSec, int frequency, int unit) {
        if (TextUtils.isEmpty(lastSec)) {
            return true;
        }
        long elapsed = System.currentTimeMillis() / 1000 - Long.parseLong(lastSec);
        return elapsed >= (long) frequency * (unit == 2 ? 86400 : 3600);
    }

    static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}

package com.talrera.util;

import android.os.SystemClock;

public class NoFastClickUtils {
    private static long lastClick = -1;

    /** True when the last accepted click was less than ms ago; an accepted click is remembered. */
    public static boolean isFastClickNoDelay(int ms) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick >= 0 && now >= lastClick && now - lastClick < ms) {
            return true;
        }
        lastClick = now;
        return false;
    }
}

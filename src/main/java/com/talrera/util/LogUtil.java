/*
 * Thin wrappers over Android Log that share one tag. String.valueOf turns a null message into the
 * text "null".
 */
package com.talrera.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "wawa";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** Traces of the game and prize-box flows. */
    public static void dx(String msg) {
        Log.d(TAG + "-x", String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

package com.talrera.service;

import android.content.Context;

import com.talrera.util.LogUtil;

/** The app's local log of game steps. */
public class LogService {
    public static void writeLog(Context context, Object content) {
        LogUtil.i(String.valueOf(content));
    }
}

/*
 * Shows toasts through the ToastUtils library and skips null or empty text; showToast does the
 * same and ignores its context.
 */
package com.talrera.util;

import android.content.Context;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

public class ToastUtil {
    public static void show(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    public static void showToast(Context context, String msg) {
        show(msg);
    }
}

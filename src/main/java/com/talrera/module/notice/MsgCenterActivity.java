/*
 * Declares an activity whose start method opens it from an activity with an explicit intent.
 */
package com.talrera.module.notice;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class MsgCenterActivity extends AppCompatActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MsgCenterActivity.class));
    }
}

/*
 * Declares an activity whose start sends an explicit intent from the given activity; no layout is
 * set here.
 */
package com.talrera.module.myinfo.settings;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}

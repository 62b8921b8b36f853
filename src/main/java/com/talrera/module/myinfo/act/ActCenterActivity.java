/*
 * Declares an activity that sets no content here; start opens it by class from the given activity.
 */
package com.talrera.module.myinfo.act;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class ActCenterActivity extends AppCompatActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ActCenterActivity.class));
    }
}

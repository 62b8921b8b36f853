/*
 * Starts the doll screen through start, using an explicit intent with no extras.
 */
package com.talrera.module.dolls;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class MyDollActivity extends AppCompatActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyDollActivity.class));
    }
}

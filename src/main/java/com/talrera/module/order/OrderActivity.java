/*
 * Provides start, which launches this activity with an explicit intent from the activity passed
 * in.
 */
package com.talrera.module.order;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class OrderActivity extends AppCompatActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OrderActivity.class));
    }
}

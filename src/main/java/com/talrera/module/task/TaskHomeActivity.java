/*
 * Declares an activity opened through start, which takes any context, launches it by class and
 * silently skips a null context.
 */
package com.talrera.module.task;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class TaskHomeActivity extends AppCompatActivity {
    public static void start(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, TaskHomeActivity.class));
        }
    }
}

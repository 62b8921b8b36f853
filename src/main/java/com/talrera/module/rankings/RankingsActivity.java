/*
 * Declares an activity with a start method that opens it from any context and does nothing when
 * the context is null.
 */
package com.talrera.module.rankings;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class RankingsActivity extends AppCompatActivity {
    public static void start(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, RankingsActivity.class));
        }
    }
}

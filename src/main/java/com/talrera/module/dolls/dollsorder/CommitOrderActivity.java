/*
 * Starts the ship-order screen with the doll ids and the caller's from code as intent extras, and
 * sets the screen's title when it is created.
 */
package com.talrera.module.dolls.dollsorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Ships the dolls won. */
public class CommitOrderActivity extends AppCompatActivity {
    public static void launch(Activity activity, String dollIds, int from) {
        activity.startActivity(new Intent(activity, CommitOrderActivity.class).putExtra("dollIds", dollIds).putExtra("from", from));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提交发货");
    }
}

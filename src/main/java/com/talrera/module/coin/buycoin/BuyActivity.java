/*
 * Starts BuyActivity from another activity with an explicit intent carrying no extras.
 */
package com.talrera.module.coin.buycoin;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class BuyActivity extends AppCompatActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BuyActivity.class));
    }
}

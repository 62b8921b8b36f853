/*
 * Opens the coupon screen through start, using an explicit intent with no extras.
 */
package com.talrera.module.coupon;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class CouponActivity extends AppCompatActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CouponActivity.class));
    }
}

/*
 * Opens the address management screen for a result under requestCode; with a null activity, start
 * does nothing.
 */
package com.talrera.module.dolls.dollsorder;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

public class OrderAddrManagementActivity extends AppCompatActivity {
    public static void start(FragmentActivity activity, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(new Intent(activity, OrderAddrManagementActivity.class), requestCode);
        }
    }
}

package com.talrera.module.appeal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The appeal page of a room. */
public class AppealActivity extends AppCompatActivity {
    public static void start(Activity activity, String flow, String roomId) {
        activity.startActivity(new Intent(activity, AppealActivity.class).putExtra("flow", flow).putExtra("roomId", roomId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("申诉");
    }
}

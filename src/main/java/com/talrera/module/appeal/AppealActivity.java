/*
 * Opens an appeal page: start passes the flow and room id as extras, and onCreate requests the
 * appeal info for that flow, then either shows the form built from its catalogue or closes the
 * page when the request fails.
 */
package com.talrera.module.appeal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talrera.bean.others.NewAppealInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.common.AppealDialog;
import com.talrera.net.DollService;

/** The appeal page of a room: without a flow the appeal is for the player's last game. */
public class AppealActivity extends AppCompatActivity {
    public static void start(Activity activity, String flow, String roomId) {
        activity.startActivity(new Intent(activity, AppealActivity.class).putExtra("flow", flow).putExtra("roomId", roomId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("申诉");
        String flow = getIntent().getStringExtra("flow");
        App.retrofit.create(DollService.class).reqAppealInfo(flow).enqueue(new Tcallback<BaseEntity<NewAppealInfo>>() {
            @Override
            public void onCallback(BaseEntity<NewAppealInfo> result, int code) {
                // Tcallback passes -1 for every failure, and a success with null data also fails
                // because acceptNullData is not set, so a positive code guarantees result.data is
                // non-null.
                if (code > 0) {
                    // The form is the whole content; its completion callback finishes the page.
                    setContentView(AppealDialog.form(AppealActivity.this, result.data.appealCatalog, flow, () -> finish()));
                } else {
                    finish();
                }
            }
        });
    }
}

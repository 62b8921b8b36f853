/*
 * Polls on a main-thread handler from onCreate until onDestroy. Each round fires one request per
 * order id and schedules the next round without waiting for the replies.
 */
package com.talrera.module.wawajiLive;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.common.MessageDialog;

/** Asks the server every 2 s whether one of the hold-machine recharge orders is paid; closes when one is, or when the time is up. */
public class BajiQueryDialog extends MessageDialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String[] orderIds;

    public static BajiQueryDialog newInstance(String orderIds, long holdLeftTime, boolean needRectify) {
        BajiQueryDialog dialog = new BajiQueryDialog();
        // Ids are comma-separated, e.g. "a1,b2" becomes two ids, and each is queried in every
        // round.
        dialog.orderIds = orderIds.split(",");
        // A hold time of zero or less falls back to 10 for setTime.
        dialog.setTitle("正在查询充值结果").singleButton().setTime(holdLeftTime > 0 ? holdLeftTime : 10);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query();
    }

    private void query() {
        for (String orderId : orderIds) {
            App.retrofit.create(ComposeManager.PayService.class).queryOrder(orderId).enqueue(new Tcallback<BaseEntity<QueryOrderResp>>() {
                @Override
                public void onCallback(BaseEntity<QueryOrderResp> result, int code) {
                    if (code > 0 && result.data.getPaid()) {
                        // Allowing state loss lets a reply that arrives after the activity saved
                        // its state still close the dialog.
                        dismissAllowingStateLoss();
                    }
                }
            }.showToast(false));
        }
        handler.postDelayed(this::query, 2000);
    }

    @Override
    public void onDestroy() {
        // Removing every pending callback ends the polling loop; without it, query would keep
        // reposting itself after the dialog is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

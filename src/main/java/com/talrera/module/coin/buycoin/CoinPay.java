/*
 * Builds recharge lists in code and starts payments: list makes a white vertical layout of rows
 * through row, and pay fills a PayReqV2 for one unit of a product, hands it to
 * ComposeManager.payV2 and reduces the PayAdapter answer to a paid or unpaid flag.
 */
package com.talrera.module.coin.buycoin;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.module.app.App;

import java.util.List;
import java.util.function.Consumer;

/** Recharge offers shown as rows (a title row first, then one per item); a tapped one is paid through the pay channel. */
public class CoinPay {
    public static LinearLayout list(Context context, String title, List<PurchaseEntity> items, Consumer<PurchaseEntity> pick) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // The title row has no listener and sits at index 0, where BajiCoinDialog reads it back as
        // its title view.
        row(layout, title, null);
        for (PurchaseEntity item : items) {
            // rmb "6" with coin 60 shows as "6元 得60乐币"; each lambda captures its own item, so a
            // tap picks that row's offer.
            row(layout, String.format("%s元 得%d乐币", item.getRmb(), item.getCoin()), v -> pick.accept(item));
        }
        return layout;
    }

    public static TextView row(LinearLayout layout, String text, View.OnClickListener click) {
        TextView row = new TextView(layout.getContext());
        // 12 dp of padding on every side, converted to pixels with the screen density.
        int pad = App.dip2px(12);
        row.setPadding(pad, pad, pad, pad);
        row.setText(text);
        // A null listener is accepted, as the title row passes.
        row.setOnClickListener(click);
        layout.addView(row);
        return row;
    }

    /**
     * rmb is passed apart from the item, so the charged amount need not equal the offer's own
     * price; couponId names the coupon record to apply.
     */
    public static void pay(Fragment fragment, String productType, PurchaseEntity item, String rmb, String couponId, Consumer<Boolean> done) {
        PayReqV2 req = new PayReqV2();
        req.setProductType(productType);
        req.setProductId(item.getProductId());
        // Each order buys exactly one unit.
        req.setBuyNum(1);
        req.setRmb(rmb);
        req.setCouponRecordId(couponId);
        // getActivity() returns null once the fragment is detached, so call pay while the fragment
        // is attached.
        ComposeManager.payV2(fragment.getActivity(), req, new PayAdapter() {
            @Override
            public void onPayDone(boolean success, String orderId, QueryOrderResp info) {
                // Only the success flag reaches done; the order id and query result are dropped.
                done.accept(success);
            }
        });
    }
}

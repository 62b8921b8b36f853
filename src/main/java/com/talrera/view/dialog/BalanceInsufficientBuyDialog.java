/*
 * Builds its view with CoinPay.list, passing pay as the item callback. pay takes any coupon off
 * the price and charges through CoinPay.pay. On success it posts a MiniPaySuccess and a MsgEvent
 * on EventBus, then dismisses itself; after a failed payment the dialog stays open.
 */
package com.talrera.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ExposedDialogFragment;

import com.talrera.bean.MiniPaySuccess;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.module.coin.buycoin.CoinPay;
import com.talrera.module.coin.buycoin.CouponBean;
import com.talrera.module.coin.buycoin.PurchaseEntity;

import java.math.BigDecimal;
import java.util.List;

import de.greenrobot.event.EventBus;

/** Not enough coins: the quick-charge offers, each paid with the first coupon it reaches. */
public class BalanceInsufficientBuyDialog extends ExposedDialogFragment {
    protected List<CouponBean.DataBean.ChargeCouponBean> coupons;
    protected List<PurchaseEntity> items;
    protected String title = "乐币不足";

    public static BalanceInsufficientBuyDialog newInstance(List<CouponBean.DataBean.ChargeCouponBean> coupons,
                                                           List<PurchaseEntity> items) {
        BalanceInsufficientBuyDialog dialog = new BalanceInsufficientBuyDialog();
        dialog.coupons = coupons;
        dialog.items = items;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return CoinPay.list(getContext(), title, items, this::pay);
    }

    private void pay(PurchaseEntity item) {
        // new BigDecimal needs a numeric string. Moving the point two places gives fen, so "6"
        // becomes 600, the unit in which coupon condition and award are compared and subtracted.
        BigDecimal fen = new BigDecimal(item.getRmb()).movePointRight(2);
        CouponBean.DataBean.ChargeCouponBean coupon = null;
        // Ends at the first coupon whose condition is at or below fen; a null or empty list leaves
        // coupon null. With 600 and conditions 1000 then 500, the second coupon is chosen.
        for (int i = 0; coupons != null && i < coupons.size() && coupon == null; i++) {
            coupon = fen.compareTo(BigDecimal.valueOf(coupons.get(i).condition)) >= 0 ? coupons.get(i) : null;
        }
        // With that coupon's award of 100, 600 − 100 = 500 is moved back two places to 5. With no
        // coupon, the original string is sent and the coupon id is "0".
        String rmb = coupon == null ? item.getRmb() : fen.subtract(BigDecimal.valueOf(coupon.award)).movePointLeft(2).toPlainString();
        CoinPay.pay(this, "coin", item, rmb, coupon == null ? "0" : coupon.id, paid -> {
            if (paid) {
                EventBus.getDefault().post(new MiniPaySuccess());
                EventBus.getDefault().post(MsgEvent.obtain(2053));
                dismissAllowingStateLoss();
            }
        });
    }
}

package com.talrera.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.ExposedDialogFragment;

import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.coin.buycoin.CouponBean;
import com.talrera.module.coin.buycoin.PurchaseEntity;

import java.util.List;

/** Not enough coins: the quick-charge items; recharging opens BuyActivity. */
public class BalanceInsufficientBuyDialog extends ExposedDialogFragment {
    private List<PurchaseEntity> items;

    public static BalanceInsufficientBuyDialog newInstance(List<CouponBean.DataBean.ChargeCouponBean> coupons,
                                                           List<PurchaseEntity> items) {
        BalanceInsufficientBuyDialog dialog = new BalanceInsufficientBuyDialog();
        dialog.items = items;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle("乐币不足")
                .setMessage("可充值 " + items.size() + " 档")
                .setPositiveButton("立刻充值", (d, w) -> startActivity(new Intent(getActivity(), BuyActivity.class)))
                .create();
    }
}

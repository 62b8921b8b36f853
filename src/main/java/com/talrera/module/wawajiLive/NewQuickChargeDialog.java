package com.talrera.module.wawajiLive;

import com.talrera.bean.QuickPayInfo;
import com.talrera.view.dialog.BalanceInsufficientBuyDialog;

/** The daily quick-charge offer when the balance is below the price. */
public class NewQuickChargeDialog extends BalanceInsufficientBuyDialog {
    public static NewQuickChargeDialog newInstance(QuickPayInfo.FastData data) {
        NewQuickChargeDialog dialog = new NewQuickChargeDialog();
        dialog.items = data.amountPrice;
        dialog.title = "快捷充值";
        return dialog;
    }
}

package com.talrera.module.wawajiLive;

import com.talrera.bean.QuickPayInfo;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.common.MessageDialog;

/** The daily quick-charge offer when the balance is below the price. */
public class NewQuickChargeDialog extends MessageDialog {
    public static NewQuickChargeDialog newInstance(QuickPayInfo.FastData data) {
        NewQuickChargeDialog dialog = new NewQuickChargeDialog();
        dialog.setTitle("快捷充值").setMsg("可选 " + data.amountPrice.size() + " 档").setButton("取消", "去充值");
        dialog.setOnClickListener(v -> BuyActivity.start(dialog.getActivity()));
        return dialog;
    }
}

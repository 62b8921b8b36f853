package com.talrera.module.coin.buycoin;

import com.talrera.module.common.MessageDialog;

import java.util.List;

/** Recharge while holding the machine (baji); recharging opens BuyActivity. */
public class BajiCoinDialog extends MessageDialog {
    public static BajiCoinDialog newInstance(String machineId, List<PurchaseEntity> items) {
        BajiCoinDialog dialog = new BajiCoinDialog();
        dialog.setTitle("霸机充值").setMsg("充值后可继续游戏").setButton("放弃", "去充值");
        dialog.setOnClickListener(v -> BuyActivity.start(dialog.getActivity()));
        return dialog;
    }

    /** Seconds the machine is kept for the recharge. */
    public void setRestoreTime(long restoreTime) {
        setTime(restoreTime);
    }

    public void setOrderSuccess(boolean orderSuccess) {
        if (orderSuccess) {
            setMsg("充值成功，等待到账");
        }
    }
}

package com.talrera.module.wawajiLive;

import com.talrera.module.common.MessageDialog;

/** Waits for the hold-machine recharge orders to be paid. */
public class BajiQueryDialog extends MessageDialog {
    public static BajiQueryDialog newInstance(String orderIds, long holdLeftTime, boolean needRectify) {
        BajiQueryDialog dialog = new BajiQueryDialog();
        dialog.setTitle("正在查询充值结果").setMsg(orderIds).singleButton();
        if (holdLeftTime > 0) {
            dialog.setTime(holdLeftTime);
        }
        return dialog;
    }
}

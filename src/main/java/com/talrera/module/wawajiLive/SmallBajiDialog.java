package com.talrera.module.wawajiLive;

import com.talrera.bean.MiniPaySuccess;
import com.talrera.bean.wawaji.NoviceHoldMachine;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.module.coin.buycoin.BajiCoinDialog;
import com.talrera.module.coin.buycoin.PurchaseEntity;

import java.util.Collections;

import de.greenrobot.event.EventBus;

/** The novice hold-machine offer: one small recharge, kept for the given seconds when a machine is held. */
public class SmallBajiDialog extends BajiCoinDialog {
    public interface doCloseThingListener {
        void handleClose();
    }

    public static SmallBajiDialog newInstance(NoviceHoldMachine machine) {
        PurchaseEntity item = new PurchaseEntity();
        item.setProductId(machine.productId);
        item.setRmb(machine.rmb);
        item.setCoin(machine.coin);
        SmallBajiDialog dialog = new SmallBajiDialog();
        dialog.items = Collections.singletonList(item);
        dialog.title = "新手霸机";
        return dialog;
    }

    public void setPaySuccess(boolean paySuccess) {
        setOrderSuccess(paySuccess);
    }

    @Override
    public SmallBajiDialog setTime(long secs) {
        setRestoreTime(secs);
        return this;
    }

    public SmallBajiDialog setDoCloseThingListener(doCloseThingListener listener) {
        setOnDismissListening(dialog -> listener.handleClose());
        return this;
    }

    @Override
    protected boolean holding() {
        return restoreTime > 0;
    }

    /** The novice offer is used up; without a kept machine the coins are all there is to show. */
    @Override
    protected void onPaid() {
        EventBus.getDefault().post(MsgEvent.obtain(2051));
        if (!holding()) {
            EventBus.getDefault().post(new MiniPaySuccess());
            dismissAllowingStateLoss();
        }
    }
}

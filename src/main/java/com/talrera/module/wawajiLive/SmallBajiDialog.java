package com.talrera.module.wawajiLive;

import com.talrera.bean.wawaji.NoviceHoldMachine;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.common.MessageDialog;

/** The novice hold-machine offer: a small recharge keeps the machine for the given seconds. */
public class SmallBajiDialog extends MessageDialog {
    public interface doCloseThingListener {
        void handleClose();
    }

    public static SmallBajiDialog newInstance(NoviceHoldMachine machine) {
        SmallBajiDialog dialog = new SmallBajiDialog();
        dialog.setTitle("新手霸机").setMsg("充值后可继续游戏").setButton("放弃", "去充值");
        dialog.setOnClickListener(v -> BuyActivity.start(dialog.getActivity()));
        return dialog;
    }

    public void setPaySuccess(boolean paySuccess) {
        if (paySuccess) {
            setMsg("充值成功，等待到账");
        }
    }

    @Override
    public SmallBajiDialog setTime(long secs) {
        super.setTime(secs);
        return this;
    }

    public SmallBajiDialog setDoCloseThingListener(doCloseThingListener listener) {
        setOnDismissListening(dialog -> listener.handleClose());
        return this;
    }
}

/*
 * Recharge dialog for a kept machine: lists the offers through CoinPay, counts down either with
 * its own timer or from UpdateCountDown events, and posts GiveUpKeep when the player gives up or
 * time runs out. A pick posts a 2018 MsgEvent and starts payment; an unpaid result posts 2018
 * again with arg 1, a paid one goes to onPaid. Subclasses returning false from holding send none
 * of these keep events. The setters must run before the view is built, since onCreateView reads
 * them.
 */
package com.talrera.module.coin.buycoin;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrera.bean.EventTypes;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Recharge while the machine is kept (baji): the offers and the time left, from restoreTime or
 * from the baji prompt's countdown. Giving up or running out of time gives the machine up (GiveUpKeep).
 */
public class BajiCoinDialog extends MessageDialog {
    protected List<PurchaseEntity> items;
    protected String title = "霸机充值";
    protected long restoreTime;
    private boolean orderSuccess;
    private TextView tvTitle;
    private CountDownTimer timer;

    public static BajiCoinDialog newInstance(String machineId, List<PurchaseEntity> items) {
        BajiCoinDialog dialog = new BajiCoinDialog();
        // items is kept as given; CoinPay.list iterates it when the view is built, so it must be
        // non-null by then.
        dialog.items = items;
        return dialog;
    }

    /** Seconds the machine is kept for the recharge; 0 follows the baji prompt's countdown. */
    public void setRestoreTime(long restoreTime) {
        this.restoreTime = restoreTime;
    }

    public void setOrderSuccess(boolean orderSuccess) {
        // Read only in onCreateView, so setting it after the view exists leaves the title
        // unchanged.
        this.orderSuccess = orderSuccess;
    }

    /** Whether closing gives the machine up. */
    protected boolean holding() {
        return true;
    }

    protected void onPaid() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside taps cannot close it, so it leaves through close() or a direct
        // dismissal.
        setCancelable(false);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (orderSuccess) {
            // Replaces title itself, so the countdown text built from title later shows this
            // success wording too.
            title = "充值成功，等待到账";
        }
        LinearLayout view = CoinPay.list(getContext(), title, items, this::pay);
        // Index 0 is the title row CoinPay.list adds before the offers; showLeft rewrites its
        // text.
        tvTitle = (TextView) view.getChildAt(0);
        // Giving up sends log code 23 and running out sends 25, carried on the GiveUpKeep event.
        CoinPay.row(view, "放弃", v -> close(23));
        // With restoreTime 0 or less no local timer runs, and the title changes only on
        // UpdateCountDown events.
        if (restoreTime > 0) {
            // Ticks once a second for restoreTime seconds: restoreTime 30 runs for 30000 ms.
            timer = new CountDownTimer(restoreTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    showLeft(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // Passing 0 sends showLeft down its closing path with code 25.
                    showLeft(0);
                }
            }.start();
        }
        return view;
    }

    public void onEventMainThread(EventTypes.UpdateCountDown event) {
        // showLeft reads event.time as milliseconds, the same unit as the timer ticks.
        showLeft(event.time);
    }

    private void showLeft(long millis) {
        if (millis > 0) {
            // Rounds up to whole seconds: 29001 ms shows 30 s and 1 ms shows 1 s, so 0 s is never
            // displayed before closing.
            tvTitle.setText(String.format("%s(%ds)", title, (millis + 999) / 1000));
        } else {
            // Zero or less, from the timer's finish or from an event, closes the dialog and gives
            // the machine up with code 25.
            close(25);
        }
    }

    private void close(int logType) {
        // When holding is false the dialog only dismisses and nothing is posted.
        if (holding()) {
            EventTypes.GiveUpKeep giveUp = new EventTypes.GiveUpKeep();
            giveUp.code = logType;
            EventBus.getDefault().post(giveUp);
        }
        // Allowing state loss lets a countdown that ends while the screen is in the background
        // still close the dialog without throwing.
        dismissAllowingStateLoss();
    }

    /** While a machine is kept, "recharging" shows until the server's notice (HoldMachineContent) or an unpaid answer. */
    private void pay(PurchaseEntity item) {
        // Captured once so the unpaid branch in the callback matches what was posted before
        // payment started.
        boolean holding = holding();
        if (holding) {
            // Appends step 3 to the round's shared record.
            MyContext.bajiRecord.add(3);
            // 2018 with its default arg starts the recharging state; the unpaid branch below ends
            // it by sending arg 1.
            EventBus.getDefault().post(MsgEvent.obtain(2018));
        }
        // The offer's own rmb is the price and "0" is passed as the coupon record id.
        CoinPay.pay(this, "holdMachine", item, item.getRmb(), "0", paid -> {
            if (paid) {
                // The base onPaid does nothing, so a paid order leaves this dialog as it is unless
                // a subclass reacts.
                onPaid();
            } else if (holding) {
                MsgEvent recharged = MsgEvent.obtain(2018);
                recharged.arg = 1;
                EventBus.getDefault().post(recharged);
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelling keeps onFinish from calling close on a dialog that has already been
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}

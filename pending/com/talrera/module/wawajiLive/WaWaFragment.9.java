package com.talrera.module.wawajiLive;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.talrera.bean.EventTypes;
import com.talrera.bean.MiniPaySuccess;
import com.talrera.bean.RefreshLiveRoomInfoBean;
import com.talrera.bean.SoftBean;
import com.talrera.bean.im.MachineErrorIq;
import com.talrera.bean.live.BajiStartNoticeIq;
import com.talrera.bean.live.RoomReserveIq;
import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.MyContext;
import com.talrera.module.base.WawaRoomBaseFragment;
import com.talrera.module.coin.buycoin.MyLeBiBean;
import com.talrera.module.common.AppealDialog;
import com.talrera.module.fanshang.FanShangEnterDialog;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.view.ShapeText;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.ITwoBtnClickListener;
import com.wawa.fighting.R;

public class WaWaFragment extends WawaRoomBaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, View.OnTouchListener, ITwoBtnClickListener {

    @BindView(R.id.ag7)
    TextView tvBeginText;

    @BindView(R.id.alp)
    ShapeText tvMachineDownTip;

    @BindView(R.id.an6)
    TextView tvPeopleStatus;

    private Bitmap shareBitmap;
    private boolean isReady;

    private final int fastTickMs;

    final String[] soundFiles = {"caozuodianji.mp3", "xiazhua.mp3",
            "readygo.mp3", "shibai.mp3", "success.wav"};

    public EnterRoomInfo infos;
    private boolean gamingPending;

    private GameState gameState;
    private FanShangEnterDialog fanShangDialog;

    private boolean isFirstLoad;

    private AppealDialog appealDialog;

    private View controlView;

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            LogUtil.d("channel 手势 下");
            setPressedState(controlView, 0);
            playSoundEffect(0);

            switch (controlView.getId()) {
                case R.id.vt:
                    control("MoveUp");
                    break;

                case R.id.qg:
                    control("MoveDown");
                    break;

                case R.id.t4:
                    control("MoveLeft");
                    break;

                case R.id.ur:
                    control("MoveRight");
                    break;

                case R.id.s2:
                    // The claw is sent only when both the network and IM are up; otherwise the
                    // press is swallowed.
                    if (APPUtils.isNetworkAvailable(App.mContext) && IMClient.getIns().isIMConnected()) {
                        finishCatch();
                    }
                    break;
            }
            // Returning true consumes the down event so the detector keeps tracking the gesture.
            return true;
        }
    }

    private void clearOverlay() {
    }

    private void resetState() {
    }

    class PlayTimer extends CountDownTimer {

        public PlayTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long time) {
            // Integer division truncates, e.g. 29 600 ms left shows "29S".
            tvBeginText.setText((time / 1000) + "S");
        }

        @Override
        public void onFinish() {
            // Expiry ends the round the same way as pressing the claw button.
            finishCatch();
        }
    }

    public void showChat(SoftBean softBean) {

    }

    public void onEventMainThread(EventTypes.GiveUpKeep bean) {
        if (MyContext.bajiRecord.contains(3)) {
            // A -3 entry is added only when 3 is already recorded and neither -4 nor -5 is
            // present; without 3, -2 is added instead.
            if (!MyContext.bajiRecord.contains(-4) && !MyContext.bajiRecord.contains(-5)) {
                MyContext.bajiRecord.add(-3);
            }
        } else {
            LogService.writeLog(App.mContext, "霸机提示弹窗：超时自动放弃");
            MyContext.bajiRecord.add(-2);
        }
        LogUtil.i("----onFinish--1111-" + this.toString());
        // The record is updated before the dialogs close and the upload runs, so every path
        // reaches the upload with its entry already added.
        closeDialogs();
        giveUpMachine();
        uploadBajiLog(bean.code);
    }


    public void onEventMainThread(BajiStartNoticeIq bean) {
        if (bean != null) {
            // Notices for other rooms are ignored.
            if (!TextUtils.equals(bean.roomid, infos.roomInfo.roomId))
                return;
            gamingPending = false;
            setPlayPeopleVisible(true);
            BajiStartNoticeIq.GamingUser gamingUser = bean.gamingUser;
            // bajiStatus is a string, so only the exact text "true" changes the status line.
            if (gamingUser != null && TextUtils.equals(gamingUser.bajiStatus, "true")) {
                tvPeopleStatus.setText(App.mContext.getString(R.string.bo));
            }
        }
        // This runs even when bean is null, because it sits outside the null check.
        LogService.writeLog(App.mContext, bean);
    }

    public void onEventMainThread(EventTypes.TopCamera event) {
        isReady = true;
    }

    public void onEventMainThread(EventTypes.SendBajiLog event) {
        uploadBajiLog(0);
    }

    public void onEventMainThread(EventTypes.SendGameLog event) {
        sendGameLog(event.logType, "");
    }

    public void onEventMainThread(RefreshLiveRoomInfoBean event) {
        LogService.writeLog(getActivity(), "收到服务器下发RefreshLiveRoomInfoBean");
        reqEnterRoom();
    }

    public void onEventMainThread(MiniPaySuccess event) {
        App.retrofit.create(DollService.class).getMyLeBi().enqueue(new Tcallback<BaseEntity<MyLeBiBean.Data>>() {
            @Override
            public void onCallback(BaseEntity<MyLeBiBean.Data> response, int id) {
                // Only a positive id updates the balance, stored as text, before the account view
                // refreshes.
                if (id > 0) {
                    App.myAccount.data.amount = response.data.getCoin() + "";
                    onEventMainThread(App.myAccount);
                }
            }
        });
    }

    public void onEventMainThread(MachineErrorIq machineErrorIq) {
        if (!TextUtils.equals(machineErrorIq.roomid, infos.roomInfo.roomId))
            return;
        // An empty reverseMsg hides the tip and clears the activity flag; any text shows it and
        // sets the flag.
        if (TextUtils.isEmpty(machineErrorIq.query.reverseMsg)) {
            hide(tvMachineDownTip);
            ((WaWaLiveRoomActivity)c).b = false;
        } else {
            ((WaWaLiveRoomActivity)c).b = true;
            show(tvMachineDownTip);
            tvMachineDownTip.setText(machineErrorIq.query.reverseMsg);
        }

        // The offline prompt appears only while the tip is shown and no whole play round is in
        // progress.
        if (tvMachineDownTip.getVisibility() == View.VISIBLE && !gameState.isWholePlaying()) {
            showMachineOffline();
        }

    }

    public void onEventMainThread(RoomReserveIq roomReserve) {
    }
}

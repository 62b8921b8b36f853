package com.talrera.module.wawajiLive;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.frgment.app.ExposedDialogFragment;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import com.talrera.bean.BajiResultInfo;
import com.talrera.bean.FreeRoomInfo;
import com.talrera.bean.SoftBean;
import com.talrera.bean.im.Message;
import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.bean.wawaji.AdServiceInfo;
import com.talrera.bean.wawaji.AudienceBaseInfo;
import com.talrera.bean.wawaji.BasicRewardEntity;
import com.talrera.bean.wawaji.NoviceHoldMachine;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.base.WawaRoomBaseFragment;
import com.talrera.module.coin.buycoin.BajiCoinDialog;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.coin.buycoin.CouponBean;
import com.talrera.module.coin.buycoin.PurchaseEntity;
import com.talrera.module.common.AppealDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.fanshang.FanShangEnterDialog;
import com.talrera.module.inviteqrcode.ShareDialog;
import com.talrera.module.wawaList.WaWaListInfo;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CircleClock;
import com.talrera.view.ShapeText;
import com.talrera.view.dialog.BalanceInsufficientBuyDialog;
import com.talrera.view.dialog.EasyDialog;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.ITwoBtnClickListener;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wawa.fighting.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONObject;

/**
 * Room screen for one machine: it binds the video view, clocks, counters and welfare panel, and
 * drives the baji, result and top-up dialogs from game state.
 */
public class WaWaFragment extends WawaRoomBaseFragment<IWawaMVP$Model, WawaPresenter> implements ITwoBtnClick2Listener, View.OnTouchListener, ITwoBtnClickListener {

    @BindView(R.id.arl)
    TXCloudVideoView txVideoView;
    @BindView(R.id.tc)
    ImageView ivMusic;
    @BindView(R.id.a9s)
    CircleClock settleClock;
    @BindView(R.id.h5)
    FrameLayout clockFrame;
    @BindView(R.id.als)
    ShapeText tvMixCount;
    @BindView(R.id.agy)
    TextView tvCatchCount;
    @BindView(R.id.ahq)
    TextView tvContinueCatchCount;
    @BindView(R.id.hd)
    ConstraintLayout clWelfare;
    public EnterRoomInfo infos;
    EnterRoomInfo.RoomInfo roomInfo;
    public boolean isChatClose;
    private ImageView bgImageView;
    private View bottomBar;
    private View overlayView;
    public BajiResultInfo bajiResultInfo;
    private boolean isImConnected;
    private V2TXLivePlayer livePlayer;
    private NoviceHoldMachine noviceMachine;
    private ShareDialog shareDialog;
    private String chatContent;
    private boolean musicOn;
    private Handler handler;
    private Handler delayHandler;
    private View.OnLayoutChangeListener layoutChangeListener;
    private boolean dollPreviewShown;
    private boolean chatSlowMode;
    private GameState gameState;
    private boolean gameContinuing;
    EasyDialog eventDialog;
    private AppealDialog appealDialog;
    private boolean hasStarted;
    private SmallBajiDialog smallBajiDialog;
    private BajiCoinDialog coinDialog;
    private BajiQueryDialog bajiQueryDialog;
    private FanShangEnterDialog fanShangDialog;
    private SuccessFailNewDialog resultDialog;
    private SuccessFailNewDialog bajiStartDialog;
    private long lastActionTime;
    private AdServiceInfo.AdServiceInnerInfo adInfo;
    private String[] bgmNames;
    private MediaPlayer bgmPlayer;
    private MediaPlayer effectPlayer;
    private BaoDiDialog baoDiDialog;
    private long startTimeMillis;
    private int lastTouchViewId;
    private Bitmap shareBitmap;
    private MutableLiveData<Boolean> bajiQueryState;
    private final int bajiTimeoutSeconds;
    private List<PurchaseEntity> purchaseList;
    private List<PurchaseEntity> purchaseList2;
    private List<CouponBean.DataBean.ChargeCouponBean> chargeCoupons;
    private List<AudienceBaseInfo.AudienceUser> audienceUsers = new ArrayList<>();
    final String[] soundFiles = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "success.wav"};

    /**
     * url2 decides the final visibility of imageView. An empty url1 hides both views, but a
     * non-empty url2 shows imageView again.
     */
    private void loadTwoImages(ImageView placeholder, ImageView imageView, String url1, String url2) {
        if (!TextUtils.isEmpty(url1)) {
            placeholder.setVisibility(View.VISIBLE);
            ImageUtil.loadInto(this, url1, placeholder);
        } else {
            placeholder.setVisibility(View.GONE);
            imageView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(url2)) {
            imageView.setVisibility(View.VISIBLE);
            ImageUtil.loadInto(this, url2, imageView);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            // Clears any earlier image so a reused view shows nothing stale.
            imageView.setImageResource(0);
        }
    }

    private void openBuyActivity(View v) {
        startActivity(new Intent(getActivity(), BuyActivity.class));
    }

    /**
     * The coin and query dialogs are dismissed even when the method returns early because a start
     * click is in progress.
     */
    private void showOvertimeDialog(int amount) {
        if (coinDialog != null) {
            coinDialog.dismissAllowingStateLoss();
        }
        if (bajiQueryDialog != null) {
            bajiQueryDialog.dismissAllowingStateLoss();
        }
        if (gameState.isClickStarting()) {
            return;
        }
        bajiResultInfo.tempOrderId.clear();
        sendGameLog(25, "");
        // An amount of -1 suppresses the prompt. The "overtime" tag check stops a second copy when
        // this is called again while one is showing.
        if (amount != -1 && getChildFragmentManager().findFragmentByTag("overtime") == null) {
            MessageDialog.newInstance(R.layout.fm).setTitle("超过霸机时间").setImageSrc(R.drawable.kp).setMsg("充足乐币，快人一步").setButton("邀请好友", "购买乐币").setOnCancelListener(v -> onInviteFriendClick(v)).setOnClickListener(v -> onBuyCoinClick(v)).setOnCloseListener(v -> LogService.writeLog(App.mContext, "霸机超时提示弹窗：点击关闭")).showAllowingLoss(getChildFragmentManager(), "overtime");
            LogService.writeLog(getContext(), "弹出霸机超时提示弹窗");
        }
        // Adds -5 to the record unless -4 is already there.
        if (!MyContext.bajiRecord.contains(-4)) {
            MyContext.bajiRecord.add(-5);
        }
    }

    /**
     * Does nothing while roomInfo is null. Each type changes the local state only after the server
     * succeeds.
     */
    private void putDoll(int type) {
        BaseActivity baseAct = (BaseActivity) c;
        if (roomInfo != null) {
            DollService dollService = baseAct.getApi();
            dollService.reqPutDoll(roomInfo.dollId, roomInfo.roomId, type).enqueue(new Tcallback<BaseEntity<Object>>() {
                @Override
                public void onCallback(BaseEntity<Object> baseEntity, int i) {
                    if (i > 0) {
                        ToastUtil.show(baseEntity.msg);
                        // Types 3 and 5 both reset callLeftTime to the full limit. Type 3 restarts
                        // the countdown and type 5 only refreshes the view. Other types just show
                        // the toast.
                        switch (type) {
                            case 1:
                            case 2:
                                roomInfo.isPutDoll = 0;
                                hide(clockFrame);
                                break;
                            case 3:
                                roomInfo.callLeftTime = roomInfo.callLimitTime;
                                startSettleCountdown();
                                break;
                            case 5:
                                roomInfo.callLeftTime = roomInfo.callLimitTime;
                                refreshSettleView(true, false);
                                break;
                        }
                    } else if (baseEntity.code == 8007) {
                        ToastUtil.show(baseEntity.msg);
                        hide(clockFrame);
                    }
                }
            }.acceptNullData(true));
        }
    }

    /**
     * An orderId of "a,b,a" gives tempOrderId {a, b}: duplicates are dropped and order is kept. An
     * empty orderId leaves tempOrderId as it was.
     */
    private void handleBajiOrder(int gameResult, String orderId, long resultDelay) {
        boolean pollingRequired = TextUtils.isEmpty(orderId);
        bajiResultInfo.bajiOrderId = orderId;
        if (!TextUtils.isEmpty(orderId)) {
            List list = Arrays.asList(orderId.split(","));
            bajiResultInfo.tempOrderId = new LinkedHashSet<>(list);
        }
        // With an order id and at most 30s left the result is queried at once; otherwise wait.
        boolean showResultNow = true;
        // With an order id and resultDelay 45, the wait dialogs get 15. With no order id the delay
        // is passed on unchanged.
        if (pollingRequired || resultDelay > 30L) {
            bajiResultInfo.shouldWait = true;
            if (!pollingRequired) {
                resultDelay = resultDelay - 30L;
            }
            if (gameResult == 536) {
                startBajiGame(resultDelay);
            } else {
                showSmallBaji(resultDelay);
            }
            showResultNow = false;
        }
        if (showResultNow) {
            showBajiQueryDialog(resultDelay);
        }
    }

    private void onFanShangDismiss(DialogInterface dialog) {
        fanShangDialog = null;
    }

    /**
     * The tag acts as a three-state flag. With no tag the panel is shown and the tag becomes true.
     * A stored false keeps the panel from being shown but does not hide it. A null adInfo always
     * hides it.
     */
    private void setWelfareVisible(boolean visible) {
        if (visible && adInfo != null) {
            Object tag = clWelfare.getTag();
            if (tag != null && tag instanceof Boolean) {
                if ((Boolean) tag) {
                    show(clWelfare);
                }
            } else {
                show(clWelfare);
                clWelfare.setTag(true);
            }
        } else {
            hide(clWelfare);
        }
    }

    private void recycleBitmap() {
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            // The reference is cleared only after this call recycles the bitmap.
            shareBitmap = null;
        }
    }

    /**
     * Only one coin dialog exists at a time. A call while one is open clears shouldWait instead.
     */
    private void showBajiCoinDialog(long pollingDuration) {
        if (coinDialog == null) {
            MyContext.bajiRecord.add(2);
            coinDialog = BajiCoinDialog.newInstance(infos.roomInfo.machineId, purchaseList);
            // A non-positive pollingDuration keeps the dialog's own restore time.
            if (pollingDuration > 0L) {
                coinDialog.setRestoreTime(pollingDuration);
            }
            coinDialog.setOrderSuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
            coinDialog.setOnDismissListening(dialogInterface -> onCoinDialogDismiss(dialogInterface)).showAllowingLoss(getChildFragmentManager(), null);
            bajiQueryState.setValue(true);
        } else {
            bajiResultInfo.shouldWait = false;
        }
    }

    /**
     * Sends the opposite of the current state: a collected doll (1) sends 0, an uncollected one
     * sends 1.
     */
    private void collectDoll() {
        int collectState;
        if (roomInfo == null) {
            return;
        }
        if (!roomInfo.canCollect) {
            com.talrera.compose.util.ToastUtil.show("该娃娃暂不支持收藏");
            return;
        }
        BaseActivity baseAct = (BaseActivity) c;
        baseAct.showLoadingProgress();
        if (roomInfo.collectionDoll) {
            collectState = 1;
        } else {
            collectState = 0;
        }
        App.retrofit.create(DollService.class).collect(roomInfo.dollId, 1 - collectState).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> baseEntity, int i) {
                // The loading indicator is dismissed on every callback. The flag and toast change
                // only on success.
                baseAct.dismissLoadingProgress();
                if (i > 0) {
                    roomInfo.collectionDoll = (1 - collectState) == 1;
                    refreshCollectState();
                    com.talrera.compose.util.ToastUtil.show(roomInfo.collectionDoll ? "娃娃收藏成功" : "已取消收藏娃娃");
                }
            }
        }.acceptNullData(true));
    }

    private void onCloseClick(View view) {
        c.finish();
    }

    private void showSuccessDialog(int waitTime, MsgEvent event) {
        if (smallBajiDialog != null) {
            smallBajiDialog.dismissAllowingStateLoss();
        }
        if (bajiQueryDialog != null) {
            bajiQueryDialog.dismissAllowingStateLoss();
        }
        // The small baji and query dialogs are dismissed before closeDialogs, and the status moves
        // to BAJIRESULT before the dialog appears.
        closeDialogs();
        gameState.setStatus(GameState.GameStatus.BAJIRESULT);
        bajiResultInfo.tempOrderId.clear();
        // The result dialog and its log entry are created at most once while resultDialog is held.
        if (resultDialog == null) {
            sendGameLog(24, "");
            resultDialog = SuccessFailNewDialog.newInstance(5, (ITwoBtnClick2Listener) this);
            resultDialog.setDollImage(infos.roomInfo.icon);
            resultDialog.setLeftTime(waitTime);
            resultDialog.showAllowingLoss(getChildFragmentManager(), "success");
        }
        // The event is re-posted as what 2018, arg 1 only while the event dialog is showing.
        if (eventDialog != null && eventDialog.isShowing() && event != null) {
            event.arg = 1;
            event.what = 2018;
            EventBus.getDefault().post(event);
        }
    }

    private void showDollPreview() {
        // roomInfo must be non-null here.
        if (TextUtils.isEmpty(roomInfo.dollCover)) {
            return;
        }
        // The preview is added over the activity content at most once per fragment instance.
        if (!dollPreviewShown && c != null) {
            getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, DollPreview.newInstance(roomInfo)).commitAllowingStateLoss();
            dollPreviewShown = true;
        }
    }

    private void showBaoDiDialog(BasicRewardEntity content) {
        baoDiDialog = BaoDiDialog.newInstance(content);
        baoDiDialog.showAllowingLoss(getChildFragmentManager(), null);
    }

    private void handleNoviceCharge() {
        endAntiPlaying();
        sendGameLog(28, "");
        // Priority: promote-charge novice machine first, then the coupon purchase list, then the
        // plain insufficient-coin prompt.
        if (noviceMachine != null && noviceMachine.isPromoteCharge()) {
            // Marks the novice machine as ended before its dialog is built, and only when no small
            // baji dialog is open.
            if (smallBajiDialog == null) {
                noviceMachine.isEndTime = true;
                smallBajiDialog = SmallBajiDialog.newInstance(noviceMachine);
                smallBajiDialog.setPaySuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
                smallBajiDialog.setDoCloseThingListener(new SmallBajiDialog.doCloseThingListener() {
                    @Override
                    public void handleClose() {
                        smallBajiDialog = null;
                    }
                });
                smallBajiDialog.showAllowingLoss(getChildFragmentManager(), "");
            }
        } else if (purchaseList2 != null) {
            ExposedDialogFragment dialog = BalanceInsufficientBuyDialog.newInstance(chargeCoupons, purchaseList2);
            dialog.setOnDismissListening(dialogInterface -> resetGameError(dialogInterface));
            dialog.showAllowingLoss(getChildFragmentManager(), null);
        } else {
            showInsufficientCoinDialog();
        }
    }

    private void onExitClick(View view) {
        c.finish();
    }

    private void updateGuaranteeCatch(GameStartSendIq iq) {
        GameStartSendIq.GuaranteeCatch guaranteeCatch = iq.query.guaranteeCatch;
        // totalTradingValue > 0 guards the division. The progress row updates only when the
        // display position contains "2".
        if (guaranteeCatch != null && guaranteeCatch.totalTradingValue > 0 && roomInfo.getGuaranteedDisplayPosition().contains("2")) {
            // Dividing as float keeps the fraction. For example, 3 of 10 gives 30.0.
            double progress = (float) iq.query.guaranteeCatch.currentTradingValue / iq.query.guaranteeCatch.totalTradingValue * 100.0F;
            updateBaoProgress(iq.query.guaranteeCatch.currentTradingValue + "/" + iq.query.guaranteeCatch.totalTradingValue, progress);
            // The continue count appears once the current value reaches consecutiveCount.
            if (iq.query.guaranteeCatch.currentTradingValue >= roomInfo.consecutiveCount) {
                show(tvContinueCatchCount);
                tvContinueCatchCount.setText(String.format("(%d)", iq.query.guaranteeCatch.currentTradingValue));
            } else {
                hide(tvContinueCatchCount);
            }
        }
    }

    /**
     * livePlayer, txVideoView and both handlers are used without null checks, so they must exist
     * here.
     */
    private void releaseResources() {
        closeDialogs();
        if (settleClock != null) {
            settleClock.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        livePlayer.stopPlay();
        txVideoView.onDestroy();
        cancelTimer();
        // The bitmap and players are wrapped so that a failure there still lets the handler
        // callbacks be removed below.
        try {
            if (shareDialog != null) {
                Bitmap bitmap = shareDialog.getShareBmp();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            if (bgmPlayer != null) {
                bgmPlayer.stop();
                bgmPlayer.release();
                bgmPlayer = null;
            }
            if (effectPlayer != null) {
                effectPlayer.stop();
                effectPlayer.release();
                effectPlayer = null;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        delayHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }

    private void setFullScreen(boolean fullScreen) {
        // The non-full branch adds flags to the current value. The other branch replaces the whole
        // value.
        int uiVisibility = c.getWindow().getDecorView().getSystemUiVisibility();
        if (!fullScreen) {
            c.getWindow().getDecorView().setSystemUiVisibility(uiVisibility | 4098);
        } else {
            c.getWindow().addFlags(134217728);
            c.getWindow().getDecorView().setSystemUiVisibility(1024);
        }
    }

    private void applyRoomInfo(String errorTitle, String errorMsg) {
        resetRoomStatus();
        // A missing title or message falls back to the offline view.
        if (TextUtils.isEmpty(errorTitle) || TextUtils.isEmpty(errorMsg)) {
            showMachineOffline();
        } else {
            showMachineFault(errorTitle, errorMsg);
        }
    }

    private void onFinishClick(View v) {
        c.finish();
    }

    private void showCatchCount(String count) {
        // count must be a decimal integer or this throws. Zero or below uses the string without a
        // count.
        int num = Integer.parseInt(count);
        if (num > 0) {
            tvCatchCount.setText(App.mContext.getString(R.string.uy, getDisplayPrice(), count));
        } else {
            tvCatchCount.setText(App.mContext.getString(R.string.ux, getDisplayPrice()));
        }
        updateCatchCount(num);
    }

    private void sendChatMessage() {
        if (TextUtils.isEmpty(chatContent)) {
            ToastUtil.show(getString(R.string.cc));
            return;
        } else if (bgmNames != null && bgmNames.length > 0) {
            for (int i = 0; i < bgmNames.length; i++) {
                if (chatContent.contains(bgmNames[i])) {
                    ToastUtil.show("聊天内容包含垃圾信息");
                    return;
                }
            }
        }
        Message message = new Message();
        message.from = (App.myAccount.data.userId + "@mk");
        message.to = "live_route.mk";
        message.message_id = APPUtils.getRandomCharAndNumr(8);
        message.body = (chatContent);
        message.nick = App.myAccount.data.nick;
        message.newstype = "text";
        message.type = "groupchat";
        message.avatar = App.myAccount.data.avatar;
        message.roomid = infos.roomInfo.roomId;
        message.exceptUser = App.myAccount.data.userId;
        EventBus.getDefault().post(message);
        // The input is cleared after posting. Slow mode delays reopening chat by 500 ms.
        chatContent = "";
        isChatClose = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showChat(new SoftBean(true));
            }
        }, chatSlowMode ? 500 : 0);
    }

    private void setMixCountVisible(boolean visible) {
        if (visible) {
            show(tvMixCount);
            tvMixCount.setText(roomInfo.mixDollNum + "款");
            // With catch type 4, auto select on and support select off, the count stays hidden
            // even when visible is requested.
            if (roomInfo.catchType == 4 && roomInfo.roomAutoSelect == 1 && roomInfo.roomSupportSelect != 1) {
                hide(tvMixCount);
            }
        } else {
            hide(tvMixCount);
        }
    }

    private void toggleMusic() {
        // The icon's selected state is the inverse of musicOn, and musicOn is stored per user
        // under userId + "wwj_music".
        ivMusic.setSelected(!musicOn);
        MMKV.defaultMMKV().encode(App.myAccount.data.userId + "wwj_music", musicOn);
        if (musicOn) {
            playRandomBgm();
        } else if (bgmPlayer != null && bgmPlayer.isPlaying()) {
            bgmPlayer.stop();
            bgmPlayer.release();
            bgmPlayer = null;
        }
    }

    private void openLiveRoom(String roomId, String dollId, View view) {
        WaWaListInfo info = new WaWaListInfo();
        info.setRoomId(roomId);
        info.setDollId(dollId);
        info.autoStart = true;
        WaWaLiveRoomActivity.start(c, info);
    }

    private void showInsufficientCoinDialog() {
        MessageDialog.newInstance().singleButton().setTitle("嗯哼，乐币不够哦~").setMsg("现在首充特惠奖励\n最少连续游戏1局，可霸机充值").setButton("", "立刻充值").showClose().setOnClickListener(v -> openBuyActivity(v)).setOnDismissListening(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Dismissing this prompt by any path clears the game error.
                gameState.error = 0;
            }
        }).showAllowingLoss(getChildFragmentManager(), null);
    }

    private void fetchNewUserFreeRoom() {
        if (roomInfo == null) {
            return;
        }
        // No free-room offer once the game has reached PLAY, or when the sid is invalid.
        if (gameState.isAtLeast(GameState.GameStatus.PLAY)) {
            return;
        }
        if (Account.isSidInvalid()) {
            return;
        }
        // Both balance and price must parse as integers. The offer is fetched only when the
        // balance covers the price.
        if (Integer.parseInt(App.myAccount.data.amount) >= Integer.parseInt(roomInfo.price)) {
            App.retrofit.create(DollService.class).getNewUserFreeRoom("").enqueue(new Tcallback<BaseEntity<FreeRoomInfo>>() {
                @Override
                public void onCallback(BaseEntity<FreeRoomInfo> baseEntity, int i) {
                    if (i > 0) {
                        RoomRecommendDialog.newInstance(baseEntity.data).showAllowingLoss(getChildFragmentManager(), null);
                    }
                }
            });
        }
    }

    private void showBajiDialog(int seconds) {
        // The record is reset to [1] on every call, even when the start dialog already exists.
        MyContext.bajiRecord.clear();
        MyContext.bajiRecord.add(1);
        // The status and start time are set only when the dialog is first created.
        if (bajiStartDialog == null) {
            gameState.setStatus(GameState.GameStatus.BAJI);
            startTimeMillis = System.currentTimeMillis();
            bajiStartDialog = SuccessFailNewDialog.newInstance(2, (ITwoBtnClick2Listener) this);
            bajiStartDialog.setLeftTime(seconds);
            bajiStartDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }
}

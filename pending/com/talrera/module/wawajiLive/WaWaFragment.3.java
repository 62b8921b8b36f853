package com.talrera.module.wawajiLive;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.talrera.bean.FreePlayInfo;
import com.talrera.bean.im.Message;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.bean.wawaji.AudienceBaseInfo;
import com.talrera.bean.wawaji.PlayTypeEntity;
import com.talrera.compose.bean.TRTCStatistics;
import com.talrera.compose.util.AppExecutors;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.CompatDialogK;
import com.talrera.module.base.MyContext;
import com.talrera.module.base.WawaRoomBaseFragment;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.coin.buycoin.PurchaseEntity;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.fanshang.FanShangEnterDialog;
import com.talrera.module.main.WebViewActivity;
import com.talrera.repository.AppDatabase;
import com.talrera.repository.PlayGuide;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.FormatUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.TransitionTime;
import com.talrera.view.ExpandTextView;
import com.talrera.view.ShapeText;
import com.talrera.view.dialog.EasyDialog;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.ITwoBtnClickListener;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;
import com.wawa.fighting.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class WaWaFragment extends WawaRoomBaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, View.OnTouchListener, ITwoBtnClickListener {
    @BindView(R.id.zk)
    LottieAnimationView lottieGame;
    @BindView(R.id.afo)
    ExpandTextView tvAnnounce;
    @BindView(R.id.alp)
    ShapeText tvMachineDownTip;
    @BindView(R.id.ag7)
    TextView tvBeginText;
    @BindView(R.id.ag3)
    TextView tvBaodi;
    @BindView(R.id.arl)
    TXCloudVideoView txVideoView;
    @BindView(R.id.a7r)
    @Nullable
    RecyclerView rvChat;
    @BindView(R.id.ah_)
    TextView tvCoin;
    @BindView(R.id.a67)
    ConstraintLayout rlBottom2;
    @BindView(R.id.a6o)
    ConstraintLayout rlPlayPeople;
    @BindView(R.id.a8d)
    RecyclerView rvPeople;
    @BindView(R.id.ck)
    ConstraintLayout baodiFrame;
    @BindView(R.id.g8)
    ConstraintLayout clAddress;

    private EasyDialog easyDialog;

    private FanShangEnterDialog fanShangDialog;

    private V2TXLivePlayer livePlayer;
    public EnterRoomInfo infos;
    final String[] soundFiles = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "success.wav"};
    boolean guaranteeShown;
    MessageDialog messageDialog;
    private MessageDialog messageDialog2;
    private List<PurchaseEntity> purchaseList2;
    private NewQuickChargeDialog quickChargeDialog;
    private boolean canStartGame;

    private boolean gamingPending;
    boolean isCatching2;
    private AudienceAdapter audienceAdapter;
    EnterRoomInfo.RoomInfo roomInfo;
    private SuccessFailNewDialog resultDialog;
    private PlayTypeEntity playType;
    private boolean hasStarted;
    private List<AudienceBaseInfo.AudienceUser> audienceUsers = new ArrayList<>();

    public boolean isShowCatchSuccess;
    private GameState gameState;
    private MutableLiveData<Boolean> bajiQueryState;
    private GameStartSendIq gameStartIq;
    private View controlView;
    private SuccessFailNewDialog failDialog;
    private BaoDiDialog baoDiDialog;
    private RecyclerAdapter<Message> chatAdapter;

    /** 刷新公告 */
    private void refreshAnnounce() {
        if (!TextUtils.isEmpty(roomInfo.userAddrNotice)) {
            tvAnnounce.setText(roomInfo.userAddrNotice);
            // Posted so the layout update runs after the new text has been laid out.
            tvAnnounce.post(() -> updateAnnounceLayout());
        } else {
            setAddressVisible(false);
        }
    }


    private void onReserveDialogDismiss(DialogInterface dialogInterface) {
        messageDialog = null;
    }

    private void showFailDialog(GameResultIq data) {
        // The dialog and its sound are created once. Later misses reuse it and only refresh its
        // fields before showing it again.
        if (failDialog == null && c != null) {
            failDialog = SuccessFailNewDialog.newInstance(1, (ITwoBtnClick2Listener) this);
            playSoundEffect(3);
        }
        failDialog.setDollName(data.hit.dollname);
        failDialog.setDollImage(data.hit.dollicon);
        failDialog.setLeftTime(data.leftTime);
        failDialog.setCurCatchCount(data.guaranteeCatch.currentTradingValue);
        failDialog.setTotalCatchCount(data.guaranteeCatch.totalTradingValue);

        failDialog.showAllowingLoss(getChildFragmentManager(), "fail");

        // The guarantee text is updated only while its frame is visible and at least one
        // guaranteed catch is left.
        if(baodiFrame.getVisibility() == View.VISIBLE) {
            if (data.guaranteeCatch != null && data.guaranteeCatch.leftCatch > 0) {
                tvBaodi.setText(Html.fromHtml(App.mContext.getString(R.string.qv, data.guaranteeCatch.leftCatch)));
            }
        }
    }

    private void showPutDollDialog() {
        String des = roomInfo.resetTip;
        int type = 1;
        String title = "摆娃娃";
        // While playing, the welfare put takes precedence over the one-time put (type 1);
        // otherwise type 3. For audiences the type is always 2, and only the title changes.
        if (gameState.isWholePlaying()) {
            if (roomInfo.welfarePutDoll == 1) {
                type = 5;
                title = "福利摆娃娃";
                des = roomInfo.welfareTip;
            } else if (roomInfo.isPutDoll == 2) {
                title = "游戏中一次性摆娃娃";
            } else {
                type = 3;
            }
        } else {
            if (roomInfo.isPutDoll == 2) {
                type = 2;
                title = "观众端一次性摆娃娃";
            }else{
                type = 2;
            }
        }

        // From CATCHING onward the doll is put without asking. Before that, position 1 of the
        // dialog is the confirm button.
        if (gameState.isAtLeast(GameState.GameStatus.CATCHING)) {
            putDoll(type);
        } else {
            // Copied so the anonymous listener can capture it, since type is reassigned above.
            int finalType = type;
            easyDialog = DialogUtils.showBaiwawaDialog(getContext(), title,
                    des, new DialogUtils.IDialogSelect() {
                        @Override
                        public void onSelected(EasyDialog easyDialog, int position) {
                            if (position == 1) {//点击确定
                                putDoll(finalType);
                            }
                        }
                    });
        }
    }

    /**
     * The free-trial tip is shown at most once per user, per formatted day, per doll. It only
     * appears when the day's trial count has reached the limit.
     */
    private void checkFreePlayTrial() {
        if (!canStartGame) {
            if (roomInfo.dollType == 2) {
                String tip = MMKV.defaultMMKV().decodeString("freePlay", "");
                boolean hasShow = false;
                int index = -1;
                List<FreePlayInfo> freePlays = null;
                if (!TextUtils.isEmpty(tip)) {
                    freePlays = JSON.parseArray(tip, FreePlayInfo.class);
                    // The loop does not break, so if several entries carry the current uid, the
                    // last one is used.
                    for (int i = 0; i < freePlays.size(); i++) {
                        if (TextUtils.equals(Account.curUid(), freePlays.get(i).userId)) {
                            index = i;
                        }
                    }
                    // All three must match: today's formatted date, the current doll and the shown
                    // flag.
                    hasShow = index != -1
                            && TextUtils.equals(TransitionTime.formartTime(System.currentTimeMillis()), freePlays.get(index).date)
                            && TextUtils.equals(roomInfo.dollId, freePlays.get(index).dollId)
                            && freePlays.get(index).hasShow;
                }

                if (!hasShow && roomInfo.trialLimitNum == roomInfo.dayTrialNum) {
                    MessageDialog
                            .newFreeDollTips(roomInfo.trialLimitNum)
                            .showAllowingLoss(getChildFragmentManager(), null);
                    // One entry per user is kept. An existing entry gets its flag and date
                    // refreshed, but its dollId is left as stored. The whole list is then written
                    // back as JSON.
                    if (index == -1) {
                        FreePlayInfo info = new FreePlayInfo();
                        info.userId = Account.curUid();
                        info.hasShow = true;
                        info.date = TransitionTime.formartTime(System.currentTimeMillis());
                        info.dollId = roomInfo.dollId;
                        if (freePlays == null) {
                            freePlays = new ArrayList<>();
                        }
                        freePlays.add(info);
                    } else {
                        freePlays.get(index).hasShow = true;
                        freePlays.get(index).date = TransitionTime.formartTime(System.currentTimeMillis());
                    }
                    MMKV.defaultMMKV().encode("freePlay", JSON.toJSONString(freePlays));
                }
            }
        }

    }

    private void ensurePurchaseList() {
        // Reloads when the list is missing or empty.
        if (purchaseList2 == null || purchaseList2.isEmpty()) {
            loadQuickPay();
        }
    }

    private void onRoomActionClick(View view) {
        handleRoomAction();
    }

    private Handler handler;
    private Runnable pollRunnable;
    private Handler delayHandler;

    private void showFanShangDialog(int leftTime, int tradingCatch) {
        if (fanShangDialog == null) {
            fanShangDialog = FanShangEnterDialog.newInstance(roomInfo, false);
            fanShangDialog.setLeftTime(leftTime);
            fanShangDialog.setTradingCatch(tradingCatch);
            fanShangDialog.setOnDismissListening((dialogInterface) -> onFanShangDismiss(dialogInterface));
            fanShangDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void initChatList() {
        chatAdapter = new RecyclerAdapter<Message>(c, R.layout.jz) {
            @Override
            protected void convert(BaseViewHolder holder, Message bean) {
                holder.setImageUrl(R.id.fw, bean.avatar);
                // The body is converted before binding, and the converted text is stored back on
                // the message.
                bean.body = APPUtils.toDBC(bean.body);
                holder.setText(R.id.amb, bean.nick);
                holder.setText(R.id.alz, bean.body);

                // Hit messages, other hit messages and all remaining news types each get their own
                // body color.
                int id = TextUtils.equals(bean.newstype, "oneHit") ? -7386881 // 一击
                        : TextUtils.equals(bean.newstype, "commonHit")
                        ? -44836
                        : -30720;
                holder.setTextColor(R.id.alz, id);
            }
        };

        rvChat.setLayoutManager(new LinearLayoutManager(c));
        rvChat.setAdapter(chatAdapter);
        int dp5 = App.mContext.getResources().getDimensionPixelSize(R.dimen.yg);
        rvChat.addItemDecoration(new LinearDivider(0, dp5, 0));
    }

    private void handleGameResult(boolean success, GameResultIq iq) {
        //关闭旧弹窗
        if (easyDialog != null) {
            easyDialog.dismissDialog();
        }
        if (baoDiDialog != null) {
            baoDiDialog.dismissAllowingStateLoss();
        }

        // The win path runs on a real catch and also when tradingCatch is 1 or 2, even if success
        // is false.
        if ((iq.guaranteeCatch != null && (iq.guaranteeCatch.tradingCatch == 1 || iq.guaranteeCatch.tradingCatch == 2)) || success) {
            isCatching2 = true;
            // The progress reset reads a chain through gameStartIq, and any exception is only
            // printed, so the result dialogs below still show.
            try {
                updateBaoProgress("0/" + gameStartIq.query.guaranteeCatch.totalTradingValue, 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For the flip-card game at stage 0, ten seconds are taken off the server's left time.
            // If fewer than 3 seconds would remain, the lottery opens at once instead of the
            // dialog. Otherwise the countdown is capped at 15: left time 30 gives 15, 20 gives 10,
            // and 12 gives 2, which opens the lottery directly. A left time of 0 or below is
            // passed on unchanged.
            if (roomInfo.catchType == 6) {//翻牌游戏
                int time = iq.leftTime;
                if(iq.stage == 0) {
                    if (time > 0) {
                        if(time - 10 < 3){
                            openLottery2(iq.guaranteeCatch.tradingCatch);
                            return;
                        }else {
                            time = Math.min(time - 10, 15);
                        }
                    }
                    showFanShangDialog(time, iq.guaranteeCatch.tradingCatch);
                }else{
                    showFsResultDialog(iq.lotteryResultInfo, time, iq.guaranteeCatch.tradingCatch);
                }
            } else {
                // Dialog type precedence: a mixed room without auto-select gives 8, then a first
                // catch in the room gives 4, then tradingCatch 1 gives 3 and 2 gives 7, else 0. A
                // doll of type 2 overrides all of these with 6.
                int type;
                if (roomInfo.isMix == 1 && roomInfo.roomAutoSelect == 0){
                    type = 8;
                }else if (TextUtils.equals(iq.hit.roomFirstCaught, "1")) {//第一次抓中娃娃
                    type = 4;
                } else if (iq.guaranteeCatch.tradingCatch == 1) {
                    type = 3;
                } else if (iq.guaranteeCatch.tradingCatch == 2){
                    type = 7;
                }else{
                    type = 0;
                }
                if (roomInfo.dollType == 2) {
                    type = 6;
                }

                // A result dialog is built and shown only while no earlier one is still
                // referenced, so the sound plays once per dialog.
                if (resultDialog == null && c != null) {
                    resultDialog = SuccessFailNewDialog.newInstance(type, (ITwoBtnClick2Listener) this);
                    resultDialog.setPostage(iq.hit.postage);
                    resultDialog.setDollName(iq.hit.dollname);
                    resultDialog.setCloseCode(iq.hit.closeCode);
                    resultDialog.setDollImage(iq.hit.dollicon);
                    resultDialog.setLeftTime(iq.leftTime);
                    resultDialog.setCatchType(iq.hit.catchType);
                    resultDialog.setTradingCatch(iq.guaranteeCatch.tradingCatch);
                    if(iq.hit.awards != null && iq.hit.awards.size() > 0) {
                        resultDialog.setFreeAwards(iq.hit.awards);
                    }
                    resultDialog.showAllowingLoss(getChildFragmentManager(), "success");
                    playSoundEffect(4);
                }

                // Stays true until the "apppraisedialog" flag for this user has been stored as
                // true.
                isShowCatchSuccess = !MMKV.defaultMMKV().decodeBool("apppraisedialog" + App.myAccount.data.userId, false);

                //收回保底ui
                if(baodiFrame.getVisibility() == View.VISIBLE) {
                    hide(baodiFrame);
                    cancelCountDown();
                }
            }
        } else { //没抓中
            // While the offline tip is visible every miss gets the plain fail dialog. Codes 536
            // and 537 are routed to the two baji dialogs only when the machine is online.
            boolean isOffline = tvMachineDownTip.getVisibility() == View.VISIBLE; //当前机器是否下线中

            if (isOffline) {
                showFailDialog(iq);
            } else {
                switch (iq.hit.resultCode) {
                    case 536:
                        showBajiDialog(iq.leftTime);
                        break;

                    case 537:
                        showSmallBaji(iq.leftTime);
                        break;

                    default:
                        showFailDialog(iq);
                        break;
                }
            }
        }
    }

    private void initRoomViews() {
        initChatList();
        showEnterRoom();
        loadSmallBajiInfo();
        // The 1060 message and the poll runnable both fire first after 60 seconds.
        handler.sendEmptyMessageDelayed(1060, 60 * 1000);
        loadPlayType();
        reqAdService();
        rvPeople.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View child, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, child, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(child);
                // overlap the audience avatars, except after the last one
                if (childAdapterPosition != audienceUsers.size() - 1)
                    outRect.right = -UIUtil.dip2px(App.mContext, 10.0);
            }
        });
        audienceAdapter = new AudienceAdapter(c, audienceUsers);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvPeople.setLayoutManager(manager);
        rvPeople.setAdapter(audienceAdapter);
        delayHandler.postDelayed(pollRunnable, 60 * 1000);

        updateVideoLayout();

        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed.
        bajiQueryState.observe(getViewLifecycleOwner(), (b) -> onBajiQueryResult(b));
    }

    private void onTipDialogDismiss(DialogInterface dialogInterface) {
        messageDialog2 = null;
    }

    private void showMachineOffline() {
        MessageDialog
                .newInstance()
                .setTitle("当前机器已下线，请选择其它娃娃机抓吧～")
                .singleButton()
                .setButton("", "我知道了")
                .setTime(5L)
                .setOnClickListener(view -> onCloseClick(view))
                .setOnCancelListener(view -> onExitClick(view))
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    private void initLivePlayer() {
        livePlayer = new V2TXLivePlayerImpl(c);
        livePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int errCode, String errMsg, Bundle extraInfo) {
                super.onError(player, errCode, errMsg, extraInfo);
                // Stream errors switch the stream only while playing; errors in other states are
                // ignored here.
                if(gameState.isPlaying()){
                    switchLiveStream(false);
                }
            }
        });
        // Allows up to 60 reconnect attempts. The last frame stays on screen rather than being
        // cleared.
        livePlayer.setProperty("maxNumberOfReconnection", 60);
        livePlayer.setProperty("clearLastImage", false);
        // Cache is kept between 0.5 and 0.6 seconds, which keeps the live picture close to real
        // time.
        livePlayer.setCacheParams(0.5f, 0.6f);

        livePlayer.setRenderView(txVideoView);
    }

    /** 机器出现故障 */
    private void showMachineFault(String text1, String text2) {
        MessageDialog
                .newInstance()
                .setTitle("当前机器故障下线，已更换新机器，可继续抓娃娃～")
                .setTime(10L)
                .setButton("放弃并退出房间", "继续游戏")
                .setOnCancelListener(view -> onFinishClick(view))
                .setOnClickListener(view -> openLiveRoom(text1, text2, view))
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    /** 保存新用户指引 */
    private void savePlayGuide(PlayGuide playGuide) {
        PlayGuide playGuide1 = new PlayGuide();
        playGuide1.userId = Account.curUid();
        playGuide1.playShow = 1;
        playGuide1.playTypeId = playType.playTypeId;
        // Inserts when no stored guide exists, otherwise updates it with a fresh record for the
        // current user and play type, marked as shown.
        if(playGuide == null){
            AppDatabase.getInstance(getContext())
                    .playGuideDao()
                    .insert(playGuide1);
        }else{
            AppDatabase.getInstance(getContext())
                    .playGuideDao()
                    .update(playGuide1);
        }
    }

    private void onLiveRoomDialogResult(CompatDialogK.ButtonType buttonType, Object o) {
        if (buttonType == CompatDialogK.ButtonType.Right) {
            // The key combines the user id, "liveRoom" and the catch type. The value is the
            // current time in whole seconds, e.g. 1700000000123 ms is stored as "1700000000".
            MMKV.defaultMMKV().encode(App.myAccount.data.userId + "liveRoom" + infos.roomInfo.catchType,
                    System.currentTimeMillis() / 1000 + "");
            tryStartGame();
            playSoundEffect(0);
        }
    }

    /** 显示余额 */
    private void showCoinAmount() {
        if (infos.roomInfo.videoType == 0) {
            tvCoin.setText(FormatUtils.transformToLeBi(infos.user.amount));
        }else {
            tvCoin.setText("余额：" + FormatUtils.transformToLeBi(infos.user.amount));
        }
    }

    /** 底部控制面板是否可见 */
    private boolean isBottomVisible(){
        return rlBottom2.getVisibility() == View.VISIBLE;
    }

    private void showReserveCannotPlay(){
        // The live info is cleared and the change-doll flag is set before the other dialogs are
        // closed. The host must be a BaseActivity.
        MyContext.gameState.clearLiveInfo();
        MyContext.gameState.hasReceiveChangeDollIq = true;
        if(messageDialog2 != null){
            messageDialog2.dismissAllowingStateLoss();
        }
        if(((BaseActivity) c).nextDollChangeDialog != null){
            ((BaseActivity) c).nextDollChangeDialog.dismissAllowingStateLoss();
        }
        messageDialog = ((BaseActivity) c).showReserveCannotPlayDialog(null, true, true);
        // The field is cleared when this dialog is dismissed.
        messageDialog.setOnDismissListening((dialogInterface)-> onReserveDialogDismiss(dialogInterface));
    }

    private boolean hasOpenDialog(){
        // True while any of the three result dialogs is still referenced.
        return resultDialog != null || failDialog != null || fanShangDialog != null;
    }

    private void onCancelClick(View view) {
        tryStartGame();
        playSoundEffect(0);
    }

    private void setPlayPeopleVisible(boolean visible){
        if(visible) {
            show(rlPlayPeople);
            lottieGame.playAnimation();
        }else {
            lottieGame.cancelAnimation();
            hide(rlPlayPeople);
        }
    }

    private void runOnDiskIO() {
        // showPlayRoomGuide runs on the disk-IO executor, not on the calling thread.
        AppExecutors.diskIO().execute(() -> showPlayRoomGuide());
    }

    private void updateBeginText(boolean visible){
        // The view may not be bound. The text is reset whenever the view is hidden.
        if(tvBeginText == null) return;
        if(visible){
            show(tvBeginText);
            tvBeginText.setText("等待结果中…");
        }else {
            tvBeginText.setText("30s");
            hide(tvBeginText);
        }

    }

    private void onInviteFriendClick(View view) {
        LogService.writeLog(App.mContext, "霸机超时提示弹窗：点击邀请好友");
        WebViewActivity.toWebView(getContext(), AppConfig.H5INVITE);
    }

    private void resetCallLeftTime(){
        roomInfo.callLeftTime = 0;
    }

    /** 设置地址提示区域是否可见 */
    private void setAddressVisible(boolean visible){
        // The tag records whether the address bar may show. With no tag, the bar is shown and the
        // tag is set to true. A tag of false keeps the bar hidden. An empty notice always hides
        // it.
        if (visible && !TextUtils.isEmpty(roomInfo.userAddrNotice)) {
            Object tag = clAddress.getTag();

            if (tag != null && tag instanceof Boolean) {
                if ((boolean) tag) {
                    show(clAddress);
                }
            } else {
                show(clAddress);
                clAddress.setTag(true);
            }
        }else {
            hide(clAddress);
        }
    }

    private void setPressedState(View v, int action) {
        // Pressed only on ACTION_DOWN; any other action clears the pressed state.
        v.setPressed(action == MotionEvent.ACTION_DOWN);
    }

    private void onBuyCoinClick(View v) {
        LogService.writeLog(App.mContext, "霸机超时提示弹窗：点击购买乐币");
        startActivity(new Intent(getActivity(), BuyActivity.class));
        MobclickAgent.onEvent(getContext(), "live_recharge");
    }

    private void logNetworkQuality(TRTCStatistics trtcStatistics){
        int delay = trtcStatistics.getRtt(); // 延迟毫秒数
        String color = "";
        // RTT buckets: 0 to 100 ms is green, 101 to 300 ms is yellow, and anything else, including
        // negative values, is red.
        if (delay >= 0 && delay <= 100) {
            color = "绿色";
        } else if (delay > 100 && delay <= 300) {
            color = "黄色";
        } else {
            color = "红色";
        }
        LogUtil.dx(String.format("当前网络为%s，网络延迟为%dms，网络质量为%s", trtcStatistics.getNetType(), delay, color));
    }
}

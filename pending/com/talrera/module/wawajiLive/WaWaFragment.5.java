package com.talrera.module.wawajiLive;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.talrera.bean.QuickPayInfo;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.bean.others.LotteryResultInfo;
import com.talrera.bean.wawaji.AdLiteral;
import com.talrera.bean.wawaji.AdServiceInfo;
import com.talrera.bean.wawaji.AudienceBaseInfo;
import com.talrera.bean.wawaji.NoviceHoldMachine;
import com.talrera.bean.wawaji.PlayTypeEntity;
import com.talrera.bean.wawaji.ResultInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.WawaRoomBaseFragment;
import com.talrera.module.coin.HoldMachineInfo;
import com.talrera.module.coin.buycoin.BajiCoinDialog;
import com.talrera.module.coin.buycoin.PurchaseEntity;
import com.talrera.module.common.AddWxWelfareDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.wawaList.WaWaListInfo;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.DensityUtil;
import com.talrera.util.LogUtil;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.ITwoBtnClickListener;
import com.tencent.mmkv.MMKV;
import com.wawa.fighting.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WaWaFragment extends WawaRoomBaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, View.OnTouchListener, ITwoBtnClickListener {
    private SuccessFailNewDialog resultDialog;
    private SuccessFailNewDialog failDialog;
    private ImageView ivOverlay;
    private List<PurchaseEntity> purchaseList;
    private List<PurchaseEntity> purchaseList2;
    private SuccessFailNewDialog bajiStartDialog;
    private BajiCoinDialog coinDialog;
    private PopupWindow guaranteeRulePopup;
    private GameState gameState; // 保存一个游戏流程
    private NoviceHoldMachine noviceMachine; // 保存新手机的信息
    private boolean canStartGame;
    private AudienceAdapter audienceAdapter;
    @BindView(R.id.cm)
    ConstraintLayout baojiaFrame;
    @BindView(R.id.hd)
    ConstraintLayout clWelfare;
    private PlayTypeEntity playType;
    public EnterRoomInfo infos;
    @BindView(R.id.tf)
    ImageView ivNewUserTip; // 新用户的头部提示
    @BindView(R.id.w3)
    ImageView ivWelfare;
    private AdServiceInfo.AdServiceInnerInfo adInfo;
    private NewQuickChargeDialog quickChargeDialog;
    private CountDownTimer countDownTimer;
    private boolean hasPendingRestart;
    private BaoDiDialog baoDiDialog;
    @BindView(R.id.a6_)
    ImageView rlCatchDoll;
    private boolean hadShowNoviceGuide;
    private boolean hadShowGameStart;
    public PlayTimer timer;
    @BindView(R.id.ar2)
    TextView tvWelfareBottom;
    @BindView(R.id.ar3)
    TextView tvWelfareTop;
    private ChooseDollDialog chooseDollDialog;
    private String catchId; // 选择娃娃机谈框所需要的catchId
    private GestureDetector gestureDetector;
    private View controlView;
    EnterRoomInfo.RoomInfo roomInfo;
    private boolean playLocked;
    private List<AudienceBaseInfo.AudienceUser> audienceUsers = new ArrayList<>();
    final String[] soundFiles = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "success.wav"};
    private boolean musicOn;
    private Handler handler;
    private int catchCount;
    MessageDialog messageDialog;
    boolean needRefresh;

    /** 抓取失败后的房间弹窗广告 */
    private void reqCatchFailAd() {
        DollService dollService = App.retrofit.create(DollService.class);

        dollService.reqAdService2("lm", AdLiteral.Position.Room.ordinal(), AdLiteral.Scene.CatchFail.ordinal(), infos.roomInfo.roomId, infos.roomInfo.dollId).enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
            @Override
            public void onCallback(BaseEntity<AdServiceInfo> t, int i) {
                if (i > 0) {
                    List<AdServiceInfo.AdServiceInnerInfo> popUpList = t.data.popUpList;

                    // Only the first popup ad is shown. showAllowingLoss lets it appear after
                    // state is saved.
                    if (popUpList != null && !popUpList.isEmpty()) {
                        AddWxWelfareDialog.newInstance(popUpList.get(0)).showAllowingLoss(getChildFragmentManager(), "roomAd");
                    }
                }
            }
        });
    }

    private void cancelCountDown() {
        // The timer is nulled after cancel, so repeated calls do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void reqAudienceList() {
        App.retrofit.create(DollService.class).reqAudienceList(infos.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<AudienceBaseInfo>>() {
            @Override
            public void onCallback(BaseEntity<AudienceBaseInfo> t, int i) {
                if (i > 0) {
                    AudienceBaseInfo data = t.data;
                    int audience = data.getAudience();
                    List<AudienceBaseInfo.AudienceUser> list = data.getList();
                    // An empty or null reply leaves the previous audience list on screen.
                    if (list != null && !list.isEmpty()) {
                        audienceUsers.clear();
                        // At most the first three users are shown.
                        if (list.size() >= 3) {
                            audienceUsers.addAll(list.subList(0, 3));
                        } else {
                            audienceUsers.addAll(list);
                        }
                        // 末尾的占位项用来显示观众总数
                        AudienceBaseInfo.AudienceUser user = new AudienceBaseInfo.AudienceUser();
                        user.setAvatar("-1");
                        if (roomInfo != null) {
                            user.setNickName("" + audience);
                        }
                        audienceUsers.add(user);
                        audienceAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void cancelTimer() {
        // The timer is nulled after cancel, so repeated calls do nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** 加载小巴机可选商品列表 */
    private void loadBajiItems() {
        App.retrofit.create(DollService.class).reqBajiItem().enqueue(new Tcallback<BaseEntity<HoldMachineInfo>>() {
            @Override
            public void onCallback(BaseEntity<HoldMachineInfo> t, int i) {
                if (i > 0) {
                    purchaseList = t.data.list;
                }
            }
        });
    }

    /**
     * videoType 0 selects one drawable set, and any other value selects the alternate set. A new
     * user who has not yet started a game gets the tip and the new-user button. The catch count is
     * reset to "0" in every case.
     */
    private void refreshCatchDollImage(boolean isNewFace) {
        if (isNewFace) {
            if (APPUtils.isNewUser()) {
                if (MMKV.defaultMMKV().decodeBool("new_user_is_has_start_game" + Account.curUid(), false)) {
                    if (infos.roomInfo.videoType == 0) {
                        rlCatchDoll.setImageResource(R.drawable.fc);
                    } else {
                        rlCatchDoll.setImageResource(R.drawable.fd);
                    }

                    hide(ivNewUserTip);
                } else {
                    if (infos.roomInfo.videoType == 0) {
                        rlCatchDoll.setImageResource(R.drawable.fe);
                    } else {
                        rlCatchDoll.setImageResource(R.drawable.ff);
                    }

                    show(ivNewUserTip);
                }

            } else {
                if (infos.roomInfo.videoType == 0) {
                    rlCatchDoll.setImageResource(R.drawable.fc);
                } else {
                    rlCatchDoll.setImageResource(R.drawable.fd);
                }

                hide(ivNewUserTip);
            }
        } else {
            if (infos.roomInfo.videoType == 0) {
                rlCatchDoll.setImageResource(R.drawable.xn);
            } else {
                rlCatchDoll.setImageResource(R.drawable.xo);
            }
        }

        showCatchCount("0");
    }

    private void showChooseDollDialog(View v) {
        ChooseDollDialog.newInstance(true, catchId, roomInfo).showAllowingLoss(getChildFragmentManager(), null);
    }

    private void queryGameResult(String flow) {
        // Falls back to the flow key of the current game when no flow is passed. The null check on
        // gameState below comes after this call, so it cannot cover it.
        if (TextUtils.isEmpty(flow)) flow = gameState.getFlowKey(gameState.gameInfo);
        if (gameState == null || TextUtils.isEmpty(flow)) return;
        // A flow of "0" marks a round that has already ended, so no result is queried.
        if (TextUtils.equals(flow, "0")) {
            LogUtil.dx("当前这一局已经结束了,无需查询结果");
            return;
        }

        final String currFlow = flow;
        App.retrofit.create(DollService.class).reqGameResult(flow).enqueue(
                new Tcallback<BaseEntity<ResultInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<ResultInfo> t, int i) {
                        if (null == t) {
                            return;
                        }

                        // A non-negative result means the server has settled the round. A failed
                        // call or a negative result counts as "not ready yet" and falls to the
                        // retry branch.
                        if (i > 0 && t.data.result >= 0) {
                            LogService.writeLog(WaWaFragment.this.getContext(), "---finalFlow---" + currFlow);
                            // The result is built only when getExtra() still equals the flow this
                            // request was made for. That keeps a late reply for an older round
                            // from being shown as the current one.
                            if (currFlow.equals(getExtra())) {
                                GameResultIq gameResultIq = new GameResultIq();
                                gameResultIq.flow = currFlow;

                                gameResultIq.hit = new GameResultIq.Hit();

                                gameResultIq.hit.dollname = infos.roomInfo.name;
                                gameResultIq.hit.nick = App.myAccount.data.nick;
                                gameResultIq.hit.avatar = App.myAccount.data.avatar;
                                gameResultIq.hit.userid = App.myAccount.data.userId;
                                // Any positive result is a catch. For example, result 1 or 2 gives
                                // ret true, and result 0 gives ret false.
                                gameResultIq.hit.ret = t.data.result > 0;
                                gameResultIq.hit.roomid = infos.roomInfo.roomId;
                                gameResultIq.hit.roomFirstCaught = t.data.roomFirstCatch;
                                gameResultIq.hit.dollId = infos.roomInfo.dollId;
                                gameResultIq.hit.postage = t.data.postage; // 邮费
                                gameResultIq.hit.closeCode = t.data.closeCode;
                                gameResultIq.hit.resultCode = t.data.resultCode;
                                gameResultIq.hit.catchType = t.data.catchType;

                                gameResultIq.guaranteeCatch = new GuaranteeCatch();
                                gameResultIq.guaranteeCatch.currentTradingValue = 0;
                                gameResultIq.guaranteeCatch.totalTradingValue = 0;

                                GuaranteeCatch cur = gameResultIq.guaranteeCatch;
                                gameResultIq.stage = t.data.stage;
                                gameResultIq.lotteryResultInfo = t.data.lotteryOpenVo;

                                // A catch sets tradingCatch to 2, and result 2 narrows it to 1. A
                                // miss leaves tradingCatch at its default.
                                if (gameResultIq.hit.ret) {
                                    cur.tradingCatch = 2;
                                    if (t.data.result == 2) {
                                        cur.tradingCatch = 1;
                                    }
                                }

                                if (t.data.guarantee != null) {
                                    cur.leftCatch = t.data.guarantee.leftCatch;
                                    cur.leftTime = t.data.guarantee.leftTime;
                                }
                                gameResultIq.leftTime = t.data.leftTime;

                                gameResultIq.hit.awards = t.data.gameTrialAward;

                                // The built result goes through the same handler as a pushed game
                                // result, so both paths share one display flow.
                                onEventMainThread(gameResultIq);
                            }
                        } else {
                            // 结果未出,最多重试20次
                            if (catchCount++ < 20)
                                handler.sendEmptyMessageDelayed(1000, 3000L);
                        }
                    }
                }.showToast(false).setExtra(currFlow)
        );
    }

    /** 请求房间内的浮窗广告 */
    private void reqAdService() {
        App app = App.app;
        DollService dollService = App.retrofit.create(DollService.class);

        dollService.reqAdService2("lm", AdLiteral.Position.Room.ordinal(), AdLiteral.Scene.Page.ordinal(), infos.roomInfo.roomId, infos.roomInfo.dollId).enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
            @Override
            public void onCallback(BaseEntity<AdServiceInfo> t, int i) {
                if (i > 0) {
                    List<AdServiceInfo.AdServiceInnerInfo> floatList = t.data.floatList;

                    if (floatList != null && !floatList.isEmpty()) {
                        // Only the first float ad is shown. An empty list hides the entry, and a
                        // failed call leaves the current state unchanged.
                        adInfo = floatList.get(0);

                        show(clWelfare);
                        ImageUtil.loadInto(WaWaFragment.this, adInfo.adImage, ivWelfare);
                        tvWelfareTop.setText(adInfo.topTitle);
                        tvWelfareBottom.setText(adInfo.topSubtitle);
                    } else {
                        hide(clWelfare);
                    }
                }
            }
        });
    }

    /** 停止自动重新开始游戏 */
    private void cancelRestartGame() {
        App.restartGameRunner.clear();
        setLoading(false, 0L);
    }

    /** 开奖并显示结果弹窗 */
    private void openLottery2(final int type) {
        App.retrofit.create(DollService.class).openLottery(infos.roomInfo.dollId).enqueue(
                new Tcallback<BaseEntity<LotteryResultInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<LotteryResultInfo> t, int i) {
                        if (i > 0) {
                            showFsResultDialog(t.data, 10, type);
                        }
                    }
                });
    }

    private void dismissResultDialogs() {
        if (resultDialog != null) {
            // Listeners are cleared before dismissing so that closing these dialogs here does not
            // run their dismiss callbacks.
            resultDialog.setOnDismissListening(null);
            resultDialog.dismissAllowingStateLoss();
            resultDialog = null;
        }
        if (failDialog != null) {
            failDialog.setOnDismissListening(null);
            failDialog.dismissAllowingStateLoss();
            failDialog = null;
        }
        if (messageDialog != null) {
            messageDialog.getDialog().setOnDismissListener(null);
            messageDialog.getDialog().cancel();
            messageDialog = null;
        }
        // Also removes any fragment still attached under the "success" or "fail" tags, which the
        // field references may not cover.
        Fragment successDialog = getChildFragmentManager().findFragmentByTag("success");
        if (successDialog != null) {
            getChildFragmentManager().beginTransaction().remove(successDialog).commitAllowingStateLoss();
            LogUtil.dx("successDialog再次移除一遍");
        }
        Fragment failDialog = getChildFragmentManager().findFragmentByTag("fail");
        if (failDialog != null) {
            getChildFragmentManager().beginTransaction().remove(failDialog).commitAllowingStateLoss();
            LogUtil.dx("failDialog再次移除一遍");
        }
    }

    private void onChooseDollDismiss(DialogInterface dialog) {
        chooseDollDialog = null;
    }

    private void triggerRefresh() {
        // Repeated calls collapse into one pending message 2000.
        if (!handler.hasMessages(2000)) {
            handler.sendEmptyMessage(2000);
        }
    }

    private void showGuaranteedRulePopup() {
        // The popup is built once, so the rule text is read only on first show. The ColorDrawable
        // background lets touches outside the popup dismiss it.
        if (guaranteeRulePopup == null) {

            View popview = LayoutInflater.from(App.mContext).inflate(R.layout.o5, null, false);
            TextView tvDesc = popview.findViewById(R.id.aho);
            tvDesc.setText(App.myAccount.data.switchData.guaranteedWinRuleDesc);
            guaranteeRulePopup = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            guaranteeRulePopup.setBackgroundDrawable(new ColorDrawable());
            guaranteeRulePopup.setOutsideTouchable(true);
            guaranteeRulePopup.setFocusable(true);
            View contentView = guaranteeRulePopup.getContentView();
            // Measures the content with unspecified size specs (0) before the popup is shown.
            contentView.measure(0, 0);
        }
        guaranteeRulePopup.showAsDropDown(baojiaFrame, 0, DensityUtil.dip2px(App.mContext, 5.0F));
    }

    private void reqPlayType() {
        App.retrofit.create(DollService.class).reqPlayType(infos.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<PlayTypeEntity>>() {
            @Override
            public void onCallback(BaseEntity<PlayTypeEntity> t, int i) {
                if (i > 0) {
                    playType = t.data;
                    refreshPlayType();
                }
            }
        });
    }

    /**
     * Showing the loading state also schedules the restart after delay ms, and hiding it cancels
     * that task, so the spinner and the restart stay paired.
     */
    private void setLoading(boolean show, long delay) {
        if (show) {
            scheduleRestart(delay);

            ((BaseActivity) activity).showLoadingProgress();

        } else {
            cancelRestartTask();

            ((BaseActivity) activity).dismissLoadingProgress();
        }
    }

    private void onCloseClicked(View v) {
        // The room is released before the activity finishes.
        releaseRoom();
        activity.finish();
    }

    private void loadNoviceMachine() {
        App.retrofit.create(DollService.class).getSmallBajiInfo().enqueue(new Tcallback<BaseEntity<NoviceHoldMachine>>() {
            @Override
            public void onCallback(BaseEntity<NoviceHoldMachine> t, int i) {
                if (i > 0) {
                    // The response is accepted even with null data, so noviceMachine can end up
                    // null after a successful call.
                    noviceMachine = t.data;
                }
            }
        }.acceptNullData(true));
    }

    private void clearLocalGame() {
        gameState.clearLocalGameInfo();
    }

    private void reqEnterRoom() {
        // The guide flag is cleared before the room is requested, whatever the result.
        MMKV.defaultMMKV().encode("is_show_guide", false);
        List<Integer> ignoreCodes = new ArrayList<>();
        ignoreCodes.add(1317);
        // Code 1317 is in the ignore list, so the default error handling skips it and the else
        // branch shows the reservation dialog and posts event 2037 instead.
        App.retrofit.create(DollService.class).reqEnterRoom(infos.roomInfo.dollId, infos.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<EnterRoomInfo>>() {
            @Override
            public void onCallback(BaseEntity<EnterRoomInfo> t, int i) {
                if (i > 0) {
                    EnterRoomInfo data = t.data;
                    // Rooms with videoType 1 or 2 are not applied. For any other type, infos is
                    // replaced by the server copy, and isFromCatch is carried over because the
                    // response does not hold it.
                    if (data.roomInfo.videoType != 1 && data.roomInfo.videoType != 2) {
                        boolean isFromCatch = infos.isFromCatch;
                        infos = data;
                        infos.isFromCatch = isFromCatch;
                        showEnterRoom();
                    }
                } else if (t != null && t.code == 1317) {
                    ((BaseActivity) activity).showReserveCannotPlayDialog(null, true, true);
                    EventBus.getDefault().post(MsgEvent.obtain(2037));
                }
            }
        }.setIgnoreCode(ignoreCodes));
    }

    private void tryStartGame() {
        // While play is locked, the toast is shown only when the fragment is attached.
        if (playLocked) {
            if (isAdded()) {
                ToastUtil.show(App.mContext.getString(R.string.mp));
            }
            return;
        }
        // Taps closer than 1000 ms are dropped. If the machine is not idle, another player is on
        // it. If canStartGame is false, nothing happens.
        if (!NoFastClickUtils.isFastClickNoDelay(1000)) {
            if (gameState.isIdle()) {
                if (canStartGame) {
                    // Clears any pending restart before the manual start, so the two cannot both
                    // start a game.
                    hasPendingRestart = false;
                    ((BaseActivity) activity).showLoadingProgress();
                    startGame(10L);
                    APPUtils.reportEvent("room_play");
                }
            } else {
                ToastUtil.show("对方下机后才可以上机哦~");
            }
        }
    }

    private void startChangedDoll(GameStartSendIq iq, GameStartQuery query, View v) {
        WaWaListInfo info = new WaWaListInfo();
        info.setRoomId(iq.roomid);
        info.setDollId(query.changeDollId);
        // Opens the room again for the changed doll, with autoStart set so the game begins on
        // entry.
        info.autoStart = true;
        WaWaLiveRoomActivity.start(activity, info);
    }

    private void loadQuickPay() {
        App.retrofit.create(DollService.class).requestQuickPay(0).enqueue(new Tcallback<BaseEntity<QuickPayInfo>>() {
            @Override
            public void onCallback(BaseEntity<QuickPayInfo> t, int i) {
                if (i > 0 && t.data.fastAmountPriceVo != null) {
                    purchaseList2 = t.data.fastAmountPriceVo.amountPrice;
                }
            }
        });

        // 已经上机则不再弹出快捷充值
        if (gameState.isAtLeast(GameState.GameStatus.PLAY))
            return;

        long timer = System.currentTimeMillis();
        String formartTime = TransitionTime.formartTime(timer);

        // The key joins the user id and TransitionTime.formartTime of now, so the prompt shows at
        // most once per formatted time value per user. Integer.parseInt throws if amount or price
        // is not numeric.
        if (MMKV.defaultMMKV().
                decodeBool("wawa_show_quick_charge" + Account.curUid() + formartTime, true)
                && !TextUtils.isEmpty(App.myAccount.data.amount) && !TextUtils.isEmpty(roomInfo.price) &&
                Integer.parseInt(App.myAccount.data.amount) < Integer.parseInt(roomInfo.price)) {
            App.retrofit.create(DollService.class).requestQuickPay(1).enqueue(new Tcallback<BaseEntity<QuickPayInfo>>() {
                @Override
                public void onCallback(BaseEntity<QuickPayInfo> t, int i) {
                    if (i > 0 && t.data.fastAmountPriceVo != null &&
                            (t.data.fastAmountPriceVo.amountPrice == null ? 0 : t.data.fastAmountPriceVo.amountPrice.size())
                                    > 0) {
                        // The flag is cleared only after a non-empty list arrives. A failed or
                        // empty reply leaves the prompt eligible again.
                        MMKV.defaultMMKV().encode("wawa_show_quick_charge" + Account.curUid() + formartTime, false);

                        QuickPayInfo.FastData quickPayData = t.data.fastAmountPriceVo;

                        // Any quick-charge dialog already showing is dismissed first, so two never
                        // stack.
                        if (quickChargeDialog != null) {
                            quickChargeDialog.dismissAllowingStateLoss();
                        }
                        quickChargeDialog = NewQuickChargeDialog.newInstance(quickPayData);
                        quickChargeDialog.showAllowingLoss(getChildFragmentManager(), null);
                    }
                }
            });
        }
    }

    private void closeDialogs() {
        if (bajiStartDialog != null) {
            // The dialog reference is dropped after closing, so a later call skips it.
            bajiStartDialog.close();
            bajiStartDialog = null;
        }
        if (coinDialog != null) {
            coinDialog.dismissAllowingStateLoss();
        }
    }
}

package com.talrera.module.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import com.talrera.bean.im.FanshangOverTimeIq;
import com.talrera.bean.im.FanshangStartNoticeIq;
import com.talrera.bean.live.NextDollChangeIq;
import com.talrera.module.app.App;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.shop.fanshang.dialog.FanshangStartDialog;
import com.talrera.net.DollService;

import de.greenrobot.event.EventBus;

/**
 * An activity showing getContentView() (0: the subclass sets its own); initData runs after the
 * subclass's onCreate, so views bound there are ready. On EventBus while alive.
 */
public abstract class BaseActivity<M, P> extends AppCompatActivity {
    private Dialog loading;
    public DialogFragment nextDollChangeDialog;

    protected abstract int getContentView();

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContentView() != 0) {
            setContentView(getContentView());
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        dismissLoadingProgress();
        super.onDestroy();
    }

    /** A prize box's turn came: the screen in front offers it (the box's own screen overrides this). */
    public void onEventMainThread(FanshangStartNoticeIq bean) {
        if (bean != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            FanshangStartDialog.newInstance(bean).showAllowingLoss(getSupportFragmentManager(), null);
        }
    }

    public void onEventMainThread(FanshangOverTimeIq iq) {
    }

    public DollService getApi() {
        return App.retrofit.create(DollService.class);
    }

    /** A modal spinner until dismissLoadingProgress. */
    public void showLoadingProgress() {
        if (loading == null) {
            loading = new Dialog(this);
            loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loading.setContentView(new ProgressBar(this));
            loading.setCanceledOnTouchOutside(false);
            loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (!isFinishing()) {
            loading.show();
        }
    }

    public void dismissLoadingProgress() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void dismissProgress() {
        dismissLoadingProgress();
    }

    /** Tells that the machine is reserved by someone else, so no game can start now. */
    public MessageDialog showReserveCannotPlayDialog(String msg, boolean singleButton, boolean showClose) {
        MessageDialog dialog = MessageDialog.newInstance().setMsg(msg != null ? msg : "该娃娃机已被预约，暂时不能游戏");
        if (singleButton) {
            dialog.singleButton();
        }
        if (showClose) {
            dialog.showClose();
        }
        dialog.showAllowingLoss(getSupportFragmentManager(), "reserve");
        return dialog;
    }

    /** Tells that the doll of a machine changed: this room's (isCurrentDoll) or another one. */
    public void showOtherChange(NextDollChangeIq iq, boolean isCurrentDoll, boolean sameDollKept) {
        if (nextDollChangeDialog != null) {
            nextDollChangeDialog.dismissAllowingStateLoss();
        }
        String msg = isCurrentDoll && !sameDollKept ? "本机已更换为新的娃娃" : "娃娃机的娃娃有了变化";
        MessageDialog dialog = MessageDialog.newInstance().setMsg(msg).singleButton();
        nextDollChangeDialog = dialog;
        dialog.showAllowingLoss(getSupportFragmentManager(), "nextDollChange");
    }
}

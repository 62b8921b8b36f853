package com.talrera.module.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.talrera.module.app.App;
import com.talrera.net.DollService;

/**
 * An activity showing getContentView() (0: the subclass sets its own); initData runs after the
 * subclass's onCreate, so views bound there are ready.
 */
public abstract class BaseActivity<M, P> extends AppCompatActivity {
    private Dialog loading;

    protected abstract int getContentView();

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContentView() != 0) {
            setContentView(getContentView());
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingProgress();
        super.onDestroy();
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
}

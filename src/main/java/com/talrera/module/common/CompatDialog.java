package com.talrera.module.common;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talrera.module.app.App;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;

import butterknife.ButterKnife;

/**
 * A dialog showing getLayoutId(), its ButterKnife fields bound before onViewCreated. Settings
 * made before the Dialog exists (dismiss listener, outside touch) are kept and applied to it.
 * The window is 90% of the screen wide, as layouts with a match_parent or 0dp root have no
 * width of their own.
 */
public abstract class CompatDialog extends DialogFragment {
    private DialogInterface.OnDismissListener onDismissListener;
    private Boolean canceledOnTouchOutside;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (canceledOnTouchOutside != null && getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(getResources().getDisplayMetrics().widthPixels * 9 / 10, window.getAttributes().height);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public DollService getApi() {
        return App.retrofit.create(DollService.class);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void setOnDismissListening(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    /** Shows the dialog even after the host saved its state. */
    public void showAllowingLoss(FragmentManager manager, String tag) {
        if (manager != null && !isAdded()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    public void show(View... views) {
        APPUtils.setVisibility(View.VISIBLE, views);
    }

    public void hide(View... views) {
        APPUtils.setVisibility(View.GONE, views);
    }

    public void invisible(View... views) {
        APPUtils.setVisibility(View.INVISIBLE, views);
    }
}

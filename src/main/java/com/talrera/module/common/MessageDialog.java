/*
 * A configurable confirm dialog: builder-style setters store the title, message, image, button
 * labels, flags and listeners in fields, and onCreateView applies them to the inflated layout (ev
 * by default). The two buttons, the close icon and an optional countdown all go through onButton,
 * which runs the matching listener and then dismisses with state loss allowed. The countdown timer
 * created in onCreateView is cancelled in onDestroyView, and the caller's dismiss listener is
 * forwarded from onDismiss. Setters must run before the view is created, except setButtonFlush,
 * which also relabels buttons already shown.
 */
package com.talrera.module.common;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talrera.util.image.ImageUtil;
import com.wawa.fighting.R;

/** Title, message and two buttons: left calls the cancel listener, right the click listener. */
public class MessageDialog extends DialogFragment {
    /**
     * A replacement layout must contain every id looked up in onCreateView (aq6, aho, si, hn, a1p,
     * a36, and apt when a countdown is set).
     */
    private int layoutId = R.layout.ev;
    /**
     * setButton replaces both labels at once, so pass the current label to keep one of them.
     */
    private String title, msg, pic, neg = "取消", pos = "确定";
    private int imageSrc;
    private boolean bold, bigText, single, close;
    /**
     * Countdown length in seconds; 0 means no countdown.
     */
    private long time;
    private View.OnClickListener onClick, onCancel, onClose;
    private DialogInterface.OnDismissListener onDismiss;
    /**
     * Kept so setButtonFlush can relabel the buttons after the view exists; both stay null until
     * onCreateView.
     */
    private TextView tvLeft, tvRight;
    private CountDownTimer timer;

    public static MessageDialog newInstance() {
        return new MessageDialog();
    }

    public static MessageDialog newInstance(@LayoutRes int layoutId) {
        MessageDialog dialog = new MessageDialog();
        dialog.layoutId = layoutId;
        return dialog;
    }

    /**
     * A single-button dialog whose image is loaded from pic; an imageSrc set later would win over
     * pic.
     */
    public static MessageDialog newLiveRoom(String pic) {
        MessageDialog dialog = new MessageDialog().singleButton();
        dialog.pic = pic;
        return dialog;
    }

    public static MessageDialog newFreeDollTips(int count) {
        // The left label is emptied, but singleButton already hides the left button; a count of 3
        // puts 3 in place of %d.
        return new MessageDialog().singleButton().setMsg(String.format("今日可免费玩%d次", count)).setButton("", "我知道了");
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public MessageDialog setImageSrc(int imageSrc) {
        this.imageSrc = imageSrc;
        return this;
    }

    public MessageDialog setButton(String left, String right) {
        neg = left;
        pos = right;
        return this;
    }

    /**
     * tvRight is assigned in the same pass as tvLeft, so one null check covers both.
     */
    public void setButtonFlush(String left, String right) {
        setButton(left, right);
        if (tvLeft != null) {
            tvLeft.setText(left);
            tvRight.setText(right);
        }
    }

    public String getNeg() {
        return neg;
    }

    public MessageDialog msgBold() {
        bold = true;
        return this;
    }

    public MessageDialog bigTextSize() {
        bigText = true;
        return this;
    }

    /**
     * Hides only the left button; the right button keeps its own listener.
     */
    public MessageDialog singleButton() {
        single = true;
        return this;
    }

    public MessageDialog showClose() {
        close = true;
        return this;
    }

    /** Counts down from secs; at zero the dialog closes as if the left button was pressed. */
    public MessageDialog setTime(long secs) {
        time = secs;
        return this;
    }

    public MessageDialog setOnClickListener(View.OnClickListener listener) {
        onClick = listener;
        return this;
    }

    public MessageDialog setOnCancelListener(View.OnClickListener listener) {
        onCancel = listener;
        return this;
    }

    public MessageDialog setOnCloseListener(View.OnClickListener listener) {
        onClose = listener;
        return this;
    }

    public MessageDialog setOnDismissListening(DialogInterface.OnDismissListener listener) {
        onDismiss = listener;
        return this;
    }

    public void showAllowingLoss(FragmentManager manager, String tag) {
        if (manager != null && !isAdded()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up without null checks, so a custom layout lacking any of these ids
        // fails here.
        View view = inflater.inflate(layoutId, container, false);
        TextView tvTitle = view.findViewById(R.id.aq6);
        TextView tvMsg = view.findViewById(R.id.aho);
        ImageView ivImage = view.findViewById(R.id.si);
        ImageView ivClose = view.findViewById(R.id.hn);
        tvLeft = view.findViewById(R.id.a1p);
        tvRight = view.findViewById(R.id.a36);
        tvTitle.setText(title);
        // A null title or message hides its view; an empty string still shows it.
        tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        tvMsg.setText(msg);
        tvMsg.setVisibility(msg == null ? View.GONE : View.VISIBLE);
        if (bold) tvMsg.setTypeface(Typeface.DEFAULT_BOLD);
        if (bigText) tvMsg.setTextSize(18);
        // A resource image takes precedence over pic; with neither set, the image view keeps the
        // layout's own visibility.
        if (imageSrc != 0) {
            ivImage.setImageResource(imageSrc);
            ivImage.setVisibility(View.VISIBLE);
        } else if (pic != null) {
            ImageUtil.loadInto(this, pic, ivImage);
            ivImage.setVisibility(View.VISIBLE);
        }
        ivClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        ivClose.setVisibility(close ? View.VISIBLE : View.GONE);
        // The close icon runs onClose, not onCancel, then dismisses like the buttons do.
        ivClose.setOnClickListener(v -> onButton(onClose, v));
        tvLeft.setText(neg);
        tvLeft.setVisibility(single ? View.GONE : View.VISIBLE);
        tvLeft.setOnClickListener(v -> onButton(onCancel, v));
        tvRight.setText(pos);
        tvRight.setOnClickListener(v -> onButton(onClick, v));
        if (time > 0) {
            TextView tvTime = view.findViewById(R.id.apt);
            tvTime.setVisibility(View.VISIBLE);
            // Ticks every second over time seconds; for example setTime(5) gives a 5000 ms timer.
            timer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up to whole seconds: 4300 ms left shows 5s, and 1 ms left still shows
                    // 1s.
                    tvTime.setText(String.format("%ds", (millisUntilFinished + 999) / 1000));
                }

                @Override
                public void onFinish() {
                    // Expiry counts as the left button: onCancel runs and the dialog is dismissed.
                    onButton(onCancel, tvLeft);
                }
            }.start();
        }
        return view;
    }

    /**
     * The listener runs first; the dismiss allows state loss, so a press still closes the dialog
     * after the host has saved its state.
     */
    private void onButton(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so a pending onFinish cannot call listeners after the view is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismiss != null) {
            onDismiss.onDismiss(dialog);
        }
    }
}

/*
 * Builds plain AlertDialogs for a few app prompts and returns each one wrapped in an EasyDialog.
 * Each dialog is shown as soon as it is built, so callers receive one that is already on screen.
 */
package com.talrera.util;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.talrera.module.wawajiLive.GiveUpKeepEntity;
import com.talrera.view.dialog.EasyDialog;

public class DialogUtils {
    public interface IDialogSelect {
        /** position 0: cancel, 1: confirm. */
        void onSelected(EasyDialog easyDialog, int position);
    }

    public static EasyDialog showBaiwawaDialog(Context context, String title, String des, IDialogSelect select) {
        // The button callbacks need the wrapper, which can only be created after show() returns.
        // The one-element array lets the lambdas read it later; a click is handled on the UI
        // thread after holder has been filled.
        EasyDialog[] holder = new EasyDialog[1];
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(des)
                .setNegativeButton("取消", (d, which) -> select.onSelected(holder[0], 0))
                .setPositiveButton("确定", (d, which) -> select.onSelected(holder[0], 1))
                .show();
        holder[0] = new EasyDialog(dialog);
        return holder[0];
    }

    public static EasyDialog showRecharging(Activity activity) {
        // Not cancelable, so neither back nor a tap outside closes it. The caller must dismiss it
        // through the returned dialog.
        return new EasyDialog(new AlertDialog.Builder(activity).setMessage("正在充值…").setCancelable(false).show());
    }

    public static EasyDialog showRankUpOrDownDialog(Activity activity, GiveUpKeepEntity.RankChange rankChange, String updateTime) {
        // The current rank and updateTime go on two lines of the message. The positive button has
        // no listener and only closes the dialog.
        return new EasyDialog(new AlertDialog.Builder(activity).setTitle("排名变化")
                .setMessage("当前排名：" + rankChange.currentRank + "\n" + updateTime)
                .setPositiveButton("确定", null).show());
    }
}

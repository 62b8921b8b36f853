/*
 * Sharing takes two steps. createShareView inflates the card from layouts[0] with no parent.
 * showDialog hands that card, the platforms and the share parameters to a ShareDialog, shown under
 * the tag "share".
 */
package com.talrera.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talrera.module.inviteqrcode.ShareDialog;

import java.util.List;

/** Builds share cards and opens the share panel. */
public class QuickShare {
    public static QuickShare newInstance() {
        return new QuickShare();
    }

    /** The card of the first layout, inflated detached. */
    public View createShareView(Activity activity, String from, int[] layouts, Object root) {
        return LayoutInflater.from(activity).inflate(layouts[0], null, false);
    }

    public ShareDialog showDialog(Activity activity, List<String> platforms, View card, WebShareParam param, String from) {
        ShareDialog dialog = ShareDialog.newInstance(platforms, card, param);
        // activity must be a FragmentActivity, or this cast throws ClassCastException.
        dialog.showAllowingLoss(((FragmentActivity) activity).getSupportFragmentManager(), "share");
        return dialog;
    }
}

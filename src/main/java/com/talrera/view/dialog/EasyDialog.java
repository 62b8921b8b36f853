package com.talrera.view.dialog;

import android.app.Dialog;

/** A shown Dialog its callers close. */
public class EasyDialog {
    private final Dialog dialog;

    public EasyDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Closes the dialog if it is still showing. */
    public void toggleDialog() {
        dismissDialog();
    }
}

package com.talrera.view.dialog.handledialog;

import android.app.Dialog;

/** The two buttons of a result dialog, reported with the dialog's Dialog. */
public interface ITwoBtnClickListener {
    void onClickLeftBtn(int type, Dialog dialog);

    void onClickRightBtn(int type, Dialog dialog);
}

package com.talrera.view.dialog.handledialog;

import androidx.fragment.app.DialogFragment;

/** The two buttons of a result dialog, reported with the dialog itself. */
public interface ITwoBtnClick2Listener {
    void onClickLeftBtn(int type, DialogFragment dialog);

    void onClickRightBtn(int type, DialogFragment dialog);
}

package com.talrera.module.dolls;

import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.module.common.MessageDialog;

/** The dolls of a room. */
public class DollsTabDialog extends MessageDialog {
    public static DollsTabDialog newInstance(EnterRoomInfo infos) {
        DollsTabDialog dialog = new DollsTabDialog();
        dialog.setTitle(infos.roomInfo.name).singleButton();
        return dialog;
    }
}

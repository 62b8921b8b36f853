/*
 * Shows a room's name as the title of a two-button MessageDialog and maps its buttons onto a
 * CompatDialogK button listener.
 */
package com.talrera.module.common;

import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.module.base.CompatDialogK;

/** The room's compliance prompt shown before a first game; its right button reports Right. */
public class LiveRoomPromptDialog extends MessageDialog {
    public static LiveRoomPromptDialog newInstance(EnterRoomInfo.RoomInfo roomInfo) {
        LiveRoomPromptDialog dialog = new LiveRoomPromptDialog();
        dialog.setTitle(roomInfo.name).setButton("取消", "开始游戏");
        return dialog;
    }

    /**
     * The left button reports Left; either button also dismisses the dialog, since MessageDialog
     * routes both through onButton.
     */
    public void setOnButtonClickListener(CompatDialogK.OnButtonClickListener listener) {
        setOnClickListener(v -> listener.onClick(CompatDialogK.ButtonType.Right, null));
        setOnCancelListener(v -> listener.onClick(CompatDialogK.ButtonType.Left, null));
    }
}

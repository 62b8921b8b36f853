package com.talrera.module.wawajiLive;

import com.talrera.bean.FreeRoomInfo;
import com.talrera.module.common.MessageDialog;

/** The free room offered to a new user. */
public class RoomRecommendDialog extends MessageDialog {
    public static RoomRecommendDialog newInstance(FreeRoomInfo info) {
        RoomRecommendDialog dialog = new RoomRecommendDialog();
        dialog.setTitle("送你一次免费玩").singleButton();
        return dialog;
    }
}

package com.talrera.module.wawajiLive;

import com.talrera.bean.wawaji.PlayTypeEntity;
import com.talrera.module.common.MessageDialog;

/** The play guide of a room's play type, shown once. */
public class PlayRoomGuideDialog extends MessageDialog {
    public static PlayRoomGuideDialog newInstance(PlayTypeEntity playType) {
        PlayRoomGuideDialog dialog = new PlayRoomGuideDialog();
        dialog.setTitle("玩法指引").setMsg(playType.describe).singleButton();
        return dialog;
    }
}

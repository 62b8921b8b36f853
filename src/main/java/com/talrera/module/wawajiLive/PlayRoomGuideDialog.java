/*
 * Builds a one-button message dialog from a play type, with its describe as the message. Once the
 * view exists, bigGuideImg is loaded into an image view in the layout.
 */
package com.talrera.module.wawajiLive;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talrera.bean.wawaji.PlayTypeEntity;
import com.talrera.module.common.MessageDialog;
import com.talrera.util.image.ImageUtil;
import com.wawa.fighting.R;

/** The play guide of a room's play type, shown once: its guide picture and text. */
public class PlayRoomGuideDialog extends MessageDialog {
    private PlayTypeEntity playType;

    public static PlayRoomGuideDialog newInstance(PlayTypeEntity playType) {
        PlayRoomGuideDialog dialog = new PlayRoomGuideDialog();
        dialog.playType = playType;
        dialog.setTitle("玩法指引").setMsg(playType.describe).singleButton();
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // playType must have been set through newInstance, since it is read here without a null
        // check; the image view is made visible before its picture loads.
        ImageView guide = view.findViewById(R.id.si);
        guide.setVisibility(View.VISIBLE);
        ImageUtil.loadInto(this, playType.bigGuideImg, guide);
    }
}

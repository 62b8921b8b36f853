/*
 * Builds a one-button message dialog whose text is the offer's name. Its click listener builds a
 * room entry from the offer and starts the live room from the dialog's current activity.
 */
package com.talrera.module.wawajiLive;

import com.talrera.bean.FreeRoomInfo;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.wawaList.WaWaListInfo;

/** The free room offered to a new user; its button opens that room. */
public class RoomRecommendDialog extends MessageDialog {
    public static RoomRecommendDialog newInstance(FreeRoomInfo info) {
        RoomRecommendDialog dialog = new RoomRecommendDialog();
        dialog.setTitle("送你一次免费玩").setMsg(info.getName()).singleButton().setButton("", "去玩").setOnClickListener(v -> {
            // Only the room and doll ids are copied; the rest of the new WaWaListInfo keeps
            // whatever its constructor sets.
            WaWaListInfo room = new WaWaListInfo();
            room.setRoomId(info.getRoomId());
            room.setDollId(info.getDollId());
            WaWaLiveRoomActivity.start(dialog.getActivity(), room);
        });
        return dialog;
    }
}

/*
 * Builds its whole view in code as a single image view, loaded from the roomInfo handed to
 * newInstance.
 */
package com.talrera.module.wawajiLive;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.util.image.ImageUtil;

/** The doll's cover over the room; a tap closes it. */
public class DollPreview extends Fragment {
    private EnterRoomInfo.RoomInfo roomInfo;

    public static DollPreview newInstance(EnterRoomInfo.RoomInfo roomInfo) {
        DollPreview preview = new DollPreview();
        preview.roomInfo = roomInfo;
        return preview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView cover = new ImageView(inflater.getContext());
        // The dark translucent backdrop fills the space left around the cover, which FIT_CENTER
        // scales to fit without cropping.
        cover.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageUtil.loadInto(this, roomInfo.dollCover, cover);
        // commitAllowingStateLoss avoids the exception a normal commit throws when the tap comes
        // after the state was saved.
        cover.setOnClickListener(v -> getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss());
        return cover;
    }
}

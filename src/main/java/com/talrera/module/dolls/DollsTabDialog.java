/*
 * Shows a room's doll in a CompatDialog, with the room name as title, a close button and a
 * vertical list of photos. The list starts empty and is filled once reqDollInfo answers for the
 * room's dollId; the chosen image string is split on commas into one row per image.
 */
package com.talrera.module.dolls;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.common.CompatDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.dolls.dollsdetails.DollsDetailsEntity;
import com.wawa.fighting.R;

import java.util.Arrays;

/** The room's doll: its name and photos (dollInfo image2, else image1). */
public class DollsTabDialog extends CompatDialog {
    /**
     * Set only by newInstance, so the dialog must be created through newInstance before it is
     * shown.
     */
    private EnterRoomInfo infos;

    public static DollsTabDialog newInstance(EnterRoomInfo infos) {
        DollsTabDialog dialog = new DollsTabDialog();
        dialog.infos = infos;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e8;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after CompatDialog has inflated layout e8 and bound it.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.aq6)).setText(infos.roomInfo.name);
        view.findViewById(R.id.hn).setOnClickListener(v -> dismiss());
        RecyclerAdapter<String> adapter = new RecyclerAdapter<String>(getContext(), R.layout.lp) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setImageUrl(R.id.rj, item);
            }
        };
        RecyclerView recycle = view.findViewById(R.id.a55);
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle.setAdapter(adapter);
        getApi().reqDollInfo(infos.roomInfo.dollId).enqueue(new Tcallback<BaseEntity<DollsDetailsEntity>>() {
            @Override
            public void onCallback(BaseEntity<DollsDetailsEntity> response, int code) {
                if (code > 0) {
                    // image2 wins whenever it is not empty; for example an image2 of "a.jpg,b.jpg"
                    // gives two rows even if image1 is set.
                    String images = TextUtils.isEmpty(response.data.image2) ? response.data.image1 : response.data.image2;
                    // Empty images give null, which setNewData turns into an empty list; the
                    // pieces are not trimmed, so spaces after commas stay in each entry.
                    adapter.setNewData(TextUtils.isEmpty(images) ? null : Arrays.asList(images.split(",")));
                }
            }
        });
    }
}

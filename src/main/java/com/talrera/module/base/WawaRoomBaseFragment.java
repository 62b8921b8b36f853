/*
 * Fragment base for the room screens: keeps the host activity in two fields set on attach, and
 * toggles view visibility through APPUtils.
 */
package com.talrera.module.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talrera.util.APPUtils;

/** The room's fragment base: hostActivity and activity are the host, set once attached. */
public abstract class WawaRoomBaseFragment<M, P> extends Fragment {
    protected Activity hostActivity;
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach is the only place these are assigned, so both are null before attach; the cast
        // throws if the context is not an Activity.
        hostActivity = (Activity) context;
        activity = hostActivity;
    }

    public void show(View... views) {
        APPUtils.setVisibility(View.VISIBLE, views);
    }

    public void hide(View... views) {
        APPUtils.setVisibility(View.GONE, views);
    }
}

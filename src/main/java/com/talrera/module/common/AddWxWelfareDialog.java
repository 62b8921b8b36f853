/*
 * Ad popup built from an AdServiceInnerInfo: newInstance stores the info, the layout supplies
 * title, subtitle and image views, and a tap on the image passes the link to APPUtils.dealUrl and
 * closes the popup.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrera.bean.wawaji.AdServiceInfo;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;
import com.wawa.fighting.R;

/** An ad popup: its image and titles; a tap on the image opens its link. */
public class AddWxWelfareDialog extends CompatDialog {
    private AdServiceInfo.AdServiceInnerInfo info;

    public static AddWxWelfareDialog newInstance(AdServiceInfo.AdServiceInnerInfo info) {
        AddWxWelfareDialog dialog = new AddWxWelfareDialog();
        dialog.info = info;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_wx_welfare;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // info lives only in a field, not in the fragment arguments, so a dialog the system
        // recreates has null info and closes itself at once.
        if (info == null) {
            dismissAllowingStateLoss();
            return;
        }
        ((TextView) view.findViewById(R.id.welfare_title)).setText(info.topTitle);
        ((TextView) view.findViewById(R.id.welfare_subtitle)).setText(info.topSubtitle);
        ImageView image = view.findViewById(R.id.welfare_image);
        ImageUtil.loadInto(this, info.adImage, image);
        image.setOnClickListener(v -> {
            // Each tap hands the link off once and then dismisses, so the popup cannot open the
            // link twice.
            APPUtils.dealUrl(getActivity(), info.link);
            dismissAllowingStateLoss();
        });
    }
}

package com.talrera.view.dialog;

import com.talrera.module.common.MessageDialog;

/** The one-time guide of a room with several styles: the styles can be chosen. */
public class SelectionGuide extends MessageDialog {
    public static SelectionGuide newInstance() {
        SelectionGuide guide = new SelectionGuide();
        guide.setTitle("本房间可选款").setMsg("抓中后可选择喜欢的款式").singleButton().setButton("", "我知道了");
        return guide;
    }
}

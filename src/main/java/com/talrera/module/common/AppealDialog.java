package com.talrera.module.common;

import java.util.List;

/** Appeal of the current game: the reasons to choose from. */
public class AppealDialog extends MessageDialog {
    public static AppealDialog newInstance(String flow, String roomId) {
        AppealDialog dialog = new AppealDialog();
        dialog.setTitle("申诉本局游戏");
        return dialog;
    }

    public AppealDialog setData(List<String> catalog) {
        setMsg(catalog == null ? "" : String.join("\n", catalog));
        return this;
    }
}

/*
 * Builds a one-button message dialog with a fixed title and describe as its message text.
 */
package com.talrera.module.wawajiLive;

import com.talrera.module.common.MessageDialog;

/** The play rules of the room. */
public class LivePlayShowDialog extends MessageDialog {
    public static LivePlayShowDialog newInstance(String describe) {
        LivePlayShowDialog dialog = new LivePlayShowDialog();
        dialog.setTitle("玩法说明").setMsg(describe).singleButton();
        return dialog;
    }
}

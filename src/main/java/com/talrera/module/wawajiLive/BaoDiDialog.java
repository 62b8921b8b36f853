/*
 * Builds a one-button dialog whose message formats the reward's leftCatch and leftTime, both as
 * whole numbers, into a fixed template.
 */
package com.talrera.module.wawajiLive;

import com.talrera.bean.wawaji.BasicRewardEntity;
import com.talrera.module.common.MessageDialog;

/** The guarantee reward: catches left and its time. */
public class BaoDiDialog extends MessageDialog {
    public static BaoDiDialog newInstance(BasicRewardEntity reward) {
        BaoDiDialog dialog = new BaoDiDialog();
        dialog.setTitle("保底奖励").setMsg(String.format("剩余%d次，%d秒内有效", reward.leftCatch, reward.leftTime)).singleButton();
        return dialog;
    }
}

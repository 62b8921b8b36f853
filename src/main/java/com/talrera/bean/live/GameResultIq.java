/*
 * IMUtils fills these public fields by name: simple values come from attributes or child elements,
 * hit, guaranteeCatch and lotteryResultInfo each come from one nested element, and each awards
 * element inside hit adds one Award.
 */
package com.talrera.bean.live;

import com.talrera.bean.others.LotteryResultInfo;
import com.talrera.module.wawajiLive.GuaranteeCatch;

import java.util.List;

/** IM notice of a game's result. */
public class GameResultIq {
    public String flow;
    public Hit hit;
    public GuaranteeCatch guaranteeCatch;
    public int leftTime;
    public int stage;
    public LotteryResultInfo lotteryResultInfo;

    public static class Hit {
        public String dollname;
        public String dollicon;
        public String nick;
        public String avatar;
        public String userid;
        public String roomid;
        public String dollId;
        public String catchId;
        public String roomFirstCaught;
        public String postage;
        public int closeCode;
        public int resultCode;
        public String catchType;
        public boolean ret;
        /**
         * Stays null if no awards element arrives; otherwise IMUtils.set creates the list on the
         * first one and adds items in document order.
         */
        public List<Award> awards;
    }
}

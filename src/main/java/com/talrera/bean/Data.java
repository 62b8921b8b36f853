/*
 * Only groups SwitchData, a nested plain record whose public mutable fields hold a pay type,
 * display texts, counts and flags, with no logic of its own.
 */
package com.talrera.bean;

public class Data {

    public static class SwitchData {
        public int payType;
        public String guaranteedWinAlias;
        public String guaranteedWinTipText;
        public String guaranteedWinRuleDesc;
        public String clawGrabAlias;
        public int consecutiveCount;
        public int keepTipNum;
        public int popFoldWechat;
        public boolean customerService;
    }
}

package com.talrera.bean.live;

/** IM notice: the player holds the machine (baji). */
public class BajiStartNoticeIq {
    public String roomid;
    public GamingUser gamingUser;

    public static class GamingUser {
        public String bajiStatus;
    }
}

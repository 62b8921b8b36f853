package com.talrera.bean.live;

/** IM notice: a user started a game on the room's machine. */
public class StartNoticeIq {
    public String roomid;
    public Query query;

    public static class Query {
        public GamingUser gamingUser;
    }

    public static class GamingUser {
        public String userid;
        public String avatar;
        public String headWearImage;
        public String nick;
    }
}

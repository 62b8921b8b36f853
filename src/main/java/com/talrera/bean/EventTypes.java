/*
 * Groups five nested event classes: two carry no data, and three carry a single number each (code,
 * logType and time).
 */
package com.talrera.bean;

public class EventTypes {

    public static class GiveUpKeep {
        public int code;
    }

    public static class TopCamera {
    }

    public static class SendBajiLog {
    }

    public static class SendGameLog {
        public int logType;
    }

    public static class UpdateCountDown {
        public long time;
    }
}

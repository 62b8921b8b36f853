package com.talrera.module.wawajiLive;

/** The game-start IQ: sent to the machine, and its reply (type "result", or an error). */
public class GameStartSendIq {
    public String id;
    public String from;
    public String to;
    public String type;
    public String roomid;
    public String dollId;
    public GameStartQuery query;
    public GameStartError error;

    public static class GuaranteeCatch {
        public int currentTradingValue;
        public int totalTradingValue;
    }
}

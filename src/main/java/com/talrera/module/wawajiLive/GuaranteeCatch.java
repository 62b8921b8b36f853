package com.talrera.module.wawajiLive;

/** The guarantee counters a game result carries. */
public class GuaranteeCatch {
    public int currentTradingValue;
    public int totalTradingValue;
    public int leftCatch;
    public int leftTime;
    public int tradingCatch;
}

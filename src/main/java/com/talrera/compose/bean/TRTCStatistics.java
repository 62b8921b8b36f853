package com.talrera.compose.bean;

/** One measurement of the network: round-trip time in ms (-1: no answer) and the network type. */
public class TRTCStatistics {
    private final int rtt;
    private final String netType;

    public TRTCStatistics(int rtt, String netType) {
        this.rtt = rtt;
        this.netType = netType;
    }

    public int getRtt() {
        return rtt;
    }

    public String getNetType() {
        return netType;
    }
}

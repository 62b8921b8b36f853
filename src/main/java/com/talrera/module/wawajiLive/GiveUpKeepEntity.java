/*
 * Holds a subscribe count, an update time and a nested current rank.
 */
package com.talrera.module.wawajiLive;

public class GiveUpKeepEntity {
    public int subscribeNum;
    public RankChange rankChange;
    public String updateTime;

    public static class RankChange {
        public int currentRank;
    }
}

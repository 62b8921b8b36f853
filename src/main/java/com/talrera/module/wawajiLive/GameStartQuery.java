/*
 * Holds game-start query data as public fields. leftTime is a nullable Integer, so an absent value
 * stays null, while the int fields default to 0.
 */
package com.talrera.module.wawajiLive;

public class GameStartQuery {
    public String xmlns;
    public String req;
    public String flow;
    public GameStartSendIq.GuaranteeCatch guaranteeCatch;
    public String amount;
    public int callMachineLeftTime;
    public int welfarePutDoll;
    public int onePutDoll;
    public String revive_amount;
    public String revive_title;
    public String changeDollId;
    public String changeRoomId;
    public String dollName;
    public String dollPrice;
    public Integer leftTime;
}

/*
 * Serializable holder for one room entry, mixing public fields with private fields behind getters
 * and setters. The list adapter reads status, cover, machineId and tradingNum from it. price and
 * audience default to "0", and dollName, dollImage and orderd default to empty, so these stay
 * non-null unless set to null.
 */
package com.talrera.module.wawaList;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class WaWaListInfo implements Serializable, Cloneable {
    public String logFlow;
    public int fromType;
    public String machineId;
    public String dollId;
    public String roomId;
    public String flow;
    public String orderId;
    public long bajiLeftTime;
    @Deprecated
    public int restoreStatus;
    public boolean autoStart;
    public boolean isFromCatch;
    /**
     * The list adapter shows this count only when it is positive, substituted into the alias text.
     */
    public int tradingNum;
    public int catchType;

    private int totalTradingValue;//保底值
    private String price = "0";
    private String dollName = "";
    private String dollImage = "";
    private String orderd = "";
    private String sid1;
    private String sid2;
    private String gameSid;
    /**
     * The adapter handles 0 and 1 as the two known states and shows an empty status text for any
     * other value.
     */
    private int status;
    private String cover;
    private String audience = "0";
    @Deprecated
    private boolean isStart;

    public String getAudience() {
        return audience;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Returns the public dollId field, so both direct field writes and setDollId change what this
     * returns.
     */
    public String getDollId() {
        return dollId;
    }

    public String getDollImage() {
        return dollImage;
    }

    public String getDollName() {
        return dollName;
    }

    public String getGameSid() {
        return gameSid;
    }

    public String getMachineId() {
        return machineId;
    }

    public String getOrderd() {
        return orderd;
    }

    public String getPrice() {
        return price;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSid1() {
        return sid1;
    }

    public String getSid2() {
        return sid2;
    }

    public int getStatus() {
        return status;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDollId(String dollId) {
        this.dollId = dollId;
    }

    public void setDollImage(String dollImage) {
        this.dollImage = dollImage;
    }

    public void setDollName(String dollName) {
        this.dollName = dollName;
    }

    public void setGameSid(String gameSid) {
        this.gameSid = gameSid;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setOrderd(String orderd) {
        this.orderd = orderd;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSid1(String sid1) {
        this.sid1 = sid1;
    }

    public void setSid2(String sid2) {
        this.sid2 = sid2;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Object.clone makes a shallow copy: every field is copied and string fields share the same
     * immutable objects. Because the class implements Cloneable the exception does not occur here,
     * but callers still have to handle it.
     */
    @NonNull
    @Override
    public WaWaListInfo clone() throws CloneNotSupportedException {
        return (WaWaListInfo) super.clone();
    }
}

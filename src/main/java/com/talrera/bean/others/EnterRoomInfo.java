/*
 * Bundles the data for entering a room: RoomInfo with the room's settings, RoomUser with the
 * current user's game state, Gamers with one user's name, nick and images, plus two boolean flags.
 * Object fields may be null and only isGaming checks its own, so other readers must test roomInfo,
 * user and gamers first. RoomInfo works out two values from its raw fields.
 */
package com.talrera.bean.others;

import com.talrera.bean.wawaji.BasicRewardEntity;

import java.util.List;

public class EnterRoomInfo {
    public RoomInfo roomInfo;
    public RoomUser user;
    public Gamers gamers;
    public boolean isFromCatch;
    public boolean autoStart;

    /**
     * Gaming means status 3 or higher: status 2 gives false, 3 or 5 give true, and a null user
     * gives false without reading status.
     */
    public boolean isGaming() {
        return user != null && user.status >= 3;
    }

    public static class RoomInfo {
        public String roomId;
        public String dollId;
        public String machineId;
        public String name;
        public String icon;
        public String dollCover;
        public String fullBottomImg;
        public String price;
        public int vipPrice;
        public int catchType;
        public int dollType;
        public int videoType;
        public String sid1;
        public String sid2;
        public String gameSid;
        public String errorMsg;
        public String resetTip;
        public String welfareTip;
        public String userAddrNotice;
        public int welfarePutDoll;
        public int isPutDoll;
        public int callLeftTime;
        public int callLimitTime;
        public int cameraSwitch;
        public int shakePaws;
        public boolean canCollect;
        public boolean collectionDoll;
        public int isGrab;
        public int isMix;
        public int mixDollNum;
        public int roomAutoSelect;
        public int roomSupportSelect;
        public int consecutiveCount;
        public int currentTradingValue;
        public int totalTradingValue;
        public int trialLimitNum;
        public int dayTrialNum;
        public List<String> message;
        public ComplianceInfo complianceInfo;
        private String guaranteedDisplayPosition;

        /**
         * Turns a null position into an empty string, so callers can compare or test it without a
         * null check.
         */
        public String getGuaranteedDisplayPosition() {
            return guaranteedDisplayPosition == null ? "" : guaranteedDisplayPosition;
        }

        /**
         * Only isMix equal to 1 counts as mixed; 0, 2 or any other value gives false.
         */
        public boolean isMixDoll() {
            return isMix == 1;
        }
    }

    public static class RoomUser {
        public int status;
        public String amount;
        public String flow;
        public String orderId;
        public int leftTime;
        public int holdMachineType;
        public int reviveAmount;
        /**
         * Nullable pair of leftCatch and leftTime counters.
         */
        public BasicRewardEntity guaranteed;
    }

    public static class ComplianceInfo {
        public int frequency;
        public String popePic;
    }

    public static class Gamers {
        public String username;
        public String nick;
        public String avatar;
        public String pendantImg;
    }
}

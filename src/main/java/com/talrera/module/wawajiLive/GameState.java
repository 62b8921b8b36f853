package com.talrera.module.wawajiLive;

import com.talrera.module.wawaList.WaWaListInfo;

/** The game state of the current room (one instance, MyContext.gameState). */
public class GameState {
    /** In order: isAtLeast compares by this order. */
    public enum GameStatus { IDLE, WATCH, START, PLAY, CATCHING, RESULT, BAJI, BAJIRESULT }

    public enum ScreenType { SMALL, FULL }

    public GameStatus status = GameStatus.IDLE;
    public int error;
    public boolean antiPlaying;
    public String appealedFlow;
    public WaWaListInfo gameInfo = new WaWaListInfo();
    public WaWaListInfo liveInfo;
    public ScreenType screenType = ScreenType.SMALL;
    public String roomId;
    public String dollId;
    public boolean hasReceiveChangeDollIq;

    public void setStatus(GameStatus status) {
        this.status = status;
    }

    public boolean isAtLeast(GameStatus status) {
        return this.status.compareTo(status) >= 0;
    }

    /** On the machine: moving or catching. */
    public boolean isPlaying() {
        return status == GameStatus.PLAY || status == GameStatus.CATCHING;
    }

    /** On the machine in any way: playing, waiting for the result or holding it. */
    public boolean isWholePlaying() {
        return isAtLeast(GameStatus.PLAY);
    }

    public boolean isIdle() {
        return status == GameStatus.IDLE;
    }

    public boolean isWatching() {
        return status == GameStatus.WATCH;
    }

    public boolean isCatching() {
        return status == GameStatus.CATCHING;
    }

    public boolean isClickStarting() {
        return status == GameStatus.START;
    }

    public boolean isJustClickStarting() {
        return status == GameStatus.START;
    }

    /** The flow of the game played on info's machine; empty when none. */
    public String getFlowKey(WaWaListInfo info) {
        return info == null || info.flow == null ? "" : info.flow;
    }

    public void setFlowKey(WaWaListInfo info, String flow) {
        info.flow = flow;
    }

    public void clearLiveInfo() {
        liveInfo = null;
    }

    public void clearLocalGameInfo() {
        gameInfo = new WaWaListInfo();
    }
}

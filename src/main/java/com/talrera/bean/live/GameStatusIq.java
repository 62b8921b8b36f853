package com.talrera.bean.live;

/** IM notice: the room's machine is free. */
public class GameStatusIq {
    public String roomid;
}

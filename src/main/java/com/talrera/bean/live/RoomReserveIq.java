package com.talrera.bean.live;

/** IM notice of a room reservation. */
public class RoomReserveIq {
}

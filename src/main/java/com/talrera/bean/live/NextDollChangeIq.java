package com.talrera.bean.live;

/** IM notice: the doll of a machine changed. */
public class NextDollChangeIq {
    public String dollId;
    public NextUserIq query;
}

/*
 * Holds a request number, a room id and changeDollId; NextDollChangeIq carries it as its query.
 */
package com.talrera.bean.live;

public class NextUserIq {
    public int req;
    public String roomId;
    public String changeDollId;
}

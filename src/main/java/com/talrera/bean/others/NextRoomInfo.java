/*
 * Plain pair of a room id and a doll id, both nullable.
 */
package com.talrera.bean.others;

public class NextRoomInfo {
    public String roomId;
    public String dollId;
}

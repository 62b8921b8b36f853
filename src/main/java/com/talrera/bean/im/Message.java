package com.talrera.bean.im;

/** A chat message of the room (IM "message" stanza). */
public class Message {
    public String from;
    public String to;
    public String message_id;
    public String body;
    public String nick;
    public String newstype;
    public String type;
    public String avatar;
    public String roomid;
    public String exceptUser;
}

package com.talrera.repository;

/** A kind of message of a user, with its count of unread messages. */
public class MsgType {
    public String userId;
    public String type;
    public int unread;
}

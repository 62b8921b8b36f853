/*
 * Each call to obtain builds a fresh event, sets what and obj and leaves arg at 0; the
 * one-argument form passes a null obj.
 */
package com.talrera.compose.bean;

/** An app-wide message posted on EventBus. */
public class MsgEvent {
    public int what;
    public int arg;
    public Object obj;

    public static MsgEvent obtain(int what) {
        return obtain(what, null);
    }

    public static MsgEvent obtain(int what, Object obj) {
        MsgEvent event = new MsgEvent();
        event.what = what;
        event.obj = obj;
        return event;
    }
}

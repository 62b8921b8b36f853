package com.talrera.bean.im;

/** IM notice of a machine fault; an empty reverseMsg: the machine is back. */
public class MachineErrorIq {
    public String roomid;
    public Query query;

    public static class Query {
        public String reverseMsg;
    }
}

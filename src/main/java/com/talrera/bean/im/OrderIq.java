package com.talrera.bean.im;

/** IM notice of an order (posted on EventBus). */
public class OrderIq {
    public String req;
}

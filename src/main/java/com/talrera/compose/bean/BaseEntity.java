package com.talrera.compose.bean;

/** The server's answer envelope; code 200 is success. */
public class BaseEntity<T> {
    public int code;
    public String msg;
    public T data;
}

package com.talrera.bean.im;

/** The IM server's acknowledgement of a command. */
public class Query {
}

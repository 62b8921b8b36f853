package com.talrera.bean.im;

/** IM notice: the doll was put back in place. */
public class OnePutWawa {
}

/*
 * Holds an error as two public strings: its code and its message.
 */
package com.talrera.module.wawajiLive;

public class GameStartError {
    public String code;
    public String msg;
}

/*
 * Plain record tying a user, a date and a doll to a shown flag.
 */
package com.talrera.bean;

public class FreePlayInfo {
    public String userId;
    public String date;
    public String dollId;
    public boolean hasShow;
}

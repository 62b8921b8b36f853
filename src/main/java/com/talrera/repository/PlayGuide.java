package com.talrera.repository;

/** Whether a user has seen the guide of a play type (playShow 1). */
public class PlayGuide {
    public String userId;
    public String playTypeId;
    public int playShow;
}

package com.talrera.module.base;

import com.talrera.module.wawajiLive.GameState;

import java.util.ArrayList;
import java.util.List;

/** State shared by the room screens. */
public class MyContext {
    /** The steps of the current hold-machine (baji) round, reported with its log. */
    public static final List<Integer> bajiRecord = new ArrayList<>();
    public static final GameState gameState = new GameState();
}

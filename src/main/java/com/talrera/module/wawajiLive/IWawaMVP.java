package com.talrera.module.wawajiLive;

/** The room's MVP types; the fragment uses neither its model nor its presenter. */
public interface IWawaMVP {
    interface Model {
    }
}

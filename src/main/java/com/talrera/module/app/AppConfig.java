package com.talrera.module.app;

public class AppConfig {
    /** The game server; a setting pointing at this machine. */
    public static final String BASE_URL = System.getProperty("app.server", "http://127.0.0.1:8089/");

    /** The IM (game control) server, host:port; a setting pointing at this machine. */
    public static final String IM_ADDRESS = System.getProperty("app.im",
            java.net.URI.create(BASE_URL).getHost() + ":8090");

    public static final String WELFARE_URL = BASE_URL + "h5/welfare";
    public static final String QUESTION_URL = BASE_URL + "h5/question";
    public static final String H5INVITE = BASE_URL + "h5/invite";
    public static final String ANTIADDICTION_URL = BASE_URL + "h5/antiAddiction";
    public static final String SHARE_DOWNLOAD = BASE_URL + "h5/download";

    /** A host in live-stream addresses and the address that replaces it; empty: no replacement. */
    public static final String RTMP_DNS = "";
    public static final String RTMP_IP_ADDRESS = "";

    public static final boolean ENABLE_DATA_DOT = false;
}

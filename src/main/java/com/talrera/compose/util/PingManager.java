/*
 * Times a plain TCP connect to the host and port of BASE_URL, then pairs that time with the active
 * network's type name in a TRTCStatistics.
 */
package com.talrera.compose.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talrera.compose.bean.TRTCStatistics;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/** Measures the time to open a connection to the game server. Blocks: call it off the main thread. */
public class PingManager {
    public static final PingManager INSTANCE = new PingManager();

    public TRTCStatistics ping() {
        URI server = URI.create(AppConfig.BASE_URL);
        long start = System.currentTimeMillis();
        int rtt;
        try (Socket socket = new Socket()) {
            // A URL without an explicit port gives getPort -1, which InetSocketAddress rejects;
            // that exception, like a connect taking over 2000 ms, lands in the catch below.
            socket.connect(new InetSocketAddress(server.getHost(), server.getPort()), 2000);
            rtt = (int) (System.currentTimeMillis() - start);
        } catch (Exception e) {
            // Any failure reports -1 instead of a time, so callers can tell a failed probe from a
            // real round trip.
            rtt = -1;
        }
        ConnectivityManager manager = (ConnectivityManager) App.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No connectivity service or no active network reports "NONE" as the type.
        return new TRTCStatistics(rtt, info == null ? "NONE" : info.getTypeName());
    }
}

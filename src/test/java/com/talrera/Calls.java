package com.talrera;

import com.talrera.module.app.App;

/**
 * Late answers of a test's calls must not reach the next test: Robolectric runs the main looper
 * once before it sets the next app up, and an answer posted then meets no app.
 */
public final class Calls {
    private Calls() {
    }

    /** Waits until no call has been in flight for 100 ms, as an answer is read and posted after its call ends. */
    public static void awaitCalls() throws InterruptedException {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) App.retrofit.callFactory()).dispatcher();
        for (int i = 0, quiet = 0; i < 500 && quiet < 5; i++) {
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(20);
        }
    }
}

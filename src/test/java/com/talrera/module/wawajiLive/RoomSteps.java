package com.talrera.module.wawajiLive;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.talrera.module.app.AppConfig;
import com.talrera.util.NoFastClickUtils;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import standin.SignIn;
import standin.StandInServer;

/** The steps the room tests share. */
final class RoomSteps {
    private RoomSteps() {
    }

    /**
     * Static state outlives a test while its looper does not: a click time, and an EventBus whose
     * main-thread delivery was pending when the last test ended. Both are reset, then the user signs
     * in on the stand-in server in its seed state.
     */
    static StandInServer freshStart() throws Exception {
        Field lastClick = NoFastClickUtils.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -1);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        StandInServer server = StandInServer.start(AppConfig.BASE_URL);
        server.reset();
        SignIn.signIn();
        return server;
    }

    /** Clicks, then runs the main looper so the click debouncer is ready for the next one. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}

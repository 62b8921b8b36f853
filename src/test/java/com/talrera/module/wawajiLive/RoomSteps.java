package com.talrera.module.wawajiLive;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** The steps the room tests share. */
final class RoomSteps {
    private RoomSteps() {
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

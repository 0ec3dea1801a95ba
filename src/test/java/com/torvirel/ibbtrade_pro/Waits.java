/*
 * Polls a condition while draining the main looper, for tests whose app code posts results back to
 * the main thread. until returns the first value that is neither null nor Boolean.FALSE, so a
 * supplier can return a view, an intent or a boolean. It fails the test after 15 seconds.
 */
package com.torvirel.ibbtrade_pro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

/**
 * Runs the main looper while the app's calls to the backend stand-in come back.
 */
public final class Waits {

    private Waits() {
    }

    public static <T> T until(Supplier<T> result) {
        // The bound is 15000 ms of wall-clock time. The 20 ms sleep between polls gives background
        // threads time to post work to the looper.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.get();
            // A Boolean true counts as done and is returned, so callers such as host::isFinishing
            // get true back.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting");
        // Never reached, since fail throws; Java still needs a return here.
        return null;
    }

    /** The next activity the app starts, past the system's own screens (the permission request). */
    public static Intent nextStartedActivity() {
        return until(() -> {
            // Drains every queued started intent on each poll, returning the first with a
            // component or data and dropping the rest, such as the permission request.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null || next.getData() != null) {
                    return next;
                }
            }
            return null;
        });
    }
}

package com.dorrivik.englishlearn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorrivik.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens run under Robolectric as the app reaches them, against the stand-in server
 * started once in-process on 127.0.0.1 (ApiFactory reads it from "englishlearn.api"); each test class starts
 * from the seeded store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * Static, so one server serves every test class in the JVM; later classes reset its data
     * instead of starting another.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The first class to run starts the server; each later class resets the store, so every
        // class begins from the seeded data.
        if (server == null) {
            // Port 0 lets the system pick a free port; baseUrl carries the port it picked.
            server = StubServer.start(0);
            // Must be set before any screen builds its API client, since the address is read from
            // this property.
            System.setProperty("englishlearn.api", server.baseUrl());
        } else {
            server.store().reset();
        }
    }

    /** Runs the main looper until the condition holds (responses arrive from Schedulers.io()). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Ten seconds from the start of waiting. The condition is tested before the deadline, so a
        // condition that already holds never times out.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Runs work that background threads posted to the main thread; the short sleep gives
            // them time to post more.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle, so work posted together with the awaited change has run before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        return controller.setup().get();
    }

    /** Starts the activity the given one asked to start, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent fails here: fail throws, so getComponent is never reached on null.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return start(expected, intent);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // An id missing from the layout gives a null view and fails here.
        view.performClick();
        // Runs only what the click posted to the main looper; server answers still need waitFor.
        ShadowLooper.idleMainLooper();
    }
}

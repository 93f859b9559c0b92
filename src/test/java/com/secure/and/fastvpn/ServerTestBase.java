/*
 * Base for Robolectric tests: before each test it starts a new ApiServer on a free loopback port,
 * points ApiConfig.baseUrl at it, and stops it afterwards. The helpers launch SplashActivity and
 * then poll, idling the main looper between checks, until broadcasts 101 and 103 have been sent
 * and FeedbackThread.running is false.
 */
package com.secure.and.fastvpn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.secure.and.fastvpn.activity.SplashActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiConfig;
import app.task.FeedbackThread;
import server.ApiServer;

/** Runs the API server replacement and points the app's base URL setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    public ApiServer server;
    public Application app;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        // Set before any activity starts, so the app's requests in this test reach this test's
        // server.
        ApiConfig.baseUrl = server.url();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, for 10 s at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of 10 ms give the 10 s cap. Idling runs callbacks posted to the main looper,
        // such as the stub ads' load results.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A condition still false after the last round fails the test here.
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the splash and waits for the tasks that it starts. */
    public SplashActivity launchSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitSplashTasks();
        return splash;
    }

    /** Waits for the update (message 101) and VIP (103) checks and the feedback upload. */
    public void awaitSplashTasks() throws InterruptedException {
        await(() -> broadcast(101) != null && broadcast(103) != null && !FeedbackThread.running);
    }

    /** The app's message broadcast with that number, null when none was sent. */
    public Intent broadcast(int msg) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // The default of -1 keeps intents without a msg extra from matching, and the first
            // match in send order wins.
            if (intent.getIntExtra("msg", -1) == msg) {
                return intent;
            }
        }
        return null;
    }
}

/*
 * Resolves the launcher activity from the package manager and builds it under Robolectric. It
 * waits for the splash's background tasks, then advances the main looper five seconds so the 3000
 * ms proceed fires. Last it builds whichever activity the splash started and prints the outcome.
 */
package com.secure.and.fastvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start, not a test (surefire's patterns skip it): `mvn -B -ntp test -Dtest=AppStart`.
 * Launches the manifest's launcher under Robolectric against the API server replacement, lets the
 * splash run its course, opens the screen it continues into, and prints what happened.
 */
public class AppStart extends ServerTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(launch);
        System.out.println("Launched: " + splash.getClass().getSimpleName());
        awaitSplashTasks();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity next = launch(shadowOf(splash).getNextStartedActivity());
        System.out.println("Splash finished: " + splash.isFinishing() + "; screen opened: " + next.getClass().getSimpleName());
        System.out.println("Update broadcast: " + broadcast(101).getStringExtra("updates"));
        System.out.println("API server received: " + server.requests);
    }

    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class is loaded by name, so any launcher works; asSubclass fails at once if it is
        // not an Activity.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }
}

package com.seldara.yedw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.misc.DatabaseHolder;

import com.bumptech.glide.Glide;
import com.seldara.yedw.activity.MainActivity;
import com.seldara.yedw.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: a fresh install, the user's way into the app, and waiting for work
 * that the app hands to other threads.
 */
public final class TestApp {

    /**
     * Forgets what an earlier test left in static fields, so each test starts as a fresh install.
     */
    public static void reset() {
        if (DatabaseHolder.instance != null) {
            DatabaseHolder.instance.database.close();
            DatabaseHolder.instance = null;
        }
        Glide.tearDown();
    }

    /**
     * Launches the app, agrees to the privacy dialog and returns the home screen that opens.
     */
    public static MainActivity openHome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        idle();
        return (MainActivity) next(welcome);
    }

    /**
     * Starts the activity that the given one started last, as Android would.
     */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds, for at most five seconds.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }
}

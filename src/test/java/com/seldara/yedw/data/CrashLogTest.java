/*
 * Robolectric test that the app's CrashHandler is the default uncaught-exception handler, and that
 * a crash on a worker thread is shown as a toast, written to a log file and handed on. The
 * handler's defaultHandler is replaced by a lambda that records the throwable, so the crash
 * reaches the test instead of going to the handler that was there before.
 */
package com.seldara.yedw.data;

import static org.junit.Assert.*;

import android.os.Build;

import app.misc.CrashHandler;

import com.seldara.yedw.MApplication;
import com.seldara.yedw.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    @Before
    public void freshInstall() {
        TestApp.reset();
    }

    @Test
    public void anUncaughtExceptionIsToastedLoggedAndPassedOn() throws Exception {
        // This must hold before the throw, or the crash below would not reach CrashHandler.
        assertSame(CrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler());
        // A one-element array lets the lambda store the throwable it receives.
        Throwable[] passedOn = new Throwable[1];
        CrashHandler.instance.defaultHandler = (thread, e) -> passedOn[0] = e;
        RuntimeException crash = new RuntimeException("出错了", new IllegalStateException("the cause"));
        Thread thread = new Thread(() -> {
            throw crash;
        });
        thread.start();
        // join waits for the thread to end, and idle then runs pending main-thread work before the
        // checks.
        thread.join();
        TestApp.idle();

        assertEquals("出错了", ShadowToast.getTextOfLatestToast());
        assertSame(crash, passedOn[0]);
        // Exactly one file named crash-*.log is expected in cache/crash. Its text holds device
        // fields, the message, the cause and a stack frame from this test class.
        File[] logs = new File(MApplication.instance.getCacheDir(), "crash").listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().matches("crash-.*\\.log"));
        String log = new String(Files.readAllBytes(logs[0].toPath()));
        assertTrue(log.contains("versionCode=") && log.contains("MODEL=" + Build.MODEL));
        assertTrue(log.contains("出错了") && log.contains("the cause") && log.contains("CrashLogTest"));
    }
}

package com.ralrovo.ddmj;

import android.os.Looper;

import backend.BackendServer;
import gao.ghqlibrary.helpers.AppGlobalHelper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the backend replacement (stubs/backend) in this JVM on a free port, with AppConfig's
 * host setting pointing at it.
 */
public final class Backend {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private static BackendServer sServer;

    private Backend() {
    }

    /** Starts the server once per JVM, puts its state back to the seed and logs the app out. */
    public static BackendServer start() {
        if (sServer == null) {
            sServer = BackendServer.start(0);
            System.setProperty("ddmj.host", "http://127.0.0.1:" + sServer.getPort() + "/");
        }
        sServer.reset();
        AppGlobalHelper.getInstance().clearUserLoginStatus();
        return sServer;
    }

    /** Runs the main looper until cond holds: replies reach the screens there. */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Keeps the seeded account (id 1) as logged in, as LoginActivity does after a good login. */
    public static String login() {
        AppGlobalHelper.getInstance().savaUserLoginStatus("1", "演示用户", "");
        return "1";
    }
}

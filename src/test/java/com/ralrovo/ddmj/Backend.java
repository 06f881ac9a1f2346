package com.ralrovo.ddmj;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrovo.ddmj.uncle.MainActivity;

import org.robolectric.Robolectric;

import backend.BackendServer;
import gao.ghqlibrary.helpers.AppGlobalHelper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    /**
     * Starts the server once per JVM, points the host setting at it (a test may have pointed it
     * elsewhere), puts its state back to the seed and logs the app out.
     */
    public static BackendServer start() {
        if (sServer == null) {
            sServer = BackendServer.start(0);
        }
        System.setProperty("ddmj.host", "http://127.0.0.1:" + sServer.getPort() + "/");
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

    /** Taps the drawer entry with this text on a new MainActivity and returns the screen it starts. */
    public static Intent drawer(String entry) {
        return drawer(Robolectric.buildActivity(MainActivity.class).setup().get(), entry);
    }

    /** Taps the drawer entry with this text and returns the screen it starts. */
    public static Intent drawer(MainActivity main, String entry) {
        RecyclerView menu = main.findViewById(R.id.menu_recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (entry.equals(((TextView) row.findViewById(R.id.text)).getText().toString())) {
                row.findViewById(R.id.out).performClick();
                Intent next = shadowOf(main).getNextStartedActivity();
                assertNotNull(entry + " started nothing", next);
                return next;
            }
        }
        fail("no drawer entry " + entry);
        return null;
    }

    /** Builds the screen that the intent starts, after checking that it names that screen. */
    public static <T extends Activity> T open(Intent intent, Class<T> cls) {
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}

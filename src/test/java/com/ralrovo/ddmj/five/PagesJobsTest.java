/*
 * Robolectric tests that reach the commission, QR code, feedback, settings and about screens the
 * way a user would, against the in-process backend from Backend.start. Each test opens a screen,
 * either from a drawer entry or with Robolectric.buildActivity, then hands a condition to
 * Backend.await so that data loaded in the background has reached the views before any assertion
 * runs. The helpers click and pick run the main looper after every action so that queued listeners
 * fire. The helper rows reads the list back as "name|date|price" strings, and feedbackCount reads
 * the server's private store through reflection.
 */
package com.ralrovo.ddmj.five;

import android.app.Activity;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ralrovo.ddmj.Backend;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.uncle.MainActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ralrovo.ddmj.Backend.drawer;
import static com.ralrovo.ddmj.Backend.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Commission and QR code, feedback, settings and about, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PagesJobsTest {

    /**
     * Robolectric's stand-in spinner calls the listener on every setSelection, even of the selected
     * entry, and MyDistributionActivity's listeners re-select their own entry: use the real one.
     */
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void restoreSpinnerSelection() {
        // Clearing the property after each test keeps it from reaching other test classes that run
        // in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Drawer → 我的佣金: balance, whole log, a year and then a month, then the QR code. */
    @Test
    public void commissionFromDrawerFiltersByYearAndMonthAndShowsQrCode() {
        Backend.start();
        Backend.login();
        MyDistributionActivity page = open(drawer("我的佣金"), MyDistributionActivity.class);
        TextView balance = page.findViewById(R.id.account_balance);
        TextView total = page.findViewById(R.id.total_price);
        // Balance, total and the year spinner fill in separately, so the test waits for all three
        // before reading any of them.
        Backend.await(() -> balance.length() > 0 && total.length() > 0 && page.mYearSp.getCount() > 0);
        assertEquals("￥1280", balance.getText().toString());
        assertEquals("共￥2421", total.getText().toString());
        // The unfiltered log has 26 rows, and the newest comes first (2026/11/12).
        assertEquals(26, rows(page).size());
        assertEquals("王五（2级）|2026/11/12|￥80", rows(page).get(0));

        // Choosing a year reloads the list: 200 + 120 + 80 + 50 gives the awaited 共￥450, and the
        // rows stay newest first.
        pick(page.mYearSp, "2024年");
        Backend.await(() -> total.getText().toString().equals("共￥450"));
        assertEquals(Arrays.asList("孙七（2级）|2024/11/12|￥200", "赵六（1级）|2024/09/14|￥120",
                "王五（2级）|2024/06/13|￥80", "李四（1级）|2024/04/12|￥50"), rows(page));
        // Within 2024, June keeps only the ￥80 row, so the total drops to 80.
        pick(page.mMonthSp, "6月");
        Backend.await(() -> total.getText().toString().equals("共￥80"));
        assertEquals(Arrays.asList("王五（2级）|2024/06/13|￥80"), rows(page));

        click(page, R.id.distribution_generate_code);
        // The button only starts an intent, so the test builds the code screen itself from that
        // captured intent.
        MyDistributionCodeActivity code = open(shadowOf(page).getNextStartedActivity(), MyDistributionCodeActivity.class);
        Backend.await(() -> code.mDistributionCode.getController() != null);
        // The QR image is checked through the text of the controller set on the drawee view, which
        // includes the image path.
        assertTrue(code.mDistributionCode.getController().toString().contains("/images/qr_code_1.png"));
    }

    /** Logged out, drawer → 意见反馈: phone and text sent, a toast, the screen closes, the server keeps it. */
    @Test
    public void feedbackWhileLoggedOutIsSentAndKept() throws Exception {
        // The server handle is kept so that feedbackCount can look into what the server stored.
        BackendServer server = Backend.start();
        // No Backend.login here, so the feedback is sent while logged out.
        FeedBackActivity page = open(drawer("意见反馈"), FeedBackActivity.class);
        ((EditText) page.findViewById(R.id.feedback_phone)).setText("13900001111");
        ((EditText) page.findViewById(R.id.feedback_content)).setText("希望多些北欧风格");
        click(page, R.id.feedback_commit);
        Backend.await(page::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Exactly one match is expected, so a double submission would fail this check.
        assertEquals(1, feedbackCount(server, "13900001111", "希望多些北欧风格"));
    }

    /** Drawer → 设置: cache size, clearing it, about us, change password, close. */
    @Test
    public void settingsShowAndClearTheImageCacheAndOpenAboutAndPassword() throws Exception {
        Backend.start();
        Backend.login();
        // The home screen is built explicitly because this drawer overload opens the entry from a
        // given MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FileCache cache = Fresco.getImagePipelineFactory().getMainFileCache();
        // 5000 zero bytes go into Fresco's main disk cache under a test key, so the settings page
        // should report that size.
        cache.insert(new SimpleCacheKey("pages-test"), os -> os.write(new byte[5000]));
        SettingActivity page = open(drawer(main, "设置"), SettingActivity.class);
        // The expected text comes from the same Formatter with the same context, so the unit text
        // matches whatever the locale is.
        assertEquals(Formatter.formatFileSize(page, 5000), page.mCacheSize.getText().toString());

        click(page, R.id.setting_clear_cache_layout);
        // After clearing, the label shows the formatted size of 0 and the test key is gone from
        // the cache.
        assertEquals(Formatter.formatFileSize(page, 0), page.mCacheSize.getText().toString());
        assertTrue(!cache.hasKey(new SimpleCacheKey("pages-test")));

        click(page, R.id.setting_about_us);
        AboutUsActivity about = open(shadowOf(page).getNextStartedActivity(), AboutUsActivity.class);
        assertEquals("哒哒美家", ((TextView) about.findViewById(R.id.about_us_name)).getText().toString());
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.about_us_version)).getText().toString());

        click(page, R.id.setting_modity_pwd);
        // Only the target class is checked here; the password screen is not built.
        assertEquals(ModityPwdActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        click(page, R.id.close);
        assertTrue(page.isFinishing());
    }

    /**
     * Year and month ranges end at the first moment of the next year or month: December 31 and
     * March 31 are in, and April (30 days) stops before May 1 00:00.
     */
    @Test
    public void yearAndMonthRangesEndAtTheNextOnesFirstMoment() {
        Backend.start();
        Backend.login();
        // The page is built directly rather than reached from the drawer.
        MyDistributionActivity page = Robolectric.buildActivity(MyDistributionActivity.class).setup().get();
        TextView total = page.findViewById(R.id.total_price);
        Backend.await(() -> page.mYearSp.getCount() > 0 && total.length() > 0);
        pick(page.mYearSp, "2025年");
        // All of 2025 totals ￥1121, and the December 31 row is listed first.
        Backend.await(() -> total.getText().toString().equals("共￥1121"));
        assertEquals("郑十（1级）|2025/12/31|￥150", rows(page).get(0));
        pick(page.mMonthSp, "3月");
        Backend.await(() -> total.getText().toString().equals("共￥266"));
        // March totals ￥266, and its first row is March 31.
        assertEquals("吴九（1级）|2025/03/31|￥66", rows(page).get(0));
        pick(page.mMonthSp, "4月");
        Backend.await(() -> total.getText().toString().equals("共￥90"));
        assertEquals(Arrays.asList("郑十（1级）|2025/04/15|￥90"), rows(page));
    }

    // ---- helpers ----

    private static void click(Activity activity, int id) {
        // The click runs on the view looked up by id, so the id must exist in the current layout.
        activity.findViewById(id).performClick();
        // ButterKnife's debouncing listener takes the next click only after the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Entries are matched with equals against getItemAtPosition, so the adapter items must be the
     * display strings themselves, such as "2024年".
     */
    private static void pick(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                // Running the looper lets the selection listener fire and ask for the filtered
                // data before the caller waits on the total.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no entry matches, and it fails the test.
        fail("no spinner entry " + text);
    }

    /** Each row of the commission list as shown: "name|date|price". */
    private static List<String> rows(MyDistributionActivity page) {
        ListView list = page.mDistributionList;
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh row for each position, so
            // rows that would be off screen are read too.
            View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.item_name)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.item_date)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.item_price)).getText());
        }
        return rows;
    }

    /** How many feedbacks the server keeps with this phone number and text. */
    private static int feedbackCount(BackendServer server, String phone, String content) throws Exception {
        // The private field "store" of BackendServer, and then its "feedbacks" list, are read by
        // name, so renaming either one makes getDeclaredField throw and the test fail.
        Field storeField = BackendServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        Field listField = store.getClass().getDeclaredField("feedbacks");
        listField.setAccessible(true);
        int n = 0;
        for (Object f : (List<?>) listField.get(store)) {
            Field p = f.getClass().getDeclaredField("phone_number");
            Field c = f.getClass().getDeclaredField("content");
            p.setAccessible(true);
            c.setAccessible(true);
            // Entries are counted only when both phone and content match exactly, and every
            // duplicate adds one.
            if (phone.equals(p.get(f)) && content.equals(c.get(f))) {
                n++;
            }
        }
        return n;
    }
}

/*
 * Drives the home screen and the screens it opens (style choice, my data, search, system messages,
 * the side drawer) under Robolectric, building MainActivity, clicking real views and checking list
 * counts, toasts and the intents that were started. setUp starts Backend and resets static state
 * the screens keep, so a test does not see what an earlier one left behind. Each asynchronous load
 * is waited for by handing Backend.await a condition on an adapter count, a swipe spinner or a
 * toast. The helpers advance the main looper so RecyclerView layout and the drawer's slide finish
 * before views are read or clicked. open turns the last started intent into a built activity, so
 * one screen chains into the next.
 */
package com.ralrovo.ddmj.uncle;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrovo.ddmj.Backend;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.five.FeedBackActivity;
import com.ralrovo.ddmj.uncle.data.extra.DesignParams;
import com.ralrovo.ddmj.uncle.utils.DatabaseUtils;
import com.ralrovo.ddmj.vegetable.AreaDataActivity;
import com.ralrovo.ddmj.vegetable.DesignDetailTwoActivity;
import com.sun.net.httpserver.HttpServer;

import gao.ghqlibrary.base.BaseWebActivity;
import gao.ghqlibrary.helpers.ActivityHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home jobs, started from MainActivity against the in-process backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // static state the screens keep for the whole process
        MainActivity.sHasLaunched = false;
        // Emptied so styles chosen in an earlier test do not carry into this one.
        StyleActivity.VALUE_STYLE_LIST.clear();
        // Emptied so activities built in earlier tests are not in the helper's list when a back
        // press finishes the app.
        ActivityHelper.sActivities.clear();
        // mExitTime is private and static, since it is set with a null target, so reflection is
        // needed to reset it to 0. Without this, a back press from an earlier test less than two
        // seconds ago could make the first press here exit at once.
        Field exitTime = ActivityHelper.class.getDeclaredField("mExitTime");
        exitTime.setAccessible(true);
        exitTime.setLong(null, 0L);
        // Clears saved my data, so the logged-out test can expect exactly one DesignParams row
        // after its save and other tests start with an unfiltered home list.
        DatabaseUtils.clearDesignData();
    }

    @Test
    public void homeListRefreshesLoadsMoreAndOpensACard() {
        MainActivity main = startMain();
        RecyclerView designs = main.findViewById(R.id.designRecycler);
        SwipeToLoadLayout swipe = main.findViewById(R.id.swipeLayout);
        // The first page holds 10 designs. Both labels show their default text when no data is
        // saved and no style is chosen.
        assertEquals(10, count(designs));
        assertEquals("未录入数据", text(main, R.id.inputData));
        assertEquals("未选择风格", text(main, R.id.chooseStyle));

        // setLoadingMore(true) fires the layout's load-more listener. The wait holds until the
        // second page brings the list to 20 rows and the spinner has been turned off.
        swipe.setLoadingMore(true);
        Backend.await(() -> count(designs) == 20 && !swipe.isLoadingMore());
        // A refresh replaces the rows instead of appending to them, so the count falls back to 10.
        swipe.setRefreshing(true);
        Backend.await(() -> count(designs) == 10 && !swipe.isRefreshing());

        View card = row(designs, 0);
        String title = ((TextView) card.findViewById(R.id.type)).getText().toString();
        card.findViewById(R.id.rl_item_toot).performClick();
        Intent next = nextStarted();
        assertEquals(DesignDetailTwoActivity.class.getName(), next.getComponent().getClassName());
        // The card shows the title with spaces around the dash, and the intent carries it without
        // them; for example "北欧 - 客厅" is sent as "北欧-客厅".
        assertEquals(title.replace(" - ", "-"), next.getStringExtra(DesignDetailTwoActivity.DESIGN_NAME));
        // The id is read from the activity's own list at position 0, which checks that the card
        // maps to the model row it was bound from.
        assertEquals(main.mDesignItemArrayList.get(0).getId(), next.getStringExtra(DesignDetailTwoActivity.DESIGN_ID));
    }

    /** The saved "my data" (as a reused history row stores it) filters the home list. */
    @Test
    public void savedMyDataFiltersTheList() {
        // The first argument is empty and the numeric ones are "0", so only the room 厨房 narrows
        // the list. The data is saved before MainActivity is built because the screen reads it on
        // start.
        DatabaseUtils.saveDesignData("", "厨房", "0", "0", "0");
        MainActivity main = startMain();
        RecyclerView designs = main.findViewById(R.id.designRecycler);
        // Three designs are kitchens, and each of their type labels ends in " - 厨房".
        assertEquals(3, count(designs));
        for (int i = 0; i < 3; i++) {
            assertTrue(((TextView) row(designs, i).findViewById(R.id.type)).getText().toString().endsWith(" - 厨房"));
        }
        assertEquals("我的数据：厨房", text(main, R.id.inputData));
    }

    @Test
    public void chosenStylesFilterTheHomeListAndClearUndoesIt() {
        // Kept as a controller rather than built through startMain, so the test can walk
        // MainActivity through the stop and restart that a return from StyleActivity brings.
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        RecyclerView designs = main.findViewById(R.id.designRecycler);
        // Waits for the first page here, since startMain is not used.
        Backend.await(() -> count(designs) == 10);

        main.findViewById(R.id.chooseStyle).performClick();
        StyleActivity style = open(StyleActivity.class);
        // the mended slip: the title colour is the white colour resource
        assertEquals(Color.WHITE, ((TextView) style.findViewById(R.id.default_action_bar_center_name)).getCurrentTextColor());
        RecyclerView styles = style.findViewById(R.id.recyclerView);
        // All six styles must load before one can be picked.
        Backend.await(() -> count(styles) == 6);
        // Saving with nothing picked shows a toast and leaves the screen open.
        style.findViewById(R.id.save).performClick();
        assertEquals("请先选择一种风格 ：）", ShadowToast.getTextOfLatestToast());
        assertFalse(style.isFinishing());
        row(styles, 1).performClick();   // 北欧
        // Picking a row makes its choose mark visible.
        assertEquals(View.VISIBLE, row(styles, 1).findViewById(R.id.choose).getVisibility());
        style.findViewById(R.id.save).performClick();
        assertTrue(style.isFinishing());

        // Replays the lifecycle of coming back from StyleActivity. The list then reloads to the
        // three 北欧 designs, so the choice is read on return.
        mainCtl.pause().stop().restart().start().resume();
        Backend.await(() -> count(designs) == 3);
        assertTrue(((TextView) row(designs, 0).findViewById(R.id.type)).getText().toString().startsWith("北欧 - "));
        assertEquals("已选择风格", text(main, R.id.chooseStyle));

        main.findViewById(R.id.chooseStyle).performClick();
        StyleActivity again = open(StyleActivity.class);
        // Clear finishes the screen too. After the same lifecycle walk, the list is back to all 10
        // designs and the label is back to its default.
        again.findViewById(R.id.clear).performClick();
        assertTrue(again.isFinishing());
        mainCtl.pause().stop().restart().start().resume();
        Backend.await(() -> count(designs) == 10);
        assertEquals("未选择风格", text(main, R.id.chooseStyle));
    }

    @Test
    public void loggedOutMyDataGoesToTheLocalTableAndFiltersHome() {
        MainActivity main = startMain();
        main.findViewById(R.id.inputData).performClick();
        MyDataActivity my = open(MyDataActivity.class);
        RecyclerView rooms = my.findViewById(R.id.functionRoomGrid);
        RecyclerView doors = my.findViewById(R.id.doorsWindows);
        // Six rooms and three door or window options are shown before any room is picked.
        Backend.await(() -> count(rooms) == 6 && count(doors) == 3);

        row(rooms, 4).performClick();                       // 厨房
        my.findViewById(R.id.arrow_door_window).performClick();
        Backend.await(() -> count(doors) == 4);             // the kitchen's four, expanded
        row(doors, 3).performClick();                       // 落地窗
        // Sets 300 on the first volume row's seek bar. The saved record holds it as the string
        // "300" in long_.
        drag((SeekBar) row(my.findViewById(R.id.volumeList), 0).findViewById(R.id.seekBar), 300);
        my.findViewById(R.id.saveBtn).performClick();

        // Logged out, the save writes one row to the local LitePal table, which is read back here
        // through DataSupport.
        List<DesignParams> saved = DataSupport.findAll(DesignParams.class);
        assertEquals(1, saved.size());
        assertEquals("厨房", saved.get(0).getFunction_room());
        assertEquals("落地窗", saved.get(0).getDoor_window());
        assertEquals("300", saved.get(0).getLong_());
        // The save started MainActivity again, and the new instance reads the saved row and
        // narrows its list.
        MainActivity home = open(MainActivity.class);
        RecyclerView designs = home.findViewById(R.id.designRecycler);
        Backend.await(() -> count(designs) == 2);           // kitchens with a French window, ~300 cm long
        assertEquals("我的数据：厨房", text(home, R.id.inputData));

        home.findViewById(R.id.inputData).performClick();
        MyDataActivity history = open(MyDataActivity.class);
        RecyclerView rows = history.findViewById(R.id.dataList);
        // A history row's label is the room name followed by 数据.
        assertEquals("厨房数据", ((TextView) row(rows, 0).findViewById(R.id.functionName)).getText().toString());
        // No await is needed here: right after the click, both the list and the table are already
        // empty.
        row(rows, 0).findViewById(R.id.deleteImage).performClick();
        assertEquals(0, count(rows));
        assertEquals(0, DataSupport.findAll(DesignParams.class).size());
    }

    @Test
    public void loggedInMyDataIsSavedReusedAndDeletedOnTheServer() {
        // Logged in, history is read from and written to the server, which starts with three rows
        // for this user.
        Backend.login();
        MainActivity main = startMain();
        main.findViewById(R.id.inputData).performClick();
        MyDataActivity my = open(MyDataActivity.class);
        RecyclerView rooms = my.findViewById(R.id.functionRoomGrid);
        // The rooms and the three server history rows must both load before saving.
        Backend.await(() -> count(rooms) == 6 && count(my.findViewById(R.id.dataList)) == 3);
        row(rooms, 3).performClick();                       // 书房
        my.findViewById(R.id.saveBtn).performClick();
        // The save goes over the network, so the toast is awaited; after it, MainActivity has been
        // started.
        Backend.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        main.findViewById(R.id.inputData).performClick();
        MyDataActivity history = open(MyDataActivity.class);
        RecyclerView rows = history.findViewById(R.id.dataList);
        Backend.await(() -> count(rows) == 4);              // the new row comes first
        assertEquals("书房数据", ((TextView) row(rows, 0).findViewById(R.id.functionName)).getText().toString());
        // The delete waits for the server round trip before the list drops to three rows and the
        // toast shows.
        row(rows, 0).findViewById(R.id.deleteImage).performClick();
        Backend.await(() -> count(rows) == 3);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        row(rows, 0).performClick();                         // reuse a seeded row
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Reusing a row stores its data locally as JSON. The check looks for that row's
        // function_room pair inside the stored string.
        assertTrue(DatabaseUtils.getDesignData().contains("\"function_room\":\"" + history.mDataArrayList.get(0).getData().getFunction_room() + "\""));
        // A fresh MyDataActivity reloads from the server, so three rows here means the delete was
        // kept there.
        MyDataActivity reopened = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        Backend.await(() -> count(reopened.findViewById(R.id.dataList)) == 3);   // the delete reached the server
    }

    /** Two rows deleted one after the other, before the list is laid out again, are the two that go. */
    @Test
    public void aSecondDeleteRemovesItsOwnRow() {
        Backend.login();
        MyDataActivity my = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        RecyclerView rows = my.findViewById(R.id.dataList);
        Backend.await(() -> count(rows) == 3);
        // The middle row's id is taken first; if each delete removes its own row, this id is the
        // one left.
        String middle = my.mDataArrayList.get(1).getId();
        // Both row views are captured before either delete, so the second click goes through a
        // holder whose row has since moved from position 2 to 1.
        View first = row(rows, 0);
        View last = row(rows, 2);
        first.findViewById(R.id.deleteImage).performClick();
        Backend.await(() -> count(rows) == 2);
        last.findViewById(R.id.deleteImage).performClick();    // still bound at position 2
        Backend.await(() -> count(rows) == 1);
        // With the first and last rows gone, the only remaining row must be the middle one.
        assertEquals(middle, my.mDataArrayList.get(0).getId());
    }

    /** A function-room list the server refuses shows its message and closes the loading dialog. */
    @Test
    public void aRefusedRoomListShowsWhyAndClosesTheDialog() throws Exception {
        // Port 0 lets the system pick a free port. Every path gets the same answer.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", ex -> {
            // The refusal is carried in the JSON body with HTTP status 200, so it is the app's
            // reading of error_code and error_msg that is tested.
            byte[] body = "{\"error_code\":50001,\"error_msg\":\"功能间暂不可用\"}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        refusing.start();
        try {
            // The ddmj.host property points the app's requests at this server.
            System.setProperty("ddmj.host", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
            MyDataActivity my = Robolectric.buildActivity(MyDataActivity.class).setup().get();
            Backend.await(() -> "功能间暂不可用".equals(ShadowToast.getTextOfLatestToast()));
            // After the error toast, the loading dialog must be closed rather than left showing.
            assertFalse(my.mDialog.isShowing());
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            refusing.stop(0);
        }
    }

    @Test
    public void aFixListsNearbyPlotsThatOpenTheirArea() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted so the screen may read the last known location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The coordinates sit on the nearest plot, which is why its row shows 0.00km.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.285);
        fix.setLongitude(120.13);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        MainActivity main = startMain();
        RecyclerView plots = main.findViewById(R.id.locationRecycler);
        Backend.await(() -> count(plots) == 6);
        // The location label must have moved off its "locating" placeholder.
        assertFalse("正在定位...".equals(text(main, R.id.location_text)));
        View nearest = row(plots, 0);
        assertEquals("翠苑小区", ((TextView) nearest.findViewById(R.id.name)).getText().toString());
        assertEquals("0.00km", ((TextView) nearest.findViewById(R.id.distance)).getText().toString());
        // The second plot lies between 1 and 9.99 km away and is printed with two decimals.
        assertTrue(((TextView) row(plots, 1).findViewById(R.id.distance)).getText().toString().matches("[1-9]\\.\\d\\dkm"));

        nearest.performClick();
        Intent next = nextStarted();
        assertEquals(AreaDataActivity.class.getName(), next.getComponent().getClassName());
        // The plot id is sent as a string extra, here "1".
        assertEquals("1", next.getStringExtra(AreaDataActivity.PLOT_ID));
    }

    @Test
    public void searchByHotTermAndByTypedKeywordWithPaging() {
        MainActivity main = startMain();
        // The action bar's menu_1 button opens search.
        main.findViewById(R.id.default_action_bar_menu_1).performClick();
        SearchActivity search = open(SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.recyclerView);
        Backend.await(() -> count(hot) == 6);

        EditText field = search.findViewById(R.id.default_action_bar_search_edit);
        // Searching with an empty field shows a toast and starts nothing.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        row(hot, 0).findViewById(R.id.hotKey).performClick();     // 现代简约: 13 rooms
        SearchListActivity list = open(SearchListActivity.class);
        RecyclerView results = list.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeLayout);
        Backend.await(() -> count(results) == 10);
        swipe.setLoadingMore(true);
        Backend.await(() -> count(results) == 13 && !swipe.isLoadingMore());
        swipe.setLoadingMore(true);                            // the page after the last is empty
        Backend.await(() -> !swipe.isLoadingMore());
        assertEquals(13, count(results));
        swipe.setLoadingMore(true);                            // so no further request goes out
        // Runs all posted tasks. The spinner is off right away, which shows that load-more ended
        // without a request once the empty page had come back.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(swipe.isLoadingMore());

        // Searching from SearchActivity starts SearchListActivity with the typed keyword as an
        // extra.
        field.setText("书房");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("书房", nextStarted().getStringExtra(SearchListActivity.KEY_KEYWORD));

        // SearchListActivity has its own search field in its action bar.
        EditText again = list.findViewById(R.id.default_action_bar_search_edit);
        again.setText("书房");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);   // a new search in place
        // Searching there reloads the same list, which now has four results.
        Backend.await(() -> count(results) == 4);
        row(results, 0).performClick();
        assertEquals(DesignDetailTwoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void messagesNeedLoginThenPageAndOpenTheirLink() {
        MainActivity main = startMain();
        main.findViewById(R.id.default_action_bar_menu_2).performClick();
        // Logged out, menu_2 asks for login with request code 123.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(123, login.requestCode);

        Backend.login();
        // After Backend.login, handing main an OK result for the login request lets it go on to
        // the messages screen.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        SystemMessageActivity messages = open(SystemMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = messages.findViewById(R.id.swipeLayout);
        Backend.await(() -> count(list) == 10);
        swipe.setLoadingMore(true);
        // Only "more than 10" is checked, since the second page's size is not fixed here.
        Backend.await(() -> count(list) > 10 && !swipe.isLoadingMore());
        assertEquals("小美", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());

        int linked = -1;
        // Finds the first message with a non-empty push_url. Setting linked stops the loop at that
        // row.
        for (int i = 0; i < count(list) && linked < 0; i++) {
            String url = messages.mSysMessageItemArrayList.get(i).getData().getPush_url();
            if (url != null && !url.isEmpty()) {
                linked = i;
            }
        }
        assertTrue(linked >= 0);
        row(list, linked).performClick();
        // A message with a link opens BaseWebActivity with that URL as its extra.
        Intent web = nextStarted();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(messages.mSysMessageItemArrayList.get(linked).getData().getPush_url(),
                web.getStringExtra(BaseWebActivity.KEY_URL));
    }

    @Test
    public void drawerEntriesAndBackTwiceToLeave() {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // On this screen, the action bar's back button opens the drawer.
        main.findViewById(R.id.default_action_bar_back).performClick();
        // settle draws frames so the drawer's slide has finished before isDrawerOpen is checked.
        settle(main);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        RecyclerView menu = main.findViewById(R.id.menu_recyclerView);
        assertEquals(5, count(menu));

        row(menu, 0).performClick();                                  // 购物车, logged out
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(menu, 2).performClick();                                  // 意见反馈 opens directly
        assertEquals(FeedBackActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Opening an entry also closes the drawer, and settling lets that slide finish.
        settle(main);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // A second activity is built so the test can show that exiting finishes it as well as
        // main.
        SearchActivity other = Robolectric.buildActivity(SearchActivity.class).setup().get();
        main.onBackPressed();
        assertEquals("再按一次退出app", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    /** A second back more than two seconds after the first only asks again. */
    @Test
    public void secondBackAfterTwoSecondsAsksAgain() throws InterruptedException {
        MainActivity main = startMain();
        main.onBackPressed();
        // Sleeping 2.1 s puts the second press outside the two-second window, so it only asks
        // again. The third press comes right after and exits.
        Thread.sleep(2100);   // ActivityHelper reads the wall clock
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // ---- helpers ----

    private static MainActivity startMain() {
        // setup takes the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView designs = main.findViewById(R.id.designRecycler);
        SwipeToLoadLayout swipe = main.findViewById(R.id.swipeLayout);
        // Returns once the first page is in and the refresh spinner is off.
        Backend.await(() -> count(designs) > 0 && !swipe.isRefreshing());
        return main;
    }

    /** Builds the activity the last click started, from that intent. */
    private static <T extends Activity> T open(Class<T> cls) {
        // getNextStartedActivity takes the intent off the started queue, so each started activity
        // can be opened only once.
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty, so await conditions do not throw before data
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row view at a position, after the pending layout pass. */
    private static View row(RecyclerView list, int position) {
        // Idling 50 ms lets the pending layout create holders. If the position is off screen, the
        // list scrolls there and idles again. A holder still missing after both tries makes the
        // return throw NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /** Draws the screen frame by frame until running animations (the drawer's slide) have settled. */
    private static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps the bitmap at least 1×1, because createBitmap rejects zero sizes
        // and the window may not be measured yet.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        // 40 frames of 20 ms each give the animations 800 ms of looper time.
        for (int i = 0; i < 40; i++) {
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A user's drag of a seek bar to a value: the bar moves, then the touch ends. */
    private static void drag(SeekBar bar, int value) {
        // Calling the start and stop touch callbacks around setProgress mimics a drag, so a
        // listener that acts in onStopTrackingTouch sees the new value.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(value);
        listener.onStopTrackingTouch(bar);
    }
}

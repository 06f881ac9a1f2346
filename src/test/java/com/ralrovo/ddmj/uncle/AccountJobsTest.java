/*
 * Robolectric tests of login, WeChat login, registration, password reset and change, logout and
 * profile editing, all started from the home screen and run against the in-process backend. setUp
 * resets state that outlives a single test: the launch flag of MainActivity, ActivityHelper's
 * activity list and the application's queue of started intents. Tests move between screens by
 * clicking a view and then calling open, which builds the next started activity of the expected
 * class from its intent. Answers from the server are awaited through Backend.await, captchas are
 * read with lastCaptcha on the server, and results are checked on the user that AppGlobalHelper
 * keeps.
 */
package com.ralrovo.ddmj.uncle;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrovo.ddmj.Backend;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.five.EditDataActivity;
import com.ralrovo.ddmj.five.ModityPwdActivity;
import com.ralrovo.ddmj.five.SettingActivity;

import backend.BackendServer;
import gao.ghqlibrary.helpers.ActivityHelper;
import gao.ghqlibrary.helpers.AppGlobalHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs from the app's start, against the in-process backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Kept from setUp so that tests can read the captcha the server last issued for an account.
     */
    private BackendServer mServer;

    @Before
    public void setUp() {
        mServer = Backend.start();
        // These static fields would otherwise carry over what a previous test left in the same
        // JVM.
        MainActivity.sHasLaunched = false;
        ActivityHelper.sActivities.clear();
        // Draining the queue matters because open takes intents in order, and a leftover one could
        // otherwise be built in place of this test's screen.
        while (nextStarted() != null) {
            // drop activities a previous test left unconsumed
        }
    }

    @Test
    public void loginWithPhoneKeepsTheUserAndTheDrawerShowsTheName() {
        // Logged out, the drawer header leads to the login screen.
        LoginActivity login = openLogin();
        type(login, R.id.name, Backend.PHONE);
        type(login, R.id.pwd, Backend.PASSWORD);
        login.findViewById(R.id.login).performClick();
        Backend.await(login::isFinishing);

        // The seeded phone account comes back with user id "1".
        assertEquals("1", AppGlobalHelper.getInstance().getUserId());
        String name = AppGlobalHelper.getInstance().getUserName();
        assertFalse(name.isEmpty());
        // The name has to appear in the drawer header of a newly built home screen.
        assertEquals(name, text(startMain(), R.id.userStatus));
    }

    @Test
    public void loginRefusesAnAccountThatIsNeitherPhoneNorEmail() {
        LoginActivity login = openLogin();
        // "1380000" has only seven digits, and the refusal is asserted straight after the click
        // without Backend.await.
        type(login, R.id.name, "1380000");
        type(login, R.id.pwd, Backend.PASSWORD);
        login.findViewById(R.id.login).performClick();
        assertEquals("手机号或邮箱输入有误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wechatLoginKeepsTheWechatProfile() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.wechatLayout).performClick();
        Backend.await(login::isFinishing);

        assertTrue(AppGlobalHelper.getInstance().isLogin());
        // The expected name is the system property, with "微信用户" used when it is not set.
        assertEquals(System.getProperty("ddmj.wechat.name", "微信用户"), AppGlobalHelper.getInstance().getUserName());
    }

    @Test
    public void registerWithTheSentCaptchaThenLogIn() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.register).performClick();
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.name, "new@example.com");
        register.findViewById(R.id.getCode).performClick();
        Backend.await(() -> "验证码已发送至您的邮箱请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The captcha is taken from the server after the sent toast appears, so it is the code
        // that was just issued.
        type(register, R.id.code, mServer.lastCaptcha("new@example.com"));
        type(register, R.id.pwd, "abcdef");
        register.findViewById(R.id.submit).performClick();
        Backend.await(register::isFinishing);
        assertEquals("注册成功请直接登录", ShadowToast.getTextOfLatestToast());

        // The new account must then log in with its password.
        logIn("new@example.com", "abcdef");
    }

    @Test
    public void theAgreementShowsItsTitleOverTheText() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.register).performClick();
        RegisterActivity register = open(RegisterActivity.class);
        register.findViewById(R.id.deal).performClick();
        CommonDescriptionActivity deal = open(CommonDescriptionActivity.class);
        assertEquals("注册协议", text(deal, R.id.default_action_bar_center_name));
    }

    @Test
    public void registerRefusesAWrongCaptcha() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.register).performClick();
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.name, "13900000001");
        register.findViewById(R.id.getCode).performClick();
        Backend.await(() -> mServer.lastCaptcha("13900000001") != null);
        // The wrong code always differs from the real one: a captcha of "000000" gets "111111",
        // and any other gets "000000".
        type(register, R.id.code, wrong(mServer.lastCaptcha("13900000001")));
        type(register, R.id.pwd, "abcdef");
        register.findViewById(R.id.submit).performClick();
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetPasswordWithCaptchaThenOnlyTheNewOneLogsIn() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.forgetPwd).performClick();
        ForgetPwdActivity forget = open(ForgetPwdActivity.class);
        type(forget, R.id.name, Backend.PHONE);
        forget.findViewById(R.id.getCode).performClick();
        Backend.await(() -> mServer.lastCaptcha(Backend.PHONE) != null);
        type(forget, R.id.code, mServer.lastCaptcha(Backend.PHONE));
        type(forget, R.id.pwd, "654321");
        forget.findViewById(R.id.submit).performClick();
        Backend.await(forget::isFinishing);
        assertEquals("提交成功请直接登录", ShadowToast.getTextOfLatestToast());

        // A fresh login screen is built directly to try the old password.
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(old, R.id.name, Backend.PHONE);
        type(old, R.id.pwd, Backend.PASSWORD);
        old.findViewById(R.id.login).performClick();
        // The old password is refused and no user is kept.
        Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppGlobalHelper.getInstance().isLogin());
        logIn(Backend.PHONE, "654321");
    }

    @Test
    public void changePasswordFromSettings() {
        Backend.login();
        MainActivity main = startMain();
        // The drawer's "设置" row is clicked on its inner view with id out.
        menuRows(main.findViewById(R.id.menu_recyclerView)).get("设置").findViewById(R.id.out).performClick();
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.setting_modity_pwd).performClick();
        ModityPwdActivity modify = open(ModityPwdActivity.class);
        ((EditText) modify.findViewById(R.id.mobile_or_email)).setText("demo@example.com");
        modify.findViewById(R.id.get_code).performClick();
        Backend.await(() -> mServer.lastCaptcha("demo@example.com") != null);
        ((EditText) modify.findViewById(R.id.code)).setText(mServer.lastCaptcha("demo@example.com"));
        ((EditText) modify.findViewById(R.id.pwd)).setText("112233");
        modify.findViewById(R.id.commit).performClick();
        Backend.await(modify::isFinishing);
        assertEquals("已成功修改密码", ShadowToast.getTextOfLatestToast());

        // The local login is cleared so that logIn proves the new password works against the
        // server.
        AppGlobalHelper.getInstance().clearUserLoginStatus();
        logIn(Backend.PHONE, "112233");
    }

    @Test
    public void logOutFromTheDrawer() {
        Backend.login();
        MainActivity main = startMain();
        RecyclerView menu = main.findViewById(R.id.menu_recyclerView);
        menuRows(menu).get("退出登录").findViewById(R.id.out).performClick();
        // Logging out asks for confirmation first, and the positive button confirms it.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> !AppGlobalHelper.getInstance().isLogin());

        // The same home screen now shows the login prompt, and its menu no longer has a logout
        // row.
        assertEquals("注册/登录", text(main, R.id.userStatus));
        assertFalse(menuRows(menu).containsKey("退出登录"));
        // open asserts that the login screen was started after logout.
        open(LoginActivity.class);
    }

    @Test
    public void editNameGenderAndAvatarThenTheDrawerShowsThem() {
        Backend.login();
        MainActivity main = startMain();
        // Logged in, the drawer header opens the profile editor.
        main.findViewById(R.id.headerLayout).performClick();
        EditDataActivity edit = open(EditDataActivity.class);
        ((EditText) edit.findViewById(R.id.edit_data_name)).setText("新名字");
        edit.findViewById(R.id.edit_data_female).performClick();

        // an upload the server answers with 404 shows its toast (from the main thread)
        String host = System.getProperty("ddmj.host");
        // Appending "none/" to the host sends the upload to a path the server answers with 404;
        // the host is restored afterwards so that the second pick reaches the real endpoint.
        System.setProperty("ddmj.host", host + "none/");
        pickAvatar(edit);
        Backend.await(() -> "请求URL失败！".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("ddmj.host", host);

        pickAvatar(edit);
        // The progress dialog is captured right after the pick, and its closing marks the end of
        // the upload.
        Dialog uploading = ShadowDialog.getLatestDialog();
        Backend.await(() -> !uploading.isShowing());

        edit.findViewById(R.id.edit_data_save).performClick();
        Backend.await(edit::isFinishing);
        assertEquals("新名字", AppGlobalHelper.getInstance().getUserName());
        // Choosing female is kept as gender 1.
        assertEquals(1, AppGlobalHelper.getInstance().getGender());
        assertTrue(AppGlobalHelper.getInstance().getUserFace().contains("/uploads/"));
        assertEquals("新名字", text(startMain(), R.id.userStatus));

        // the server kept them too: a new login brings them back
        AppGlobalHelper.getInstance().clearUserLoginStatus();
        // After clearing the local user, a new login loads the name and avatar back from the
        // server.
        logIn(Backend.PHONE, Backend.PASSWORD);
        assertEquals("新名字", AppGlobalHelper.getInstance().getUserName());
        assertTrue(AppGlobalHelper.getInstance().getUserFace().contains("/uploads/"));
    }

    // ---- helpers ----

    private static MainActivity startMain() {
        // It waits until the design list has items and the swipe layout has stopped refreshing, so
        // later clicks do not race the first load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView designs = main.findViewById(R.id.designRecycler);
        SwipeToLoadLayout swipe = main.findViewById(R.id.swipeLayout);
        Backend.await(() -> designs.getAdapter() != null && designs.getAdapter().getItemCount() > 0
                && !swipe.isRefreshing());
        return main;
    }

    /** Picks a photo for the avatar, which starts its upload. */
    private static void pickAvatar(EditDataActivity edit) {
        edit.findViewById(R.id.edit_data_avatar_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pick_photo_photo).performClick();
        // The photo chooser is started for a result, and its intent is taken so the result can be
        // delivered to it.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The bytes are registered on the content resolver for this URI, so the activity can open
        // the picked photo as a stream.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}));
        // Sending RESULT_OK with the photo URI makes the activity go on as if a photo had been
        // chosen.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** A new user's way in: the drawer header of the home screen opens the login screen. */
    private static LoginActivity openLogin() {
        MainActivity main = startMain();
        main.findViewById(R.id.headerLayout).performClick();
        return open(LoginActivity.class);
    }

    /** Logs in on a fresh login screen and checks that it succeeds. */
    private static void logIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.name, account);
        type(login, R.id.pwd, password);
        login.findViewById(R.id.login).performClick();
        Backend.await(login::isFinishing);
        assertTrue(AppGlobalHelper.getInstance().isLogin());
    }

    /** Builds the next started activity of the given class (earlier ones are skipped). */
    private static <T extends Activity> T open(Class<T> cls) {
        Intent intent;
        do {
            intent = nextStarted();
        } while (intent != null && !cls.getName().equals(intent.getComponent().getClassName()));
        assertTrue(cls.getSimpleName() + " was not started", intent != null);
        // The screen is built from its own intent so that any extras reach the activity.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Types into a NormalEditText's inner edit text. */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id).findViewById(R.id.edit_text)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String wrong(String captcha) {
        return captcha.equals("000000") ? "111111" : "000000";
    }

    /** The drawer's rows by their text, after a layout pass. */
    private static Map<String, View> menuRows(RecyclerView menu) {
        // A forced 600 by 2000 layout pass makes the RecyclerView create its child rows, since
        // before layout it may have none to read.
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 600, 2000);
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            // Rows are keyed by their text, so if two rows share a label only the later one is
            // kept.
            rows.put(((TextView) row.findViewById(R.id.text)).getText().toString(), row);
        }
        return rows;
    }
}

/*
 * Exercises the shopping jobs of the design screens under Robolectric against the local backend:
 * sharing a design to WeChat scenes or an Android chooser, listing a package's products, and
 * putting a package with a chosen spec into the cart, first on the newer design screen and then on
 * the older tabbed one. Cart effects are checked on the server itself: cartCount reads the item
 * count before and after, so each cart test expects exactly one more item. Screens are opened
 * through the DesignScreens helpers, which block until server data is shown. Popups, toasts and
 * started intents are read from Robolectric's shadows.
 */
package com.ralrovo.ddmj.vegetable;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrovo.ddmj.Backend;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.MyApp;
import com.ralrovo.ddmj.five.MyShoppingCarActivity;
import com.ralrovo.ddmj.vegetable.bean.carnum.CarNumBean;
import com.ralrovo.ddmj.vegetable.request.DesignDetailRequest;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import gao.ghqlibrary.network.IGsonResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static com.ralrovo.ddmj.vegetable.DesignScreens.laidOut;
import static com.ralrovo.ddmj.vegetable.DesignScreens.open;
import static com.ralrovo.ddmj.vegetable.DesignScreens.openDesign;
import static com.ralrovo.ddmj.vegetable.DesignScreens.packages;
import static com.ralrovo.ddmj.vegetable.DesignScreens.popup;
import static com.ralrovo.ddmj.vegetable.DesignScreens.rows;
import static com.ralrovo.ddmj.vegetable.DesignScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share, a package's products, a package into the cart, the older design screen. */
@RunWith(RobolectricTestRunner.class)
public class DesignShopJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /** The number of items in the user's cart on the server. */
    private static int cartCount() {
        // -1 means no answer yet, since a real count is never negative. The await below polls
        // until onSuccess stores a count.
        AtomicInteger n = new AtomicInteger(-1);
        // Asks through the app's own request class, so the count is read exactly as the app reads
        // it.
        new DesignDetailRequest().getCarNum("1", new IGsonResponse<CarNumBean>() {
            @Override
            public void onSuccess(CarNumBean model, ArrayList<CarNumBean> list, String json) {
                // Only the first result entry's data is read.
                n.set(model.getResult().get(0).getData().getItemCount());
            }

            @Override
            public void onError(String msg) {
            }
        });
        // onError stores nothing, so only a successful answer ends this wait.
        Backend.await(() -> n.get() >= 0);
        return n.get();
    }

    @Test
    public void shareToWeChatScenesOrChooser() {
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // Kept so that the proxy can forward every call to the real API.
        IWXAPI real = MyApp.sWxApi;
        // Wraps the WeChat API in a dynamic proxy that records each sendReq request and forwards
        // every call. The app behaves as before while the test sees what it tried to send.
        MyApp.sWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, m, args) -> {
                    if (m.getName().equals("sendReq")) {
                        sent.add((SendMessageToWX.Req) args[0]);
                    }
                    // Forwarding returns the real results, so the app still reacts as it does when
                    // WeChat is missing.
                    return m.invoke(real, args);
                });
        Backend.login();
        DesignDetailTwoActivity a = openDesign("2", "现代简约-主卧");

        // Tapped in this order, so sent.get(0) belongs to the first target and sent.get(1) to the
        // second.
        int[] targets = {R.id.ll_share_to_wx, R.id.ll_share_to_friend_circle};
        for (int target : targets) {
            // Each round opens the share popup again and taps its target in the latest popup.
            a.findViewById(R.id.iv_share).performClick();
            popup().getContentView().findViewById(target).performClick();
            assertEquals("分享失败，请先安装微信", ShadowToast.getTextOfLatestToast()); // WeChat is not installed
        }
        // The requests are recorded even though sending fails: the first goes to the chat scene,
        // the second to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        // The shared link ends with the design id given to openDesign, "2".
        assertTrue(((WXWebpageObject) sent.get(1).message.mediaObject).webpageUrl.endsWith("project_id=2"));

        a.findViewById(R.id.iv_share).performClick();
        popup().getContentView().findViewById(R.id.ll_share_to_qq).performClick(); // QQ is not installed
        // This target starts an Android chooser instead. The shared text is in the wrapped
        // intent's EXTRA_TEXT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(inner.getStringExtra(Intent.EXTRA_TEXT).endsWith("project_id=2"));
    }

    @Test
    public void packageProducts() {
        DesignDetailTwoActivity a = openDesign("2", "现代简约-主卧");
        // Lays the package list out so that its first row exists as a child, then taps that row's
        // content area.
        laidOut(packages(a)).getChildAt(0).findViewById(R.id.rl_item_content).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Builds ProListActivity from the intent the design screen started, as the system would.
        ProListActivity p = open(ProListActivity.class, next);
        RecyclerView rv = p.findViewById(R.id.rv_content);
        Backend.await(() -> rv.getAdapter().getItemCount() == 3);
        // rows lays the list out tall and reads each product name in adapter order.
        assertEquals(Arrays.asList("双人床", "床头柜", "衣柜"), rows(rv, R.id.tv_item_pac_detail_name));
    }

    @Test
    public void packageWithSpecIntoCart() {
        Backend.login();
        // Counted after login and before the screen opens, so that only this test's add is
        // measured.
        int before = cartCount();
        DesignDetailTwoActivity a = openDesign("2", "现代简约-主卧");
        laidOut(packages(a)).getChildAt(0).findViewById(R.id.tv_package_into_shopping_car).performClick();
        // The spec popup opens only after the server answers, so the test waits for it.
        Backend.await(() -> popup() != null && popup().isShowing());
        View dialog = popup().getContentView();
        assertEquals("主卧基础套餐", ((TextView) dialog.findViewById(R.id.tv_package_name)).getText().toString());

        // Confirming before a spec is chosen only toasts and keeps the popup open.
        dialog.findViewById(R.id.btn_choice_size_confirm).performClick();
        assertEquals("请先选择规格", ShadowToast.getTextOfLatestToast());
        ListView specs = laidOut((ListView) dialog.findViewById(R.id.lv_container));
        assertEquals(Arrays.asList("有", "无"), rows(specs, R.id.tv_item_choice_size_desc));
        // The list shows one row, scrolled to the second spec: a tap highlights the tapped row.
        int row = specs.getChildAt(0).getHeight();
        // After selecting position 1, the list is laid out one row tall, so its only child is the
        // second spec row. getFirstVisiblePosition confirms this.
        specs.setSelection(1);
        View shown = laidOut(specs, row).getChildAt(0);
        assertEquals(1, specs.getFirstVisiblePosition());
        shown.findViewById(R.id.tv_item_choice_size_desc).performClick();
        assertTrue(((ViewGroup) shown).getChildAt(0).isSelected());
        // Lays the list out tall again and picks the second spec, the one that is confirmed.
        laidOut(specs).getChildAt(1).findViewById(R.id.tv_item_choice_size_desc).performClick();
        dialog.findViewById(R.id.btn_choice_size_confirm).performClick();

        // The popup closes once the add is done; the next started screen must then be the cart.
        Backend.await(() -> !popup().isShowing());
        assertEquals(MyShoppingCarActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before + 1, cartCount());
    }

    /** The package list of a room's fragment once it has loaded, else null. */
    private static ListView roomPackages(DesignDetailActivity a, String room) {
        // Room fragments are found by their tag, the room name. The method gives null until the
        // fragment, its view and its list adapter all exist, so Backend.await can poll it.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(room);
        ListView lv = f == null || f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.lv_package);
        return lv == null || lv.getAdapter() == null ? null : lv;
    }

    @Test
    public void olderDesignScreen() {
        Backend.login();
        int before = cartCount();
        // goToDesignDetail starts the screen from a given activity, so a bare host is built. Its
        // started intent then builds DesignDetailActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DesignDetailActivity.goToDesignDetail(host, "2");
        DesignDetailActivity a = open(DesignDetailActivity.class, shadowOf(host).getNextStartedActivity());
        LinearLayout tabs = a.findViewById(R.id.ll_room_container);
        // Waits for the packages of the first room, 客厅.
        Backend.await(() -> roomPackages(a, "客厅") != null);
        assertEquals(4, tabs.getChildCount());
        assertEquals("现代简约", text(a, R.id.design_name));
        assertEquals("现代简约风格的主卧", text(a, R.id.tv_after_detail));
        assertEquals("客厅基础套餐", rows(roomPackages(a, "客厅"), R.id.tv_package_detail).get(0));

        // Index 2 is the third tab. Its fragment loads its own packages, which the test waits for
        // by tag.
        tabs.getChildAt(2).performClick(); // 次卧
        Backend.await(() -> roomPackages(a, "次卧") != null);
        assertEquals("次卧基础套餐", rows(roomPackages(a, "次卧"), R.id.tv_package_detail).get(0));

        a.findViewById(R.id.iv_share).performClick();
        popup().getContentView().findViewById(R.id.ll_share_to_qq).performClick(); // QQ is not installed
        // As on the newer screen, this target falls back to a chooser whose text ends with the
        // design id.
        Intent inner = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(inner.getStringExtra(Intent.EXTRA_TEXT).endsWith("project_id=2"));

        laidOut(roomPackages(a, "次卧")).getChildAt(0).findViewById(R.id.tv_package_into_shopping_car).performClick();
        Backend.await(() -> popup() != null && popup().isShowing());
        View dialog = popup().getContentView();
        // Picks the first spec row of the popup, then confirms.
        laidOut((ListView) dialog.findViewById(R.id.lv_container)).getChildAt(0)
                .findViewById(R.id.tv_item_choice_size_desc).performClick();
        dialog.findViewById(R.id.btn_choice_size_confirm).performClick();
        Backend.await(() -> !popup().isShowing());
        // The older screen's add also leaves exactly one more item in the server's cart.
        assertEquals(before + 1, cartCount());
    }
}

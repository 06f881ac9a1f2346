/*
 * Drives the cart, order form, address, order list, order detail and payment screens under
 * Robolectric against the in-JVM server that Backend starts, opening each journey from a drawer
 * entry of MainActivity. Before each test the server returns to its seed and user 1 is kept as
 * logged in. Screen helpers click, lay out lists and find rows. Server helpers post forms to the
 * same host with HttpURLConnection and parse the replies with the app's own beans, so each test
 * checks both what the screen shows and what the server holds. Every wait goes through
 * Backend.await, which runs the main looper where replies land.
 */
package com.ralrovo.ddmj.five;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.ralrovo.ddmj.Backend;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.five.adapter.FillOrderAdapter;
import com.ralrovo.ddmj.five.data.AddressListData;
import com.ralrovo.ddmj.five.data.AddressWrapper;
import com.ralrovo.ddmj.five.data.FillOrderResp;
import com.ralrovo.ddmj.five.data.OrderDetailResp;
import com.ralrovo.ddmj.five.data.OrderListResp;
import com.ralrovo.ddmj.five.data.ShoppingCarResp;
import com.ralrovo.ddmj.uncle.MainActivity;
import com.ralrovo.ddmj.widget.ShoppingCarItemView;

import gao.ghqlibrary.helpers.AppGlobalHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static com.ralrovo.ddmj.Backend.drawer;
import static com.ralrovo.ddmj.Backend.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Cart, checkout with addresses, orders, deposit payment, acceptance, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    /**
     * Backend.start resets the seed and logs out, so login has to follow it.
     */
    @Before
    public void setUp() {
        Backend.start();
        Backend.login();
    }

    /** Drawer → 购物车: rows by group, select, unselect, select all, delete, the total. */
    @Test
    public void cartSelectsUnselectsSelectsAllAndDeletes() throws Exception {
        MyShoppingCarActivity cart = open(drawer("购物车"), MyShoppingCarActivity.class);
        TextView total = cart.findViewById(R.id.total_price);
        // The seed's cart holds three items; the wait ends once their views are on screen.
        Backend.await(() -> items(cart) == 3);
        assertEquals("现代简约-客厅", text(row(cart.mShoppingCarLsit, 0), R.id.shopping_sort));
        // Prices come from the server as real_price times total_count.
        int p1 = price(1), p2 = price(2), p3 = price(3);
        // Only item 2 starts chosen, so the total is its price alone.
        assertEquals("合计：¥" + p2, total.getText().toString());

        // Ticking item 1 adds its price and sets its is_selected to 2.
        tap(cart, select(cart, 1));
        assertEquals("合计：¥" + (p1 + p2), total.getText().toString());
        assertEquals(2, selected(1));
        // Unticking item 2 leaves only item 1 and sets item 2 back to 1.
        tap(cart, select(cart, 2));
        assertEquals("合计：¥" + p1, total.getText().toString());
        assertEquals(1, selected(2));
        // Select all brings in item 3 too, marking it 2 on the server.
        tap(cart, cart.findViewById(R.id.select_all));
        assertEquals("合计：¥" + (p1 + p2 + p3), total.getText().toString());
        assertEquals(2, selected(3));

        // Deleting item 3 leaves two items; the screen and the server then each show one group
        // holding both.
        click(item(cart, 3).findViewById(R.id.delete_order));
        Backend.await(() -> items(cart) == 2);
        assertEquals(1, cart.mShoppingCarLsit.getAdapter().getCount());
        assertEquals(2, cart().result.orders_by_group.list.get(0).orders.size());
        assertEquals(1, cart().result.orders_by_group.list.size());
    }

    /** is_selected 1 = not chosen, 2 = chosen: only the chosen row shows checked. */
    @Test
    public void onlyIsSelectedTwoShowsChosen() {
        MyShoppingCarActivity cart = open(drawer("购物车"), MyShoppingCarActivity.class);
        Backend.await(() -> items(cart) == 3);
        // Seed: item 1 has is_selected 1 and item 2 has 2, checked through the drawable each box
        // was made from.
        assertEquals(R.drawable.checkbox_normal, shadowOf(select(cart, 1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.checkbox_checked, shadowOf(select(cart, 2).getBackground()).getCreatedFromResId());
    }

    /** Going on with nothing chosen shows the toast and opens no order form. */
    @Test
    public void goingOnWithNothingChosenShowsToast() {
        MyShoppingCarActivity cart = open(drawer("购物车"), MyShoppingCarActivity.class);
        Backend.await(() -> items(cart) == 3);
        // Unticking the only chosen item brings the total to ¥0.
        tap(cart, select(cart, 2));
        assertEquals("合计：¥0", ((TextView) cart.findViewById(R.id.total_price)).getText().toString());
        // The total view is also the control that goes on to the order form.
        click(cart.findViewById(R.id.total_price));
        assertEquals("您还没有选择商品哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    /** J24a: the address screen lists, adds, edits, and picks an address (made default, sent back). */
    @Test
    public void addressScreenAddsEditsAndPicksDefault() throws Exception {
        FillOrderActivity fill = checkout();
        TextView name = fill.findViewById(R.id.fill_order_address_name);
        // The order form shows a seeded address holding this phone before the test goes on.
        Backend.await(() -> name.getText().toString().contains("13800000000"));
        click(fill.findViewById(R.id.fill_order_address_layout));
        // The address screen is started for a result, which the test hands back itself below.
        Intent next = shadowOf(fill).getNextStartedActivityForResult().intent;
        ManagementAddressActivity address = open(next, ManagementAddressActivity.class);
        ListView list = address.findViewById(R.id.address_list);
        // The seed holds two addresses for user 1.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        type(address, R.id.address_name_edit, "李四");
        type(address, R.id.address_phone_edit, "13911112222");
        type(address, R.id.address_province_edit, "浙江省");
        type(address, R.id.address_city_edit, "宁波市");
        type(address, R.id.address_district_edit, "鄞州区");
        type(address, R.id.address_street_edit, "天童路1号");
        click(address.findViewById(R.id.address_save));
        // Saving adds a third address, shown first on screen.
        Backend.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("收货人：李四", text(row(list, 0), R.id.name));

        // modity_address loads the row into the same form, so the next save edits it.
        click(row(list, 0).findViewById(R.id.modity_address));
        assertEquals("李四", ((EditText) address.findViewById(R.id.address_name_edit)).getText().toString());
        type(address, R.id.address_street_edit, "天童路2号");
        click(address.findViewById(R.id.address_save));
        // The edited row stays first on screen, while in the server's list the new address is
        // third.
        Backend.await(() -> text(row(list, 0), R.id.address).equals("收货地址：天童路2号"));
        AddressWrapper added = addresses().result.list.get(2);
        assertEquals("天童路2号", added.data.street);

        // use_address makes the address the default and closes the screen with it as the result.
        click(row(list, 0).findViewById(R.id.use_address));
        Backend.await(address::isFinishing);
        // The server then lists it first with state 1.
        assertEquals(1, addresses().result.list.get(0).data.state);
        assertEquals("李四", addresses().result.list.get(0).data.contact_user_name);
        // The two screens were built separately, so the result is handed to the order form by
        // hand.
        shadowOf(fill).receiveResult(next, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        // Name and phone are joined by two spaces.
        assertEquals("收货人：李四  13911112222", name.getText().toString());
    }

    /** J24b: cart → order form (billing) → confirm → order set made (go_to_pay) → pay type dialog. */
    @Test
    public void checkoutMakesOrderSetAndOffersPayment() throws Exception {
        // Read before checkout, since making the order takes the item out of the cart.
        int p2 = price(2);
        FillOrderActivity fill = checkout();
        ListView list = fill.findViewById(R.id.fill_order_list);
        TextView total = fill.findViewById(R.id.fill_order_total);
        Backend.await(() -> list.getAdapter() != null && total.length() > 0);
        // Only the chosen item reaches the order form.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("共1件  合计：¥" + p2, total.getText().toString());
        // The row, recycled for an order with no pictures, drops this order's picture.
        View row = list.getAdapter().getView(0, null, list);
        SimpleDraweeView pic = row.findViewById(R.id.pic);
        // The fresh row shows the first of the order's title_pics.
        String url = ((FillOrderResp.OrderListWrapper) list.getAdapter().getItem(0)).data.title_pics.get(0);
        assertTrue(pic.getController().toString().contains(url));
        // A one-order reply whose title_pics is empty.
        FillOrderResp none = new Gson().fromJson("{\"error_code\":0,\"result\":{\"order_list\":"
                + "[{\"id\":9,\"data\":{\"name\":\"无图\",\"title_pics\":[]}}]}}", FillOrderResp.class);
        // Binding into the old row has to replace its picture rather than keep it.
        new FillOrderAdapter(fill, R.layout.item_fill_order, none.result.order_list).getView(0, row, list);
        assertFalse(pic.getController().toString().contains(url));

        // Submit opens a confirm dialog; its pay button sends the order.
        click(fill.findViewById(R.id.fill_order_submit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.pay));
        // The pay-type dialog replaces the confirm dialog once the server has answered.
        Backend.await(() -> ShadowDialog.getLatestDialog() != confirm);
        Dialog payType = ShadowDialog.getLatestDialog();
        assertTrue(payType.isShowing());
        assertNotNull(payType.findViewById(R.id.wxin));
        // The new order set is first in the server's list, with status 0, the item's price and its
        // cart group.
        OrderListResp.OrderList made = orders().result.list.get(0);
        assertEquals(0, made.user_order.data.order_status);
        assertEquals(p2, made.user_order.data.item_total_price);
        assertEquals("现代简约-客厅", made.order.get(0).data.group_name);
        // Three cart items minus the one ordered leaves two.
        assertEquals(2, items(cart()));
    }

    /** Drawer → 我的订单: first page, load more, a row's detail, and the close views. */
    @Test
    public void orderListPagesAndOpensDetail() throws Exception {
        OrderListActivity page = open(drawer("我的订单"), OrderListActivity.class);
        // The first page holds ten orders, newest first, so row 0 is order 12.
        Backend.await(() -> page.mOrderList.getAdapter() != null && page.mOrderList.getAdapter().getCount() == 10);
        assertEquals("订单号：12", text(row(page.mOrderList, 0), R.id.item_order_no));
        // Load more fetches the remaining two.
        page.mSwipeToLoadLayout.setLoadingMore(true);
        Backend.await(() -> page.mOrderList.getAdapter().getCount() == 12);

        // Row 1 is order 11.
        page.mOrderList.performItemClick(row(page.mOrderList, 1), 1, 1);
        OrderDetailActivity detail = open(shadowOf(page).getNextStartedActivity(), OrderDetailActivity.class);
        Backend.await(() -> detail.mOrderNo.length() > 0);
        assertEquals("11", detail.mOrderNo.getText().toString());
        assertEquals("已下单，已测量", detail.mOrderState.getText().toString());
        assertEquals("支付定金", detail.mPay.getText().toString());
        assertTrue(detail.mCustomerName.getText().toString().startsWith("姓名："));
        // Nothing is expected to listen on port 1, so the refresh fails; the next test's
        // Backend.start sets the host back.
        System.setProperty("ddmj.host", "http://127.0.0.1:1/");
        detail.mSwipeToLoadLayout.setRefreshing(true);
        // The spinner stops and the failure toast shows.
        Backend.await(() -> !detail.mSwipeToLoadLayout.isRefreshing());
        assertEquals("获取详情失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // back finishes the detail screen.
        click(detail.findViewById(R.id.back));
        assertTrue(detail.isFinishing());

        // The close control starts MainActivity and finishes the list.
        click(page.findViewById(R.id.order_list_close));
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /** With no orders a load-more just ends; a failed refresh or load-more ends its spinner. */
    @Test
    public void orderListEndsItsSpinnersWhenEmptyOrFailed() {
        AppGlobalHelper.getInstance().savaUserLoginStatus("3", "微信用户", ""); // the seed's user with no orders
        OrderListActivity empty = open(drawer("我的订单"), OrderListActivity.class);
        // Waits for the first, empty load to end before asking for more.
        Backend.await(() -> empty.mOrderList.getAdapter() != null && !empty.mSwipeToLoadLayout.isRefreshing());
        // Load more with no orders still has to end its spinner.
        empty.mSwipeToLoadLayout.setLoadingMore(true);
        Backend.await(() -> !empty.mSwipeToLoadLayout.isLoadingMore());
        assertEquals(0, empty.mOrderList.getAdapter().getCount());

        // Back to user 1 for a list with orders.
        Backend.login();
        OrderListActivity page = open(drawer("我的订单"), OrderListActivity.class);
        Backend.await(() -> page.mOrderList.getAdapter() != null && page.mOrderList.getAdapter().getCount() == 10);
        // With the host unreachable, refresh and load more both fail; each spinner stops and the
        // ten rows stay.
        System.setProperty("ddmj.host", "http://127.0.0.1:1/");
        page.mSwipeToLoadLayout.setRefreshing(true);
        Backend.await(() -> !page.mSwipeToLoadLayout.isRefreshing());
        page.mSwipeToLoadLayout.setLoadingMore(true);
        Backend.await(() -> !page.mSwipeToLoadLayout.isLoadingMore());
        assertEquals(10, page.mOrderList.getAdapter().getCount());
    }

    /** Deposit by WeChat from the list and by Alipay from the detail; both answer unpaid. */
    @Test
    public void depositByWeChatAndAlipayStaysUnpaid() throws Exception {
        OrderListActivity page = open(drawer("我的订单"), OrderListActivity.class);
        Backend.await(() -> page.mOrderList.getAdapter() != null && page.mOrderList.getAdapter().getCount() == 10);
        // Row 1 is order 11, whose action is the deposit.
        TextView pay = row(page.mOrderList, 1).findViewById(R.id.item_order_operation);
        assertEquals("支付定金", pay.getText().toString());
        click(pay);
        // Tapping it shows the pay dialog, the latest one ShadowDialog knows.
        Dialog wx = ShadowDialog.getLatestDialog();
        click(wx.findViewById(R.id.pay));
        // The dialog closes but the server keeps order 11 at status 1.
        Backend.await(() -> !wx.isShowing());
        assertEquals(1, detail(11).result.user_order.get(0).data.order_status);

        OrderDetailActivity detail = payFromDetail(page);
        Dialog ali = ShadowDialog.getLatestDialog();
        click(ali.findViewById(R.id.ali));
        // Ticking ali unticks wxin; the two boxes exclude each other.
        assertFalse(((android.widget.CheckBox) ali.findViewById(R.id.wxin)).isChecked());
        click(ali.findViewById(R.id.pay));
        // Alipay answers 6001 (unpaid) on its worker thread; onPayFail closes the detail.
        Backend.await(detail::isFinishing);
        assertEquals(1, detail(11).result.user_order.get(0).data.order_status);

        // With neither box ticked the request asks for Alipay (type 0), and Alipay runs.
        OrderDetailActivity again = payFromDetail(page);
        Dialog none = ShadowDialog.getLatestDialog();
        // The dialog opens with wxin ticked, so one tap leaves neither box ticked.
        click(none.findViewById(R.id.wxin));
        assertFalse(((android.widget.CheckBox) none.findViewById(R.id.wxin)).isChecked());
        assertFalse(((android.widget.CheckBox) none.findViewById(R.id.ali)).isChecked());
        click(none.findViewById(R.id.pay));
        Backend.await(again::isFinishing);
    }

    /** Opens the second order's detail from the list and taps its 支付定金, which shows the pay dialog. */
    private static OrderDetailActivity payFromDetail(OrderListActivity page) {
        page.mOrderList.performItemClick(row(page.mOrderList, 1), 1, 1);
        OrderDetailActivity detail = open(shadowOf(page).getNextStartedActivity(), OrderDetailActivity.class);
        // The wait makes sure the detail has loaded and shows 支付定金 before the tap.
        Backend.await(() -> detail.mPay.getText().toString().equals("支付定金"));
        click(detail.mPay);
        return detail;
    }

    /** After a load-more, 验收 moves status 7 to 8 and page one is reloaded, not appended. */
    @Test
    public void acceptingAfterLoadMoreShowsAcceptedWithoutDuplicates() throws Exception {
        OrderListActivity page = open(drawer("我的订单"), OrderListActivity.class);
        Backend.await(() -> page.mOrderList.getAdapter() != null && page.mOrderList.getAdapter().getCount() == 10);
        page.mSwipeToLoadLayout.setLoadingMore(true);
        Backend.await(() -> page.mOrderList.getAdapter().getCount() == 12);
        // After the load-more, row 0 is still order 12, whose action is 验收.
        TextView check = row(page.mOrderList, 0).findViewById(R.id.item_order_operation);
        assertEquals("验收", check.getText().toString());
        click(check);
        // The state text changes only after the reload that follows the accept.
        Backend.await(() -> text(row(page.mOrderList, 0), R.id.item_order_state).equals("已验收"));
        // Ten rows: page one replaced the list rather than adding to the twelve.
        assertEquals(10, page.mOrderList.getAdapter().getCount());
        // The server now holds order 12 at status 8.
        assertEquals(8, detail(12).result.user_order.get(0).data.order_status);
    }

    // ---- helpers ----

    /** Cart (seed: one row chosen) → tap the total → the order form. */
    private static FillOrderActivity checkout() {
        MyShoppingCarActivity cart = open(drawer("购物车"), MyShoppingCarActivity.class);
        Backend.await(() -> items(cart) == 3);
        // With the seed's one chosen item, tapping the total finishes the cart and starts the
        // order form.
        click(cart.findViewById(R.id.total_price));
        assertTrue(cart.isFinishing());
        return open(shadowOf(cart).getNextStartedActivity(), FillOrderActivity.class);
    }

    private static void click(View view) {
        view.performClick();
        // ButterKnife's debouncing listener takes the next click only after the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a cart control and waits for the server's reply to redraw the rows. */
    private static void tap(MyShoppingCarActivity cart, View view) {
        // The wait needs a new adapter, so the old rows cannot satisfy it before the reply
        // arrives.
        ListAdapter before = cart.mShoppingCarLsit.getAdapter();
        click(view);
        Backend.await(() -> cart.mShoppingCarLsit.getAdapter() != before && items(cart) == 3);
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The on-screen row at this position, laid out. */
    private static View row(ListView list, int position) {
        // Child views are counted from the first visible row, so position 3 with first visible 1
        // is child 2.
        layout(list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Measures and lays out the whole window at 1080 by 6000 px so list rows exist as children
     * without a real screen.
     */
    private static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** The cart item views on screen. */
    private static int items(MyShoppingCarActivity cart) {
        ListView list = cart.mShoppingCarLsit;
        // No adapter yet means the reply has not arrived, so the count is zero.
        if (list.getAdapter() == null) {
            return 0;
        }
        layout(list);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each group row holds its items in product_item_layout, so item views are summed over
            // the rows.
            n += ((ViewGroup) list.getChildAt(i).findViewById(R.id.product_item_layout)).getChildCount();
        }
        return n;
    }

    /** The item view of the cart row with this order id. */
    private static ShoppingCarItemView item(MyShoppingCarActivity cart, long orderId) {
        ListView list = cart.mShoppingCarLsit;
        layout(list);
        // Pairs screen child i, j with server group i, order j, so screen and server must list
        // them in the same order.
        ShoppingCarResp now = cart();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup items = list.getChildAt(i).findViewById(R.id.product_item_layout);
            for (int j = 0; j < items.getChildCount(); j++) {
                ShoppingCarResp.Order order = now.result.orders_by_group.list.get(i).orders.get(j);
                if (order.id == orderId) {
                    return (ShoppingCarItemView) items.getChildAt(j);
                }
            }
        }
        // fail throws; the return is never reached.
        fail("no cart row " + orderId);
        return null;
    }

    private static View select(MyShoppingCarActivity cart, long orderId) {
        return item(cart, orderId).findViewById(R.id.select);
    }

    // ---- server state, read with the app's own beans ----

    private static String post(String path, String form) throws Exception {
        // Posts a form straight to the host that AppConfig.getHost returns, the same one the app
        // uses.
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.getHost() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next returns the whole body.
            return s.useDelimiter("\\A").next();
        }
    }

    private static ShoppingCarResp cart() {
        try {
            return new Gson().fromJson(post("biz/item/shopping_cart/show.json", "uid=1"), ShoppingCarResp.class);
        } catch (Exception e) {
            // Checked exceptions are wrapped so lambdas passed to await can call cart.
            throw new AssertionError(e);
        }
    }

    private static ShoppingCarResp.OrderData order(long id) {
        // Searches every group; an id not in the cart fails the test.
        for (ShoppingCarResp.ShoppingCarOrderList group : cart().result.orders_by_group.list) {
            for (ShoppingCarResp.Order order : group.orders) {
                if (order.id == id) {
                    return order.data;
                }
            }
        }
        throw new AssertionError("no cart order " + id);
    }

    private static int price(long cartOrderId) {
        ShoppingCarResp.OrderData data = order(cartOrderId);
        // For example, real_price 1200 with total_count 2 gives 2400.
        return data.real_price * data.total_count;
    }

    /**
     * Counts orders across the server's groups, as items(MyShoppingCarActivity) counts item views.
     */
    private static int items(ShoppingCarResp cart) {
        int n = 0;
        for (ShoppingCarResp.ShoppingCarOrderList group : cart.result.orders_by_group.list) {
            n += group.orders.size();
        }
        return n;
    }

    private static int selected(long cartOrderId) {
        // 1 means not chosen and 2 means chosen.
        return order(cartOrderId).is_selected;
    }

    private static AddressListData addresses() throws Exception {
        // Addresses of user 1, in the server's order.
        return new Gson().fromJson(post("app/address/list.json", "user_id=1"), AddressListData.class);
    }

    private static OrderListResp orders() throws Exception {
        // Order sets of user 1; the tests read the newest at index 0.
        return new Gson().fromJson(post("biz/user_order/order_list.json", "uid=1"), OrderListResp.class);
    }

    private static OrderDetailResp detail(long userOrderId) throws Exception {
        // One order set's detail; its user_order list holds the status.
        return new Gson().fromJson(post("biz/item/user_order/show.json", "uid=1&user_order_id=" + userOrderId),
                OrderDetailResp.class);
    }
}

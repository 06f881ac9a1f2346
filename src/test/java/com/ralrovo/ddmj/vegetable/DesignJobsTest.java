/*
 * Exercises a plot's design list, its building, unit and room choosers, the filter screen, design
 * details with packages and cart count, and collecting, under Robolectric against Backend. Screens
 * are built and rows are read through the helpers statically imported from DesignScreens, so each
 * test reads as a chain of clicks and expected lists. Asynchronous results are waited for with
 * Backend.await on adapter counts, spinner state or a view's selection. Login is set inside each
 * test, through Backend.login or, for a user with no collections, AppGlobalHelper.
 */
package com.ralrovo.ddmj.vegetable;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrovo.ddmj.Backend;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.five.MyCollectionActivity;
import com.ralrovo.ddmj.uncle.LoginActivity;

import gao.ghqlibrary.helpers.AppGlobalHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.ralrovo.ddmj.vegetable.DesignScreens.laidOut;
import static com.ralrovo.ddmj.vegetable.DesignScreens.open;
import static com.ralrovo.ddmj.vegetable.DesignScreens.openDesign;
import static com.ralrovo.ddmj.vegetable.DesignScreens.openPlot;
import static com.ralrovo.ddmj.vegetable.DesignScreens.packages;
import static com.ralrovo.ddmj.vegetable.DesignScreens.pick;
import static com.ralrovo.ddmj.vegetable.DesignScreens.rows;
import static com.ralrovo.ddmj.vegetable.DesignScreens.tapChooser;
import static com.ralrovo.ddmj.vegetable.DesignScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A plot's designs, the filter, a design's rooms and packages, collections. */
@RunWith(RobolectricTestRunner.class)
public class DesignJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void narrowPlotDesignsByBuildingUnitRoom() {
        AreaDataActivity a = openPlot();
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        assertEquals("翠苑小区", text(a, R.id.tv_area_name));
        // The plot opens on its first 10 designs.
        assertEquals(10, rows(rv, R.id.tv_item_area_design_desc).size());

        // The choosers are used in order (building, then unit, then room), and each pick is made
        // by position in the offered list.
        tapChooser(a, R.id.choice_build);
        pick(1); // 1栋
        tapChooser(a, R.id.choice_floor);
        pick(2); // 2单元
        tapChooser(a, R.id.choice_room);
        pick(2); // 102, 两室一厅
        // The three picks narrow the list to six designs: two styles times three rooms.
        Backend.await(() -> rv.getAdapter().getItemCount() == 6);
        // The building chooser shows the picked value in its tv_content view.
        assertEquals("1栋", ((TextView) a.findViewById(R.id.choice_build).findViewById(R.id.tv_content)).getText().toString());
        List<String> rows = rows(rv, R.id.tv_item_area_design_desc);
        assertEquals(Arrays.asList("北欧-客厅", "北欧-主卧", "北欧-厨房", "现代简约-客厅", "现代简约-主卧", "现代简约-厨房"), rows);
    }

    @Test
    public void filterPlotDesignsByHouseTypeAndStyle() {
        AreaDataActivity a = openPlot();
        a.findViewById(R.id.rl_filter).performClick();
        // The filter is started for a result, so its request intent is kept to match the result
        // handed back later.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        FilterActivity f = open(FilterActivity.class, asked.intent);
        RecyclerView types = f.findViewById(R.id.rv_room_container);
        RecyclerView styles = f.findViewById(R.id.rv_style_container);
        // Four house types and six styles must load before anything is picked.
        Backend.await(() -> types.getAdapter().getItemCount() == 4 && styles.getAdapter().getItemCount() == 6);

        laidOut(types).getChildAt(1).findViewById(R.id.tv_filter).performClick();   // 两室一厅
        laidOut(styles).getChildAt(1).findViewById(R.id.tv_filter).performClick();  // 北欧
        // The tapped item's first child carries the selected state.
        assertTrue(((ViewGroup) styles.getChildAt(1)).getChildAt(0).isSelected()); // its highlight
        f.findViewById(R.id.tv_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());

        // Hands the filter's result intent to the plot screen, which reloads to the three 北欧
        // designs.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        Backend.await(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("北欧-客厅", "北欧-主卧", "北欧-厨房"), rows(rv, R.id.tv_item_area_design_desc));

        // A filter refused for want of a style leaves the earlier one in force on the next refresh.
        a.findViewById(R.id.rl_filter).performClick();
        asked = shadowOf(a).getNextStartedActivityForResult();
        FilterActivity again = open(FilterActivity.class, asked.intent);
        RecyclerView types2 = again.findViewById(R.id.rv_room_container);
        Backend.await(() -> types2.getAdapter().getItemCount() == 4);
        // Only a house type is picked this time, and no style.
        laidOut(types2).getChildAt(0).findViewById(R.id.tv_filter).performClick();
        again.findViewById(R.id.tv_save).performClick();
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        // The plot screen turns this result away with a toast.
        assertEquals("请选择风格", ShadowToast.getTextOfLatestToast());
        SwipeToLoadLayout swipe = a.findViewById(R.id.swipeLayout);
        swipe.setRefreshing(true);
        Backend.await(() -> !swipe.isRefreshing());
        assertEquals(Arrays.asList("北欧-客厅", "北欧-主卧", "北欧-厨房"), rows(rv, R.id.tv_item_area_design_desc));
    }

    @Test
    public void designRoomsPackagesCartCountAnd3d() {
        Backend.login();
        AreaDataActivity plot = openPlot();
        RecyclerView rv = laidOut((RecyclerView) plot.findViewById(R.id.swipe_target));
        rv.getChildAt(1).performClick(); // 现代简约-主卧
        Intent opened = shadowOf(plot).getNextStartedActivity();
        // The design's name and id are sent as plain "name" and "id" extras.
        assertEquals("现代简约-主卧", opened.getStringExtra("name"));

        DesignDetailTwoActivity a = openDesign(opened.getStringExtra("id"), opened.getStringExtra("name"));
        TabLayout tabs = a.findViewById(R.id.id_stickynavlayout_indicator);
        assertEquals(4, tabs.getTabCount());
        // The selected tab is the room named in the design title.
        assertEquals("主卧", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals("现代简约", text(a, R.id.design_name));
        assertEquals(Arrays.asList("主卧基础套餐", "主卧标准套餐", "主卧品质套餐"), rows(packages(a), R.id.tv_package_detail));
        // Only the format of the cart count is checked, since the number is not fixed.
        Backend.await(() -> text(a, R.id.tv_shopping_car).matches("我的购物车\\(\\d+\\)"));

        a.findViewById(R.id.iv_three_start).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The 3D button opens WebViewActivity with an image URL for the room.
        assertTrue(web.getStringExtra(WebViewActivity.KEY_URL).endsWith("room2_3d.png"));
    }

    @Test
    public void collectUncollectAndListCollections() {
        // Logged out, tapping collect starts LoginActivity instead.
        DesignDetailTwoActivity logout = openDesign("2", "现代简约-主卧");
        logout.findViewById(R.id.iv_collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());

        Backend.login();
        DesignDetailTwoActivity a = openDesign("2", "现代简约-主卧");
        a.findViewById(R.id.iv_collect).performClick();
        // The collect icon becomes selected once the server has answered.
        Backend.await(() -> a.findViewById(R.id.iv_collect).isSelected());
        assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
        DesignDetailTwoActivity reopened = openDesign("2", "现代简约-主卧");
        Backend.await(() -> reopened.findViewById(R.id.iv_collect).isSelected()); // the room's collected flag

        MyCollectionActivity list = open(MyCollectionActivity.class, new Intent());
        ListView lv = list.findViewById(R.id.swipe_target);
        // The first page holds 10 collections and load-more brings 13, with the new collection
        // first.
        Backend.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 10);
        List<String> before = rows(lv, R.id.program_type);
        assertEquals("现代简约-主卧", before.get(0));
        ((SwipeToLoadLayout) list.findViewById(R.id.swipeLayout)).setLoadingMore(true);
        Backend.await(() -> lv.getAdapter().getCount() == 13);
        // Clicking the first collection opens design id 2.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertEquals("2", shadowOf(list).getNextStartedActivity().getStringExtra("id"));

        // Uncollecting removes the entry, so a reopened list starts with the row that was second
        // before.
        a.findViewById(R.id.iv_collect).performClick();
        Backend.await(() -> !a.findViewById(R.id.iv_collect).isSelected());
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        MyCollectionActivity again = open(MyCollectionActivity.class, new Intent());
        ListView lv2 = again.findViewById(R.id.swipe_target);
        Backend.await(() -> lv2.getAdapter() != null);
        assertEquals(before.get(1), rows(lv2, R.id.program_type).get(0));
    }

    /** With no collections a load-more just ends; a failed refresh or load-more ends its spinner. */
    @Test
    public void collectionListEndsItsSpinnersWhenEmptyOrFailed() {
        // This user id has no collections and is set directly, without Backend.login.
        AppGlobalHelper.getInstance().savaUserLoginStatus("3", "微信用户", ""); // the seed's user with no collections
        MyCollectionActivity empty = open(MyCollectionActivity.class, new Intent());
        ListView lv = empty.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = empty.findViewById(R.id.swipeLayout);
        Backend.await(() -> lv.getAdapter() != null && !swipe.isRefreshing());
        // Load-more on an empty list must still end its spinner.
        swipe.setLoadingMore(true);
        Backend.await(() -> !swipe.isLoadingMore());

        Backend.login();
        MyCollectionActivity list = open(MyCollectionActivity.class, new Intent());
        ListView lv2 = list.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe2 = list.findViewById(R.id.swipeLayout);
        Backend.await(() -> lv2.getAdapter() != null && lv2.getAdapter().getCount() == 10);
        // Nothing listens on loopback port 1, so the refresh and the load-more both fail. Each
        // spinner must still end, and the 10 rows stay.
        System.setProperty("ddmj.host", "http://127.0.0.1:1/");
        swipe2.setRefreshing(true);
        Backend.await(() -> !swipe2.isRefreshing());
        swipe2.setLoadingMore(true);
        Backend.await(() -> !swipe2.isLoadingMore());
        assertEquals(10, lv2.getAdapter().getCount());
    }
}

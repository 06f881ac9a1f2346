package com.ralrovo.ddmj.vegetable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.pickerview.OptionsPickerView;
import com.ralrovo.ddmj.Backend;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.vegetable.adapter.MyFragmentPagerAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the design tests: open a screen, lay out a list, read and tap its rows. */
final class DesignScreens {

    private DesignScreens() {
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Lays a list out on a tall screen, so every row is a child. */
    static <V extends ViewGroup> V laidOut(V list) {
        return laidOut(list, 20000);
    }

    /** Lays a list out this many pixels tall: a short list has only the rows it shows as children. */
    static <V extends ViewGroup> V laidOut(V list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    /** The texts of view textId in each row of a list. */
    static List<String> rows(ViewGroup list, int textId) {
        laidOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Plot 1 (翠苑) as PlotAdapter opens it, with its first page of designs loaded. */
    static AreaDataActivity openPlot() {
        Intent i = new Intent().putExtra(AreaDataActivity.PLOT_ID, "1").putExtra(AreaDataActivity.PLOT_NAME, "翠苑小区");
        AreaDataActivity a = open(AreaDataActivity.class, i);
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        Backend.await(() -> rv.getAdapter().getItemCount() > 0);
        return a;
    }

    /** Taps a chooser once the list has reloaded, as a user does: a pick made during a reload starts no new one. */
    static void tapChooser(Activity a, int choiceId) {
        SwipeToLoadLayout swipe = a.findViewById(R.id.swipeLayout);
        Backend.await(() -> !swipe.isRefreshing());
        a.findViewById(choiceId).findViewById(R.id.rl_choice).performClick();
    }

    /** Taps an option of the showing picker. */
    static void pick(int position) {
        // A progress dialog may show first: wait for the picker itself.
        Backend.await(() -> options() != null);
        ListView options = options();
        options.performItemClick(null, position, position);
    }

    static ListView options() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? (ListView) d.getWindow().getDecorView().findViewWithTag(OptionsPickerView.LIST_TAG) : null;
    }

    /** A design room as the list rows open it, with the shown room's packages loaded. */
    static DesignDetailTwoActivity openDesign(String id, String name) {
        Intent i = new Intent().putExtra(DesignDetailTwoActivity.DESIGN_ID, id).putExtra(DesignDetailTwoActivity.DESIGN_NAME, name);
        DesignDetailTwoActivity a = open(DesignDetailTwoActivity.class, i);
        Backend.await(() -> packages(a) != null && packages(a).getAdapter() != null);
        return a;
    }

    /** The package list of the room tab shown. */
    static ListView packages(DesignDetailTwoActivity a) {
        ViewPager pager = a.findViewById(R.id.id_stickynavlayout_viewpager);
        if (pager.getAdapter() == null) {
            return null;
        }
        View page = ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : (ListView) page.findViewById(R.id.lv_package);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}

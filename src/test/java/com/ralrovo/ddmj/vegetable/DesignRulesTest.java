/*
 * Drives the plot and design screens under Robolectric against the local backend, checking how
 * they handle choices made out of order, a unit whose room list is empty, a filter saved with no
 * house type, a collect of a room already collected, and a room name that matches no tab. Each
 * test opens its screen through the DesignScreens helpers, which wait on Backend until server data
 * is shown. It then taps views by id and reads the latest toast, dialog or popup recorded by
 * Robolectric's shadows.
 */
package com.ralrovo.ddmj.vegetable;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralrovo.ddmj.Backend;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.vegetable.bean.getcollect.GetCollectBean;
import com.ralrovo.ddmj.vegetable.request.DesignDetailRequest;

import gao.ghqlibrary.network.IGsonResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.ralrovo.ddmj.vegetable.DesignScreens.laidOut;
import static com.ralrovo.ddmj.vegetable.DesignScreens.open;
import static com.ralrovo.ddmj.vegetable.DesignScreens.openDesign;
import static com.ralrovo.ddmj.vegetable.DesignScreens.openPlot;
import static com.ralrovo.ddmj.vegetable.DesignScreens.pick;
import static com.ralrovo.ddmj.vegetable.DesignScreens.tapChooser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules the design jobs rest on: the choosers' order and a unit with no rooms, an empty filter, collecting twice, a stale room name. */
@RunWith(RobolectricTestRunner.class)
public class DesignRulesTest {

    @Before
    public void setUp() {
        // Every test needs the backend answering before its screen opens, because openPlot and
        // openDesign wait for the first server data.
        Backend.start();
    }

    @Test
    public void choosersAskForBuildingThenUnit() {
        AreaDataActivity a = openPlot();
        // Tapping the floor chooser before any building is picked only toasts, and the chooser
        // stays unselected.
        tapChooser(a, R.id.choice_floor);
        assertEquals("请选择楼号!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.choice_floor).isSelected());

        tapChooser(a, R.id.choice_build);
        // pick takes a row position, so 1 is the picker's second row.
        pick(1);
        tapChooser(a, R.id.choice_room);
        assertEquals("请选择单元号!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.choice_room).isSelected());

        // A unit with no room numbers (3栋 3单元): the server answers an empty list.
        tapChooser(a, R.id.choice_build);
        pick(3);
        tapChooser(a, R.id.choice_floor);
        pick(3);
        tapChooser(a, R.id.choice_room);
        // The room options come from the server, so the test waits for the picker to show them.
        Backend.await(() -> DesignScreens.options() != null);
        // An empty server list still leaves one option, the all-rooms row, so the picker is never
        // empty.
        assertEquals(1, DesignScreens.options().getCount());
        assertEquals("全部室", DesignScreens.options().getItemAtPosition(0));
    }

    @Test
    public void filterSavedWithoutHouseTypeKeepsTheList() {
        AreaDataActivity a = openPlot();
        // Taken before filtering so that the same list can be counted once the filter result comes
        // back.
        RecyclerView list = a.findViewById(R.id.swipe_target);
        a.findViewById(R.id.rl_filter).performClick();
        // The filter screen is started for a result, and the recorded intent both builds
        // FilterActivity and later carries its result back.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        FilterActivity f = open(FilterActivity.class, asked.intent);
        RecyclerView types = f.findViewById(R.id.rv_room_container);
        RecyclerView styles = f.findViewById(R.id.rv_style_container);
        // Waits until both grids are filled; the style grid must hold exactly six options.
        Backend.await(() -> types.getAdapter().getItemCount() > 0 && styles.getAdapter().getItemCount() == 6);
        // Picks a house type first so that Clear has a choice to undo.
        laidOut(types).getChildAt(0).findViewById(R.id.tv_filter).performClick();
        // The style grid shows one row, scrolled to its second: a tap highlights the tapped option.
        int row = laidOut(styles).getChildAt(0).getHeight();
        // The grid is laid out one row tall and scrolled one row, leaving a single recycled child.
        // Position 3 as that child means rows of three.
        laidOut(styles, row).scrollBy(0, row);
        assertEquals(3, styles.getChildAdapterPosition(styles.getChildAt(0)));
        styles.getChildAt(0).findViewById(R.id.tv_filter).performClick();
        // The highlight is read on the same recycled child that was tapped.
        assertTrue(((ViewGroup) styles.getChildAt(0)).getChildAt(0).isSelected());
        f.findViewById(R.id.tv_clear).performClick();
        // Clear must also drop the highlight that is on screen, not only the chosen values.
        assertFalse(((ViewGroup) styles.getChildAt(0)).getChildAt(0).isSelected());
        f.findViewById(R.id.tv_save).performClick();

        // Delivers FilterActivity's result intent to the plot screen as RESULT_OK, as the system
        // would once the filter closes.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        assertEquals("请选择户型", ShadowToast.getTextOfLatestToast());
        // No reload happened, so the list still holds its first 10 designs.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void collectingAnAlreadyCollectedRoomShowsItCollected() {
        Backend.login();
        DesignDetailTwoActivity a = openDesign("2", "现代简约-主卧");
        AtomicBoolean done = new AtomicBoolean();
        // Collects ahead of the screen through the same request class, so the screen's own tap
        // below meets a room that is already collected.
        new DesignDetailRequest().getCollect("1", "2", new IGsonResponse<GetCollectBean>() {
            @Override
            public void onSuccess(GetCollectBean model, ArrayList<GetCollectBean> list, String json) {
                // done is set only on error code 0. onError leaves it false, so only a successful
                // collect ends the wait below.
                done.set(model.getError_code() == 0);
            }

            @Override
            public void onError(String msg) {
            }
        });
        Backend.await(done::get);
        // Clears earlier toasts, so the null check below sees only what the tap causes.
        ShadowToast.reset();

        a.findViewById(R.id.iv_collect).performClick(); // the server answers 20022
        // The icon must turn selected even though the server refuses the second collect.
        Backend.await(() -> a.findViewById(R.id.iv_collect).isSelected());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void staleRoomNameLeavesNoRoomToCollectOrShare() {
        Backend.login();
        // With no current room, collect and share each only toast.
        DesignDetailTwoActivity a = openDesign("1", "现代简约-卧室"); // no such tab: no room is current
        a.findViewById(R.id.iv_collect).performClick();
        assertEquals("功能间为空", ShadowToast.getTextOfLatestToast());
        // Reset so that the next toast is known to come from the share tap.
        ShadowToast.reset();
        a.findViewById(R.id.iv_share).performClick();
        assertEquals("功能间为空", ShadowToast.getTextOfLatestToast());
        // No share popup was opened.
        assertNull(DesignScreens.popup());
    }
}

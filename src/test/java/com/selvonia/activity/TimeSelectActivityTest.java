/*
 * Tests the slot screen, a pager of seven day pages that each list slots. A full slot cannot be
 * checked, a tap toggles a free one, and only one slot across all days stays checked. Confirm
 * returns the checked slot as an extra, or toasts when none is checked; pick runs the screen on a
 * booking's request for the booking tests.
 */
package com.selvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvonia.AppTestBase;
import com.selvonia.R;
import com.selvonia.entity.TimeSelect;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimeSelectActivityTest extends AppTestBase {

    private static ViewPager days(TimeSelectActivity activity) throws Exception {
        // Waits until the pager fragment is in the content frame and a slot row is bound, because
        // slots load on io threads.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.templet_content) != null
                && activity.findViewById(R.id.view_item_time_select) != null);
        return (ViewPager) activity.getSupportFragmentManager().findFragmentById(R.id.templet_content).getView();
    }

    private static RecyclerView slots(ViewPager days, int day) {
        // The day index counts from tomorrow, the title of page 0.
        return (RecyclerView) ((FragmentPagerAdapter) days.getAdapter()).getItem(day).getView().findViewById(R.id.listview);
    }

    private static boolean checked(View slot) {
        return slot.findViewById(R.id.view_item_time_select_imageview).getVisibility() == View.VISIBLE;
    }

    /** Opens the time screen that request asks for, picks a slot of the first day and confirms it. */
    static Intent pick(Intent request, int slot) throws Exception {
        // A copy of the request starts the screen, so the caller's intent is left as it was for
        // its later receiveResult.
        TimeSelectActivity activity = Robolectric.buildActivity(TimeSelectActivity.class, new Intent(request)).setup().get();
        slots(days(activity), 0).getChildAt(slot).performClick();
        activity.findViewById(R.id.templet_right_btn).performClick();
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void daysAreTabsAndAFreeSlotIsReturnedButAFullOneCannotBeChosen() throws Exception {
        TimeSelectActivity activity = open(TimeSelectActivity.class, "ayi://timeselect?typeid=5&timedur=7200");
        ViewPager days = days(activity);
        assertEquals(7, days.getAdapter().getCount());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The title is the weekday name from the array at DAY_OF_WEEK minus one, so Sunday, which
        // is 1, picks index 0; a newline and the month and day follow.
        String week = activity.getResources().getStringArray(R.array.ayi_weeks)[tomorrow.get(Calendar.DAY_OF_WEEK) - 1];
        assertEquals(week + new SimpleDateFormat("\nMM月dd日").format(tomorrow.getTime()), days.getAdapter().getPageTitle(0));
        RecyclerView slots = slots(days, 0);
        assertEquals(11, slots.getChildCount());
        View full = slots.getChildAt(1);
        // Slot 1 is full, so the tap below leaves it unchecked and confirm has nothing to return.
        assertTrue(shown(activity), texts(full).get(0).startsWith("09:00-11:00\n约满"));
        full.performClick();
        idle();
        assertFalse(checked(slots.getChildAt(1)));
        activity.findViewById(R.id.templet_right_btn).performClick();
        assertEquals("请选择一个时间段.", toast());
        assertNull(shadowOf(activity).getResultIntent());

        // Three taps check, uncheck and check slot 4 again, so a tap toggles.
        for (boolean checked : new boolean[]{true, false, true}) {
            slots.getChildAt(4).performClick();
            idle();
            assertEquals(checked, checked(slots.getChildAt(4)));
        }
        activity.findViewById(R.id.templet_right_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        TimeSelect chosen = (TimeSelect) shadowOf(activity).getResultIntent().getSerializableExtra("selectTime");
        // Slot i runs two hours from 08:00 plus i hours: index 1 gives 09:00-11:00, 4 gives
        // 12:00-14:00 and 10 gives 18:00-20:00.
        assertEquals("12:00-14:00", chosen.getTime());
        assertEquals(0, chosen.getFull());
    }

    @Test
    public void oneSlotIsCheckedAcrossTheDaysAndANewScreenStartsWithNone() throws Exception {
        TimeSelectActivity activity = open(TimeSelectActivity.class, "ayi://timeselect?typeid=5&timedur=7200");
        ViewPager days = days(activity);
        slots(days, 0).getChildAt(4).performClick();
        days.setCurrentItem(1);
        idle();
        slots(days, 1).getChildAt(0).performClick();
        idle();
        // Checking a slot on day 1 clears the one on day 0.
        assertFalse(checked(slots(days, 0).getChildAt(4)));
        assertTrue(checked(slots(days, 1).getChildAt(0)));

        // A new screen starts with nothing checked, so no choice carries over between screens.
        TimeSelectActivity again = open(TimeSelectActivity.class, "ayi://timeselect?typeid=5&timedur=7200");
        days(again);
        again.findViewById(R.id.templet_right_btn).performClick();
        assertEquals("请选择一个时间段.", toast());
        assertNull(shadowOf(again).getResultIntent());
    }
}

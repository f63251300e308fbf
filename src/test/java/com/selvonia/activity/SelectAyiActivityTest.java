/*
 * Opens the cleaner picker from an hourly booking. It checks that only cleaners of that type are
 * listed and that confirming needs a checked row. The checked cleaner must fill the booking's
 * cleaner card, and tapping a row opens that cleaner's profile link.
 */
package com.selvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.selvonia.AppTestBase;
import com.selvonia.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectAyiActivityTest extends AppTestBase {

    @Test
    public void listsTheCleanersOfTheTypeAndReturnsTheCheckedOne() throws Exception {
        ReservationActivity booking = ReservationActivityTest.book(0);
        click(booking, R.id.act_reservation_btn_select_ayi);
        Intent request = shadowOf(booking).getNextStartedActivity();
        SelectAyiActivity activity = open(SelectAyiActivity.class, request.getDataString());
        // Rows load on io threads; the wait ends once a row's checkbox is bound.
        waitFor(() -> activity.findViewById(R.id.view_item_ayi_select_checkbox) != null);
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.templet_content)).getChildAt(0);
        String shown = shown(activity);
        assertTrue(shown, shown.contains("王秀兰") && shown.contains("李春梅") && !shown.contains("张桂芳"));
        click(activity, R.id.templet_right_btn);
        assertEquals("请选择一个阿姨.", toast());
        // With no checked row, confirm only toasts and sets no result.
        assertNull(shadowOf(activity).getResultIntent());
        list.getChildAt(1).findViewById(R.id.view_item_ayi_select_checkbox).performClick();
        idle();
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.view_item_ayi_select_checkbox)).isChecked());
        click(activity, R.id.templet_right_btn);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The picker's result is handed to the booking, which must show the card of the second
        // row's cleaner.
        shadowOf(booking).receiveResult(request, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals(View.VISIBLE, booking.findViewById(R.id.act_reservation_relative_select_ayi_view).getVisibility());
        shown = shown(booking);
        assertTrue(shown, shown.contains("李春梅 (") && shown.contains("岁   江苏)") && shown.contains("服务: 48次"));

        // A tap on the row body, not on its checkbox, opens the profile link with the cleaner's id
        // and name.
        list.getChildAt(0).performClick();
        assertEquals("ayiadmin://ayiprofile?cleanerid=1&username=王秀兰", started(activity));
    }
}

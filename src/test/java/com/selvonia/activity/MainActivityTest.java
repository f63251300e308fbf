/*
 * Opens the main screen on its orders tab at the page given by the tab and page parameters. It
 * checks that each order page lists only its own statuses, and that the home tab button swaps the
 * two panels back.
 */
package com.selvonia.activity;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvonia.AppTestBase;
import com.selvonia.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void opensTheOrdersTabOnTheGivenPageEachPageWithItsOwnOrders() throws Exception {
        login();
        MainActivity activity = open(MainActivity.class, "ayi://index?tab=1&page=2");
        ViewPager orders = (ViewPager) activity.findViewById(R.id.main_orders);
        assertEquals(View.GONE, activity.findViewById(R.id.main_home).getVisibility());
        assertEquals(View.VISIBLE, orders.getVisibility());
        assertEquals(2, orders.getCurrentItem());
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) orders.getAdapter();
        View finished = adapter.getItem(2).getView();
        View inProgress = adapter.getItem(1).getView();
        // The pages load on io threads, so texts are read only once each page has bound a status
        // row.
        waitFor(() -> finished.findViewById(R.id.view_item_my_order_tv_status) != null
                && inProgress.findViewById(R.id.view_item_my_order_tv_status) != null);
        List<String> shown = texts(finished);
        // Page 2 must show only the finished status and page 1 only the pending one, so statuses
        // are not mixed across pages.
        assertTrue(shown.toString(), shown.contains("待评价") && !shown.contains("待确认") && !shown.contains("服务中"));
        shown = texts(inProgress);
        assertTrue(shown.toString(), shown.contains("待确认") && !shown.contains("待评价"));

        activity.findViewById(R.id.main_tab_home).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_home).getVisibility());
        assertEquals(View.GONE, orders.getVisibility());
    }
}

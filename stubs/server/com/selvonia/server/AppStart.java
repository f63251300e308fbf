/*
 * The start command (see README): runs the launcher activity under Robolectric, the host here,
 * against the stub API server, and prints what its tabs show.
 */
package com.selvonia.server;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selvonia.AppTestBase;
import com.selvonia.R;
import com.selvonia.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        login();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN))
                .setup().get();
        WebView home = (WebView) ((ViewGroup) activity.findViewById(R.id.fragment_statistics_webview))
                .getChildAt(0);
        System.out.println("首页 (home page): " + shadowOf(home).getLastLoadedUrl());
        System.out.println(shown(activity));
        activity.findViewById(R.id.main_tab_orders).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.view_item_my_order_tv_status) != null;
            }
        });
        ViewPager orders = (ViewPager) activity.findViewById(R.id.main_orders);
        System.out.println("我的订单 (orders), tab " + orders.getAdapter().getPageTitle(orders.getCurrentItem()) + ":");
        Fragment page = ((FragmentPagerAdapter) orders.getAdapter()).getItem(orders.getCurrentItem());
        for (String text : texts(page.getView())) {
            System.out.println("  " + text);
        }
    }
}

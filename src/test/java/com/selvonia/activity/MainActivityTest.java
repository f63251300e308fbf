package com.selvonia.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvonia.AppTestBase;
import com.selvonia.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTestBase {

    @Test
    public void opensTheOrdersTabOnTheGivenPage() throws Exception {
        login();
        final MainActivity activity = open(MainActivity.class, "ayi://index?tab=1&page=2");
        final ViewPager orders = (ViewPager) activity.findViewById(R.id.main_orders);
        assertEquals(View.GONE, activity.findViewById(R.id.main_home).getVisibility());
        assertEquals(View.VISIBLE, orders.getVisibility());
        assertEquals(2, orders.getCurrentItem());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orders.findViewById(R.id.view_item_my_order_tv_status) != null;
            }
        });
        System.out.println(texts(orders));
    }
}

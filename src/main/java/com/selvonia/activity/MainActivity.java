/*
 * Builds a two-tab shell. The home tab hosts MainIndexFragment in its own container, and the
 * orders tab is a ViewPager with three MyOrderListFragment pages. Switching tabs only changes
 * visibility, so neither tab's fragments are recreated and each keeps its state.
 */
package com.selvonia.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvonia.R;
import com.selvonia.fragment.MainIndexFragment;
import com.selvonia.fragment.MyOrderListFragment;
import com.milk.base.BaseActivity;
import com.milk.base.BaseViewPagerFragment;

/**
 * The launcher at ayi://index?tab=T&page=P: tab 0 the home page, tab 1 the user's orders, a page
 * per order type (0 all, 1 in progress, 2 finished).
 */
public class MainActivity extends BaseActivity {
    private View home;
    private ViewPager orders;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_main);
        home = findViewById(R.id.main_home);
        orders = (ViewPager) findViewById(R.id.main_orders);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_home, new MainIndexFragment()).commit();
        BaseViewPagerFragment.ViewPagerAdapter adapter =
                new BaseViewPagerFragment.ViewPagerAdapter(getSupportFragmentManager());
        // The array index is the order type given to MyOrderListFragment.instance, so reordering
        // the titles changes which list each page shows.
        String[] titles = {"全部", "进行中", "已完成"};
        for (int type = 0; type < titles.length; type++) {
            adapter.addFragment(MyOrderListFragment.instance(type), titles[type]);
        }
        orders.setAdapter(adapter);
        findViewById(R.id.main_tab_home).setOnClickListener(this);
        findViewById(R.id.main_tab_orders).setOnClickListener(this);
        String tab = getQueryParameter("tab");
        String page = getQueryParameter("page");
        // With no tab parameter the home tab opens; a non-numeric value makes parseInt throw.
        showTab(tab == null ? 0 : Integer.parseInt(tab));
        if (page != null) {
            // The page is applied whatever the tab is, so ?tab=1&page=2 opens the finished orders
            // directly.
            orders.setCurrentItem(Integer.parseInt(page));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any view other than the orders tab selects home.
        showTab(v.getId() == R.id.main_tab_orders ? 1 : 0);
    }

    private void showTab(int tab) {
        home.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        orders.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
    }
}

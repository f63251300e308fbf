/*
 * Stand-in for the com.milk base library's paged fragment (no registry serves that library).
 */
package com.milk.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the fragments that setupViewPager adds, their titles as tabs. The layout's root is the
 * ViewPager, with an id and a tab strip inside.
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    @Override
    public void initView(View view) {
        super.initView(view);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        setupViewPager(adapter);
        ((ViewPager) view).setAdapter(adapter);
    }

    protected abstract void setupViewPager(ViewPagerAdapter adapter);

    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}

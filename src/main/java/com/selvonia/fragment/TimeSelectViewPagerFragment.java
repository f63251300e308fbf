/*
 * Builds the day tabs of the time selection screen, adding one TimeSelectFragment page per day
 * list from TimeSelectActivity, each titled with a weekday name and the month-day date of that
 * day's first slot. It clears the shared selection before adding pages, and timeSelect() passes
 * that selection through.
 */
package com.selvonia.fragment;

import com.selvonia.R;
import com.selvonia.activity.TimeSelectActivity;
import com.selvonia.entity.TimeSelect;
import com.milk.base.BaseViewPagerFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 时间段选择界面
 */
public class TimeSelectViewPagerFragment extends BaseViewPagerFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_select_view_pager;
    }

    @Override
    protected void setupViewPager(ViewPagerAdapter adapter) {
        if (getActivity() instanceof TimeSelectActivity) {
            // A new screen with freshly loaded slots starts without a selection.
            TimeSelectFragment.timeSelect = null;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
            String[] week = getResources().getStringArray(R.array.ayi_weeks);
            List<List<TimeSelect>> list = ((TimeSelectActivity) getActivity()).getTimeSelectData();
            for (int i = 0; i < list.size(); i++) {
                TimeSelectFragment timeSelectFragment = TimeSelectFragment.instance(i);
                int weekday = list.get(i).get(0).getWeekday();
                // The start time is in seconds, so it is scaled by 1000L to the milliseconds Date
                // expects, and the long literal keeps the multiplication in long arithmetic.
                adapter.addFragment(timeSelectFragment, week[weekday] + "\n" + simpleDateFormat.format(new Date(list.get(i).get(0).getStart_unix_time() * 1000L)));
            }
        }
    }

    public TimeSelect timeSelect() {
        return TimeSelectFragment.timeSelect();
    }
}

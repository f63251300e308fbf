/*
 * Shows one day's bookable time slots as a three-column grid and keeps one selected slot shared by
 * all day pages. Each page is created through instance with a day index, reads it back in
 * onCreate, and in initView takes the matching slot list from the hosting TimeSelectActivity.
 * Tapping a free slot toggles the shared selection and redraws every day page, and the static
 * timeSelect() reads the result.
 */
package com.selvonia.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.selvonia.R;
import com.selvonia.activity.TimeSelectActivity;
import com.selvonia.entity.TimeSelect;
import com.milk.base.BaseFragment;
import com.milk.base.baseadapter.BaseAdapterHelper;
import com.milk.base.baseadapter.BaseQuickAdapter;
import com.milk.base.baseadapter.QuickAdapter;

import java.util.List;

/**
 * 时间段选择界面
 */
public class TimeSelectFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.listview)
    RecyclerView recyclerView;

    private List<TimeSelect> timeSelects;

    private BaseQuickAdapter adapter;

    private int type;

    /**
     * Static, so one selection is shared by every day page. onItemClick changes it, tapping the
     * selected slot again clears it, and TimeSelectViewPagerFragment clears it for each new screen.
     */
    static TimeSelect timeSelect = null;

    /**
     * Stores the day index in the arguments bundle so it survives fragment recreation; onCreate
     * reads it back under the same "type" key.
     */
    public static TimeSelectFragment instance(int type) {
        TimeSelectFragment timeSelectFragment = new TimeSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        timeSelectFragment.setArguments(bundle);
        return timeSelectFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_select;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments type stays 0, so the page shows the first day's slots.
            type = getArguments().getInt("type");
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        if (getActivity() instanceof TimeSelectActivity) {
            timeSelects = ((TimeSelectActivity) getActivity()).getTimeSelectData().get(type);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new QuickAdapter<TimeSelect>(getActivity(), R.layout.view_item_time_select, timeSelects) {
                @Override
                protected void convert(BaseAdapterHelper helper, TimeSelect item) {
                    int full = item.getFull();
                    // Any full value other than 0 greys the cell, but the second text line is
                    // filled only for exactly 1; for example full 2 gives a grey cell with an
                    // empty second line.
                    if (full == 0) {
                        helper.setBackgroundColor(R.id.view_item_time_select, Color.WHITE);
                    } else {
                        helper.setBackgroundColor(R.id.view_item_time_select, Color.GRAY);
                    }
                    helper.setText(R.id.view_item_time_select_textview, item.getTime() + "\n" + (full == 1 ? "约满" : ""));
                    // Compared by reference, so the check mark appears only on the very object
                    // held as the shared selection.
                    if (timeSelect == item) {
                        helper.setVisible(R.id.view_item_time_select_imageview, true);
                    } else {
                        helper.setVisible(R.id.view_item_time_select_imageview, false);
                    }
                }
            };
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        TimeSelect timeSelectTag = timeSelects.get(position);
        // Slots with full 1 cannot be picked, and taps on them leave the selection unchanged.
        if (timeSelectTag.getFull() == 1) {
            return;
        }
        if (timeSelect == timeSelectTag) {
            timeSelect = null;
        } else {
            timeSelect = timeSelectTag;
        }
        // Redraw every cell of every day page so the old selection's check mark disappears,
        // wherever it sits.
        for (Fragment page : getFragmentManager().getFragments()) {
            if (page instanceof TimeSelectFragment) {
                ((TimeSelectFragment) page).adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the slot picked on any day page, or null when none is selected.
     */
    public static TimeSelect timeSelect() {
        return timeSelect;
    }
}

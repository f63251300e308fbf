/*
 * Loads time slots for a type and a duration and lets the user pick one. initView starts the load
 * through the action creator and creates the pager fragment. The fragment is attached only when
 * updateView receives a store change without error, and loadAgain repeats the same request after
 * an error. getTimeSelectData exposes the store's slot lists, and the right title button returns
 * the fragment's selection under selectTime.
 */
package com.selvonia.activity;

import android.content.Intent;
import android.view.View;

import com.selvonia.actions.TimeSelectActionCreator;
import com.selvonia.entity.TimeSelect;
import com.selvonia.fragment.TimeSelectViewPagerFragment;
import com.selvonia.stores.TimeSelectStore;
import com.milk.base.BaseActivity;
import com.milk.flux.stores.Store;

import java.util.List;

/**
 * 按钟点工选择时间段
 */

public class TimeSelectActivity extends TempletActivity<TimeSelectStore, TimeSelectActionCreator> {

    private TimeSelectViewPagerFragment fragment;

    @Override
    public void initView() {
        super.initView();
        setTitle("钟点工");
        setRightBtnTxt("确定");
        startLoading();
        actionsCreator().loadData(getQueryParameter("typeid"), getQueryParameter("timedur"));
        // The fragment object exists from initView on, but setFragment waits until the data has
        // loaded.
        fragment = new TimeSelectViewPagerFragment();
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        if (event.error) {
            loadError();
        } else {
            endLoading();
            setFragment(fragment);
        }
    }

    @Override
    protected void loadAgain() {
        super.loadAgain();
        actionsCreator().loadData(getQueryParameter("typeid"), getQueryParameter("timedur"));
    }

    public static void showTimeSelectActivity(BaseActivity activity, int typeId, long time_dur,int requestCode) {
        String action = "ayi://timeselect?typeid=" + typeId + "&timedur=" + time_dur;
        activity.startActivityForResult(action,requestCode);
    }

    public List<List<TimeSelect>> getTimeSelectData() {
        return store().getTimeSelectData();
    }

    @Override
    protected void onTitleRightBtnClick(View v) {
        super.onTitleRightBtnClick(v);
        // A null selection keeps the screen open with a toast; otherwise the slot is returned with
        // RESULT_OK and the screen closes.
        if (fragment.timeSelect() == null) {
            showToast("请选择一个时间段.");
        } else {
            //结束当前界面,返回选中的时间段
            Intent intent = new Intent();
            intent.putExtra("selectTime", fragment.timeSelect());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}

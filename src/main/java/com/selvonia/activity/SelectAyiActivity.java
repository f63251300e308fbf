/*
 * Hosts a selection list and returns the chosen item to the caller. initView builds the fragment
 * from the type, startTime and finishTime in the opening URI and shows it. The right title button
 * returns fragment.ayiSelect() under selectAyi with RESULT_OK; if nothing is selected, it shows a
 * toast and the screen stays open.
 */
package com.selvonia.activity;

import android.content.Intent;
import android.view.View;

import com.selvonia.fragment.AyiSelectListFragment;
import com.milk.base.BaseActivity;

/**
 * 选择阿姨
 */

public class SelectAyiActivity extends TempletActivity {

    private AyiSelectListFragment fragment;

    @Override
    public void initView() {
        super.initView();
        setRightBtnTxt("提交");
        setTitle("");
        fragment = AyiSelectListFragment.instance(getQueryParameter("type"), getQueryParameter("startTime"), getQueryParameter("finishTime"));
        setFragment(fragment);
    }

    public static void showAyiSelectActivity(BaseActivity activity, int type, long startTime, long finishTime, int requestCode) {
        String action = "ayi://ayiselect?type=" + type + "&startTime=" + startTime + "&finishTime=" + finishTime;
        activity.startActivityForResult(action, requestCode);
    }

    @Override
    protected void onTitleRightBtnClick(View v) {
        super.onTitleRightBtnClick(v);
        if (fragment.ayiSelect() == null) {
            showToast("请选择一个阿姨.");
        } else {
            //结束当前界面,返回选中的阿姨
            Intent intent = new Intent();
            intent.putExtra("selectAyi", fragment.ayiSelect());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}

/*
 * Inflates a fixed frame with a title, a right button, a content area, a loading view and an error
 * view, and assigns them in initView. Subclasses then fill the content with setView or setFragment
 * and move between startLoading, endLoading and loadError. Calls to setTitle are mirrored into the
 * custom title view, and a tap on the error view calls loadAgain, which subclasses override after
 * calling super.
 */
package com.selvonia.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvonia.R;
import com.milk.base.BaseActivity;
import com.milk.flux.actions.ActionsCreator;
import com.milk.flux.stores.Store;

/**
 * A screen under a title bar with a right button, showing a layout or a fragment, with a loading
 * state and an error view whose tap retries through loadAgain().
 */
public class TempletActivity<S extends Store, A extends ActionsCreator> extends BaseActivity<S, A> {
    private TextView tvTitle;
    private Button btnRight;
    private View loadingView;
    private View errorView;

    @Override
    public void initView() {
        super.initView();
        // initView must run before setView, setRightBtnTxt or any of the loading methods, because
        // they use the fields assigned here.
        setContentView(R.layout.activity_templet);
        tvTitle = (TextView) findViewById(R.id.templet_title);
        btnRight = (Button) findViewById(R.id.templet_right_btn);
        loadingView = findViewById(R.id.templet_loading);
        errorView = findViewById(R.id.templet_error);
        tvTitle.setText(getTitle());
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleRightBtnClick(v);
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAgain();
            }
        });
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // onTitleChanged can fire before initView has assigned tvTitle, hence the null check.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Makes the button visible; nothing in this class hides it again.
     */
    public void setRightBtnTxt(String text) {
        btnRight.setText(text);
        btnRight.setVisibility(View.VISIBLE);
    }

    protected void onTitleRightBtnClick(View v) {
    }

    /**
     * Shows layoutId under the title bar and binds the screen's fields to it.
     */
    public void setView(int layoutId) {
        ViewGroup content = (ViewGroup) findViewById(R.id.templet_content);
        // Clearing the container first means a second setView replaces the earlier layout instead
        // of adding to it.
        content.removeAllViews();
        getLayoutInflater().inflate(layoutId, content);
        // Binding after inflation lets the annotated fields find the views that were just added.
        ButterKnife.bind(this);
    }

    public void setFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.templet_content, fragment).commit();
    }

    protected void startLoading() {
        // Hides the error view so that a retry never shows it together with the loading view.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    protected void endLoading() {
        loadingView.setVisibility(View.GONE);
    }

    protected void loadError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    protected void loadAgain() {
        // The base version only shows the loading state; subclasses issue the request again.
        startLoading();
    }
}

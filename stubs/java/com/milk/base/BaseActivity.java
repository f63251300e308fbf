/*
 * Stand-in for the com.milk base library's base activity (no registry serves that library).
 */
package com.milk.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.milk.flux.actions.ActionsCreator;
import com.milk.flux.dispatcher.Dispatcher;
import com.milk.flux.stores.Store;

/**
 * A screen opened by an ayi:// URI. With flux() on it has its own store S and action creator A,
 * and updateView hears every change of the store.
 */
public abstract class BaseActivity<S extends Store, A extends ActionsCreator> extends FragmentActivity
        implements View.OnClickListener {
    private S store;
    private A actionsCreator;
    private ProgressDialog waitDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (flux()) {
            Object[] parts = Dispatcher.create(getClass(), BaseActivity.class, 0, 1);
            store = (S) parts[0];
            actionsCreator = (A) parts[1];
            store.setListener(new Store.Listener() {
                @Override
                public void onStoreChange(Store.StoreChangeEvent event) {
                    updateView(event);
                }
            });
        }
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    protected boolean flux() {
        return false;
    }

    protected S store() {
        return store;
    }

    protected A actionsCreator() {
        return actionsCreator;
    }

    protected void updateView(Store.StoreChangeEvent event) {
    }

    @Override
    public void onClick(View v) {
    }

    public View inflateView(int layoutId) {
        return LayoutInflater.from(this).inflate(layoutId, null);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showWaitDialog(String message) {
        hideWaitDialog();
        waitDialog = ProgressDialog.show(this, null, message, true, true);
    }

    public void hideWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    public void startActivity(String uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    public void startActivityForResult(String uri, int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), requestCode);
    }

    /**
     * A query parameter of the URI that opened this screen, or null.
     */
    public String getQueryParameter(String key) {
        Uri uri = getIntent().getData();
        return uri == null ? null : uri.getQueryParameter(key);
    }
}

/*
 * Stand-in for the com.milk base library's paged list fragment (no registry serves that library).
 */
package com.milk.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.milk.base.baseadapter.BaseAdapterHelper;
import com.milk.base.baseadapter.BaseQuickAdapter;
import com.milk.base.baseadapter.QuickAdapter;
import com.milk.flux.actions.BaseRecyclerListActionCreator;
import com.milk.flux.dispatcher.Dispatcher;
import com.milk.flux.stores.BaseRecyclerListStore;
import com.milk.flux.stores.Store;

import rx.Observable;

/**
 * A paged list of T in mListView, kept by its own store S and loaded by its own action creator A:
 * page 1 when shown, the next page at the end of the list when needLoadMore().
 */
public abstract class BaseRecyclerListFragment<T, S extends BaseRecyclerListStore<T>, A extends BaseRecyclerListActionCreator<T>>
        extends BaseFragment {
    protected RecyclerView mListView;
    private S store;
    private A actionsCreator;
    private QuickAdapter<T> adapter;
    private int page;
    private boolean loading;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object[] parts = Dispatcher.create(getClass(), BaseRecyclerListFragment.class, 1, 2);
        store = (S) parts[0];
        actionsCreator = (A) parts[1];
        store.setListener(new Store.Listener() {
            @Override
            public void onStoreChange(Store.StoreChangeEvent event) {
                updateView(event);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        mListView = new RecyclerView(getActivity());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(layoutManager);
        adapter = new QuickAdapter<T>(getActivity(), getListItemLayoutId(), store.getItems()) {
            @Override
            protected void convert(BaseAdapterHelper helper, T item) {
                BaseRecyclerListFragment.this.convert(helper, item);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BaseRecyclerListFragment.this.onItemClick(view, position);
            }
        });
        mListView.setAdapter(adapter);
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // a full last page may have a next one
                if (needLoadMore() && !loading && store.getItems().size() >= page * pageSize()
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(page + 1);
                }
            }
        });
        return mListView;
    }

    @Override
    public void initData() {
        super.initData();
        refreshData();
    }

    protected void refreshData() {
        load(1);
    }

    private void load(int page) {
        this.page = page;
        loading = true;
        actionsCreator.loadData(observable(page, pageSize()), page > 1, getActivity());
    }

    protected abstract Observable observable(int currentPage, int pageSize);

    protected abstract int getListItemLayoutId();

    protected abstract void convert(BaseAdapterHelper helper, T item);

    protected void onItemClick(View view, int position) {
    }

    protected boolean needLoadMore() {
        return false;
    }

    protected int pageSize() {
        return 10;
    }

    protected void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    protected S store() {
        return store;
    }

    protected A actionsCreator() {
        return actionsCreator;
    }

    protected void updateView(Store.StoreChangeEvent event) {
        loading = false;
        notifyDataSetChanged();
    }

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}

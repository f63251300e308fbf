package com.selvonia.activity;

import com.milk.flux.actions.BaseLoadDataActionCreator;
import com.milk.flux.stores.BaseLoadDataStore;
import com.milk.flux.stores.Store;

import rx.Observable;

/**
 * A titled screen that loads one object from createRequest() at start and on retry, and shows
 * it with bindView.
 */
public abstract class BaseLoadDataActivity<T, S extends BaseLoadDataStore<T>, A extends BaseLoadDataActionCreator<T>>
        extends TempletActivity<S, A> {

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        startLoading();
        actionsCreator().loadData(createRequest());
    }

    /**
     * TempletActivity's retry has already shown the loading state.
     */
    @Override
    protected void loadAgain() {
        super.loadAgain();
        actionsCreator().loadData(createRequest());
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        super.updateView(event);
        if (event.error) {
            loadError();
        } else {
            endLoading();
            bindView(store().getData());
        }
    }

    protected abstract Observable<T> createRequest();

    protected abstract void bindView(T data);
}

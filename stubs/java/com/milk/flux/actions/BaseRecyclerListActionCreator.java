/*
 * Stand-in for the com.milk base library's paged-list loader (no registry serves that library).
 */
package com.milk.flux.actions;

import android.content.Context;

import com.milk.flux.dispatcher.Dispatcher;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a page of a list; isLoadMore tells a next page from a fresh first page.
 */
public class BaseRecyclerListActionCreator<T> extends ActionsCreator {
    public static final String ACTION_LOAD_COMPLETE = "loadListComplete";
    public static final String ACTION_LOAD_ERROR = "loadListError";

    public BaseRecyclerListActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * observable gives the page as a List of T.
     */
    public void loadData(Observable observable, final boolean isLoadMore, Context context) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<T>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDataError(e.getMessage());
                    }

                    @Override
                    public void onNext(List<T> list) {
                        loadDataComplete(list, isLoadMore);
                    }
                });
    }

    public void loadDataComplete(List<T> list, boolean isLoadMore) {
        dispatcher.dispatch(ACTION_LOAD_COMPLETE, "data", list, "isLoadMore", isLoadMore);
    }

    public void loadDataError(String message) {
        dispatcher.dispatch(ACTION_LOAD_ERROR, "error", message);
    }
}

/*
 * Stand-in for the com.milk base library's single-object loader (no registry serves that library).
 */
package com.milk.flux.actions;

import com.milk.flux.dispatcher.Dispatcher;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one object and dispatches it under "data", or the failure under "error".
 */
public class BaseLoadDataActionCreator<T> extends ActionsCreator {
    public static final String ACTION_LOAD_DATA = "loadData";

    public BaseLoadDataActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void loadData(Observable<T> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dispatcher.dispatch(ACTION_LOAD_DATA, "error", e.getMessage());
                    }

                    @Override
                    public void onNext(T data) {
                        dispatcher.dispatch(ACTION_LOAD_DATA, "data", data);
                    }
                });
    }
}

package com.selvonia.actions;

import com.selvonia.entity.Result;
import com.selvonia.retrofit.RetrofitUtil;
import com.milk.flux.actions.BaseLoadDataActionCreator;
import com.milk.flux.dispatcher.Dispatcher;

import rx.Observable;

/**
 * Loads one object from an API reply, unwrapping its Result.
 */
public class LoadDataActionCreator<T> extends BaseLoadDataActionCreator<T> {

    protected LoadDataActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * observable gives a Result of T: ret 200 dispatches the data, any other ret the msg as error.
     */
    @Override
    public void loadData(Observable observable) {
        Observable<Result<T>> results = observable;
        Observable.Transformer<Result<T>, T> transformer = RetrofitUtil.applySchedulers();
        super.loadData(results.compose(transformer));
    }
}

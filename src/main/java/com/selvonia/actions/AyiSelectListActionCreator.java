package com.selvonia.actions;

import android.content.Context;

import com.selvonia.entity.AyiSelect;
import com.selvonia.entity.Result;
import com.selvonia.retrofit.RetrofitUtil;
import com.milk.flux.actions.BaseRecyclerListActionCreator;
import com.milk.flux.dispatcher.Dispatcher;

import java.util.List;

import rx.Observable;

/**
 * Loads the pages of cleaners to choose from.
 */
public class AyiSelectListActionCreator extends BaseRecyclerListActionCreator<AyiSelect> {

    protected AyiSelectListActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * observable gives a Result of the page: ret 200 hands the list on, any other ret the msg as
     * error.
     */
    @Override
    public void loadData(Observable observable, boolean isLoadMore, Context context) {
        Observable<Result<List<AyiSelect>>> results = observable;
        Observable.Transformer<Result<List<AyiSelect>>, List<AyiSelect>> transformer = RetrofitUtil.applySchedulers();
        super.loadData(results.compose(transformer), isLoadMore, context);
    }
}

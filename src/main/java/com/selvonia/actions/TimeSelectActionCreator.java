/*
 * Loads the selectable time slots for one service type and date, filling the request with the
 * current user, area, location and token taken from the application singleton. The request runs on
 * an IO thread, and its outcome is dispatched on the main thread under ACTION_LOAD_DATA. A ret of
 * 200 sends the data, a list of lists of slots, under "data"; any other ret sends the server's msg
 * under "error".
 */
package com.selvonia.actions;

import com.selvonia.AyiApplication;
import com.selvonia.entity.Result;
import com.selvonia.entity.TimeSelect;
import com.selvonia.retrofit.RetrofitUtil;
import com.milk.flux.actions.ActionsCreator;
import com.milk.flux.dispatcher.Dispatcher;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimeSelectActionCreator extends ActionsCreator {
    protected TimeSelectActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void loadData(String TID, String date) {
        // Every value is read from AyiApplication at call time, so the request reflects whatever
        // account, area and location it holds at that moment.
        HashMap<String, String> params = new HashMap<>();
        AyiApplication app = AyiApplication.getInstance();
        params.put("user_id", app.accountService().id());
        params.put("typeid", TID);
        params.put("areaid", app.areaId());
        params.put("time_dur", date);
        // Coordinates are turned into text by string concatenation; a latitude of 31.2 is sent as
        // "31.2".
        params.put("lat", app.location().getLat() + "");
        params.put("lng", app.location().getLng() + "");
        params.put("token", app.accountService().token());
        RetrofitUtil.getService()
                .getTimeSelect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result<List<List<TimeSelect>>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dispatcher.dispatch(Actions.ACTION_LOAD_DATA, "error", e.getMessage());
                    }

                    @Override
                    public void onNext(Result<List<List<TimeSelect>>> listResult) {
                        // A non-200 ret is reported under "error", the same key onError uses, so
                        // listeners cannot tell a server refusal from a network failure by key
                        // alone.
                        if (listResult.getRet() == 200) {
                            dispatcher.dispatch(Actions.ACTION_LOAD_DATA, "data", listResult
                                    .getData());
                        } else {
                            dispatcher.dispatch(Actions.ACTION_LOAD_DATA, "error", listResult
                                    .getMsg());
                        }
                    }
                });
    }

    public interface Actions {
        String ACTION_LOAD_DATA = "loadTimeSelect";
    }
}

/*
 * Turns network responses about the user's orders into flux actions. loadData subscribes to a
 * caller-supplied observable on an IO thread, receives results on the main thread, and hands the
 * order list to the inherited loadDataComplete or loadDataError hooks depending on the server's
 * status code. cancelOrder calls the service itself and dispatches either the raw status code or
 * the error message under one fixed action key.
 */
package com.selvonia.actions;

import android.content.Context;

import com.selvonia.entity.MyOrder;
import com.selvonia.entity.Result;
import com.selvonia.retrofit.RetrofitUtil;
import com.milk.flux.actions.BaseRecyclerListActionCreator;
import com.milk.flux.dispatcher.Dispatcher;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderListActionCreator extends BaseRecyclerListActionCreator<MyOrder> {

    protected MyOrderListActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void loadData(Observable observable, final boolean isLoadMore, Context context) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result<List<MyOrder>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDataError(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<List<MyOrder>> result) {
                        // Only ret 200 counts as success; any other value goes through onError, so
                        // a server refusal and a transport failure both end in loadDataError, the
                        // former carrying the server's msg.
                        if (result.getRet() == 200) {
                            List<MyOrder> orders = result.getData();
                            loadDataComplete(orders, isLoadMore);
                        } else {
                            onError(new Exception(result.getMsg()));
                        }
                    }
                });
    }

    public void cancelOrder(String id, String cancel_type, String desp, String userid, String
            token) {
        RetrofitUtil.getService().cancelOrder(id, cancel_type, desp, userid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Listeners must match this exact literal key; failures arrive under
                        // "error" with the message, while responses arrive under "code".
                        dispatcher.dispatch("calcelOrder", "error", e
                                .getMessage());
                    }

                    @Override
                    public void onNext(Result jsonObjectResult) {
                        // The code is dispatched whatever its value, so listeners, not this class,
                        // decide whether it means the order was cancelled.
                        int code = jsonObjectResult.getRet();
                        dispatcher.dispatch("calcelOrder", "code", code);
                    }
                });
    }

    public interface Actions {

        String ACTION_ADD_SHOP_CAR_SUCCESS = "action_addToShopCar_success";
        String ACTION_ADD_SHOP_CAR_FAILED = "action_addToShopCar_failed";
    }
}

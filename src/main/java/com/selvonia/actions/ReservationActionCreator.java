/*
 * Fetches service details and submits service orders, publishing each outcome through the
 * dispatcher under the names in Actions. Payloads are sent under the key "data" and failures under
 * "error", so a listening store tells them apart by key. loadServiceInfo runs its request on an IO
 * thread with callbacks on the main thread and checks the server's ret code itself.
 * submitServiceOrder instead passes the response through the transformer from
 * RetrofitUtil.applySchedulers, which turns a Result<PayOrder> into a bare PayOrder.
 */
package com.selvonia.actions;

import com.selvonia.entity.PayOrder;
import com.selvonia.entity.Result;
import com.selvonia.entity.ServiceInfo;
import com.selvonia.retrofit.RetrofitUtil;
import com.milk.flux.actions.ActionsCreator;
import com.milk.flux.dispatcher.Dispatcher;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReservationActionCreator extends ActionsCreator {

    public ReservationActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void loadServiceInfo(int type, String areaid) {
        RetrofitUtil.getService()
                .getServiceInfo(type, areaid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result<ServiceInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dispatcher.dispatch(Actions.ACTION_LOAD_SERVICE_INFO, "error", e.getMessage());
                    }

                    @Override
                    public void onNext(Result<ServiceInfo> serviceInfo) {
                        // Only ret 200 dispatches the ServiceInfo; other codes send the server's
                        // msg under "error", the same key onError uses for transport failures.
                        if (serviceInfo.getRet() == 200) {
                            dispatcher.dispatch(Actions.ACTION_LOAD_SERVICE_INFO, "data",
                                    serviceInfo
                                            .getData());

                        } else {
                            dispatcher.dispatch(Actions.ACTION_LOAD_SERVICE_INFO, "error",
                                    serviceInfo
                                            .getMsg());
                        }
                    }
                });
    }

    public void submitServiceOrder(HashMap<String, String> params) {
        // The transformer's types map Result<PayOrder> to PayOrder, so this subscriber sees only
        // the unwrapped order and does no ret check of its own.
        Observable.Transformer<Result<PayOrder>, PayOrder> transformer = RetrofitUtil
                .applySchedulers();
        RetrofitUtil.getService().submitServiceOrder(params)
                .compose(transformer)
                .subscribe(new Subscriber<PayOrder>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dispatcher.dispatch(Actions.ACTION_SUBMIT_ORDER, "error", e
                                .getMessage());
                    }

                    @Override
                    public void onNext(PayOrder payOrder) {
                        // Any PayOrder that reaches here is dispatched as-is under "data".
                        dispatcher.dispatch(Actions.ACTION_SUBMIT_ORDER, "data", payOrder);
                    }
                });
    }

    /**
     * These strings are the first argument of every dispatch in this class; a store must compare
     * against the same values.
     */
    public interface Actions {
        String ACTION_LOAD_SERVICE_INFO = "loadServiceInfo";
        String ACTION_SUBMIT_ORDER = "submitServiceOrder";
    }

}

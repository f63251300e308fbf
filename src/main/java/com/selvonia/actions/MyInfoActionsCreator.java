package com.selvonia.actions;

import com.selvonia.entity.Result;
import com.selvonia.entity.UserInfo;
import com.selvonia.retrofit.RetrofitUtil;
import com.milk.flux.actions.ActionsCreator;
import com.milk.flux.dispatcher.Dispatcher;

import rx.Observable;
import rx.Subscriber;

/**
 * Loads a cleaner's profile.
 */
public class MyInfoActionsCreator extends ActionsCreator {

    protected MyInfoActionsCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Dispatches the profile under "data", or the failure under "error".
     */
    public void loadAyiProfile(String userId, String cleanerId) {
        Observable.Transformer<Result<UserInfo>, UserInfo> transformer = RetrofitUtil
                .applySchedulers();
        RetrofitUtil.getService().getAyiProfile(userId, cleanerId)
                .compose(transformer)
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dispatcher.dispatch(Actions.ACTION_LOAD_AYI_PROFILE, "error", e.getMessage());
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        dispatcher.dispatch(Actions.ACTION_LOAD_AYI_PROFILE, "data", userInfo);
                    }
                });
    }

    public interface Actions {
        String ACTION_LOAD_AYI_PROFILE = "loadAyiProfile";
    }
}

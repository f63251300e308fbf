/*
 * Fetches one cleaner's profile from cleaner/profile and passes it to the inherited loadData,
 * which unwraps the Result before dispatching.
 */
package com.selvonia.actions;

import com.selvonia.entity.UserInfo;
import com.selvonia.retrofit.RetrofitUtil;
import com.milk.flux.dispatcher.Dispatcher;

/**
 * Loads a cleaner's profile.
 */
public class MyInfoActionsCreator extends LoadDataActionCreator<UserInfo> {

    protected MyInfoActionsCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void loadAyiProfile(String userId, String cleanerId) {
        loadData(RetrofitUtil.getService().getAyiProfile(userId, cleanerId));
    }
}

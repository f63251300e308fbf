package com.selvonia.stores;

import com.selvonia.entity.UserInfo;

/**
 * The cleaner's profile that MyInfoActionsCreator loaded.
 */
public class MyInfoStore extends LoadDataStore<UserInfo> {

    public UserInfo getUserInfo() {
        return getData();
    }
}

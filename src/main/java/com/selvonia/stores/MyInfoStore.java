package com.selvonia.stores;

import com.selvonia.actions.MyInfoActionsCreator;
import com.selvonia.entity.UserInfo;
import com.milk.flux.stores.Store;

import java.util.Map;

/**
 * The cleaner's profile that MyInfoActionsCreator loaded.
 */
public class MyInfoStore extends Store {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void onAction(String type, Map<String, Object> data) {
        if (MyInfoActionsCreator.Actions.ACTION_LOAD_AYI_PROFILE.equals(type)) {
            if (data.containsKey("error")) {
                emitStoreChange(new StoreChangeEvent(true, 0, (String) data.get("error")));
            } else {
                userInfo = (UserInfo) data.get("data");
                emitStoreChange(new StoreChangeEvent(false, 0, null));
            }
        }
    }
}

package com.selvonia.stores;

import com.selvonia.actions.TimeSelectActionCreator;
import com.selvonia.entity.TimeSelect;
import com.milk.flux.stores.Store;

import java.util.List;
import java.util.Map;

/**
 * The time slots of the coming days, one list a day.
 */
public class TimeSelectStore extends Store {
    private List<List<TimeSelect>> timeSelectData;

    public List<List<TimeSelect>> getTimeSelectData() {
        return timeSelectData;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAction(String type, Map<String, Object> data) {
        if (TimeSelectActionCreator.Actions.ACTION_LOAD_DATA.equals(type)) {
            if (data.containsKey("error")) {
                emitStoreChange(new StoreChangeEvent(true, 0, (String) data.get("error")));
            } else {
                timeSelectData = (List<List<TimeSelect>>) data.get("data");
                emitStoreChange(new StoreChangeEvent(false, 0, null));
            }
        }
    }
}

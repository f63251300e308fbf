package com.selvonia.stores;

import com.selvonia.actions.TimeSelectActionCreator;
import com.selvonia.entity.TimeSelect;
import com.milk.flux.stores.BaseLoadDataStore;

import java.util.List;

/**
 * The time slots of the coming days, one list a day.
 */
public class TimeSelectStore extends BaseLoadDataStore<List<List<TimeSelect>>> {

    public List<List<TimeSelect>> getTimeSelectData() {
        return getData();
    }

    @Override
    protected String actionType() {
        return TimeSelectActionCreator.Actions.ACTION_LOAD_DATA;
    }
}

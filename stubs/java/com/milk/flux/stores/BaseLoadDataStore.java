/*
 * Stand-in for the com.milk base library's single-object store (no registry serves that library).
 */
package com.milk.flux.stores;

import com.milk.flux.actions.BaseLoadDataActionCreator;

import java.util.Map;

/**
 * Holds the object that BaseLoadDataActionCreator loaded.
 */
public class BaseLoadDataStore<T> extends Store {
    private T data;

    public T getData() {
        return data;
    }

    /**
     * The action whose "data" or "error" this store takes.
     */
    protected String actionType() {
        return BaseLoadDataActionCreator.ACTION_LOAD_DATA;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAction(String type, Map<String, Object> data) {
        if (!actionType().equals(type)) {
            return;
        }
        if (data.containsKey("error")) {
            emitStoreChange(new StoreChangeEvent(true, 0, (String) data.get("error")));
        } else {
            this.data = (T) data.get("data");
            emitStoreChange(new StoreChangeEvent(false, 0, null));
        }
    }
}

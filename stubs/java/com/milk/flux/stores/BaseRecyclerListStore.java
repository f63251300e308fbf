/*
 * Stand-in for the com.milk base library's list store (no registry serves that library).
 */
package com.milk.flux.stores;

import com.milk.flux.actions.BaseRecyclerListActionCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the items of a paged list: a first page replaces them, a next page adds to them.
 */
public class BaseRecyclerListStore<T> extends Store {
    private final List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAction(String type, Map<String, Object> data) {
        if (BaseRecyclerListActionCreator.ACTION_LOAD_COMPLETE.equals(type)) {
            if (!(Boolean) data.get("isLoadMore")) {
                items.clear();
            }
            List<T> list = (List<T>) data.get("data");
            if (list != null) {
                items.addAll(list);
            }
            emitStoreChange(new StoreChangeEvent(false, 0, null));
        } else if (BaseRecyclerListActionCreator.ACTION_LOAD_ERROR.equals(type)) {
            emitStoreChange(new StoreChangeEvent(true, 0, (String) data.get("error")));
        }
    }
}

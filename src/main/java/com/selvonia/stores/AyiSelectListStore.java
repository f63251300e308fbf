package com.selvonia.stores;

import com.selvonia.entity.AyiSelect;
import com.milk.flux.stores.BaseRecyclerListStore;

/**
 * The cleaners to choose from.
 */
public class AyiSelectListStore extends BaseRecyclerListStore<AyiSelect> {
}

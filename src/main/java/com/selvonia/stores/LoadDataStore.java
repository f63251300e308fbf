package com.selvonia.stores;

import com.milk.flux.stores.BaseLoadDataStore;

/**
 * Holds the object that LoadDataActionCreator loaded.
 */
public class LoadDataStore<T> extends BaseLoadDataStore<T> {
}

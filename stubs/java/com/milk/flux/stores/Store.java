/*
 * Stand-in for the com.milk base library's flux store (no registry serves that library).
 */
package com.milk.flux.stores;

import java.util.Map;

/**
 * Keeps a screen's state, changes it on the actions it knows and tells its screen.
 */
public abstract class Store {
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * data holds the key-value pairs the action was dispatched with.
     */
    public abstract void onAction(String type, Map<String, Object> data);

    protected void emitStoreChange(StoreChangeEvent event) {
        if (listener != null) {
            listener.onStoreChange(event);
        }
    }

    public interface Listener {
        void onStoreChange(StoreChangeEvent event);
    }

    public static class StoreChangeEvent {
        public boolean error;
        public int code;
        public String message;

        public StoreChangeEvent(boolean error, int code, String message) {
            this.error = error;
            this.code = code;
            this.message = message;
        }
    }
}

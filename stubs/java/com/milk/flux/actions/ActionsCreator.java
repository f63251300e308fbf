/*
 * Stand-in for the com.milk base library's action creator (no registry serves that library).
 */
package com.milk.flux.actions;

import com.milk.flux.dispatcher.Dispatcher;

/**
 * Turns requests into actions sent through its screen's dispatcher.
 */
public class ActionsCreator {
    protected final Dispatcher dispatcher;

    public ActionsCreator(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}

package com.selvonia.entity;

/**
 * One step of an order's timeline; timestamp is in unix seconds.
 */
public class OrderProgress {
    private int status;
    private long timestamp;

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

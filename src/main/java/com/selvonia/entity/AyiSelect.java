/*
 * A read-only record filled from the cleaner/list reply and nested in MyOrder. Being Serializable,
 * it can be put into a Bundle or an Intent as an extra.
 */
package com.selvonia.entity;

import java.io.Serializable;

/**
 * A cleaner as the lists and the orders show her.
 */
public class AyiSelect implements Serializable {
    private String id;
    private String name;
    private String headimg;
    private int old;
    private String place;
    private int times;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getOld() {
        return old;
    }

    public String getPlace() {
        return place;
    }

    public int getTimes() {
        return times;
    }
}

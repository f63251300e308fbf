package com.selvonia.entity;

import java.io.Serializable;

/**
 * A bookable time slot; the unix times are in seconds, weekday 0 is Sunday, full 1 when taken.
 */
public class TimeSelect implements Serializable {
    private long start_unix_time;
    private long finish_unix_time;
    private int weekday;
    private String time;
    private int full;

    public long getStart_unix_time() {
        return start_unix_time;
    }

    public long getFinish_unix_time() {
        return finish_unix_time;
    }

    public int getWeekday() {
        return weekday;
    }

    public String getTime() {
        return time;
    }

    public int getFull() {
        return full;
    }
}

/*
 * A read-only record parsed by Gson from merchandise/detail and from ServiceInfo's merchandise
 * array. Gson matches field names to JSON keys, so renaming a field stops that value from being
 * filled.
 */
package com.selvonia.entity;

/**
 * An item the cleaner can bring along; detail is HTML.
 */
public class Merchandise {
    private String id;
    private String name;
    /**
     * Held as a double, so a price such as 9.9 is stored as a binary approximation.
     */
    private double price;
    private String spec;
    private String quality_time;
    private String url;
    private String small_img;
    private String big_img;
    private String detail;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getSpec() {
        return spec;
    }

    public String getQuality_time() {
        return quality_time;
    }

    public String getUrl() {
        return url;
    }

    public String getSmall_img() {
        return small_img;
    }

    public String getBig_img() {
        return big_img;
    }

    public String getDetail() {
        return detail;
    }
}

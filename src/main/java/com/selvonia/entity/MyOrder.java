/*
 * Parsed by Gson from order/list and order/detail, including nested service times, products,
 * progress steps and the cleaner. Fields missing from a reply stay null for objects and 0 for
 * numbers, so a missing status reads as 0, that is, new.
 */
package com.selvonia.entity;

import java.util.List;

/**
 * One of the user's orders. status 0 new, 1 accepted, 2 working, 3 done, 4 rated, 5 cancelled;
 * payed 1 once paid; timestamp in unix seconds.
 */
public class MyOrder {
    private String id;
    private String ordernum;
    private int service_type_id;
    private String service_type;
    /**
     * Multiply by 1000 before building a Java Date: 60 seconds becomes 60000 ms.
     */
    private long timestamp;
    private int status;
    /**
     * An int flag, not a boolean; 0 means unpaid.
     */
    private int payed;
    private int payment;
    private double price;
    private double mtotal;
    private double pricetotal;
    private double gold_num;
    private int evaluate;
    private String contacts;
    private String contact_phone;
    private String contact_address;
    private ServiceShow serviceShow;
    /**
     * Null when the reply has no detail array; callers must check it before iterating.
     */
    private Product[] detail;
    /**
     * Null when the reply has no progress list.
     */
    private List<OrderProgress> progress;
    private AyiSelect cleanerInfo;

    public String getId() {
        return id;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public int getService_type_id() {
        return service_type_id;
    }

    public String getService_type() {
        return service_type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    public int getPayed() {
        return payed;
    }

    public int getPayment() {
        return payment;
    }

    public double getPrice() {
        return price;
    }

    public double getMtotal() {
        return mtotal;
    }

    public double getPricetotal() {
        return pricetotal;
    }

    public double getGold_num() {
        return gold_num;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getContact_address() {
        return contact_address;
    }

    public ServiceShow getServiceShow() {
        return serviceShow;
    }

    public Product[] getDetail() {
        return detail;
    }

    public List<OrderProgress> getProgress() {
        return progress;
    }

    public AyiSelect getCleanerInfo() {
        return cleanerInfo;
    }

    /**
     * The service times as shown, several separated by "|".
     */
    public static class ServiceShow {
        /**
         * String.split takes a regular expression, so splitting needs "\\|": "9:00|14:00" gives
         * two entries, while a bare "|" would split after every character.
         */
        private String time;

        public String getTime() {
            return time;
        }
    }
}

/*
 * Returned by order/submit and held by ReservationStore as the accepted order. Unlike the other
 * records it has setters, and Project has a no-argument constructor, so an order can be parsed or
 * built field by field on the client.
 */
package com.selvonia.entity;

import java.util.List;

/**
 * An order waiting for payment, with the lines it is paid for.
 */
public class PayOrder {
    private String orderId;
    private String service_type;
    private String timeService;
    private String contacts;
    private String contact_phone;
    private String address;
    /**
     * Stored as given; it is not computed from mList, so changing the lines leaves the total as it
     * was.
     */
    private double pricetotal;
    private double glod;
    /**
     * Filled from the JSON key "mList"; null when that key is absent.
     */
    private List<Project> mList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getTimeService() {
        return timeService;
    }

    public void setTimeService(String timeService) {
        this.timeService = timeService;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getPricetotal() {
        return pricetotal;
    }

    public void setPricetotal(double pricetotal) {
        this.pricetotal = pricetotal;
    }

    public double getGlod() {
        return glod;
    }

    public void setGlod(double glod) {
        this.glod = glod;
    }

    /**
     * Returns the stored list itself, so adding a line through it changes this order.
     */
    public List<Project> getmList() {
        return mList;
    }

    public void setmList(List<Project> mList) {
        // Keeps the caller's list reference; later changes to that list show up here.
        this.mList = mList;
    }

    /**
     * One paid line: the service itself or a piece of merchandise.
     */
    public static class Project {
        private String project;
        private int quantity;
        private double price;

        /**
         * Lets reflection-based parsers create an empty line before setting its fields.
         */
        public Project() {
        }

        /**
         * Stores price as given and never multiplies by quantity: Project("x", 2, 30.0) keeps
         * 30.0, whether that is meant per item or for the line.
         */
        public Project(String project, int quantity, double price) {
            this.project = project;
            this.quantity = quantity;
            this.price = price;
        }

        public String getProject() {
            return project;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}

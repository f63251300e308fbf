package com.selvonia.entity;

/**
 * A piece of merchandise bought with an order.
 */
public class Product {
    private String name;
    private int quantity;
    private double price;

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }
}

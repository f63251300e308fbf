package com.selvonia.entity;

/**
 * What a service type offers in an area: prices, price ranges, periods and merchandise.
 */
public class ServiceInfo {
    private Price[] price;
    private SPPrice[] spPrice;
    private Period[] period;
    private Merchandise[] merchandise;

    public Price[] getPrice() {
        return price;
    }

    public SPPrice[] getSpPrice() {
        return spPrice;
    }

    public Period[] getPeriod() {
        return period;
    }

    public Merchandise[] getMerchandise() {
        return merchandise;
    }

    /**
     * A priced option: a size (cleaning), a count (hoods) or a meal (cooking); dur is in hours.
     */
    public static class Price {
        private String size;
        private String num;
        private double dur;
        private double price;

        public String getSize() {
            return size;
        }

        public String getNum() {
            return num;
        }

        public double getDur() {
            return dur;
        }

        public double getPrice() {
            return price;
        }
    }

    /**
     * A monthly price range; sp_price_to "-1" is open-ended.
     */
    public static class SPPrice {
        private String sp_price_from;
        private String sp_price_to;

        public String getSp_price_from() {
            return sp_price_from;
        }

        public String getSp_price_to() {
            return sp_price_to;
        }
    }

    public static class Period {
        private String num;

        public String getNum() {
            return num;
        }
    }
}

/*
 * Gson model of the order-history reply, with a status block under "Response" and the orders under
 * data.orders_list. Each order carries dates and time slots, money values as strings, a status
 * object, and lists of offers and of item groups. It also holds a pickup address and a billing
 * address that share one single-field type. Every order type is static and Serializable, so a
 * whole order can travel through Java serialization, for example as an Intent extra. OrderHistory
 * passes the list straight to OrderHistoryAdapter.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DAOMyOrders extends BaseResponse {

    @SerializedName("Response")
    @Expose
    private Response response;
    @SerializedName("data")
    @Expose
    private Data data;

    public Response getResponse() {
        return response;
    }

    public Data getData() {
        return data;
    }

    /**
     * An inner class that is not Serializable; only the list it holds is handed on to the adapter.
     */
    public class Data {

        @SerializedName("orders_list")
        @Expose
        private List<Orders_list> orders_list = null;

        public List<Orders_list> getOrders_list() {
            return orders_list;
        }

    }

    /**
     * Static, so serializing an order does not drag in a DAOMyOrders instance. An inner class
     * would hold an outer reference, and DAOMyOrders is not Serializable.
     */
    public static class Orders_list implements Serializable {

        @SerializedName("order_id")
        @Expose
        private String order_id;
        @SerializedName("order_date")
        @Expose
        private String order_date;
        @SerializedName("pickup_date")
        @Expose
        private String pickup_date;
        @SerializedName("pickup_time_slot")
        @Expose
        private String pickup_time_slot;
        @SerializedName("delivery_date")
        @Expose
        private String delivery_date;
        @SerializedName("delivery_time_slot")
        @Expose
        private String delivery_time_slot;
        /**
         * Each serialized name must match the server's key exactly; the Java field name can change
         * without affecting parsing.
         */
        @SerializedName("total_amout")
        @Expose
        private String total_amout;
        /**
         * Money and percentage values arrive as strings, so any arithmetic needs parsing first,
         * and a null field stays null.
         */
        @SerializedName("price_before_discount")
        @Expose
        private String price_before_discount;
        @SerializedName("vat_percentage")
        @Expose
        private String vat_percentage;
        @SerializedName("vat_amount")
        @Expose
        private String vat_amount;
        /**
         * The status is a nested object, not a bare string, so the current status is read through
         * getCurrent_status.
         */
        @SerializedName("order_status")
        @Expose
        private Order_status order_status;
        /**
         * Both lists stay null when their keys are absent, so callers should check before
         * iterating.
         */
        @SerializedName("offer_details")
        @Expose
        private List<Offer_detail> offer_details = null;
        @SerializedName("order_items")
        @Expose
        private List<Order_item> order_items = null;
        /**
         * Pickup and billing share the Address type, and each holds just one text line.
         */
        @SerializedName("pickup_address")
        @Expose
        private Address pickup_address;
        @SerializedName("billing_address")
        @Expose
        private Address billing_address;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_date() {
            return order_date;
        }

        public String getPickup_date() {
            return pickup_date;
        }

        public String getPickup_time_slot() {
            return pickup_time_slot;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public String getDelivery_time_slot() {
            return delivery_time_slot;
        }

        public String getTotal_amout() {
            return total_amout;
        }

        public String getPrice_before_discount() {
            return price_before_discount;
        }

        public String getVat_percentage() {
            return vat_percentage;
        }

        public String getVat_amount() {
            return vat_amount;
        }

        public Order_status getOrder_status() {
            return order_status;
        }

        public List<Offer_detail> getOffer_details() {
            return offer_details;
        }

        public List<Order_item> getOrder_items() {
            return order_items;
        }

        public Address getPickup_address() {
            return pickup_address;
        }

        public Address getBilling_address() {
            return billing_address;
        }

    }

    /**
     * Serializable, because Java serialization of an order writes every referenced object, and a
     * non-serializable one would throw NotSerializableException.
     */
    public static class Order_status implements Serializable {

        @SerializedName("current_status")
        @Expose
        private String current_status;

        public String getCurrent_status() {
            return current_status;
        }

    }

    /**
     * One applied offer: its code and percentage plus the discount, original and total amounts,
     * all as strings.
     */
    public static class Offer_detail implements Serializable {

        @SerializedName("offer_code")
        @Expose
        private String offer_code;
        @SerializedName("percentage")
        @Expose
        private String percentage;
        @SerializedName("discount_price")
        @Expose
        private String discount_price;
        @SerializedName("original_price")
        @Expose
        private String original_price;
        @SerializedName("total_amount")
        @Expose
        private String total_amount;

        public String getOffer_code() {
            return offer_code;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getTotal_amount() {
            return total_amount;
        }

    }

    /**
     * Groups the ordered items under one main category, with that category's image reference and
     * the list of individual items.
     */
    public static class Order_item implements Serializable {

        @SerializedName("main_category")
        @Expose
        private String main_category;
        @SerializedName("andriod_banner_img")
        @Expose
        private String andriod_banner_img;
        @SerializedName("items")
        @Expose
        private List<Item> items = null;

        public String getMain_category() {
            return main_category;
        }

        public String getAndriod_banner_img() {
            return andriod_banner_img;
        }

        public List<Item> getItems() {
            return items;
        }

    }

    /**
     * One ordered line, with its sub-category, the chosen option, the quantity and the line total,
     * all kept as strings.
     */
    public static class Item implements Serializable {

        @SerializedName("sub_category")
        @Expose
        private String sub_category;
        @SerializedName("option_selected")
        @Expose
        private String option_selected;
        @SerializedName("item_quantity")
        @Expose
        private String item_quantity;
        @SerializedName("item_total_price")
        @Expose
        private String item_total_price;

        public String getSub_category() {
            return sub_category;
        }

        public String getOption_selected() {
            return option_selected;
        }

        public String getItem_quantity() {
            return item_quantity;
        }

        public String getItem_total_price() {
            return item_total_price;
        }

    }

    /**
     * A single free-text address line, reused for both pickup and billing.
     */
    public static class Address implements Serializable {

        @SerializedName("text_address")
        @Expose
        private String text_address;

        public String getText_address() {
            return text_address;
        }

    }

}

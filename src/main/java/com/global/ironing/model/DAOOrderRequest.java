/*
 * Request body for placing an order, serialized by Gson into JSON whose keys come from the
 * @SerializedName values. The top level carries the api key, user, group and shop ids, dates, time
 * slot ids, addresses, the applied offer id and every amount. order_items nests one Order_item per
 * main category, each holding Sub_category entries with quantity, price and chosen option, and
 * card_details holds the payment card fields. Every value, including amounts and quantities, is a
 * String, so formatting is the caller's job. The outer class and all three nested classes
 * implement Serializable so the whole graph can go through Java serialization.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so a built request can be placed in a Bundle or Intent as a Serializable
 * extra. Any field added later must also be serializable, or writing the object throws
 * NotSerializableException.
 */
public class DAOOrderRequest implements Serializable {


    @SerializedName("api_key")
    @Expose
    private String api_key;
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("group_id")
    @Expose
    private String group_id;
    @SerializedName("shop_id")
    @Expose
    private String shop_id;
    /**
     * The amount fields are independent strings, and no method here computes one from another.
     * Whatever relation the server expects between them must be set up by the caller.
     */
    @SerializedName("total_amount")
    @Expose
    private String total_amount;
    /**
     * Dates are free-form strings that are not checked here, so their format must match what the
     * receiving API accepts.
     */
    @SerializedName("pickup_date")
    @Expose
    private String pickup_date;
    /**
     * delivery_date is independent of pickup_date, and no ordering between the two is enforced
     * here.
     */
    @SerializedName("delivery_date")
    @Expose
    private String delivery_date;
    /**
     * Left null until set. A default Gson omits null fields, so an unset list sends no order_items
     * key rather than an empty array.
     */
    @SerializedName("order_items")
    @Expose
    private List<Order_item> order_items = null;
    /**
     * Nested object for payment card data, serialized as a JSON object under card_details.
     */
    @SerializedName("card_details")
    @Expose
    private Card_details card_details;
    /**
     * Stays null when no offer is set, and a default Gson then leaves the key out of the JSON.
     */
    @SerializedName("applied_offer_id")
    @Expose
    private String applied_offer_id;
    @SerializedName("original_price")
    @Expose
    private String original_price;
    @SerializedName("discount_price")
    @Expose
    private String discount_price;
    /**
     * price, original_price and discount_price are distinct JSON keys, so setting one never fills
     * another.
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * Addresses are single strings, not structured objects.
     */
    @SerializedName("pickup_address")
    @Expose
    private String pickup_address;
    /**
     * billing_address is set separately from pickup_address and may hold a different value.
     */
    @SerializedName("billing_address")
    @Expose
    private String billing_address;
    /**
     * Slot ids travel as strings next to the date fields and are set independently of them.
     */
    @SerializedName("pickup_time_slot_id")
    @Expose
    private String pickup_time_slot_id;
    @SerializedName("delivery_time_slot_id")
    @Expose
    private String delivery_time_slot_id;
    /**
     * Tax amount as a string, set separately from the other amounts.
     */
    @SerializedName("vat_amount")
    @Expose
    private String vat_amount;

    /**
     * Plain accessor pairs follow, and none of them trims, validates or converts its value.
     */
    public String getVat_amount() {
        return vat_amount;
    }

    public void setVat_amount(String vat_amount) {
        this.vat_amount = vat_amount;
    }

    public String getPickup_time_slot_id() {
        return pickup_time_slot_id;
    }

    public void setPickup_time_slot_id(String pickup_time_slot_id) {
        this.pickup_time_slot_id = pickup_time_slot_id;
    }

    public String getDelivery_time_slot_id() {
        return delivery_time_slot_id;
    }

    public void setDelivery_time_slot_id(String delivery_time_slot_id) {
        this.delivery_time_slot_id = delivery_time_slot_id;
    }

    /**
     *
     * @return
     *     The pickup_address
     */
    public String getPickup_address() {
        return pickup_address;
    }

    /**
     *
     * @param pickup_address
     *     The pickup_address
     */
    public void setPickup_address(String pickup_address) {
        this.pickup_address = pickup_address;
    }

    public String getBilling_address() {
        return billing_address;
    }

    public void setBilling_address(String billing_address) {
        this.billing_address = billing_address;
    }

    /**
     *
     * @return
     *     The api_key
     */
    public String getApi_key() {
        return api_key;
    }

    /**
     *
     * @param api_key
     *     The api_key
     */
    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    /**
     *
     * @return
     *     The user_id
     */
    public String getUser_id() {
        return user_id;
    }

    /**
     *
     * @param user_id
     *     The user_id
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     *
     * @return
     *     The group_id
     */
    public String getGroup_id() {
        return group_id;
    }

    /**
     *
     * @param group_id
     *     The group_id
     */
    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    /**
     *
     * @return
     *     The shop_id
     */
    public String getShop_id() {
        return shop_id;
    }

    /**
     *
     * @param shop_id
     *     The shop_id
     */
    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    /**
     *
     * @return
     *     The total_amount
     */
    public String getTotal_amount() {
        return total_amount;
    }

    /**
     *
     * @param total_amount
     *     The total_amount
     */
    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    /**
     *
     * @return
     *     The pickup_date
     */
    public String getPickup_date() {
        return pickup_date;
    }

    /**
     *
     * @param pickup_date
     *     The pickup_date
     */
    public void setPickup_date(String pickup_date) {
        this.pickup_date = pickup_date;
    }

    /**
     *
     * @return
     *     The delivery_date
     */
    public String getDelivery_date() {
        return delivery_date;
    }

    /**
     *
     * @param delivery_date
     *     The delivery_date
     */
    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    /**
     *
     * @return
     *     The order_items
     */
    public List<Order_item> getOrder_items() {
        // Returns the stored list itself, so changes made by the caller show up in this request.
        return order_items;
    }

    /**
     *
     * @param order_items
     *     The order_items
     */
    public void setOrder_items(List<Order_item> order_items) {
        // Stores the caller's list reference as given, so later edits to that list appear in the
        // request.
        this.order_items = order_items;
    }

    /**
     *
     * @return
     *     The card_details
     */
    public Card_details getCard_details() {
        return card_details;
    }

    /**
     *
     * @param card_details
     *     The card_details
     */
    public void setCard_details(Card_details card_details) {
        this.card_details = card_details;
    }

    /**
     *
     * @return
     *     The applied_offer_id
     */
    public String getApplied_offer_id() {
        return applied_offer_id;
    }

    /**
     *
     * @param applied_offer_id
     *     The applied_offer_id
     */
    public void setApplied_offer_id(String applied_offer_id) {
        this.applied_offer_id = applied_offer_id;
    }

    /**
     *
     * @return
     *     The original_price
     */
    public String getOriginal_price() {
        return original_price;
    }

    /**
     *
     * @param original_price
     *     The original_price
     */
    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    /**
     *
     * @return
     *     The discount_price
     */
    public String getDiscount_price() {
        return discount_price;
    }

    /**
     *
     * @param discount_price
     *     The discount_price
     */
    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    /**
     *
     * @return
     *     The price
     */
    public String getPrice() {
        return price;
    }

    /**
     *
     * @param price
     *     The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Static, so it holds no reference to an enclosing DAOOrderRequest and can be built and
     * serialized on its own. It groups sub-category lines under one main_category_id.
     */
    public static class Order_item implements Serializable{

        /**
         * Sent as main_category_id alongside the sub_categories list it heads.
         */
        @SerializedName("main_category_id")
        @Expose
        private String main_category_id;
        /**
         * Null until set, and then omitted from a default Gson's output.
         */
        @SerializedName("sub_categories")
        @Expose
        private List<Sub_category> sub_categories = null;

        /**
         *
         * @return
         *     The main_category_id
         */
        public String getMain_category_id() {
            return main_category_id;
        }

        /**
         *
         * @param main_category_id
         *     The main_category_id
         */
        public void setMain_category_id(String main_category_id) {
            this.main_category_id = main_category_id;
        }

        /**
         *
         * @return
         *     The sub_categories
         */
        public List<Sub_category> getSub_categories() {
            return sub_categories;
        }

        /**
         *
         * @param sub_categories
         *     The sub_categories
         */
        public void setSub_categories(List<Sub_category> sub_categories) {
            // Keeps the caller's list reference, as setOrder_items does.
            this.sub_categories = sub_categories;
        }

    }

    /**
     * One order line within an Order_item. Quantity and price are strings, so a quantity of 3 is
     * sent as "3", not as the number 3.
     */
    public static class Sub_category implements Serializable {
        @SerializedName("sub_category_id")
        @Expose
        private String sub_category_id;
        /**
         * Example: quantity "2" and price "3.50" serialize as "quantity":"2","price":"3.50",
         * keeping any formatting the caller chose, such as trailing zeros.
         */
        @SerializedName("quantity")
        @Expose
        private String quantity;
        @SerializedName("price")
        @Expose
        private String price;
        /**
         * Holds a single string, and this class puts no structure on it.
         */
        @SerializedName("option_selected")
        @Expose
        private String option_selected;


        /**
         *
         * @return
         *     The sub_category_id
         */
        public String getSub_category_id() {
            return sub_category_id;
        }

        /**
         *
         * @param sub_category_id
         *     The sub_category_id
         */
        public void setSub_category_id(String sub_category_id) {
            this.sub_category_id = sub_category_id;
        }

        /**
         *
         * @return
         *     The quantity
         */
        public String getQuantity() {
            return quantity;
        }

        /**
         *
         * @param quantity
         *     The quantity
         */
        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        /**
         *
         * @return
         *     The price
         */
        public String getPrice() {
            return price;
        }

        /**
         *
         * @param price
         *     The price
         */
        public void setPrice(String price) {
            this.price = price;
        }

        /**
         *
         * @return
         *     The option_selected
         */
        public String getOption_selected() {
            return option_selected;
        }

        /**
         *
         * @param option_selected
         *     The option_selected
         */
        public void setOption_selected(String option_selected) {
            this.option_selected = option_selected;
        }

    }

    /**
     * Static nested payment block serialized under card_details. card_status, card_id, card_token
     * and card_cvc are all strings passed through unchanged.
     */
    public static class Card_details implements Serializable{

        @SerializedName("card_status")
        @Expose
        private String card_status;
        @SerializedName("card_id")
        @Expose
        private String card_id;
        @SerializedName("card_token")
        @Expose
        private String card_token;
        @SerializedName("card_cvc")
        @Expose
        private String card_cvc;

        /**
         *
         * @return
         *     The card_status
         */
        public String getCard_status() {
            return card_status;
        }

        /**
         *
         * @param card_status
         *     The card_status
         */
        public void setCard_status(String card_status) {
            this.card_status = card_status;
        }

        /**
         *
         * @return
         *     The card_id
         */
        public String getCard_id() {
            return card_id;
        }

        /**
         *
         * @param card_id
         *     The card_id
         */
        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        /**
         *
         * @return
         *     The card_token
         */
        public String getCard_token() {
            return card_token;
        }

        /**
         *
         * @param card_token
         *     The card_token
         */
        public void setCard_token(String card_token) {
            this.card_token = card_token;
        }

        /**
         *
         * @return
         *     The card_cvc
         */
        public String getCard_cvc() {
            return card_cvc;
        }

        /**
         *
         * @param card_cvc
         *     The card_cvc
         */
        public void setCard_cvc(String card_cvc) {
            this.card_cvc = card_cvc;
        }

    }

}

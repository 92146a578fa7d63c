/*
 * Holds a parsed order-details reply. Gson fills response from "Response" and follows data, then
 * orders_details, to an order id, a status block and two addresses. The status block pairs a
 * current status string with a list of named, dated steps. Pickup and billing share one Address
 * type, which keeps only text_address. No type has setters, so everything stays as parsed.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DAOOrderDetails extends BaseResponse {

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

    public class Data {

        /**
         * Null when the server omits "orders_details"; every object further down the chain can
         * also be null when its own key is absent.
         */
        @SerializedName("orders_details")
        @Expose
        private Orders_details orders_details;

        public Orders_details getOrders_details() {
            return orders_details;
        }

    }

    public class Orders_details {

        @SerializedName("order_id")
        @Expose
        private String order_id;
        @SerializedName("order_status")
        @Expose
        private Order_status order_status;
        @SerializedName("pickup_address")
        @Expose
        private Address pickup_address;
        @SerializedName("billing_address")
        @Expose
        private Address billing_address;

        public String getOrder_id() {
            return order_id;
        }

        public Order_status getOrder_status() {
            return order_status;
        }

        public Address getPickup_address() {
            return pickup_address;
        }

        public Address getBilling_address() {
            return billing_address;
        }

    }

    public class Order_status {

        @SerializedName("current_status")
        @Expose
        private String current_status;
        @SerializedName("status_details")
        @Expose
        private List<Status_detail> status_details = null;

        public String getCurrent_status() {
            return current_status;
        }

        public List<Status_detail> getStatus_details() {
            return status_details;
        }

    }

    public class Status_detail {

        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Date text exactly as sent; no parsing or ordering by date happens here.
         */
        @SerializedName("date")
        @Expose
        private String date;

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

    }

    /**
     * Used for both pickup_address and billing_address, so both resolve only the "text_address"
     * key. Gson ignores any other keys in those objects.
     */
    public class Address {

        @SerializedName("text_address")
        @Expose
        private String text_address;

        public String getText_address() {
            return text_address;
        }

    }

}

/*
 * Holds a parsed pickup-date reply: data holds a list of Pickup_date entries, each with a day, a
 * date value, a date and a selection marker as strings. The selection marker is the only mutable
 * field, so callers can change which entry is marked without parsing again.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DAOPickupDateSlots extends BaseResponse {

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

        @SerializedName("pickup_dates")
        @Expose
        private List<Pickup_date> pickup_dates = null;

        public List<Pickup_date> getPickup_dates() {
            return pickup_dates;
        }

    }

    /**
     * Static, so it can be subclassed without an enclosing DAOPickupDateSlots.
     * DAOPickupTimeDeliveryDateSlots.Delivery_date reuses its four fields and JSON keys this way.
     */
    public static class Pickup_date {

        @SerializedName("day")
        @Expose
        private String day;
        @SerializedName("date_value")
        @Expose
        private String date_value;
        @SerializedName("date")
        @Expose
        private String date;
        /**
         * A string rather than a boolean, so the server's value is kept exactly as sent, and
         * setIs_selected writes back in that same string form.
         */
        @SerializedName("is_selected")
        @Expose
        private String is_selected;

        public String getDay() {
            return day;
        }

        public String getDate_value() {
            return date_value;
        }

        public String getDate() {
            return date;
        }

        public String getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }

    }

}

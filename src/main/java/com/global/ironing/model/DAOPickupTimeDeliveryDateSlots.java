/*
 * Holds a parsed reply with two lists under data: pickup time slots and delivery dates. Each slot
 * has an id, its time text and a mutable selection string. Each delivery date inherits the
 * Pickup_date fields and keys from DAOPickupDateSlots, because Gson also reads superclass fields.
 * So the delivery dates here parse exactly like the pickup dates there.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DAOPickupTimeDeliveryDateSlots extends BaseResponse {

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

        @SerializedName("pickup_timeslots")
        @Expose
        private List<Pickup_timeslot> pickup_timeslots = null;
        @SerializedName("delivery_dates")
        @Expose
        private List<Delivery_date> delivery_dates = null;

        public List<Pickup_timeslot> getPickup_timeslots() {
            return pickup_timeslots;
        }

        public List<Delivery_date> getDelivery_dates() {
            return delivery_dates;
        }

    }

    /**
     * Static, unlike Data, so instances need no enclosing DAOPickupTimeDeliveryDateSlots and can
     * be built on their own.
     */
    public static class Pickup_timeslot {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("timeslot")
        @Expose
        private String timeslot;
        /**
         * Same string-valued selection marker as in Pickup_date; setIs_selected changes it in
         * place on the parsed object.
         */
        @SerializedName("is_selected")
        @Expose
        private String is_selected;

        public String getId() {
            return id;
        }

        public String getTimeslot() {
            return timeslot;
        }

        public String getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }

    }

    /** A delivery date, in the fields of a pickup date. */
    public class Delivery_date extends DAOPickupDateSlots.Pickup_date {
    }

}

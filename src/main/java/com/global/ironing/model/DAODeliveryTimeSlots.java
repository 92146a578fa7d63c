/*
 * Gson model of a delivery-slot reply, with a status block under "Response" and a
 * "delivery_timeslots" list under "data". Each delivery slot extends the pickup-slot model and
 * adds nothing, so both kinds of slot parse from the same JSON keys.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DAODeliveryTimeSlots extends BaseResponse {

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

        @SerializedName("delivery_timeslots")
        @Expose
        private List<Delivery_timeslot> delivery_timeslots = null;

        public List<Delivery_timeslot> getDelivery_timeslots() {
            return delivery_timeslots;
        }

    }

    /** A delivery time slot, in the fields of a pickup slot. */
    public class Delivery_timeslot extends DAOPickupTimeDeliveryDateSlots.Pickup_timeslot {
    }

}

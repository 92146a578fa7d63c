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

    public class Delivery_timeslot {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("timeslot")
        @Expose
        private String timeslot;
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

}

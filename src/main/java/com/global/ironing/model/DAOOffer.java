/*
 * Gson model for an offers reply: a top-level "Response" object plus a "data" object whose
 * "offer_details" array becomes a list of Offer_detail. Each offer carries its percentage, title,
 * description, start and expiry times, code and two banner image strings, all kept as raw strings.
 * Data and Offer_detail are non-static inner classes, so building one directly in Java needs an
 * existing DAOOffer instance.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DAOOffer extends BaseResponse{

    /**
     * Keyed as "Response" with a capital R, so the mapping follows the JSON name rather than the
     * field name.
     */
    @SerializedName("Response")
    @Expose
    private Response response;
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     *
     * @return
     *     The response
     */
    public Response getResponse() {
        return response;
    }

    /**
     *
     * @param response
     *     The Response
     */
    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     *
     * @return
     *     The data
     */
    public Data getData() {
        return data;
    }

    /**
     *
     * @param data
     *     The data
     */
    public void setData(Data data) {
        this.data = data;
    }


    public class Data {

        @SerializedName("offer_details")
        @Expose
        private List<Offer_detail> offer_details = null;

        public List<Offer_detail> getOffer_details() {
            return offer_details;
        }

        public void setOffer_details(List<Offer_detail> offer_details) {
            this.offer_details = offer_details;
        }

    }

    public class Offer_detail {

        /**
         * Kept as the text received. Any arithmetic needs parsing first, and a non-numeric value
         * will not parse.
         */
        @SerializedName("percentage")
        @Expose
        private String percentage;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Start and expiry times are stored as unparsed strings, so their format is whatever the
         * server sends.
         */
        @SerializedName("start_date_time")
        @Expose
        private String start_date_time;
        @SerializedName("expiry_date_time")
        @Expose
        private String expiry_date_time;
        /**
         * The code string is copied straight from the offer_code key.
         */
        @SerializedName("offer_code")
        @Expose
        private String offer_code;
        /**
         * The JSON key is spelled andriod_banner_img, and the field and accessors keep that
         * spelling so the mapping matches.
         */
        @SerializedName("andriod_banner_img")
        @Expose
        private String andriod_banner_img;
        @SerializedName("ios_banner_img")
        @Expose
        private String ios_banner_img;

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getStart_date_time() {
            return start_date_time;
        }

        public void setStart_date_time(String start_date_time) {
            this.start_date_time = start_date_time;
        }

        public String getExpiry_date_time() {
            return expiry_date_time;
        }

        public void setExpiry_date_time(String expiry_date_time) {
            this.expiry_date_time = expiry_date_time;
        }

        public String getOffer_code() {
            return offer_code;
        }

        public void setOffer_code(String offer_code) {
            this.offer_code = offer_code;
        }

        public String getAndriod_banner_img() {
            return andriod_banner_img;
        }

        public void setAndriod_banner_img(String andriod_banner_img) {
            this.andriod_banner_img = andriod_banner_img;
        }

        public String getIos_banner_img() {
            return ios_banner_img;
        }

        public void setIos_banner_img(String ios_banner_img) {
            this.ios_banner_img = ios_banner_img;
        }
    }
}

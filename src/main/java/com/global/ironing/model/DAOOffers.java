/*
 * Slimmer Gson model for an offers reply. It has the same "Response" and "data"/"offer_details"
 * layout as DAOOffer, but each Offer_detail maps only the two banner image keys, so Gson skips
 * every other key in an entry. Data and Offer_detail are non-static inner classes tied to an
 * enclosing DAOOffers.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DAOOffers extends BaseResponse{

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


    /**
     * This is a separate type from DAOOffer.Data despite the same shape, so the two cannot be
     * swapped.
     */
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
         * Only these two keys are read from each offer entry. Other keys such as a title or code
         * are ignored by Gson.
         */
        @SerializedName("andriod_banner_img")
        @Expose
        private String andriod_banner_img;
        @SerializedName("ios_banner_img")
        @Expose
        private String ios_banner_img;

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

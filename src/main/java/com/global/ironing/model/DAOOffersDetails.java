/*
 * Holds a parsed offer-details reply. The "data" object wraps an "offer_details" array, and each
 * OfferDetail holds an id, code, title, description and percentage as strings from the server.
 * Each offer also carries three values with no Gson annotations: an applied flag and two float
 * amounts, which callers write through setters and read back later. These server fields have
 * getters only, so they stay as parsed.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DAOOffersDetails extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("offer_details")
        @Expose
        private List<OfferDetail> offerDetails = null;

        public List<OfferDetail> getOfferDetails() {
            return offerDetails;
        }

    }

    public class OfferDetail {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("offer_code")
        @Expose
        private String offerCode;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Kept as text, so Gson accepts a JSON string or number here without failing; turning it
         * into a figure is left to whoever reads it.
         */
        @SerializedName("percentage")
        @Expose
        private String percentage;
        private boolean couponApply;
        private float discountPrice;
        private float discountTotalPrice;

        public String getId() {
            return id;
        }

        public String getOfferCode() {
            return offerCode;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPercentage() {
            return percentage;
        }

        public boolean isCouponApply() {
            return couponApply;
        }

        public void setCouponApply(boolean couponApply) {
            this.couponApply = couponApply;
        }

        public float getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(float discountPrice) {
            this.discountPrice = discountPrice;
        }

        public float getDiscountTotalPrice() {
            return discountTotalPrice;
        }

        public void setDiscountTotalPrice(float discountTotalPrice) {
            this.discountTotalPrice = discountTotalPrice;
        }

    }

}

/*
 * Holds a parsed price-breakdown reply. data carries six values: total price, offer amount, actual
 * price, VAT percentage, VAT amount and final payable amount. All are strings exactly as the
 * server sends them, with getters only. Nothing here recomputes them or checks that they agree
 * with one another.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DAOTotalPriceDetails extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("total_price_amount")
        @Expose
        private String totalPriceAmount;
        @SerializedName("offer_amount")
        @Expose
        private String offerAmount;
        @SerializedName("actual_price")
        @Expose
        private String actualPrice;
        @SerializedName("vat_percentage")
        @Expose
        private String vatPercentage;
        @SerializedName("vat_amount")
        @Expose
        private String vatAmount;
        /**
         * Comes straight from the reply and is never derived here from the other five values.
         */
        @SerializedName("final_payable_amount")
        @Expose
        private String finalPayableAmount;

        public String getTotalPriceAmount() {
            return totalPriceAmount;
        }

        public String getOfferAmount() {
            return offerAmount;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public String getVatPercentage() {
            return vatPercentage;
        }

        public String getVatAmount() {
            return vatAmount;
        }

        public String getFinalPayableAmount() {
            return finalPayableAmount;
        }

    }

}

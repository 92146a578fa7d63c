/*
 * Holds a parsed saved-card reply: data is a list of Datum entries with an id, brand, last-four
 * text and default marker from the server. Each entry also holds two fields without Gson
 * annotations, a code string and a verified flag. These start as null and false and are written
 * through setters. Of the server fields, only the default marker can also be overwritten.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DAOSavedCard extends BaseResponse {

    @SerializedName("Response")
    @Expose
    private Response response;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public Response getResponse() {
        return response;
    }

    public List<Datum> getData() {
        return data;
    }

    public class Datum {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("brand")
        @Expose
        private String brand;
        @SerializedName("last4")
        @Expose
        private String last4;
        /**
         * Kept as a string, and setIs_default overwrites it in place, so callers can move the
         * default mark between entries.
         */
        @SerializedName("is_default")
        @Expose
        private String is_default;
        private String cvvStr;
        private boolean verify;

        public String getId() {
            return id;
        }

        public String getBrand() {
            return brand;
        }

        public String getLast4() {
            return last4;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getCvvStr() {
            return cvvStr;
        }

        public void setCvvStr(String cvvStr) {
            this.cvvStr = cvvStr;
        }

        public boolean isVerify() {
            return verify;
        }

        public void setVerify(boolean verify) {
            this.verify = verify;
        }

    }

}

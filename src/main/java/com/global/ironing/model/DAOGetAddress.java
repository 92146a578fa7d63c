/*
 * Gson model of an address lookup reply, with a status block under "Response" and, under "data", a
 * postcode plus the matching addresses.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DAOGetAddress extends BaseResponse {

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

        @SerializedName("postcode")
        @Expose
        private String postcode;
        @SerializedName("addresses")
        @Expose
        private List<String> addresses = null;

        public String getPostcode() {
            return postcode;
        }

        public List<String> getAddresses() {
            return addresses;
        }

    }

}

/*
 * Holds a parsed card-verification reply: response comes from "Response", and data carries a
 * single card_id string. Either can be null when the server omits its key.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DAOVerifyCard extends BaseResponse {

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

        @SerializedName("card_id")
        @Expose
        private String card_id;

        public String getCard_id() {
            return card_id;
        }

    }

}

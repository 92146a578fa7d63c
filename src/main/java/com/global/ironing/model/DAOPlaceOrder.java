/*
 * Holds a parsed place-order reply: response comes from "Response", and data carries only an
 * order_id string. data is null when the server sends no "data" key.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DAOPlaceOrder extends BaseResponse {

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

        @SerializedName("order_id")
        @Expose
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

    }

}

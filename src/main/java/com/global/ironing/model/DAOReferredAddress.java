/*
 * Holds a parsed reply whose data holds a list of Address_list entries. Each entry wraps a single
 * "value" string, and there are no setters.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DAOReferredAddress extends BaseResponse {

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

        @SerializedName("address_list")
        @Expose
        private List<Address_list> address_list = null;

        public List<Address_list> getAddress_list() {
            return address_list;
        }

    }

    /**
     * One instance is a single element of the address_list array, and its only field is the value
     * text.
     */
    public class Address_list {

        @SerializedName("value")
        @Expose
        private String value;

        public String getValue() {
            return value;
        }

    }

}

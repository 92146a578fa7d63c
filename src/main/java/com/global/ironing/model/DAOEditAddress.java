/*
 * Gson model of an edit-address reply, with a status block under "Response" and, under "data", the
 * address id next to an "address_details" object. Address_details takes every mapped field of the
 * listed-address model and adds only "pincode". A change to DAOUserGetAddress.Address therefore
 * changes what this reply parses as well.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DAOEditAddress extends BaseResponse {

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

        /**
         * The id sits at the data level, beside the details object and not inside it.
         */
        @SerializedName("address_id")
        @Expose
        private String address_id;
        @SerializedName("address_details")
        @Expose
        private Address_details address_details;

        public String getAddress_id() {
            return address_id;
        }

        public Address_details getAddress_details() {
            return address_details;
        }

    }

    /** The updated address, in the fields of a listed one plus its postcode. */
    public class Address_details extends DAOUserGetAddress.Address {

        @SerializedName("pincode")
        @Expose
        private String pincode;

        public String getPincode() {
            return pincode;
        }

    }

}

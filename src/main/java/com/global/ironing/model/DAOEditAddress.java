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

    public class Address_details {

        @SerializedName("pincode")
        @Expose
        private String pincode;
        @SerializedName("label")
        @Expose
        private String label;
        @SerializedName("contact_name")
        @Expose
        private String contact_name;
        @SerializedName("mobile_number")
        @Expose
        private String mobile_number;
        @SerializedName("line_1")
        @Expose
        private String line_1;
        @SerializedName("line_2")
        @Expose
        private String line_2;
        @SerializedName("line_3")
        @Expose
        private String line_3;
        @SerializedName("line_4")
        @Expose
        private String line_4;
        @SerializedName("locality")
        @Expose
        private String locality;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("county")
        @Expose
        private String county;
        @SerializedName("text_address")
        @Expose
        private String text_address;

        public String getPincode() {
            return pincode;
        }

        public String getLabel() {
            return label;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getMobile_number() {
            return mobile_number;
        }

        public String getLine_1() {
            return line_1;
        }

        public String getLine_2() {
            return line_2;
        }

        public String getLine_3() {
            return line_3;
        }

        public String getLine_4() {
            return line_4;
        }

        public String getLocality() {
            return locality;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getText_address() {
            return text_address;
        }

    }

}

/*
 * Builds the JSON body for an address edit: each private field is tagged with the JSON key it is
 * written under, and every key matches its field's name. The class has only setters, so a caller
 * fills the fields it wants to send and hands the object to Gson. @Expose marks every field, so
 * all of them are still written when Gson is set to include only exposed fields. Any field left
 * unset stays null, and Gson's default settings leave null fields out of the JSON.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditAddressRequest {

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
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("locality")
    @Expose
    private String locality;
    @SerializedName("county")
    @Expose
    private String county;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("contact_name")
    @Expose
    private String contact_name;
    @SerializedName("mobile_number")
    @Expose
    private String mobile_number;
    /**
     * The pincode is held as a String, so a postcode with letters and a space, such as "LS1 4AP",
     * passes through unchanged.
     */
    @SerializedName("pincode")
    @Expose
    private String pincode;

    public void setLine_1(String line_1) {
        this.line_1 = line_1;
    }

    public void setLine_2(String line_2) {
        this.line_2 = line_2;
    }

    public void setLine_3(String line_3) {
        this.line_3 = line_3;
    }

    public void setLine_4(String line_4) {
        this.line_4 = line_4;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

}

/*
 * Gson model of a forgot-password reply, with a status block under "Response" and an "otp_id"
 * under "data". On a response code of 1, SigninAuth passes that id to OTPVerify as the "otp_id"
 * extra.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DAOForgotPassword extends BaseResponse {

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

        @SerializedName("otp_id")
        @Expose
        private String otp_id;

        public String getOtp_id() {
            return otp_id;
        }

    }

}

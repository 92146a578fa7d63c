/*
 * Maps only the "Response" key, plus whatever BaseResponse declares; Gson ignores any other keys
 * in the reply.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DAOTPVerifiy extends BaseResponse {

    @SerializedName("Response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

}

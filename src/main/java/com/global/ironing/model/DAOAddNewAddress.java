/*
 * Gson model of an add-address reply, with a status block under "Response" and the saved address
 * under "data". Data declares nothing of its own, so the mapped fields of
 * DAOUserGetAddress.Address define the shape of this reply too.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DAOAddNewAddress extends BaseResponse {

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

    /** The saved address, in the fields of a listed one. */
    public class Data extends DAOUserGetAddress.Address {
    }

}

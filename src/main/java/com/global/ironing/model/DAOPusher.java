/*
 * Gson model for a reply whose "data" object carries "notification_interest_list", an array of
 * strings that becomes a List<String>. The "Response" key maps to a Response object. Data is a
 * non-static inner class, so constructing it in Java needs an enclosing DAOPusher.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DAOPusher extends BaseResponse{

    @SerializedName("Response")
    @Expose
    private Response response;
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     *
     * @return
     *     The response
     */
    public Response getResponse() {
        return response;
    }

    /**
     *
     * @param response
     *     The Response
     */
    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     *
     * @return
     *     The data
     */
    public Data getData() {
        return data;
    }

    /**
     *
     * @param data
     *     The data
     */
    public void setData(Data data) {
        this.data = data;
    }


    public class Data {

        @SerializedName("notification_interest_list")
        @Expose
        private List<String> notification_interest_list = null;

        public List<String> getNotification_interest_list() {
            return notification_interest_list;
        }

        public void setNotification_interest_list(List<String> notification_interest_list) {
            this.notification_interest_list = notification_interest_list;
        }

    }

}

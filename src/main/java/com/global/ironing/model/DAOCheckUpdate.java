/*
 * Gson model of an update check whose "data" holds an update_type string. It maps no "Response"
 * status block.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DAOCheckUpdate extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("update_type")
        @Expose
        private String updateType;

        public String getUpdateType() {
            return updateType;
        }

    }

}

/*
 * Gson model of a group-list reply, with a status block under "Response" and a "groups" array
 * under "data". Each group carries a group_id and a group_name, both strings. The nested types
 * have getters only, so their values come from parsing.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DAOGroupType extends BaseResponse {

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

        @SerializedName("groups")
        @Expose
        private List<Group> groups = null;

        public List<Group> getGroups() {
            return groups;
        }

    }

    public class Group {

        @SerializedName("group_id")
        @Expose
        private String group_id;
        @SerializedName("group_name")
        @Expose
        private String group_name;

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

    }

}

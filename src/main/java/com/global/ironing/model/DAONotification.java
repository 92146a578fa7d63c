/*
 * Holds a parsed notifications reply. Gson maps the "Response" key into response and the "data"
 * array into a list of Datum entries. Each entry carries an id, title, body, date and time as
 * plain strings. Only getters are exposed, and nothing here converts the date or time text.
 */
package com.global.ironing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DAONotification extends BaseResponse {

    @SerializedName("Response")
    @Expose
    private Response response;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public Response getResponse() {
        return response;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * Non-static, so each instance belongs to an enclosing DAONotification; its five fields have
     * no setters and keep the text exactly as parsed.
     */
    public class Datum {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("body")
        @Expose
        private String body;
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("time")
        @Expose
        private String time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

    }

}

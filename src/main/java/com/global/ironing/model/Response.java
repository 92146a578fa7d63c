/*
 * Holds the response code and message from the server, read by Gson through the @SerializedName
 * keys. As a Parcelable it can be passed between Android components. writeToParcel writes the code
 * and then the message, and the Parcel constructor reads them back in that same order, so the two
 * must always change together.
 */
package com.global.ironing.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response implements Parcelable {

    @SerializedName("response_code")
    @Expose
    private String response_code;
    @SerializedName("response_message")
    @Expose
    private String response_message;

    protected Response(Parcel in) {
        response_code = in.readString();
        response_message = in.readString();
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };

    public String getResponse_code() {
        return response_code;
    }

    public String getResponse_message() {
        return response_message;
    }

    @Override
    public int describeContents() {
        // The value is 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(response_code);
        dest.writeString(response_message);
    }
}

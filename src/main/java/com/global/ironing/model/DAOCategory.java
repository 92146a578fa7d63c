/*
 * Gson model of a category-list reply that is also Parcelable, so DCCart can receive it as a
 * fragment argument under "DC_CATEGORY". It has three Parcelable layers. The outer object writes
 * its status block and then its data with writeParcelable, Data writes its categories as a typed
 * list, and each Category writes its id and then its name. Each reading constructor must consume
 * values in exactly the order its writeToParcel produces them, or fields get mixed up.
 */
package com.global.ironing.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DAOCategory extends BaseResponse implements Parcelable {

    @SerializedName("Response")
    @Expose
    private Response response;
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Reads the status block, then the data, in the same order writeToParcel writes them. The
     * class loaders let the platform find each nested type's CREATOR.
     */
    protected DAOCategory(Parcel in) {
        response = in.readParcelable(Response.class.getClassLoader());
        data = in.readParcelable(Data.class.getClassLoader());
    }

    /**
     * Android rebuilds parcelled instances through this static field; without it, reading a
     * DAOCategory from a Bundle fails.
     */
    public static final Creator<DAOCategory> CREATOR = new Creator<DAOCategory>() {
        @Override
        public DAOCategory createFromParcel(Parcel in) {
            return new DAOCategory(in);
        }

        @Override
        public DAOCategory[] newArray(int size) {
            return new DAOCategory[size];
        }
    };

    public Response getResponse() {
        return response;
    }

    public Data getData() {
        return data;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(response, flags);
        dest.writeParcelable(data, flags);
    }

    public static class Data implements Parcelable {

        @SerializedName("categories")
        @Expose
        private List<Category> categories = null;

        protected Data(Parcel in) {
            // Rebuilds each entry through Category.CREATOR; a null list written by writeTypedList
            // reads back as null, not as an empty list.
            categories = in.createTypedArrayList(Category.CREATOR);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public List<Category> getCategories() {
            return categories;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(categories);
        }

    }

    public static class Category implements Parcelable {

        @SerializedName("category_id")
        @Expose
        private String category_id;
        @SerializedName("category_name")
        @Expose
        private String category_name;

        /**
         * Id first, then name, which mirrors writeToParcel below; swapping either side would swap
         * the two values.
         */
        protected Category(Parcel in) {
            category_id = in.readString();
            category_name = in.readString();
        }

        public static final Creator<Category> CREATOR = new Creator<Category>() {
            @Override
            public Category createFromParcel(Parcel in) {
                return new Category(in);
            }

            @Override
            public Category[] newArray(int size) {
                return new Category[size];
            }
        };

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(category_id);
            dest.writeString(category_name);
        }

    }

}

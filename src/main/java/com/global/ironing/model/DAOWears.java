/*
 * Holds a parsed catalogue reply that can also be flattened into an Android Parcel. Gson builds
 * the tree: Data holds a list of Category entries, each with Sub_category entries and their priced
 * Option entries, plus one Shop and a list of Offer_detail. Each class writes its fields in
 * writeToParcel and reads them back in the same order in its Parcel constructor, and each CREATOR
 * calls that constructor. Nested objects go through their own writeToParcel, so the whole tree
 * flattens and rebuilds in one pass. Offer_detail parcels only its percentage.
 */
package com.global.ironing.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DAOWears extends BaseResponse implements Parcelable {

    @SerializedName("Response")
    @Expose
    private Response response;
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Reads response first and data second, exactly as writeToParcel writes them; changing the
     * order on one side alone would misread the parcel. The class loaders let readParcelable find
     * each written class and its CREATOR.
     */
    protected DAOWears(Parcel in) {
        // Null survives the round trip, because writeParcelable writes a null marker and
        // readParcelable returns null for it.
        response = in.readParcelable(Response.class.getClassLoader());
        data = in.readParcelable(Data.class.getClassLoader());
    }

    /**
     * Android finds this static field by the name CREATOR through reflection when it rebuilds a
     * DAOWears from a parcel, so renaming it breaks unparcelling.
     */
    public static final Creator<DAOWears> CREATOR = new Creator<DAOWears>() {
        @Override
        public DAOWears createFromParcel(Parcel in) {
            return new DAOWears(in);
        }

        @Override
        public DAOWears[] newArray(int size) {
            // Returns an array whose slots are all null; the caller fills them.
            return new DAOWears[size];
        }
    };

    public Response getResponse() {
        return response;
    }

    public Data getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name of each object before its fields, which is what
        // lets readParcelable in the constructor rebuild the right type.
        dest.writeParcelable(response, flags);
        dest.writeParcelable(data, flags);
    }

    /**
     * Static, so it can be created from a parcel or by Gson without an enclosing DAOWears.
     */
    public static class Data implements Parcelable {

        @SerializedName("category")
        @Expose
        private List<Category> category = null;
        @SerializedName("shop")
        @Expose
        private Shop shop;
        @SerializedName("offer_details")
        @Expose
        private List<Offer_detail> offer_details = null;

        /**
         * Reads the category list, then shop, then the offers, in the order writeToParcel writes
         * them. createTypedArrayList returns null when a null list was written, so a missing JSON
         * array comes back as null, not as an empty list.
         */
        protected Data(Parcel in) {
            category = in.createTypedArrayList(Category.CREATOR);
            shop = in.readParcelable(Shop.class.getClassLoader());
            offer_details = in.createTypedArrayList(Offer_detail.CREATOR);
        }

        /**
         * Found by readParcelable in the DAOWears constructor through the class name written by
         * writeParcelable.
         */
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

        public List<Category> getCategory() {
            return category;
        }

        public Shop getShop() {
            return shop;
        }

        public List<Offer_detail> getOffer_details() {
            return offer_details;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes a count and each element but no class names, so the reader
            // must pass the element CREATOR itself, as the constructor does with Category.CREATOR
            // and Offer_detail.CREATOR.
            dest.writeTypedList(category);
            dest.writeParcelable(shop, flags);
            dest.writeTypedList(offer_details);
        }

    }

    /**
     * Three strings copied field by field; writeString and readString carry a null marker, so null
     * values survive the round trip.
     */
    public static class Shop implements Parcelable {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("minimum_order_value")
        @Expose
        private String minimum_order_value;
        @SerializedName("vat_percentage")
        @Expose
        private String vat_percentage;

        /**
         * Reads id, then minimum_order_value, then vat_percentage, matching the write order below;
         * they stay text, with no numeric conversion.
         */
        protected Shop(Parcel in) {
            id = in.readString();
            minimum_order_value = in.readString();
            vat_percentage = in.readString();
        }

        public static final Creator<Shop> CREATOR = new Creator<Shop>() {
            @Override
            public Shop createFromParcel(Parcel in) {
                return new Shop(in);
            }

            @Override
            public Shop[] newArray(int size) {
                return new Shop[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getMinimum_order_value() {
            return minimum_order_value;
        }

        public String getVat_percentage() {
            return vat_percentage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(minimum_order_value);
            dest.writeString(vat_percentage);
        }

    }

    /**
     * One main category with its display strings and its nested Sub_category list; on both sides
     * of the parcel the list goes last.
     */
    public static class Category implements Parcelable {

        @SerializedName("main_category_id")
        @Expose
        private String main_category_id;
        @SerializedName("main_category_name")
        @Expose
        private String main_category_name;
        /**
         * The annotation string must match the server's key character for character. The field and
         * getter keep the same spelling, so renaming one does not change the JSON mapping.
         */
        @SerializedName("andriod_banner_img")
        @Expose
        private String andriod_banner_img;
        @SerializedName("selection")
        @Expose
        private String selection;
        @SerializedName("background")
        @Expose
        private String background;
        @SerializedName("sub_categories")
        @Expose
        private List<Sub_category> sub_categories = null;

        /**
         * The five strings come first and the sub-category list last, matching writeToParcel. A
         * new field must go in the same position in both methods.
         */
        protected Category(Parcel in) {
            main_category_id = in.readString();
            main_category_name = in.readString();
            andriod_banner_img = in.readString();
            selection = in.readString();
            background = in.readString();
            sub_categories = in.createTypedArrayList(Sub_category.CREATOR);
        }

        /**
         * Passed explicitly to createTypedArrayList in Data's constructor, which calls it once per
         * written element.
         */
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

        public String getMain_category_id() {
            return main_category_id;
        }

        public String getMain_category_name() {
            return main_category_name;
        }

        public String getAndriod_banner_img() {
            return andriod_banner_img;
        }

        public String getSelection() {
            return selection;
        }

        public String getBackground() {
            return background;
        }

        public List<Sub_category> getSub_categories() {
            return sub_categories;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(main_category_id);
            dest.writeString(main_category_name);
            dest.writeString(andriod_banner_img);
            dest.writeString(selection);
            dest.writeString(background);
            // Each sub-category writes its own option list, so a category carries its whole
            // subtree in one parcel.
            dest.writeTypedList(sub_categories);
        }

    }

    /**
     * One sub-category with its image, process time and a list of Option entries; process_time
     * stays text as sent.
     */
    public static class Sub_category implements Parcelable {

        @SerializedName("sub_category_id")
        @Expose
        private String sub_category_id;
        @SerializedName("sub_category_name")
        @Expose
        private String sub_category_name;
        @SerializedName("andriod_sub_category_img")
        @Expose
        private String andriod_sub_category_img;
        @SerializedName("process_time")
        @Expose
        private String process_time;
        @SerializedName("options")
        @Expose
        private List<Option> options = null;

        /**
         * Four strings, then the options list, matching writeToParcel; the list comes back null if
         * a null list was written.
         */
        protected Sub_category(Parcel in) {
            sub_category_id = in.readString();
            sub_category_name = in.readString();
            andriod_sub_category_img = in.readString();
            process_time = in.readString();
            options = in.createTypedArrayList(Option.CREATOR);
        }

        public static final Creator<Sub_category> CREATOR = new Creator<Sub_category>() {
            @Override
            public Sub_category createFromParcel(Parcel in) {
                return new Sub_category(in);
            }

            @Override
            public Sub_category[] newArray(int size) {
                return new Sub_category[size];
            }
        };

        public String getSub_category_id() {
            return sub_category_id;
        }

        public String getSub_category_name() {
            return sub_category_name;
        }

        public String getAndriod_sub_category_img() {
            return andriod_sub_category_img;
        }

        public String getProcess_time() {
            return process_time;
        }

        public List<Option> getOptions() {
            return options;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sub_category_id);
            dest.writeString(sub_category_name);
            dest.writeString(andriod_sub_category_img);
            dest.writeString(process_time);
            dest.writeTypedList(options);
        }

    }

    /**
     * One selectable choice with its price. option_price and is_selected stay strings, and there
     * are no setters, so selection state here cannot change after parsing.
     */
    public static class Option implements Parcelable {

        @SerializedName("option_id")
        @Expose
        private String option_id;
        @SerializedName("option_name")
        @Expose
        private String option_name;
        @SerializedName("option_price")
        @Expose
        private String option_price;
        @SerializedName("is_selected")
        @Expose
        private String is_selected;
        @SerializedName("option_description")
        @Expose
        private String option_description;

        /**
         * Reads the five strings in the same order as writeToParcel writes them: id, name, price,
         * selection, description.
         */
        protected Option(Parcel in) {
            option_id = in.readString();
            option_name = in.readString();
            option_price = in.readString();
            is_selected = in.readString();
            option_description = in.readString();
        }

        public static final Creator<Option> CREATOR = new Creator<Option>() {
            @Override
            public Option createFromParcel(Parcel in) {
                return new Option(in);
            }

            @Override
            public Option[] newArray(int size) {
                return new Option[size];
            }
        };

        public String getOption_id() {
            return option_id;
        }

        public String getOption_name() {
            return option_name;
        }

        public String getOption_price() {
            return option_price;
        }

        public String getIs_selected() {
            return is_selected;
        }

        public String getOption_description() {
            return option_description;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(option_id);
            dest.writeString(option_name);
            dest.writeString(option_price);
            dest.writeString(is_selected);
            dest.writeString(option_description);
        }

    }

    /**
     * Only percentage comes from JSON. The other four fields have no Gson annotations and are
     * written through the setters below.
     */
    public static class Offer_detail implements Parcelable {

        @SerializedName("percentage")
        @Expose
        private String percentage;
        /**
         * These four default to false and 0f, and neither the Parcel constructor nor writeToParcel
         * touches them. After a trip through a parcel they are back to those defaults, whatever
         * the setters stored.
         */
        private boolean couponApply;
        private float discountPrice;
        private float discountTotalPrice;
        private float totalAmount;

        /**
         * Reads only the one string that writeToParcel writes; a new parcelled field must be added
         * to both methods in the same position.
         */
        protected Offer_detail(Parcel in) {
            percentage = in.readString();
        }

        public static final Creator<Offer_detail> CREATOR = new Creator<Offer_detail>() {
            @Override
            public Offer_detail createFromParcel(Parcel in) {
                return new Offer_detail(in);
            }

            @Override
            public Offer_detail[] newArray(int size) {
                return new Offer_detail[size];
            }
        };

        public String getPercentage() {
            return percentage;
        }

        public boolean isCouponApply() {
            return couponApply;
        }

        public void setCouponApply(boolean couponApply) {
            this.couponApply = couponApply;
        }

        public void setDiscountPrice(float discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setDiscountTotalPrice(float discountTotalPrice) {
            this.discountTotalPrice = discountTotalPrice;
        }

        public void setTotalAmount(float totalAmount) {
            this.totalAmount = totalAmount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only percentage is written, so the parcel holds exactly one string per offer.
            dest.writeString(percentage);
        }

    }

}

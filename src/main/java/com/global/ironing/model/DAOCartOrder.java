/*
 * Holds one cart line for a wear item: drawable id, name, id, section tag, child count, image
 * category, a selection flag and a WearsData reference. It implements Parcelable so instances can
 * go into an Intent or Bundle. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, and Android rebuilds instances through CREATOR.
 */
package com.global.ironing.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DAOCartOrder implements Parcelable {
    private int imageDrawable,sectiontag, childCount;
    private String wearName,wearId,imageCategory;
    private WearsData wearsData;
    private boolean isSelected = false;

    /**
     * The last parameter, imageId, is stored in imageCategory. Every other argument goes to the
     * field of the same name, and isSelected overrides the false default.
     */
    public DAOCartOrder(int imageDrawable, String wearName, String wearId, int sectiontag, boolean isSelected, WearsData wearsData, int childCount, String imageId) {
        this.imageDrawable = imageDrawable;
        this.wearName = wearName;
        this.wearId = wearId;
        this.sectiontag = sectiontag;
        this.isSelected = isSelected;
        this.wearsData = wearsData;
        this.childCount = childCount;
        this.imageCategory = imageId;
    }

    /**
     * Reads in exactly the order writeToParcel writes: three ints, two strings, a byte for the
     * flag, then a string. Changing one side without the other shifts every later value.
     */
    protected DAOCartOrder(Parcel in) {
        imageDrawable = in.readInt();
        sectiontag = in.readInt();
        childCount = in.readInt();
        wearName = in.readString();
        wearId = in.readString();
        // Any non-zero byte means selected, which matches the 1 or 0 written by writeToParcel.
        isSelected = in.readByte() != 0;
        imageCategory = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<DAOCartOrder> CREATOR = new Creator<DAOCartOrder>() {
        @Override
        public DAOCartOrder createFromParcel(Parcel in) {
            return new DAOCartOrder(in);
        }

        @Override
        public DAOCartOrder[] newArray(int size) {
            return new DAOCartOrder[size];
        }
    };

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }



    public int getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public String getWearName() {
        return wearName;
    }

    public void setWearName(String wearName) {
        this.wearName = wearName;
    }

    public String getWearId() {
        return wearId;
    }

    public void setWearId(String wearId) {
        this.wearId = wearId;
    }


    public int getSectiontag() {
        return sectiontag;
    }

    public void setSectiontag(int sectiontag) {
        this.sectiontag = sectiontag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public WearsData getWearsData() {
        return wearsData;
    }

    public void setWearsData(WearsData wearsData) {
        this.wearsData = wearsData;
    }

    public String getImageCategory() {
        return imageCategory;
    }

    public void setImageCategory(String imageCategory) {
        this.imageCategory = imageCategory;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageDrawable);
        dest.writeInt(sectiontag);
        dest.writeInt(childCount);
        dest.writeString(wearName);
        dest.writeString(wearId);
        // The flag travels as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(imageCategory);
    }
}

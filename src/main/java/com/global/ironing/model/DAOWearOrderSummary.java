/*
 * Carries one wear entry (drawable id, name, id, section tag, selection flag, child count,
 * category image and an attached WearsData) and lets it cross Android component boundaries as a
 * Parcel. writeToParcel and the Parcel constructor form a pair: the constructor reads back exactly
 * the sequence the writer emits, which is three ints, then three strings, then one byte. Any field
 * added to one must be added to the other at the same position. WearsData is not part of that
 * sequence, so an instance rebuilt from a Parcel has a null WearsData until setWearsData is
 * called.
 */
package com.global.ironing.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DAOWearOrderSummary implements Parcelable {
    private int imageDrawable;
    private String wearName;
    private String wearId;
    private int sectiontag;
    private boolean isSelected = false;
    private WearsData wearsData;
    private int childCount;
    private String categoryImage;

    public DAOWearOrderSummary(int imageDrawable, String wearName, String wearId, int sectiontag, boolean isSelected, WearsData wearsData, int childCount, String categoryImage) {
        this.imageDrawable = imageDrawable;
        this.wearName = wearName;
        this.wearId = wearId;
        this.sectiontag = sectiontag;
        this.isSelected = isSelected;
        this.wearsData = wearsData;
        this.childCount = childCount;
        this.categoryImage = categoryImage;
    }

    /**
     * Reads fields in writeToParcel order; reading a string where an int was written would
     * misalign every later read.
     */
    protected DAOWearOrderSummary(Parcel in) {
        imageDrawable = in.readInt();
        sectiontag = in.readInt();
        childCount = in.readInt();
        wearName = in.readString();
        wearId = in.readString();
        categoryImage = in.readString();
        // The byte written as 1 or 0 becomes true for any non-zero value.
        isSelected = in.readByte() != 0;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    /**
     * Android's Parcelable contract looks up this public static field by name to rebuild single
     * instances and arrays when unparceling.
     */
    public static final Creator<DAOWearOrderSummary> CREATOR = new Creator<DAOWearOrderSummary>() {
        @Override
        public DAOWearOrderSummary createFromParcel(Parcel in) {
            return new DAOWearOrderSummary(in);
        }

        @Override
        public DAOWearOrderSummary[] newArray(int size) {
            return new DAOWearOrderSummary[size];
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

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageDrawable);
        dest.writeInt(sectiontag);
        dest.writeInt(childCount);
        dest.writeString(wearName);
        dest.writeString(wearId);
        dest.writeString(categoryImage);
        // Stored as 1 or 0 in a single byte, matching the readByte check in the constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}

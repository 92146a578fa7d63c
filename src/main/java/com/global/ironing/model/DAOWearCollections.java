/*
 * Serializable holder for one wear collection shown as a group: id, name, section tag, image
 * category, a drawable id, two colour strings, a selection flag and its list of WearsData
 * children. It has no constructor, so the strings and the list stay null and imageDrawable stays 0
 * until set. sectiontag is a String here while DAOCartOrder keeps it as an int, so moving a value
 * between them needs a conversion.
 */
package com.global.ironing.model;

import java.io.Serializable;
import java.util.List;

public class DAOWearCollections implements Serializable {
    private String wearId,wearName,headerExpandColor,backGroundColor,sectiontag,imageCategory;
    private int imageDrawable;
    /**
     * Writing this object with Java serialization also writes this list. That succeeds only if the
     * list and its WearsData elements are serializable too.
     */
    private List<WearsData> wearsDataList;
    private boolean isSelected = false;

    public String getImageCategory() {
        return imageCategory;
    }

    public void setImageCategory(String imageCategory) {
        this.imageCategory = imageCategory;
    }

    public String getSectiontag() {
        return sectiontag;
    }

    public void setSectiontag(String sectiontag) {
        this.sectiontag = sectiontag;
    }

    public String getWearId() {
        return wearId;
    }

    public void setWearId(String wearId) {
        this.wearId = wearId;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<WearsData> getWearsDataList() {
        return wearsDataList;
    }

    public void setWearsDataList(List<WearsData> wearsDataList) {
        this.wearsDataList = wearsDataList;
    }

    public String getHeaderExpandColor() {
        return headerExpandColor;
    }

    public void setHeaderExpandColor(String headerExpandColor) {
        this.headerExpandColor = headerExpandColor;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }
}

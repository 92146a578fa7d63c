/*
 * Holds one priced wear item with its quantities, selection flag and option list as a plain
 * mutable bean that Java serialization can write whole. Every price is kept as a String, so code
 * doing arithmetic on them has to parse first and handle unparsable text.
 */
package com.global.ironing.model;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID the JVM derives one from the class shape, so adding or
 * removing a field makes previously serialized copies unreadable; the annotation only silences the
 * warning about that.
 */
@SuppressWarnings("serial")
public class WearsData implements Serializable {

    private String catid, imageSubCategory, catName, processTime, TAG, catOriginalPrice, catOptTotPrice;
    private String catPrice;
    /**
     * Both counts start at zero and no setter bounds them; negative values are stored as given.
     */
    private int qty = 0, totalQty = 0;
    private boolean isItemSelected = false;
    /**
     * Starts null, not empty, until setOptionsList is called; the getter returns the same list
     * object, so changes made through it alter this item.
     */
    private List<DAOOptions> optionsList;

    public String getImageSubCategory() {
        return imageSubCategory;
    }

    public void setImageSubCategory(String imageSubCategory) {
        this.imageSubCategory = imageSubCategory;
    }

    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public String getCatOriginalPrice() {
        return catOriginalPrice;
    }

    public void setCatOriginalPrice(String catOriginalPrice) {
        this.catOriginalPrice = catOriginalPrice;
    }

    public String getCatOptTotPrice() {
        return catOptTotPrice;
    }

    public void setCatOptTotPrice(String catOptTotPrice) {
        this.catOptTotPrice = catOptTotPrice;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }


    public String getCatPrice() {
        return catPrice;
    }

    public void setCatPrice(String catPrice) {
        this.catPrice = catPrice;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public boolean isItemSelected() {
        return isItemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        isItemSelected = itemSelected;
    }

    public List<DAOOptions> getOptionsList() {
        return optionsList;
    }

    public void setOptionsList(List<DAOOptions> optionsList) {
        this.optionsList = optionsList;
    }
}

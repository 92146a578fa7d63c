/*
 * Pairs a wear item's name, id, section tag and image string with one DAOMyOrders.Item. All are
 * fixed in the constructor and can be changed through setters. The Item is read and written
 * through getOrders_list and setOrders_list, whose names differ from the order_item field they
 * use.
 */
package com.global.ironing.model;

public class DAOOrderSummary {
    private String wearName,wearId,imageResource;
    /**
     * Holds a single item reference, not a list, and getOrders_list returns that same reference.
     */
    private DAOMyOrders.Item order_item;
    private int sectiontag;

    public DAOOrderSummary(String wearName, String wearId, DAOMyOrders.Item order_item, int sectiontag,String imageResource) {
        this.wearName = wearName;
        this.wearId = wearId;
        this.order_item = order_item;
        this.sectiontag = sectiontag;
        this.imageResource = imageResource;
    }

    public String getImageResource() {
        return imageResource;
    }

    public void setImageResource(String imageResource) {
        this.imageResource = imageResource;
    }

    public int getSectiontag() {
        return sectiontag;
    }

    public void setSectiontag(int sectiontag) {
        this.sectiontag = sectiontag;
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

    public DAOMyOrders.Item getOrders_list() {
        return order_item;
    }

    public void setOrders_list(DAOMyOrders.Item order_item) {
        this.order_item = order_item;
    }
}

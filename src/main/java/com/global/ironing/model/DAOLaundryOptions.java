/*
 * Pairs a laundry option's display name with a drawable resource id. Both are set in the
 * constructor and can be changed through setters.
 */
package com.global.ironing.model;

public class DAOLaundryOptions {
    private String laundryOptionNameStr;
    /**
     * Android resource identifier for the option's icon, kept as a raw int exactly as passed in.
     */
    private int laundryOptionDrawableInt;

    public DAOLaundryOptions(String laundryOptionNameStr, int laundryOptionDrawableInt) {
        this.laundryOptionNameStr = laundryOptionNameStr;
        this.laundryOptionDrawableInt = laundryOptionDrawableInt;
    }

    public String getLaundryOptionNameStr() {
        return laundryOptionNameStr;
    }

    public void setLaundryOptionNameStr(String laundryOptionNameStr) {
        this.laundryOptionNameStr = laundryOptionNameStr;
    }

    public int getLaundryOptionDrawableInt() {
        return laundryOptionDrawableInt;
    }

    public void setLaundryOptionDrawableInt(int laundryOptionDrawableInt) {
        this.laundryOptionDrawableInt = laundryOptionDrawableInt;
    }
}

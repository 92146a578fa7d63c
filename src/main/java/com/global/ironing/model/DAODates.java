/*
 * Mutable holder for one selectable date entry: a weekday label, a date string and whether it is
 * the picked one. It has no constructor, so both strings stay null until their setters run, and
 * pickedDate starts false.
 */
package com.global.ironing.model;

public class DAODates {
    private String dayoftheWeek,dates;
    private boolean pickedDate = false;

    public String getDayoftheWeek() {
        return dayoftheWeek;
    }

    public void setDayoftheWeek(String dayoftheWeek) {
        this.dayoftheWeek = dayoftheWeek;
    }

    public boolean isPickedDate() {
        return pickedDate;
    }

    public void setPickedDate(boolean pickedDate) {
        this.pickedDate = pickedDate;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }
}

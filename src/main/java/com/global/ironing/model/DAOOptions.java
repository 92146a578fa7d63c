/*
 * Serializable holder for one selectable option: id, name, description, currency symbol, cost,
 * total and a selection flag. Cost and total are strings, with the currency symbol kept
 * separately, so any sum must parse them first. Because it implements Serializable, an instance
 * can be placed in a Bundle or Intent as a Serializable value.
 */
package com.global.ironing.model;

import java.io.Serializable;

public class DAOOptions implements Serializable{
    private String optionsId, optionsName, optDesc, optionsCurrencySym, optionsCost,optTotal;
    /**
     * Starts false, and only setOptionSelected changes it.
     */
    private boolean isOptionSelected = false;

    public String getOptDesc() {
        return optDesc;
    }

    public void setOptDesc(String optDesc) {
        this.optDesc = optDesc;
    }

    public String getOptionsId() {
        return optionsId;
    }

    public void setOptionsId(String optionsId) {
        this.optionsId = optionsId;
    }

    public String getOptionsName() {
        return optionsName;
    }

    public void setOptionsName(String optionsName) {
        this.optionsName = optionsName;
    }

    public String getOptionsCost() {
        return optionsCost;
    }

    public void setOptionsCost(String optionsCost) {
        this.optionsCost = optionsCost;
    }

    public String getOptionsCurrencySym() {
        return optionsCurrencySym;
    }

    public void setOptionsCurrencySym(String optionsCurrencySym) {
        this.optionsCurrencySym = optionsCurrencySym;
    }

    public boolean isOptionSelected() {
        return isOptionSelected;
    }

    public void setOptionSelected(boolean optionSelected) {
        isOptionSelected = optionSelected;
    }

    public String getOptTotal() {
        return optTotal;
    }

    public void setOptTotal(String optTotal) {
        this.optTotal = optTotal;
    }
}

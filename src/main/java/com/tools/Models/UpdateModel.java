/*
 * A plain holder for one contact change, filled through its setters; UpdateStore.addUpdate copies
 * each getter into one tbl_updates row.
 */
package com.tools.Models;

/**
 * One contact update: type 1 username, 2 name, 3 photo, 4 phone; the date is epoch milliseconds
 * as a string.
 */
public class UpdateModel {
    private int userId;
    private int type;
    private String value;
    private String date;
    /**
     * Stored by UpdateStore as the is_new column, 1 for true and 0 for false; its accessors are
     * named isNew and setNew, with no get prefix.
     */
    private boolean isNew;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}

/*
 * One filter condition in a listing request, written by Gson as an object with column, operator
 * and value keys; a field left null is left out of the JSON.
 */
package com.torvirel.ibbtrade_pro.completed_leads.model;

import com.google.gson.annotations.SerializedName;

/**
 * One condition of the listing request's custom where: column, operator and value, e.g.
 * valuation_completed_time >= "2024-01-01 00:00:00".
 */
public class CustomWhere {

    @SerializedName("column")
    private String column;
    @SerializedName("operator")
    private String operator;
    @SerializedName("value")
    private String value;

    public void setColumn(String column) {
        this.column = column;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

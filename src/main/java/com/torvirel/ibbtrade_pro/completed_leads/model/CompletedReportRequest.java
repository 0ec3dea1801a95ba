/*
 * Request body for the completed leads listing, filled through setters and written by Gson under
 * the SerializedName keys. Paging uses page and perPage, which go out as 0 when unset, and
 * customWhere holds optional CustomWhere conditions.
 */
package com.torvirel.ibbtrade_pro.completed_leads.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of api/cpt_4w/getLeadListing for the completed list; Gson writes it with the same keys the
 * assigned list sends. custom_where is left out while it is null.
 */
public class CompletedReportRequest {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("status")
    private String status;
    @SerializedName("search_value")
    private String searchValue;
    @SerializedName("page")
    private int page;
    @SerializedName("per_page")
    private int perPage;
    /**
     * An empty list is written as [] rather than left out.
     */
    @SerializedName("custom_where")
    private List<CustomWhere> customWhere;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setCustomWhere(List<CustomWhere> customWhere) {
        this.customWhere = customWhere;
    }
}

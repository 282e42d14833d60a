/*
 * The urlKey and params columns are plain strings with no unique constraint. A lookup must
 * therefore match both, and the same pair can be stored twice unless the caller updates the
 * existing row.
 */
package com.talretix.tv.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cached HTTP reply, keyed by URL and parameters (table okhttp_response).
 */
@DatabaseTable(tableName = "okhttp_response")
public class OKhttpResponse {
    /**
     * Assigned by the database when the row is created.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String urlKey;
    @DatabaseField
    private String params;
    @DatabaseField
    private String value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * ORMLite needs this no-argument constructor to build the rows it reads back.
     */
    public OKhttpResponse() {
    }

    /**
     * Leaves id at 0 so that the database assigns it on create.
     */
    public OKhttpResponse(String urlKey, String params, String value) {
        this.urlKey = urlKey;
        this.params = params;
        this.value = value;
    }
}

/*
 * Represents one IOrgSchool entry whose int type is meant to be ORG (0) or SCHOOL (1), with getId_
 * returning its id.
 */
package com.talretix.tv.model.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * "type": 0 分组
 "type": 1 学校
 *
 */

public class AllOrgSchool implements IOrgSchool {

    public static final int ORG = 0;
    public static final int SCHOOL = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public String id;
    public String name;
    public int type;

    @Override
    public String getId_() {
        return id;
    }

    /**
     * Takes name before id, and stores type without checking it against ORG or SCHOOL.
     */
    public AllOrgSchool(String name, String id, int type) {
        this.name = name;
        this.id = id;
        this.type = type;
    }
}

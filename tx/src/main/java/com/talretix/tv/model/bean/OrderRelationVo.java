/*
 * Holds four String identifiers, each returned unchanged by its getter and replaceable through its
 * setter.
 */
package com.talretix.tv.model.bean;

public class OrderRelationVo {

   private String classId;

   private String marketCourseId;

   private String classScherduleId;

   private String organizationId ;

    /**
     * This is the only constructor, and no no-argument one exists, so every instance needs all
     * four values in the order classId, marketCourseId, classScherduleId, organizationId. Since
     * all four are String, swapping two of them still compiles and silently stores them in the
     * wrong fields.
     */
    public OrderRelationVo(String classId, String marketCourseId, String classScherduleId, String organizationId) {
        this.classId = classId;
        this.marketCourseId = marketCourseId;
        this.classScherduleId = classScherduleId;
        this.organizationId = organizationId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getMarketCourseId() {
        return marketCourseId;
    }

    public void setMarketCourseId(String marketCourseId) {
        this.marketCourseId = marketCourseId;
    }

    public String getClassScherduleId() {
        return classScherduleId;
    }

    public void setClassScherduleId(String classScherduleId) {
        this.classScherduleId = classScherduleId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }
}

/*
 * Requires each implementer to expose a String id through getId_.
 */
package com.talretix.tv.model.bean;

public interface IOrgSchool {
    String getId_();
}

/*
 * Holds one folder as a Serializable bean: string id, name and parentId plus two int counts, read
 * and written through plain accessors.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;

/**
 * A folder of the user's resources, with the number of folders and resources in it.
 */
public class FoldDirectorysEntity implements Serializable {
    private String id;
    private String name;
    private String parentId;
    /**
     * Primitive int, so a count that is never set reads as 0 and cannot be told apart from a real
     * count of zero. The same holds for resourceChildSize.
     */
    private int directoryChildSize;
    private int resourceChildSize;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getDirectoryChildSize() {
        return directoryChildSize;
    }

    public void setDirectoryChildSize(int directoryChildSize) {
        this.directoryChildSize = directoryChildSize;
    }

    public int getResourceChildSize() {
        return resourceChildSize;
    }

    public void setResourceChildSize(int resourceChildSize) {
        this.resourceChildSize = resourceChildSize;
    }
}

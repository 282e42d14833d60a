/*
 * Mutable holder of a directoryId and three int fields (count_Directory, count_Resource,
 * resourceChildSize); it is not Serializable. All fields are public, so they can be changed
 * without the setters, and the ints start at 0.
 */
package com.lanvovex.marketresource.tv.parent.entity;

public class RecordMyFlderAndRes {

    public String directoryId;
    /**
     * Plain int: adding past Integer.MAX_VALUE wraps to a negative value without any error.
     */
    public int count_Directory;
    public int count_Resource;
    public int resourceChildSize;

    public String getDirectoryId() {
        return directoryId;
    }

    public void setDirectoryId(String directoryId) {
        this.directoryId = directoryId;
    }

    public int getCount_Directory() {
        return count_Directory;
    }

    public void setCount_Directory(int count_Directory) {
        this.count_Directory = count_Directory;
    }

    public int getCount_Resource() {
        return count_Resource;
    }

    public void setCount_Resource(int count_Resource) {
        this.count_Resource = count_Resource;
    }

    public int getResourceChildSize() {
        return resourceChildSize;
    }

    public void setResourceChildSize(int resourceChildSize) {
        this.resourceChildSize = resourceChildSize;
    }
}

package com.lanvovex.marketresource.tv.parent.util.treeadapter.bean;

/**
 * One row of a folder tree: its id, its parent's id, its name and the bean it shows.
 */
public class FileBean<T> {

    private int _id;
    private int parentId;
    private String name;
    private T info;

    public FileBean(int _id, int parentId, String name, T info) {
        this._id = _id;
        this.parentId = parentId;
        this.name = name;
        this.info = info;
    }

    public T getInfo() {
        return info;
    }
}

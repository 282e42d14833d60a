/*
 * Abstract generic base that holds one boolean flag, isFujian, behind a getter and setter.
 */
package com.talretix.tv.model.bean.node;

/**
 * 树节点基本类
 */

public abstract class TreeNodeBase<T> {
    private boolean isFujian;

    public boolean isFujian() {
        return isFujian;
    }

    public void setIsFujian(boolean isFujian) {
        this.isFujian = isFujian;
    }
}

/*
 * BaseInfo subclass holding a list of GroupInfo; getList returns the stored reference itself, or
 * null if none was ever set.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

@SuppressWarnings("serial")
public class HuoQuQunLieBiaoResult2 extends BaseInfo {
    List<GroupInfo> list;

    public List<GroupInfo> getList() {
        return list;
    }

    public void setList(List<GroupInfo> list) {
        this.list = list;
    }

}

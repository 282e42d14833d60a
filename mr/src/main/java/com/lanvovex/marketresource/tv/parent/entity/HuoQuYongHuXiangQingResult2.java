/*
 * BaseEntity of JiaZhangInfo whose getList and setList overrides keep the list in this class's own
 * field. The explicit empty constructor adds nothing beyond the default one.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.util.List;

@SuppressWarnings("serial")
public class HuoQuYongHuXiangQingResult2 extends BaseEntity<JiaZhangInfo> {
    List<JiaZhangInfo> list;

    public HuoQuYongHuXiangQingResult2() {
    }


    @Override
    public List<JiaZhangInfo> getList() {
        return list;
    }

    @Override
    public void setList(List<JiaZhangInfo> list) {
        this.list = list;
    }


}

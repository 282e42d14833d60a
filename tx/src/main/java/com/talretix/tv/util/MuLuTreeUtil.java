package com.talretix.tv.util;

import com.talretix.tv.model.bean.MuLuInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The catalogue tree of a study sheet, kept as a flat list linked by fuId (the parent's
 * xueXiDanMuLuId): the root is the entry whose parent is not in the list.
 */
public class MuLuTreeUtil {

    public static MuLuInfo findRoot(List<MuLuInfo> list) {
        if (list == null) {
            return null;
        }
        for (MuLuInfo item : list) {
            if (find(list, item.getFuId()) == null) {
                return item;
            }
        }
        return null;
    }

    /** The children of the given entry, in their shunXu order. */
    public static List<MuLuInfo> findChildren(List<MuLuInfo> list, String id) {
        List<MuLuInfo> children = new ArrayList<>();
        if (list == null || id == null) {
            return children;
        }
        for (MuLuInfo item : list) {
            if (id.equals(item.getFuId())) {
                children.add(item);
            }
        }
        Collections.sort(children, new Comparator<MuLuInfo>() {
            @Override
            public int compare(MuLuInfo a, MuLuInfo b) {
                return a.getShunXu() - b.getShunXu();
            }
        });
        return children;
    }

    private static MuLuInfo find(List<MuLuInfo> list, String id) {
        if (id == null) {
            return null;
        }
        for (MuLuInfo item : list) {
            if (id.equals(item.getXueXiDanMuLuId())) {
                return item;
            }
        }
        return null;
    }
}

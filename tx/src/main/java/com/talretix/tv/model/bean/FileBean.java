package com.talretix.tv.model.bean;

import com.talretix.tv.model.bean.node.TreeNodeExtraData;
import com.talretix.tv.model.bean.node.TreeNodeId;
import com.talretix.tv.model.bean.node.TreeNodeLabel;
import com.talretix.tv.model.bean.node.TreeNodePid;

/**
 * A node of a study sheet's catalogue tree: its id, its parent's id (0 at the top), the label
 * shown and the catalogue entry it stands for.
 */
public class FileBean<T> {
    @TreeNodeId
    private int id;
    @TreeNodePid
    private int pId;
    @TreeNodeLabel
    private String label;
    @TreeNodeExtraData
    private T data;

    public FileBean(int id, int pId, String label, T data) {
        this.id = id;
        this.pId = pId;
        this.label = label;
        this.data = data;
    }
}

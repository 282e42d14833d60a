/*
 * Serializable pair of public KnowResourceVo lists, directorys and resources, with accessors. Both
 * are null until set, and callers can also write the public fields directly.
 */
package com.lanvovex.marketresource.tv.parent.entity;

import java.io.Serializable;
import java.util.List;

public class MyResFloderAndRes implements Serializable {

    public List<KnowResourceVo> directorys;
    public List<KnowResourceVo> resources;

    public List<KnowResourceVo> getDirectorys() {
        return directorys;
    }

    public void setDirectorys(List<KnowResourceVo> directorys) {
        this.directorys = directorys;
    }

    public List<KnowResourceVo> getResources() {
        return resources;
    }

    public void setResources(List<KnowResourceVo> resources) {
        this.resources = resources;
    }
}

/*
 * isSucceed reads result alone, so a success answer may still carry a null resource. Content
 * starts with two empty lists, so both count methods give 0 when the server leaves a list out.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder's content from the resource cloud: result "0" is success; resource holds the folders
 * and the resources directly in it.
 */
public class FoldDirectorysResult {
    private String result;
    private String message;
    private Content resource;

    /**
     * Compares from the literal side, so a null result gives false instead of throwing.
     */
    public boolean isSucceed() {
        return "0".equals(result);
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Content getResource() {
        return resource;
    }

    public void setResource(Content resource) {
        this.resource = resource;
    }

    public static class Content {
        /**
         * Both count methods call size() on these lists without a check, so any list passed to the
         * setters must be non-null. The getters return the held list itself, so changes made
         * through it show up in the counts.
         */
        private List<FoldDirectorysEntity> directorys = new ArrayList<>();
        private List<FoldResourcesEntity> resources = new ArrayList<>();

        public List<FoldDirectorysEntity> getDirectorys() {
            return directorys;
        }

        public void setDirectorys(List<FoldDirectorysEntity> directorys) {
            this.directorys = directorys;
        }

        public List<FoldResourcesEntity> getResources() {
            return resources;
        }

        public void setResources(List<FoldResourcesEntity> resources) {
            this.resources = resources;
        }

        public int getResourceCount() {
            return resources.size();
        }

        public int getChildDirectoryCount() {
            return directorys.size();
        }
    }
}

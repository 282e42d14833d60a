/*
 * Models a three-level tree: the result's list of infos, each info's list of Video entries, and
 * each Video's list of VideoUrl segments. Every class in the tree is Serializable, so the whole
 * answer can be written out in one piece.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * A study-sheet attachment's video: its infos, each with the video's urls and their segments.
 */
public class FujianShiPinResult extends BaseResult implements Serializable {
    /**
     * Has no default, unlike the folder listing's lists, so an answer without this list leaves it
     * null.
     */
    private List<FujianShiPinInfo> list;

    public List<FujianShiPinInfo> getList() {
        return list;
    }

    public void setList(List<FujianShiPinInfo> list) {
        this.list = list;
    }

    public static class FujianShiPinInfo implements Serializable {
        private String biaoTi;
        /**
         * Named url but holds Video objects; the string address is Video.url, one level down.
         */
        private List<Video> url;

        public String getBiaoTi() {
            return biaoTi;
        }

        public void setBiaoTi(String biaoTi) {
            this.biaoTi = biaoTi;
        }

        public List<Video> getUrl() {
            return url;
        }

        public void setUrl(List<Video> url) {
            this.url = url;
        }
    }

    public static class Video implements Serializable {
        private String url;
        private List<VideoUrl> segment;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<VideoUrl> getSegment() {
            return segment;
        }

        public void setSegment(List<VideoUrl> segment) {
            this.segment = segment;
        }
    }

    public static class VideoUrl implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * The list of channels.
 */
public class PinDaoResult extends BaseResult {
    private List<PinDaoEntity> list;

    public List<PinDaoEntity> getList() {
        return list;
    }

    public void setList(List<PinDaoEntity> list) {
        this.list = list;
    }

    /**
     * One channel: its name, picture and link.
     */
    public static class PinDaoEntity implements Serializable {
        private String ming_cheng;
        private String pinDaoMingCheng;
        private String url;
        private String fengMianUrl;

        public String getMing_cheng() {
            return ming_cheng;
        }

        public void setMing_cheng(String ming_cheng) {
            this.ming_cheng = ming_cheng;
        }

        public String getPinDaoMingCheng() {
            return pinDaoMingCheng;
        }

        public void setPinDaoMingCheng(String pinDaoMingCheng) {
            this.pinDaoMingCheng = pinDaoMingCheng;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFengMianUrl() {
            return fengMianUrl;
        }

        public void setFengMianUrl(String fengMianUrl) {
            this.fengMianUrl = fengMianUrl;
        }
    }
}

/*
 * Result model for the replay page. It extends BaseResult and adds one list of recording entries.
 * Each entry carries a file name, a cover URL, a recording URL and an int platform code, all set
 * and read only through plain accessors.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.util.List;

/**
 * 回放页访问的json类
 */
public class ReplayResult extends BaseResult{

    /**
     * The list stays null until setList is called, so callers should check for null as well as for
     * an empty list before iterating.
     */
    private List<XueDuanLeiXingList> list;

    public List<XueDuanLeiXingList> getList() {
        return list;
    }

    public void setList(List<XueDuanLeiXingList> list) {
        this.list = list;
    }

    /**
     * A static nested class, so entries can be created without a ReplayResult instance. No field
     * is validated, and zhiBoPingTai defaults to 0 when it is never set.
     */
    public static class XueDuanLeiXingList {
        private String fileName;           //文件名
        private String luBoFengMianUrl;    //录播封面地址
        private String luBoUrl;            //录播地址
        private int zhiBoPingTai;          //直播平台

        public String getFileName() {
            return fileName;
        }

        public String getLuBoFengMianUrl() {
            return luBoFengMianUrl;
        }

        public String getLuBoUrl() {
            return luBoUrl;
        }

        public int getZhiBoPingTai() {
            return zhiBoPingTai;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setLuBoFengMianUrl(String luBoFengMianUrl) {
            this.luBoFengMianUrl = luBoFengMianUrl;
        }

        public void setLuBoUrl(String luBoUrl) {
            this.luBoUrl = luBoUrl;
        }

        public void setZhiBoPingTai(int zhiBoPingTai) {
            this.zhiBoPingTai = zhiBoPingTai;
        }
    }
}

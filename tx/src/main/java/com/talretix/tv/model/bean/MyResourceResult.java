/*
 * Holds a list of resource entities together with two long counters, on top of what BaseResult
 * carries, and defines the nested entity type used for each list item. MyResourceEntity extends
 * ResourceResult.ResourceEntity and overrides a number of its accessors so that reads and writes
 * land on fields declared here. It also adds null-safe boolean checks over some Integer and String
 * fields. Each entity is Serializable and prints itself as JSON through fastjson.
 */
package com.talretix.tv.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * Its own state is the two counters and the entity list. The accessors at the end store and return
 * these values unchanged, with no checks.
 */
public class MyResourceResult extends BaseResult{

        /**
         * Stored as long, so counts above Integer.MAX_VALUE (2147483647) still fit. Both counters
         * read 0 until their setters run.
         */
        protected long ziYuanZongShu;
        protected long ziYuanYeShu;

        /**
         * Stays null until setList runs. getList hands back this same list object, so changes a
         * caller makes to it are visible through this result too.
         */
        private List<MyResourceEntity> list;

        /**
         * Each override below reads or writes the field declared in this class, so a caller
         * holding the base type still sees the values stored here. With no serialVersionUID
         * declared, Java computes one from the class shape. Adding, removing or retyping a member
         * therefore changes it, and previously serialized entities no longer load.
         */
        public static class MyResourceEntity extends ResourceResult.ResourceEntity implements Serializable {
        protected String  ziYuanId;
        protected String ziYuanLaiYuan;
        protected int faSongRenShu;
        /*是否查看*/
        protected Integer isChaKan;
        protected String yongYouZheId;
        protected int leiXing;
        protected int zhuangTai;
        protected int xueDuan;
        /**
         * biaoQian and suoShuBiaoQianList are two separate lists of the same element type, each
         * with its own getter and setter. Neither is created here, so both start as null.
         */
        protected List<BiaoQianInfo> biaoQian;

        protected List<BiaoQianInfo> suoShuBiaoQianList;
        protected String qiniuPersistentId;
        protected int shiFouXiaJia;
        /**
         * jiaGe and daXiao are double, so fractional values are kept, but only as binary
         * approximations.
         */
        protected double jiaGe;
        protected double daXiao;

        protected String tuoZhanMing;

        //我的资源id
        protected String woDeZiYuanId;
        //是否允许复制
        protected Integer fuZhiQuanXianBiaoZhi;
        //是否允许打印
        protected Integer daYinQuanXianBiaoZhi;
        //是否允许下载
        protected Integer xiaZaiQuanXianBiaoZhi;
        //百度云文档id
        protected String baiDuYunDocId;
        //七牛上传路径
        protected String host;
        //七牛token
        protected String token;
        //是否是压缩加密文档(1.是0.否)
        protected Integer shiFouZipH5BiaoZhi;
        protected String  ziYuanTuPianUrl;  /*资源图片*/
        protected String chuangJianShiJian;
        protected String miaoShu;
        protected int liuLanRenShu;
        protected int nianJi;
        protected String biaoTi;


        /**
         * These int fields read 0 when never set, so 0 cannot be told apart from a missing value.
         * Only the Integer fields declared above can hold null.
         */
        protected int xueKe;
        protected int ziYuanTuPianWeiZhi;
        protected String zuoDaRenTouXiangUrl;
        protected String piYueRenTouXiangUrl;
        protected String ziYuanBiaoTi;
        protected int ziYuanLeiXing;
        /**
         * zhangTai is a field distinct from zhuangTai declared above. Each has its own getter and
         * setter, and writing one leaves the other unchanged.
         */
        protected int zhangTai;
        protected int zhiDingBiaoZhi;

            @Override
            public String toString() {
                // fastjson builds the text from the bean's public getters, including boolean
                // is-prefixed methods such as isH5Doc and isBaiduDoc, so adding or renaming a
                // getter changes the output. Properties whose value is null are left out by
                // default.
                return JSON.toJSONString(this);
            }

            /**
             * Returns the boxed value, which is null when never set. Assigning it straight to an
             * int unboxes it and throws NullPointerException on null.
             */
            public Integer getIsChaKan() {
                return isChaKan;
            }

            public void setIsChaKan(Integer isChaKan) {
                this.isChaKan = isChaKan;
            }

            /**
             * Overrides the base accessor so that reads come from the jiaGe field declared in this
             * class. It pairs with setJiaGe below, and the two must stay together or reads and
             * writes would reach different storage.
             */
            @Override
            public double getJiaGe() {
                return jiaGe;
            }

            @Override
            public void setJiaGe(double jiaGe) {
                this.jiaGe = jiaGe;
            }

            public int getZhangTai() {
                return zhangTai;
            }

            public void setZhangTai(int zhangTai) {
                this.zhangTai = zhangTai;
            }

            public String getPiYueRenTouXiangUrl() {
                return piYueRenTouXiangUrl;
            }

            public void setPiYueRenTouXiangUrl(String piYueRenTouXiangUrl) {
                this.piYueRenTouXiangUrl = piYueRenTouXiangUrl;
            }

            /**
             * The override pairs from here through setZiYuanTuPianWeiZhi follow the same pattern
             * as getJiaGe. Each getter and setter works on this class's own field of the same
             * name.
             */
            @Override
            public int getZhiDingBiaoZhi() {
                return zhiDingBiaoZhi;
            }

            @Override
            public void setZhiDingBiaoZhi(int zhiDingBiaoZhi) {
                this.zhiDingBiaoZhi = zhiDingBiaoZhi;
            }

            @Override
            public int getXueKe() {
                return xueKe;
            }

            @Override
            public void setXueKe(int xueKe) {
                this.xueKe = xueKe;
            }

            @Override
            public String getChuangJianShiJian() {
                return chuangJianShiJian;
            }

            @Override
            public void setChuangJianShiJian(String chuangJianShiJian) {
                this.chuangJianShiJian = chuangJianShiJian;
            }

            @Override
            public int getZiYuanLeiXing() {
                return ziYuanLeiXing;
            }

            @Override
            public void setZiYuanLeiXing(int ziYuanLeiXing) {
                this.ziYuanLeiXing = ziYuanLeiXing;
            }

            @Override
            public String getZiYuanBiaoTi() {
                return ziYuanBiaoTi;
            }

            @Override
            public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
                this.ziYuanBiaoTi = ziYuanBiaoTi;
            }

            @Override
            public int getXueDuan() {
                return xueDuan;
            }

            @Override
            public void setXueDuan(int xueDuan) {
                this.xueDuan = xueDuan;
            }

            public String getMiaoShu() {
                return miaoShu;
            }

            public void setMiaoShu(String miaoShu) {
                this.miaoShu = miaoShu;
            }

            public String getZuoDaRenTouXiangUrl() {
                return zuoDaRenTouXiangUrl;
            }

            public void setZuoDaRenTouXiangUrl(String zuoDaRenTouXiangUrl) {
                this.zuoDaRenTouXiangUrl = zuoDaRenTouXiangUrl;
            }


            @Override
            public int getNianJi() {
                return nianJi;
            }

            @Override
            public void setNianJi(int nianJi) {
                this.nianJi = nianJi;
            }


            @Override
            public int getZiYuanTuPianWeiZhi() {
                return ziYuanTuPianWeiZhi;
            }



            @Override
            public void setZiYuanTuPianWeiZhi(int ziYuanTuPianWeiZhi) {
                this.ziYuanTuPianWeiZhi = ziYuanTuPianWeiZhi;
            }

            public String getZiYuanTuPianUrl() {
                return ziYuanTuPianUrl;
            }

            public void setZiYuanTuPianUrl(String ziYuanTuPianUrl) {
                this.ziYuanTuPianUrl = ziYuanTuPianUrl;
            }

            public String getTuoZhanMing() {
                return tuoZhanMing;
            }

            public void setTuoZhanMing(String tuoZhanMing) {
                this.tuoZhanMing = tuoZhanMing;
            }

            public String getWoDeZiYuanId() {
                return woDeZiYuanId;
            }

            public void setWoDeZiYuanId(String woDeZiYuanId) {
                this.woDeZiYuanId = woDeZiYuanId;
            }

            /**
             * Returns the stored list itself, not a copy, or null if no list was set.
             */
            public List<BiaoQianInfo> getSuoShuBiaoQianList() {
                return suoShuBiaoQianList;
            }

            public void setSuoShuBiaoQianList(List<BiaoQianInfo> suoShuBiaoQianList) {
                this.suoShuBiaoQianList = suoShuBiaoQianList;
            }

            public List<BiaoQianInfo> getBiaoQian() {
                return biaoQian;
            }

            public void setBiaoQian(List<BiaoQianInfo> biaoQian) {
                this.biaoQian = biaoQian;
            }

            public String getBiaoTi() {
           return biaoTi;
      }

      public void setBiaoTi(String biaoTi) {
           this.biaoTi = biaoTi;
      }

      public String getZiYuanLaiYuan() {
           return ziYuanLaiYuan;
      }

      public void setZiYuanLaiYuan(String ziYuanLaiYuan) {
           this.ziYuanLaiYuan = ziYuanLaiYuan;
      }

      public int getLiuLanRenShu() {
           return liuLanRenShu;
      }

      public void setLiuLanRenShu(int liuLanRenShu) {
           this.liuLanRenShu = liuLanRenShu;
      }

      public int getFaSongRenShu() {
           return faSongRenShu;
      }

      public void setFaSongRenShu(int faSongRenShu) {
           this.faSongRenShu = faSongRenShu;
      }

      public String getYongYouZheId() {
           return yongYouZheId;
      }

      public void setYongYouZheId(String yongYouZheId) {
           this.yongYouZheId = yongYouZheId;
      }

      public int getZhuangTai() {
           return zhuangTai;
      }

      public void setZhuangTai(int zhuangTai) {
           this.zhuangTai = zhuangTai;
      }

      public int getLeiXing() {
           return leiXing;
      }

      public void setLeiXing(int leiXing) {
           this.leiXing = leiXing;
      }

      public String getQiniuPersistentId() {
           return qiniuPersistentId;
      }

      public void setQiniuPersistentId(String qiniuPersistentId) {
           this.qiniuPersistentId = qiniuPersistentId;
      }

      public int getShiFouXiaJia() {
           return shiFouXiaJia;
      }

      public void setShiFouXiaJia(int shiFouXiaJia) {
           this.shiFouXiaJia = shiFouXiaJia;
      }

      public double getDaXiao() {
           return daXiao;
      }

      public void setDaXiao(double daXiao) {
           this.daXiao = daXiao;
      }

      public String getZiYuanId() {
           return ziYuanId;
      }

      public void setZiYuanId(String ziYuanId) {
           this.ziYuanId = ziYuanId;
      }

      /**
       * Returns the raw Integer, which may be null. Unlike daYinQuanXianBiaoZhi and
       * shiFouZipH5BiaoZhi, this flag and xiaZaiQuanXianBiaoZhi have no boolean helper, so callers
       * must handle null themselves.
       */
      public Integer getFuZhiQuanXianBiaoZhi() {
           return fuZhiQuanXianBiaoZhi;
      }

      public void setFuZhiQuanXianBiaoZhi(Integer fuZhiQuanXianBiaoZhi) {
           this.fuZhiQuanXianBiaoZhi = fuZhiQuanXianBiaoZhi;
      }

      public Integer getDaYinQuanXianBiaoZhi() {
           return daYinQuanXianBiaoZhi;
      }

      public void setDaYinQuanXianBiaoZhi(Integer daYinQuanXianBiaoZhi) {
           this.daYinQuanXianBiaoZhi = daYinQuanXianBiaoZhi;
      }

      /**
       * True only when the flag is non-null and equals 1, so null, 0 or 2 all give false. The null
       * test must come first, because the comparison with 1 unboxes the Integer and would throw
       * NullPointerException on null. The comparison is by value, so any Integer holding 1
       * matches.
       */
      public boolean hasDaYinQuanXian() {
           return daYinQuanXianBiaoZhi != null && daYinQuanXianBiaoZhi == 1;
      }

      public Integer getXiaZaiQuanXianBiaoZhi() {
           return xiaZaiQuanXianBiaoZhi;
      }

      public void setXiaZaiQuanXianBiaoZhi(Integer xiaZaiQuanXianBiaoZhi) {
           this.xiaZaiQuanXianBiaoZhi = xiaZaiQuanXianBiaoZhi;
      }

      public Integer getShiFouZipH5BiaoZhi() {
           return shiFouZipH5BiaoZhi;
      }

      /**
       * Same rule as hasDaYinQuanXian, applied to shiFouZipH5BiaoZhi: true only for a non-null
       * value of 1. Because the name starts with is, toString output carries it as an extra
       * boolean property.
       */
      public boolean isH5Doc() {
           return shiFouZipH5BiaoZhi != null && shiFouZipH5BiaoZhi == 1;
      }

      /**
       * True when baiDuYunDocId holds at least one character. TextUtils.isEmpty counts both null
       * and a zero-length string as empty, so neither one makes this true. A string made only of
       * spaces is not empty and yields true.
       */
      public boolean isBaiduDoc() {
           return !TextUtils.isEmpty(baiDuYunDocId);
      }

      public void setShiFouZipH5BiaoZhi(Integer shiFouZipH5BiaoZhi) {
           this.shiFouZipH5BiaoZhi = shiFouZipH5BiaoZhi;
      }

      public String getBaiDuYunDocId() {
           return baiDuYunDocId;
      }

      public void setBaiDuYunDocId(String baiDuYunDocId) {
           this.baiDuYunDocId = baiDuYunDocId;
      }

      public String getHost() {
           return host;
      }

      public void setHost(String host) {
           this.host = host;
      }

      /**
       * Returns the stored value unchanged. When it is non-null, it also appears in toString
       * output, because fastjson serializes every public getter.
       */
      public String getToken() {
           return token;
      }

      public void setToken(String token) {
           this.token = token;
      }
}
    /**
     * Returns the entity list as stored, so it is null if setList was never called. Callers that
     * iterate it need a null check.
     */
    public List<MyResourceEntity> getList() {
        return list;
    }

    public void setList(List<MyResourceEntity> list) {
        this.list = list;
    }

    public long getZiYuanZongShu() {
        return ziYuanZongShu;
    }

    public void setZiYuanZongShu(long ziYuanZongShu) {
        this.ziYuanZongShu = ziYuanZongShu;
    }

    public long getZiYuanYeShu() {
        return ziYuanYeShu;
    }

    public void setZiYuanYeShu(long ziYuanYeShu) {
        this.ziYuanYeShu = ziYuanYeShu;
    }
}

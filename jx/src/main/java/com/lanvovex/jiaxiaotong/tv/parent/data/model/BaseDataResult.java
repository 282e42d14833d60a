package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The base data the filters are built from.
 */
public class BaseDataResult extends BaseResult {

    /**
     * One resource type of the base data, with its prices.
     */
    public static class ZiYuanLeiXingInfo implements Serializable {

        public static class JiaGeEntity implements Serializable {

            private String            jiaGeLeiXingId;
            private Double            jiaGeQi;
            private String            jiaGeXingMingCheng;
            private Double            jiaGeZhi;
            /**
             * fastjson leaves this out of JSON output; Java serialization still carries it.
             */
            @JSONField(serialize = false)
            private CheckState state;


            public String getJiaGeLeiXingId() {
                return jiaGeLeiXingId;
            }

            public Double getJiaGeQi() {
                return jiaGeQi;
            }

            public String getJiaGeXingMingCheng() {
                return jiaGeXingMingCheng;
            }

            public Double getJiaGeZhi() {
                return jiaGeZhi;
            }


            /**
             * jiaGeQi must be set first: comparing against 0.0 unboxes the Double, so null throws
             * NullPointerException. Only an exact 0.0 counts as unavailable.
             */
            public boolean isJiaGeQiAvailable()
            {
                return jiaGeQi != 0.0;
            }
            /**
             * Same rule for jiaGeZhi: null throws, and exactly 0.0 means unavailable.
             */
            public boolean isJiaGeZhiAvailable()
            {
                return jiaGeZhi != 0.0;
            }

            public void setJiaGeLeiXingId(String jiaGeLeiXingId) {
                this.jiaGeLeiXingId = jiaGeLeiXingId;
            }

            public void setJiaGeQi(Double jiaGeQi) {
                this.jiaGeQi = jiaGeQi;
            }

            public void setJiaGeXingMingCheng(String jiaGeXingMingCheng) {
                this.jiaGeXingMingCheng = jiaGeXingMingCheng;
            }

            public void setJiaGeZhi(Double jiaGeZhi) {
                this.jiaGeZhi = jiaGeZhi;
            }


            public CheckState getState() {
                return state;
            }

            public void setState(CheckState state) {
                this.state = state;
            }
        }
    }
}

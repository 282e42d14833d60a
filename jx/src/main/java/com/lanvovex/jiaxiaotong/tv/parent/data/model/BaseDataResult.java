/*
 * Defines the bean types of the base data answer. BaseDataResult adds no fields to BaseResult's
 * code and message, and ZiYuanLeiXingInfo holds no data of its own: it only nests the six entity
 * types. Each entity is a Serializable name-value pair whose values are boxed Integer or Double,
 * so a value that is never set stays null. JiaGeEntity, XueKeLeiXingEntity and LaiYuanEntity add
 * checks that turn a value into a yes or no. XueDuanLeiXingEntity carries a list of
 * NianJiLeiXingEntity that starts empty and is filled by adding to it.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The base data the filters are built from.
 */
public class BaseDataResult extends BaseResult {

    /**
     * One resource type of the base data, with its prices.
     */
    public static class ZiYuanLeiXingInfo implements Serializable {

        /**
         * Holds an id, a name and two Double amounts, plus a CheckState tick mark that stays null
         * until setState is called.
         */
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
                // Example: 12.5 gives true. Both 0.0 and -0.0 give false, because the double
                // comparison treats them as equal. NaN gives true, because NaN is unequal to every
                // value.
                return jiaGeQi != 0.0;
            }
            /**
             * Same rule for jiaGeZhi: null throws, and exactly 0.0 means unavailable.
             */
            public boolean isJiaGeZhiAvailable()
            {
                // Example: a jiaGeZhi of 30.0 gives true and 0.0 gives false.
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


            /**
             * Returns the same CheckState object that was set. CheckState has no setter, so
             * flipping a tick means calling setState with a new CheckState.
             */
            public CheckState getState() {
                return state;
            }

            public void setState(CheckState state) {
                this.state = state;
            }
        }
            /** A resource type. */
        public static class ZiYuanLeiXingEntity implements Serializable {
            private String ziYuanLeiXingMingCheng;
            /**
             * This is a boxed Integer, so compare values with equals. Using == compares object
             * identity, which can be false for equal values outside the cached range -128 to 127.
             */
            private Integer ziYuanLeiXingValue;

            public String getZiYuanLeiXingMingCheng() {
                return ziYuanLeiXingMingCheng;
            }

            public void setZiYuanLeiXingMingCheng(String ziYuanLeiXingMingCheng) {
                this.ziYuanLeiXingMingCheng = ziYuanLeiXingMingCheng;
            }

            public Integer getZiYuanLeiXingValue() {
                return ziYuanLeiXingValue;
            }

            public void setZiYuanLeiXingValue(Integer ziYuanLeiXingValue) {
                this.ziYuanLeiXingValue = ziYuanLeiXingValue;
            }
        }

        /** A stage (primary, junior, senior) with its grades. */
        public static class XueDuanLeiXingEntity implements Serializable {
            private String xueDuanLeiXingMingCheng;
            /**
             * Also a boxed Integer: a stage that never gets a value holds null, and unboxing that
             * into an int throws NullPointerException.
             */
            private Integer xueDuanLeiXingValue;

            public String getXueDuanLeiXingMingCheng() {
                return xueDuanLeiXingMingCheng;
            }

            public void setXueDuanLeiXingMingCheng(String xueDuanLeiXingMingCheng) {
                this.xueDuanLeiXingMingCheng = xueDuanLeiXingMingCheng;
            }

            public Integer getXueDuanLeiXingValue() {
                return xueDuanLeiXingValue;
            }

            public void setXueDuanLeiXingValue(Integer xueDuanLeiXingValue) {
                this.xueDuanLeiXingValue = xueDuanLeiXingValue;
            }

            /** The stage's grades (taken from the grade list, not sent with the stage). */
            @JSONField(serialize = false, deserialize = false)
            private final List<NianJiLeiXingEntity> nianJis = new ArrayList<>();

            /**
             * Returns the list itself, not a copy, so adding to it changes this stage's grades.
             * The field is final and initialised where it is declared, so it is never null and
             * starts empty.
             */
            public List<NianJiLeiXingEntity> getNianJis() {
                return nianJis;
            }
        }

        /** A grade of a stage. */
        public static class NianJiLeiXingEntity implements Serializable {
            private String nianJiLeiXingMingCheng;
            private Integer nianJiLeiXingValue;
            private Integer xueDuanValue;

            public String getNianJiLeiXingMingCheng() {
                return nianJiLeiXingMingCheng;
            }

            public void setNianJiLeiXingMingCheng(String nianJiLeiXingMingCheng) {
                this.nianJiLeiXingMingCheng = nianJiLeiXingMingCheng;
            }

            public Integer getNianJiLeiXingValue() {
                return nianJiLeiXingValue;
            }

            public void setNianJiLeiXingValue(Integer nianJiLeiXingValue) {
                this.nianJiLeiXingValue = nianJiLeiXingValue;
            }

            public Integer getXueDuanValue() {
                return xueDuanValue;
            }

            public void setXueDuanValue(Integer xueDuanValue) {
                this.xueDuanValue = xueDuanValue;
            }
        }
            /** A subject; "all subjects" has no value. */
        public static class XueKeLeiXingEntity implements Serializable {
            private String xueKeLeiXingMingCheng;
            /**
             * Null for the entry that has no value, so unboxing getXueKeLeiXingValue() into an int
             * throws NullPointerException; isXueKeAvailable tests for this case first.
             */
            private Integer xueKeLeiXingValue;

            public String getXueKeLeiXingMingCheng() {
                return xueKeLeiXingMingCheng;
            }

            public void setXueKeLeiXingMingCheng(String xueKeLeiXingMingCheng) {
                this.xueKeLeiXingMingCheng = xueKeLeiXingMingCheng;
            }

            public Integer getXueKeLeiXingValue() {
                return xueKeLeiXingValue;
            }

            public void setXueKeLeiXingValue(Integer xueKeLeiXingValue) {
                this.xueKeLeiXingValue = xueKeLeiXingValue;
            }

            public boolean isXueKeAvailable() {
                // Example: null gives false, while 0 gives true, because only null marks the
                // entry. No unboxing happens here, so this check cannot throw.
                return xueKeLeiXingValue != null;
            }
        }

        /** A source of the user's resources (market, own upload, teacher); "all sources" has no value. */
        public static class LaiYuanEntity implements Serializable {
            private String laiYuanLeiXingMingCheng;
            private Integer laiYuanLeiXingValue;

            public String getLaiYuanLeiXingMingCheng() {
                return laiYuanLeiXingMingCheng;
            }

            public void setLaiYuanLeiXingMingCheng(String laiYuanLeiXingMingCheng) {
                this.laiYuanLeiXingMingCheng = laiYuanLeiXingMingCheng;
            }

            public Integer getLaiYuanLeiXingValue() {
                return laiYuanLeiXingValue;
            }

            public void setLaiYuanLeiXingValue(Integer laiYuanLeiXingValue) {
                this.laiYuanLeiXingValue = laiYuanLeiXingValue;
            }

            public boolean isLaiYuanAvailable() {
                // Same rule as isXueKeAvailable: null gives false, and any number, 0 included,
                // gives true.
                return laiYuanLeiXingValue != null;
            }
        }
    }
}

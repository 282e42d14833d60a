package com.lanvovex.jiaxiaotong.tv.parent.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.BaseDataResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.XueKeEntity;
import com.lanvovex.jiaxiaotong.tv.parent.service.LoadBaseDataService;

import java.util.ArrayList;
import java.util.List;

/**
 * The resource types (ziYuanLeiXing) and the names of the base data's codes (stages, grades,
 * subjects, types), read from the base data LoadBaseDataService keeps.
 */
public final class ResourceTypeUtils {

    public static final int JIAOAN = 1;
    public static final int SHIPIN = 2;
    public static final int SHITI = 3;
    public static final int SHIJUAN = 4;
    public static final int XUEXIDAN = 5;
    public static final int KEJIAN = 7;

    /** The stored base data parsed last, and the first entry of its list. */
    private static String parsedData;
    private static JSONObject parsed;

    private ResourceTypeUtils() {
    }

    public static boolean isJiaoAn(int type) {
        return type == JIAOAN;
    }

    public static boolean isShiPin(int type) {
        return type == SHIPIN;
    }

    public static boolean isShiTi(int type) {
        return type == SHITI;
    }

    public static boolean isShiJuan(int type) {
        return type == SHIJUAN;
    }

    public static boolean isXueXiDan(int type) {
        return type == XUEXIDAN;
    }

    public static boolean isKeJian(int type) {
        return type == KEJIAN;
    }

    /** Questions and exam papers have no cover picture. */
    public static boolean isWithoutPicture(int type) {
        return type == SHITI || type == SHIJUAN;
    }

    public static String getXueDuanName(int value) {
        return name("xueDuan", value);
    }

    public static String getStageName(int value) {
        return getXueDuanName(value);
    }

    public static String getNianJiName(int value) {
        return name("nianJi", value);
    }

    public static String getGradeName(int value) {
        return getNianJiName(value);
    }

    public static String getXueKeName(int value) {
        return name("xueKe", value);
    }

    public static String getSubjectName(int value) {
        return getXueKeName(value);
    }

    public static String getLeiXingName(int value) {
        return name("ziYuan", value);
    }

    public static String getZiYuanLeiXingName(int value) {
        return getLeiXingName(value);
    }

    /** The resource types, in the base data's order (the market's tabs). */
    public static List<BaseDataResult.ZiYuanLeiXingInfo.ZiYuanLeiXingEntity> getResourceTypes() {
        return list("ziYuan").toJavaList(BaseDataResult.ZiYuanLeiXingInfo.ZiYuanLeiXingEntity.class);
    }

    /** My resources' types, in the order of their unread counts: 学习单, 教案, 视频, 试卷, 课件. */
    public static List<BaseDataResult.ZiYuanLeiXingInfo.ZiYuanLeiXingEntity> getZiYuanLeiXingList() {
        List<BaseDataResult.ZiYuanLeiXingInfo.ZiYuanLeiXingEntity> types = new ArrayList<>();
        for (int value : new int[]{XUEXIDAN, JIAOAN, SHIPIN, SHIJUAN, KEJIAN}) {
            for (BaseDataResult.ZiYuanLeiXingInfo.ZiYuanLeiXingEntity type : getResourceTypes()) {
                if (Integer.valueOf(value).equals(type.getZiYuanLeiXingValue())) types.add(type);
            }
        }
        return types;
    }

    /** The stages, each with its grades. */
    public static List<BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingEntity> getStageTypes() {
        List<BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingEntity> stages =
                list("xueDuan").toJavaList(BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingEntity.class);
        List<BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingEntity> grades =
                list("nianJi").toJavaList(BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingEntity.class);
        for (BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingEntity stage : stages) {
            for (BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingEntity grade : grades) {
                if (stage.getXueDuanLeiXingValue() != null && stage.getXueDuanLeiXingValue().equals(grade.getXueDuanValue())) {
                    stage.getNianJis().add(grade);
                }
            }
        }
        return stages;
    }

    /** The subjects, by name. */
    public static List<XueKeEntity> getXueKeList() {
        List<XueKeEntity> subjects = new ArrayList<>();
        for (Object o : list("xueKe")) {
            XueKeEntity subject = new XueKeEntity();
            subject.setXueKeMingCheng(((JSONObject) o).getString("xueKeLeiXingMingCheng"));
            subjects.add(subject);
        }
        return subjects;
    }

    /** The code of the resource type with the name, or null (jx14). */
    public static Integer getIdByName(String name) {
        return value("ziYuan", name);
    }

    /** The market's orders, by the server's paiXu (1 to 4) (jx14). */
    public static List<String> getPaiXuItems() {
        return java.util.Arrays.asList("最新", "获取最多", "价格最低", "评论最多");
    }

    /** The editions of the textbooks (the base data names none). */
    public static List<String> getBanBenList() {
        List<String> editions = new ArrayList<>();
        for (Object o : list("banBen")) editions.add(((JSONObject) o).getString("banBenLeiXingMingCheng"));
        return editions;
    }

    public static Integer getXueDuanValue(String name) {
        return value("xueDuan", name);
    }

    public static Integer getXueKeValue(String name) {
        return value("xueKe", name);
    }

    /** The code of the name in the kind's list, or null when it has none. */
    static Integer value(String kind, String name) {
        for (Object o : list(kind)) {
            JSONObject item = (JSONObject) o;
            if (item.getString(kind + "LeiXingMingCheng").equals(name)) return item.getInteger(kind + "LeiXingValue");
        }
        return null;
    }

    /** The list of the base data under kind + "LeiXingList" (empty when the base data is not loaded). */
    static synchronized JSONArray list(String kind) {
        String data = TalretixApplication.getInstance()
                .getSharedPreferences(LoadBaseDataService.PREFS, Context.MODE_PRIVATE)
                .getString(LoadBaseDataService.KEY_BASE_DATA, null);
        if (data == null) return new JSONArray();
        if (!data.equals(parsedData)) {
            JSONArray all = JSON.parseObject(data).getJSONArray("list");
            parsed = all == null || all.isEmpty() ? new JSONObject() : all.getJSONObject(0);
            parsedData = data;
        }
        JSONArray l = parsed.getJSONArray(kind + "LeiXingList");
        return l == null ? new JSONArray() : l;
    }

    /** The name of the code in the kind's list, or "" when it has none. */
    static String name(String kind, int value) {
        for (Object o : list(kind)) {
            JSONObject item = (JSONObject) o;
            if (item.getIntValue(kind + "LeiXingValue") == value) return item.getString(kind + "LeiXingMingCheng");
        }
        return "";
    }
}

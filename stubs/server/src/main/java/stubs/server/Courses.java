// The backend stand-in (stubs/server): plays the programs' backends on this machine; see StubServer.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.now;
import static stubs.server.StubServer.page;
import static stubs.server.StubServer.pick;
import static stubs.server.StubServer.res;
import static stubs.server.StubServer.rows;

/**
 * The backend stand-in's parent gateway (/onehour_gateway/), phone login (/app/) and the live-course,
 * order, timetable and account service (/main-api/, answers {code, message, msg, data}; the phone
 * login's success is code 0, the others' code 1).
 */
final class Courses {

    private static final String W = "/main-api/";
    /** Fields of a live course that are the stand-in's own bookkeeping, not the Live bean's. */
    private static final String[] INTERNAL = {"students", "replays", "ziYuanIds", "liveAppKey", "dayOffset"};

    private Courses() {
    }

    static void register(final StubServer s) {
        s.on("/onehour_gateway/dengLu", r -> {
            JSONObject u = Gateway.login(s, r.param("yongHuMin"), r.param("miMa"));
            if (u == null) return res(-1, "用户名或密码错误");
            JSONObject o = pick(u, "yongHuId", "yongHuBianHao", "yongHuMing", "zhenShiXingMin", "niCheng", "jiFen", "leiXing", "huanXinZhangHao");
            o.put("dianHua", u.get("phone"));
            o.put("touXiangUrl", u.get("touXiang"));
            return Gateway.list(StubServer.ok(1), o);
        });
        s.on("/onehour_gateway/huoQuJiaZhangHaiZiLieBiao", r -> {
            if (s.user(r.param("jiaZhangId")) == null) return res(-1, "用户不存在");
            JSONObject o = StubServer.ok(1);
            List<JSONObject> kids = s.where("children", "jiaZhangId", r.param("jiaZhangId"));
            o.put("haiZiList", kids);
            o.put("liShiYueKeHaiZi", kids.isEmpty() ? null : pick(kids.get(0), "haiZiXingMing", "nianJi", "xingBie", "xueDuan", "touXiangUrl", "haiZiId"));
            return o;
        });
        s.on("/app/user2_1_0/login", r -> {
            JSONObject u = Gateway.login(s, r.param("phone"), r.param("pwd"));
            return u == null ? res(-1, "手机号或密码错误") : data(0, account(s, u));
        });
        s.on(W + "user/v1/wduseraccount/login", r -> {
            JSONObject u = Gateway.login(s, r.param("phone"), r.param("pwd"));
            return u == null ? res(-1, "手机号或密码错误") : data(1, account(s, u));
        });
        s.on(W + "banner/getPinDaoBanner", r -> data(1, s.liveTable("banners")));
        s.on(W + "course/live/v1/liveCourse/attention/*/num/*/app/*", r -> {
            int type = Integer.parseInt(r.parts.get(0));
            String from = r.parts.get(2);
            boolean channel = s.find("channels", "pinDaoId", from) != null;
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : rows(s.liveTable("liveCourses")))
                if ((type == 0 || c.getIntValue("type") == type) && (!channel || from.equals(c.getString("pinDaoId")))) l.add(live(c));
            StubServer.sort(l, "startTime", false);
            String size = r.headers.get("pagesize");
            JSONObject p = page(new JSONObject(), l, Integer.valueOf(r.parts.get(1)), size == null ? 60 : Integer.valueOf(size));
            return data(1, p.get("list"));
        });
        s.on(W + "course/live/v1/liveCourse/*", r -> {
            JSONObject c = s.find("liveCourses", "classId", r.parts.get(0));
            if (c == null) c = s.find("liveCourses", "marketCourseId", r.parts.get(0));
            if (c == null) c = s.find("liveCourses", "erpDaKeBiaoKeCiUuid", r.parts.get(0));
            if (c == null) return res(-1, "课程不存在");
            JSONObject o = pick(c, "className", "isHaveLive", "moneyCount", "auditionClassTitle", "auditionClassVideo");
            o.put("buyType", c.getDoubleValue("moneyCount") <= 0 || paidBy(s, c, null) ? 2 : 1);
            JSONObject sc = pick(c, "classId", "classScheduleId", "erpDaKeBiaoKeCiUuid", "marketCourseId", "organizationId", "className", "courseName",
                    "zhiBoZhuangTai", "auditionClassVideo");
            // the session's day and times as its list reads them: "yyyy-MM-dd HH:mm:ss", then "HH:mm" each
            sc.put("startTimeStr", c.getString("date") + " " + c.getString("startTimeStr") + ":00");
            sc.put("startTime", c.get("startTimeStr"));
            sc.put("endTime", c.get("endTimeStr"));
            sc.put("monthDay", c.getString("date").substring(5));
            sc.put("isFalseLive", 0);
            JSONArray reps = c.getJSONArray("replays");
            sc.put("recordingList", reps);
            sc.put("videoRecord", reps.isEmpty() ? null : reps.getJSONObject(0).get("luBoUrl"));
            o.put("classScheduleList", Collections.singletonList(sc));
            return data(1, Collections.singletonList(o));
        });
        s.on(W + "channel/v1/guankanrenshu/*/*", r -> {
            JSONObject c = s.find("liveCourses", "erpDaKeBiaoKeCiUuid", r.parts.get(0));
            if (c == null) return res(-1, "课次不存在");
            JSONObject o = new JSONObject();
            o.put("guanKanRenshu", c.getJSONArray("students").size());
            return data(1, o);
        });
        s.on(W + "voucher/v1/voucherList/aboutPay/*/*", r -> {
            String orgs = r.parts.get(1), ids = "," + orgs + ",";
            List<JSONObject> l = new ArrayList<>();
            // an institution (erpJiGouId), or, as TX sends the course's organizationId, its teaching point (erpJiaoXueDianId)
            for (JSONObject q : s.where("coupons", "userName", r.parts.get(0)))
                if (q.getIntValue("shiYongZhuangTai") == 0 && ("null".equals(orgs) || orgs.isEmpty() || ids.contains("," + q.getString("erpJiGouId") + ",")
                        || ids.contains("," + q.getString("erpJiaoXueDianId") + ","))) l.add(q);
            return data(1, l);
        });
        s.on(W + "user/v1/wduseraccount/company/organization", r -> {
            // a company's teaching points when one is named, else the user's companies
            if (r.param("companyId") != null) return data(1, s.where("organizations", "companyId", r.param("companyId")));
            JSONObject u = s.account(r.param("userId"));
            return data(1, u == null ? new ArrayList<JSONObject>() : s.where("companies", "companyId", u.get("companyId")));
        });
        s.on(W + "schedule/v1/schedules", r -> {
            JSONObject u = s.account(r.param("lanvovexUserName"));
            String from = day(r.param("starTime")), to = day(r.param("endTime"));
            Map<String, List<JSONObject>> days = new LinkedHashMap<>();
            List<JSONObject> all = rows(s.liveTable("liveCourses"));
            StubServer.sort(all, "startTime", false);
            for (JSONObject c : all) {
                String d = c.getString("date");
                boolean mine = u != null && attends(c, u);
                if (!mine || from != null && d.compareTo(from) < 0 || to != null && d.compareTo(to) > 0) continue;
                if (r.param("organizationId") != null && !r.param("organizationId").equals(c.getString("organizationId"))) continue;
                if (r.intParam("teachingType") != null && !r.intParam("teachingType").equals(c.getInteger("teachingType"))) continue;
                JSONObject o = live(c);
                o.put("coursePrice", c.getIntValue("moneyCount"));
                o.put("unitPrice", c.getIntValue("moneyCount"));
                o.put("listenerCount", c.getJSONArray("students").size());
                o.put("teacherType", "1");
                o.put("courseHour", 1);
                days.computeIfAbsent(d, k -> new ArrayList<>()).add(o);
            }
            return data(1, days);
        });
        s.on(W + "wdorder/v1/order/createOrder", r -> {
            JSONObject u = s.account(r.param("parentUserName"));
            JSONArray rel = r.json == null ? null : r.json.getJSONArray("orderRelation");
            if (u == null || rel == null || rel.isEmpty()) return res(-1, "参数错误");
            double total = 0;
            List<Object> classes = new ArrayList<>();
            for (JSONObject x : rows(rel)) {
                JSONObject c = s.find("liveCourses", "classId", x.get("classId"));
                if (c == null) c = s.find("liveCourses", "classScheduleId", x.get("classScherduleId"));
                if (c == null) return res(-2, "课程不存在");
                total += c.getDoubleValue("moneyCount");
                classes.add(c.get("classId"));
            }
            JSONObject coupon = s.find("coupons", "yongHuDaiJinQuanId", r.json.get("voucherId"));
            if (coupon != null && coupon.get("userName").equals(u.get("yongHuMing")) && coupon.getIntValue("shiYongZhuangTai") == 0)
                total = Math.max(0, total - coupon.getDoubleValue("mianZhi"));
            JSONObject o = new JSONObject(true);
            o.put("id", s.id("o"));
            o.put("dingDanId", o.get("id"));
            o.put("tradeNo", s.id("T"));
            o.put("localNo", o.get("tradeNo"));
            o.put("parentUserName", u.get("yongHuMing"));
            o.putAll(pick(r.json, "voucherId", "studentId", "operation", "payment", "vipBiaoZhi"));
            o.put("walletPayment", total);
            o.put("actualPayment", total);
            o.put("totalMoney", total);
            o.put("state", 0);
            o.put("deleteFlag", 0);
            o.put("createTime", System.currentTimeMillis());
            o.put("classIds", classes);
            s.liveTable("orders").add(o);
            JSONObject out = (JSONObject) o.clone();
            out.remove("classIds");
            return data(1, Collections.singletonList(out));
        });
        s.on(W + "balance/payment/*", r -> {
            JSONObject o = s.find("orders", "tradeNo", r.parts.get(0));
            if (o == null) return res(-1, "订单不存在");
            if (o.getIntValue("state") == 1) return res(-2, "订单已支付");
            if (!Gateway.pay(s.account(o.getString("parentUserName")), o.getDoubleValue("totalMoney"))) return res(-3, "余额不足");
            paid(s, o);
            return res(1, "支付成功");
        });
        s.on(W + "twoDimensionCode/createCode/*", r -> {
            JSONObject o = s.find("orders", "tradeNo", r.parts.get(0));
            if (o == null || o.getIntValue("state") == 1) return res(-1, "订单不存在或已支付");
            JSONObject q = new JSONObject(true);
            q.put("shangWuDingDanId", o.get("tradeNo"));
            q.put("weiXinErWeiMaCodeUrl", s.getBaseUrl() + "/pay/wx/" + o.get("tradeNo"));
            q.put("zhiFuBaoErWeiMaCodeUrl", s.getBaseUrl() + "/pay/alipay/" + o.get("tradeNo"));
            return data(1, q);
        });
        s.on(W + "twoDimensionCode/checkNote/*", r -> {
            JSONObject o = s.find("orders", "tradeNo", r.parts.get(0));
            if (o == null) return res(-1, "订单不存在");
            if (o.getIntValue("state") == 1) {
                if (!o.getBooleanValue("enrolled")) paid(s, o); // set paid by a test (StubServer.rows)
                return res(1, "支付成功");
            }
            r.delay = 500;
            return res(3, "等待支付");
        });
    }

    /** A paid order enrols the parent in its classes. */
    static void paid(StubServer s, JSONObject o) {
        o.put("state", 1);
        o.put("enrolled", true);
        o.put("updateTime", now());
        JSONObject coupon = s.find("coupons", "yongHuDaiJinQuanId", o.get("voucherId"));
        if (coupon != null) coupon.put("shiYongZhuangTai", 1);
        JSONObject u = s.account(o.getString("parentUserName"));
        for (Object id : o.getJSONArray("classIds")) {
            JSONArray students = s.find("liveCourses", "classId", id).getJSONArray("students");
            if (!students.contains(u.get("lanvovexUserName"))) students.add(u.get("lanvovexUserName"));
        }
    }

    /** Whether the user is a student of the lesson or its teacher. */
    static boolean attends(JSONObject c, JSONObject u) {
        return c.getJSONArray("students").contains(u.get("lanvovexUserName"))
                || c.getString("lanvovexUserId").equals(u.getString("lanvovexUserId"));
    }

    /** Free, enrolled, or bought by the user. */
    static boolean bought(StubServer s, JSONObject c, JSONObject u) {
        return c.getDoubleValue("moneyCount") <= 0 || c.getJSONArray("students").contains(u.get("lanvovexUserName")) || paidBy(s, c, u);
    }

    /** A paid order for the class (by the user, or by anyone when u is null: the detail call names no user). */
    private static boolean paidBy(StubServer s, JSONObject c, JSONObject u) {
        for (JSONObject o : s.where("orders", "state", 1))
            if (o.getJSONArray("classIds").contains(c.get("classId")) && (u == null || o.getString("parentUserName").equals(u.getString("yongHuMing"))))
                return true;
        return false;
    }

    /** TX's unpadded date ("2027-1-5") as the seed's yyyy-MM-dd; a value that doesn't parse stays as it is. */
    private static String day(String d) {
        try {
            return d == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(d));
        } catch (java.text.ParseException e) {
            return d;
        }
    }

    private static JSONObject live(JSONObject c) {
        JSONObject o = (JSONObject) c.clone();
        for (String k : INTERNAL) o.remove(k);
        o.put("uid", c.get("classId"));
        return o;
    }

    /** The user of the phone and account logins (TX User3 and User4). */
    private static JSONObject account(StubServer s, JSONObject u) {
        JSONObject o = pick(u, "yongHuId", "yongHuBianHao", "yongHuMing", "zhenShiXingMin", "niCheng", "phone", "lanvovexUserId",
                "lanvovexUserName", "companyId", "organizationId");
        o.put("name", u.get("niCheng"));
        o.put("registerPhone", u.get("phone"));
        o.put("dianHua", u.get("phone"));
        o.put("huanxinID", u.get("huanXinZhangHao"));
        o.put("loginState", 1);
        o.put("selectOrgId", u.get("organizationId"));
        o.put("comId", u.get("companyId"));
        o.put("qianBaoLanvovexUserName", u.get("lanvovexUserName"));
        o.put("qianBaoLanvovexUserId", u.get("lanvovexUserId"));
        // TX puts its server setting (App.cdnBaseUrl) before the avatar's path
        String avatar = u.getString("touXiang") == null ? null : u.getString("touXiang").replace(s.getBaseUrl() + "/", "");
        o.put("touXiangUrl", avatar);
        o.put("avatar", avatar);
        o.put("jiFen", String.valueOf(u.get("jiFen")));
        return o;
    }

    private static JSONObject data(int code, Object data) {
        JSONObject o = res(code, "成功");
        o.put("data", data);
        return o;
    }
}

// The backend stand-in (stubs/server): plays the programs' backends on this machine; see StubServer.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.eq;
import static stubs.server.StubServer.match;
import static stubs.server.StubServer.now;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.page;
import static stubs.server.StubServer.pick;
import static stubs.server.StubServer.res;
import static stubs.server.StubServer.rows;

/**
 * The backend stand-in's market gateway (/marketGateway/): TX's MainApi calls, and the login and QR
 * login calls that MR makes on the same paths. Success is code 1; the TX QR-payment answers carry it
 * as the string "1", as their beans read it.
 */
final class Gateway {

    private static final String G = "/marketGateway/";
    /** Types: 1 lesson plan, 2 video, 3 question, 4 exam paper, 5 study sheet, 7 courseware. */
    private static final String[] INTERNAL = {"neiRong", "shiPin", "shiTi", "shiTiKey", "muLuKey", "chaKan"};

    private Gateway() {
    }

    static void register(final StubServer s) {
        registerLiving(s);
        s.on(G + "dengLu", r -> {
            JSONObject u = login(s, r.param("yongHuMing"), r.param("miMa"));
            return u == null ? res(-1, "用户名或密码错误") : list(ok(1), userOut(s, u));
        });
        s.on(G + "diSanFangDengLu", r -> list(ok(1), userOut(s, thirdParty(s, r))));
        s.on(G + "newDiSanFangDengLu", r -> list(ok("1"), userOut(s, thirdParty(s, r))));
        s.on(G + "dianShiBanHuoQuPinDaoLieBiao", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : rows(s.liveTable("channels"))) {
                JSONObject o = pick(c, "pinDaoId", "pinDaoMingCheng", "url");
                o.put("id", c.get("pinDaoId"));
                o.put("ming_cheng", c.get("pinDaoMingCheng"));
                o.put("fengMianUrl", c.get("pinDaoFengMianUrl"));
                o.put("pinDaoZiYuanCount", s.where("resources", "pinDaoId", c.get("pinDaoId")).size());
                l.add(o);
            }
            return list(ok(1), l.toArray());
        });
        s.on(G + "huoQuBeiKeZiDianBiaoZiYuan", r -> list(ok(1), s.db.getJSONObject("baseData")));
        s.on(G + "souSuoByKeywords", r -> list(ok(1), s.liveTable("hotKeywords").toArray()));
        s.on(G + "woDeYuE", r -> {
            JSONObject u = s.user(r.param("yongHuId"));
            if (u == null) return res(-1, "用户不存在");
            JSONObject o = ok(1);
            o.put("zongJinE", u.getDoubleValue("zongJinE"));
            o.put("keYongJinE", u.getDoubleValue("keYongJinE"));
            return o;
        });
        s.on(G + "jianChaBanBen", r -> {
            // the caller's own version, unless the setting stubs.app.version names a newer one
            JSONObject v = s.db.getJSONObject("appVersion");
            String latest = System.getProperty("stubs.app.version", r.param("version"));
            JSONObject o = ok(1);
            boolean newer = latest != null && compare(latest, r.param("version")) > 0;
            o.put("status", newer ? "0" : "1");
            o.put("banBenHao", latest);
            o.put("zuiXinAppDiZhi", newer ? v.get("zuiXinAppDiZhi") : null);
            o.put("gengXinNeiRong", v.get("gengXinNeiRong"));
            return o;
        });
        // market lists and search
        s.on(G + "huoQuShiChangZiYuanLieBiaoByBiaoTiShouZiMu", r -> page(ok(1), market(s, r, null), r.intParam("dangQianYeMa"), r.intParam("meiYeShuLiang")));
        s.on(G + "huoQuShiChangZiYuanLieBiaoDianShiBan", r -> page(ok(1), market(s, r, null), r.intParam("dangQianYeMa"), r.intParam("meiYeShuLiang")));
        s.on(G + "huoQuShiChangZiYuanZanLieBiao", r -> {
            List<JSONObject> l = market(s, r, null);
            StubServer.sort(l, "zanShu", true);
            return page(ok("1"), l, r.intParam("dangQianYeMa", 0) + 1, r.intParam("meiYeShuLiang"));
        });
        s.on(G + "huoQuShiChangZiYuanXiangQing", r -> {
            JSONObject m = s.find("resources", "shiChangZiYuanId", r.param("shiChangZiYuanId"));
            return m == null ? res(-1, "资源不存在") : list(ok(1), detail(s, m, r.param("yongHuId")));
        });
        s.on(G + "huoQuShiChangZiYuanPingLunLieBiao", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : s.where("comments", "shiChangZiYuanId", r.param("shiChangZiYuanId"))) l.add(comment(s, c));
            StubServer.sort(l, "pingLunShiJian", true);
            return page(ok(1), l, r.intParam("dangQianYeMa"), r.intParam("meiYeShuLiang"));
        });
        s.on(G + "dianShiBanPinDaoHuiYuanXiangQing", r -> channel(s, r));
        // JX: a page of a channel's categories, with the channel's name, picture and description
        s.on(G + "dianShiBanHuoQuPinDaoLeiMuLieBiao", r -> {
            JSONObject c = s.find("channels", "pinDaoId", r.param("pinDaoId"));
            if (c == null) return res(-1, "频道不存在");
            List<JSONObject> all = rows(c.getJSONArray("leiMu"));
            int n = r.intParam("meiYeShuLiang", 10), from = Math.min(all.size(), (Math.max(r.intParam("dangQianYeMa", 1), 1) - 1) * n);
            JSONObject o = ok(1);
            o.put("pinDaoMing", c.get("pinDaoMingCheng"));
            o.put("pinDaoMiaoShu", c.get("pinDaoMiaoShu"));
            o.put("pinDaoUrl", c.get("url"));
            o.put("leiMuShu", all.size());
            o.put("leiMuList", new ArrayList<>(all.subList(from, Math.min(all.size(), from + n))));
            o.put("ziYuanShu", s.where("resources", "pinDaoId", c.get("pinDaoId")).size());
            return o;
        });
        // acquire, balance payments, QR payments
        s.on(G + "huoQuShiChangZiYuan", r -> acquire(s, r.param("yongHuId"), r.param("shiChangZiYuanId")));
        s.on(G + "yongHuGouMaiChengWeiPinDaoHuiYuan", r -> {
            JSONObject u = s.user(r.param("yongHuId"));
            JSONObject c = s.find("channels", "pinDaoId", r.param("pinDaoId"));
            Integer type = r.intParam("pinDaoGouMaiType");
            if (u == null || c == null || type == null || type < 0 || type > 3) return res(-1, "参数错误");
            if (!pay(u, price(c, type))) return res(-2, "余额不足");
            grant(s, u.getString("yongHuId"), 5, c.getString("pinDaoId"), type);
            return res(1, "购买成功");
        });
        s.on(G + "weiXinBeiKeSaoMaZhiFuWindows", r -> qrPay(s, r, "weiXinErWeiMaCodeUrl", "wx"));
        s.on(G + "zhiFuBaoBeiKeSaoMaZhiFuWindows", r -> qrPay(s, r, "zhiFuBaoErWeiMaCodeUrl", "alipay"));
        s.on(G + "weiXinBeiKeSaoMaZhiFuDingDanChaXunWindows", r -> qrQuery(s, r, 3));
        s.on(G + "zhiFuBaoBeiKeSaoMaZhiFuDingDanChaXunWindows", r -> qrQuery(s, r, 3));
        s.on(G + "lanvoVexServer/activationTalretixProductForTalretix", r -> res(-1, "激活失败：卡号无效"));
        // The shop (a billing site, not rebuilt): one page whose button hands a card to TX's koclashop bridge
        s.on("/mz/shopingLogin.jsp", r -> "<html><body><h3>商城</h3><input id=c placeholder=卡号><select id=t>"
                + "<option>38</option><option>39</option><option>40</option></select><button onclick=\"koclashop.activate("
                + "c.value,+t.value,'1','','','','','','0',1)\">激活</button><button onclick=koclashop.backToApp()>返回</button></body></html>");
        // QR login, TV side (the phone side is StubServer.phone)
        s.on(G + "dianShiShengChengErWeiMa", r -> {
            String id = r.param("dianShiId");
            if (id == null) return res(-1, "缺少电视ID");
            s.liveTable("qrLogins").removeAll(s.where("qrLogins", "dianShiId", id));
            JSONObject q = new JSONObject(true);
            q.put("dianShiId", id);
            q.put("zhuangTai", 0);
            q.put("leiXing", r.intParam("dianShiLeiXing", 1));
            s.liveTable("qrLogins").add(q);
            return ok(1);
        });
        s.on(G + "dianShiLunXunShouJiSaoMa", r -> {
            JSONObject q = s.find("qrLogins", "dianShiId", r.param("dianShiId"));
            if (q == null) return res(-3, "二维码已失效");
            if (q.getIntValue("zhuangTai") == 0) {
                r.delay = 500;
                return res(-4, "等待扫码");
            }
            JSONObject o = ok(1);
            o.put("shouJiId", q.get("shouJiId"));
            return o;
        });
        s.on(G + "dianShiLunXunShouJiDengLu", r -> {
            JSONObject q = s.find("qrLogins", "dianShiId", r.param("dianShiId"));
            if (q == null || q.getIntValue("zhuangTai") == 0) return res(-4, "二维码已过期");
            if (q.getIntValue("zhuangTai") == 1) {
                r.delay = 500;
                return res(-6, "等待手机确认");
            }
            JSONObject o = ok(1);
            o.put("shiFouTongYi", q.getIntValue("zhuangTai") == 2 ? 1 : 0);
            return o;
        });
        s.on(G + "dianShiHuoQuDengLuXinXi", r -> {
            JSONObject q = s.find("qrLogins", "dianShiId", r.param("dianShiId"));
            if (q == null || q.getIntValue("zhuangTai") != 2) return res(-1, "未确认登录");
            JSONObject o = userOut(s, s.account(q.getString("yongHuMing")));
            o.putAll(ok(1));
            o.putAll(pick(q, "yongHuMing", "miMa", "extra", "shouJiXiTong"));
            o.put("jingDu", 0);
            o.put("weiDu", 0);
            o.put("PKCS7Padding", false);
            return o;
        });
        // my resources
        s.on(G + "huoQuWoDeZiYuanLieBiaoByBiaoTiShouZiMu", r -> page(ok(1), mine(s, r), r.intParam("dangQianYeMa"), r.intParam("meiYeShuLiang")));
        s.on(G + "huoQuWoDeZiYuanLieBiao", r -> page(ok(1), mine(s, r), r.intParam("dangQianYeMa"), r.intParam("meiYeShuLiang")));
        // JX's "my resources" tabs: how many of the user's resources of each type the user has not opened yet
        s.on(G + "huoQuWoDeZiYuanWeiChaKanShu", r -> {
            int[] unseen = new int[8];
            for (JSONObject o : mine(s, r)) if (o.getIntValue("isChaKan") == 0) unseen[o.getIntValue("ziYuanLeiXing") & 7]++;
            JSONObject o = ok(1);
            o.put("jiaoAnWeiChaKanShu", unseen[1]);
            o.put("shiPinWeiChaKanShu", unseen[2]);
            o.put("shiJuanWeiChaKan", unseen[4]);
            o.put("xueXiDanWeiChaKanShu", unseen[5]);
            o.put("keJianWeiChaKanShu", unseen[7]);
            return o;
        });
        s.on(G + "huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5DianShiBan", r -> myDetail(s, r, "contentUrl"));
        s.on(G + "huoQuWoDeShiPingZiYuanXiangQingChuLiH5DianShiBan", r -> myDetail(s, r, "url"));
        s.on(G + "huoQuWoDeShiTiZiYuanXiangQingChuLiH5DianShiBan", r -> myDetail(s, r, "shiTi"));
        s.on(G + "huoQuXueXiDanXiangQingChuLiH5DianShiBan", r -> myDetail(s, r, "muLu"));
        s.on(G + "huoQuShiJuanQuZuoDaNew", r -> myDetail(s, r, "shiJuan"));
        // market previews
        s.on(G + "huoQuShiChangJiaoAnZiYuanXiangQingChuLiH5App", r -> preview(s, r, "contentUrl"));
        s.on(G + "huoQuShiChangShiPinZiYuanXiangQing", r -> preview(s, r, "url"));
        s.on(G + "huoQuXueXiDanXiangQingChuLiH5DianShiBanAsShouFei", r -> preview(s, r, "muLu"));
        s.on(G + "huoQuShiJuanQuZuoDaNewOnlyThree", r -> preview(s, r, "shiJuan"));
        // live classes on the gateway
        s.on(G + "huoQuKeBiaoZiYuanByErpKeCiId", r -> {
            JSONObject c = s.find("liveCourses", "erpDaKeBiaoKeCiUuid", r.param("erpDaKeBiaoKeCiUuid"));
            if (c == null) return res(-1, "课次不存在");
            List<JSONObject> l = new ArrayList<>();
            for (Object id : c.getJSONArray("ziYuanIds")) {
                JSONObject w = myOut(s, s.find("myResources", "woDeZiYuanId", id));
                JSONObject o = pick(w, "woDeZiYuanId", "ziYuanBiaoTi", "xueKe", "nianJi", "ziYuanTuPian", "ziYuanLeiXing");
                JSONObject push = null; // the push to the user that JX sends; TX sends none and asks for its copy
                for (JSONObject p : s.where("pushes", "woDeZiYuanId", id)) if (p.get("jieShouYongHuId").equals(r.param("yongHuId"))) push = p;
                o.put("isTuiSong", push == null ? 0 : 1);
                o.put("xueShengWoDeZiYuanId", push == null ? null : push.get("xueShengWoDeZiYuanId"));
                o.put("tianJiaRenId", w.get("yongHuId"));
                l.add(o);
            }
            JSONObject o = ok(1);
            o.put("keBiaoZiYuanList", l);
            return o;
        });
        s.on(G + "huoQuWoDeZiYuanForWeiTuiSongDianShiBan", r -> {
            JSONObject w = s.find("myResources", "woDeZiYuanId", r.param("woDeZiYuanId"));
            JSONObject to = s.user(r.param("jieShouYongHuId"));
            if (w == null || to == null) return res(-1, "资源或用户不存在");
            return xueSheng(copy(s, w, to.getString("yongHuId"), 3));
        });
        s.on(G + "huoQuKeCiLuBoXinXiLieBiao", r -> {
            JSONObject c = s.find("liveCourses", "erpDaKeBiaoKeCiUuid", r.param("erpDaKeBiaoKeCiUuid"));
            if (c == null) return res(-1, "课次不存在");
            JSONObject u = s.user(r.param("yongHuId"));
            JSONObject o = ok(1);
            o.put("buyType", u != null && Courses.bought(s, c, u) ? 1 : 0);
            o.put("recordName", c.get("className"));
            JSONArray reps = c.getJSONArray("replays");
            JSONObject first = reps.isEmpty() ? null : reps.getJSONObject(0);
            o.put("luBoFengMianUrl", first == null ? null : first.get("luBoFengMianUrl"));
            o.put("videoRecord", first == null ? null : first.get("luBoUrl"));
            o.put("list", reps);
            return o;
        });
        // JX's timetable: the days of a month (yueFen yyyy-MM) with lessons, and a day's lessons (riQi yyyy-MM-dd)
        // at the teaching point (jiaoXueDianId) and organisation (jiGouId) it names
        s.on(G + "huoQuWoDeKeBiaoDianShiBanYue", r -> {
            Map<String, Integer> days = new java.util.TreeMap<>();
            for (JSONObject c : myLessons(s, r.param("yongHuId"), r.param("yueFen"))) days.merge(c.getString("date"), 1, Integer::sum);
            JSONArray l = new JSONArray();
            for (Map.Entry<String, Integer> d : days.entrySet()) {
                JSONObject o = new JSONObject();
                o.put("riQi", d.getKey());
                o.put("keCiZongShu", d.getValue());
                l.add(o);
            }
            JSONObject o = ok(1);
            o.put("woDeKeBiaoList", l);
            return o;
        });
        s.on(G + "huoQuWoDeKeBiaoDianShiBanRi", r -> {
            JSONArray l = new JSONArray();
            int left = 0;
            JSONObject u = s.user(r.param("yongHuId"));
            for (JSONObject c : myLessons(s, r.param("yongHuId"), r.param("riQi"))) {
                // the teaching point and organisation the request names, when it names them
                if (r.param("jiaoXueDianId") != null && !r.param("jiaoXueDianId").equals(c.getString("organizationId"))
                        || r.param("jiGouId") != null && !r.param("jiGouId").equals(c.getString("companyId"))) continue;
                JSONObject o = lesson(s, c, u);
                o.put("riQi", c.get("date"));
                // the detail's fields: section, type (0 one-to-one, 1 group), teacher, live room
                o.put("xueDuanName", c.get("sectionText"));
                o.put("yeWuLeiXingV2", c.getIntValue("pinKeLeiXing") == 1 ? 0 : 1);
                o.put("zhiBoLaoShiXingMing", c.get("laoShiXingMing"));
                o.put("laoShiLanvovexId", c.get("lanvovexUserId"));
                o.putAll(pick(c, "liveAppId", "liveChannelName"));
                l.add(o);
                if (c.getLongValue("startTime") > System.currentTimeMillis()) left++;
            }
            JSONObject o = ok(1);
            o.put("weiShangKeShu", left);
            o.put("woDeKeBiaoList", l);
            return o;
        });
        // JX's purchase of a live lesson (caoZuoLeiXing 6): from the balance when it is enough, else an
        // unpaid order whose QR code the TV shows (no HTTP call pays it)
        s.on(G + "zhiBoKeGouMai", r -> {
            JSONObject u = s.user(r.param("yongHuId"));
            JSONObject c = s.find("liveCourses", "erpDaKeBiaoKeCiUuid", r.param("erpDaKeBiaoKeCiUuid"));
            if (u == null || c == null) return res(-1, "参数错误");
            if (Courses.bought(s, c, u)) return res(-2, "已购买该课程");
            double total = r.doubleParam("zhiBoKeZongJiaGe") == null ? c.getDoubleValue("moneyCount") : r.doubleParam("zhiBoKeZongJiaGe");
            JSONObject o = new JSONObject(true);
            o.put("id", s.id("o"));
            o.put("dingDanId", o.get("id"));
            o.put("tradeNo", s.id("T"));
            o.put("parentUserName", u.get("yongHuMing"));
            o.put("keCiLeiXing", r.intParam("keCiLeiXing"));
            o.put("totalMoney", total);
            o.put("state", 0);
            o.put("createTime", System.currentTimeMillis());
            o.put("classIds", new JSONArray(Collections.singletonList(c.get("classId"))));
            s.liveTable("orders").add(o);
            if (pay(u, total)) {
                Courses.paid(s, o);
                return res(1, "购买成功");
            }
            JSONObject out = res(2, "余额不足，请扫码支付");
            out.put("dingDanId", o.get("dingDanId"));
            out.put("weiXinErWeiMaCodeUrl", s.getBaseUrl() + "/pay/wx/" + o.get("tradeNo"));
            return out;
        });
        // a live order's state: paid (2; set paid by a test, StubServer.rows), or unpaid (1) with its QR code after a wait
        s.on(G + "zhiBoKeDingDanZhiFu", r -> {
            JSONObject o = s.find("orders", "dingDanId", r.param("dingDanId"));
            if (o == null || o.getIntValue("state") < 0) return res(-1, "订单不存在或已取消");
            if (o.getIntValue("state") == 1) {
                if (!o.getBooleanValue("enrolled")) Courses.paid(s, o);
                return res(2, "支付成功");
            }
            r.delay = 500;
            JSONObject out = ok(1);
            out.put("weiXinErWeiMaCodeUrl", s.getBaseUrl() + "/pay/wx/" + o.get("tradeNo"));
            return out;
        });
        s.on(G + "zhiBoKeQuXiaoDingDan", r -> {
            JSONObject u = s.user(r.param("yongHuId"));
            JSONObject c = s.find("liveCourses", "erpDaKeBiaoKeCiUuid", r.param("erpDaKeBiaoKeCiUuid"));
            if (u == null || c == null) return res(-1, "参数错误");
            for (JSONObject o : s.where("orders", "state", 0))
                if (o.getJSONArray("classIds").contains(c.get("classId")) && u.getString("yongHuMing").equals(o.getString("parentUserName")))
                    o.put("state", -1);
            return res(1, "订单已取消");
        });
        s.on(G + "huoQuZhiBoFangJian", r -> {
            JSONObject c = s.find("liveCourses", "erpDaKeBiaoKeCiUuid", r.param("erpDaKeBiaoKeCiUuid"));
            if (c == null) return res(-1, "直播间不存在");
            JSONObject o = ok(1);
            o.putAll(pick(c, "liveAppId", "liveAppKey", "liveChannelName", "zhiBoZhuangTai", "pinKeLeiXing", "zhiBoPingTai", "rtmpPullUrl"));
            o.put("laoShiLanvovexId", c.get("lanvovexUserId"));
            return o;
        });
    }

    /**
     * JX's live lessons: live now (kaiBoBiaoZhi 0, zhiBoZhuangTai 1) or upcoming (1, zhiBoZhuangTai 0), matching
     * souSuoStr; isHaveQuanXian 1 when the user may watch (bought, a student, or free).
     */
    static void registerLiving(final StubServer s) {
        s.on(G + "huoQuJiaZhangZhiBoKeBiaoLieBiao", r -> {
            JSONObject u = s.user(r.param("yongHuId"));
            int state = r.intParam("kaiBoBiaoZhi") != null && r.intParam("kaiBoBiaoZhi") == 1 ? 0 : 1;
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : rows(s.liveTable("liveCourses"))) {
                if (c.getIntValue("zhiBoZhuangTai") != state || !match(r.param("souSuoStr"), c, "courseName", "className", "laoShiXingMing",
                        "keChengMingChengPy", "banJiMingChengPy", "zhenShiXingMingPy")) continue;
                JSONObject o = lesson(s, c, u);
                o.put("qiShiShiJian", c.get("date") + " " + c.get("startTimeStr") + ":00"); // the list shows the day too
                o.put("jieZhiShiJian", c.get("date") + " " + c.get("endTimeStr") + ":00");
                o.put("laoShiLanvoVexId", c.getIntValue("lanvovexUserId"));
                o.put("touXiangUrl", c.get("laoShiTouXiang"));
                o.putAll(pick(c, "keChengMingChengPy", "banJiMingChengPy", "zhenShiXingMingPy"));
                l.add(o);
            }
            JSONObject out = page(ok(1), l, r.intParam("yeMa"), r.intParam("meiYeShu"));
            out.put("jiaZhangKeBiaoList", out.remove("list"));
            return out;
        });
    }

    /** A live lesson as JX's lists show it; isHaveQuanXian 1 when the user (may be null) may watch it. */
    private static JSONObject lesson(StubServer s, JSONObject c, JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("erpDaKeBiaoKeCiUuid", c.get("erpDaKeBiaoKeCiUuid"));
        o.put("keChengMingCheng", c.get("courseName"));
        o.put("banJiMingCheng", c.get("className"));
        o.put("laoShiXingMing", c.get("laoShiXingMing"));
        o.put("nianJiName", c.get("gradeText"));
        o.put("xueKeName", c.get("subText"));
        o.put("jiaoShiMingCheng", c.get("jiaoShiMingCheng"));
        o.put("qiShiShiJian", c.get("startTimeStr"));
        o.put("jieZhiShiJian", c.get("endTimeStr"));
        o.put("keChengShouJia", c.get("moneyCount"));
        o.put("isHaveQuanXian", u != null && Courses.bought(s, c, u) ? 1 : 0);
        return o;
    }

    /** The live lessons the user attends or teaches on the days that start with the prefix, by start time. */
    private static List<JSONObject> myLessons(StubServer s, String yongHuId, String prefix) {
        JSONObject u = s.user(yongHuId);
        List<JSONObject> out = new ArrayList<>();
        if (u == null || prefix == null) return out;
        for (JSONObject c : rows(s.liveTable("liveCourses"))) {
            if (Courses.attends(c, u) && c.getString("date").startsWith(prefix)) out.add(c);
        }
        StubServer.sort(out, "startTime", false);
        return out;
    }

    // ---- users ----

    static JSONObject login(StubServer s, String account, String password) {
        JSONObject u = s.account(account);
        return u != null && u.getString("miMa").equals(password) ? u : null;
    }

    /** The user bean of the gateway (TX User, MR JiaZhangInfo). */
    static JSONObject userOut(StubServer s, JSONObject u) {
        JSONObject o = pick(u, "yongHuId", "userId", "userName", "yongHuMing", "leiXing", "niCheng", "touXiang", "pinDaoId",
                "zhenShiXingMin", "xingBie", "jianJie", "lanvovexUserId");
        o.put("shouJiHaoMa", u.get("phone"));
        JSONObject g = s.find("companies", "companyId", u.get("companyId"));
        JSONObject org = s.find("organizations", "organizationId", u.get("organizationId"));
        o.put("defaultJiGouID", u.get("companyId"));
        o.put("defaultJiGouName", g == null ? null : g.get("companyName"));
        o.put("defaultJiaoXueDianID", u.get("organizationId"));
        o.put("defaultJiaoXueDianName", org == null ? null : org.get("organizationName"));
        List<Object> vip = new ArrayList<>();
        for (JSONObject m : s.where("memberships", "yongHuId", u.get("yongHuId"))) vip.add(m.get("pinDaoId"));
        o.put("huiYuanList", vip);
        JSONObject child = s.find("children", "jiaZhangId", u.get("yongHuId"));
        o.put("beiKeXiaoErId", child == null ? null : child.get("haiZiId"));
        return o;
    }

    /** Third-party login: the user bound to the mapped id, or a new one (no balance, nothing owned). */
    private static JSONObject thirdParty(StubServer s, StubServer.Req r) {
        String id = r.param("yingSheId") != null ? r.param("yingSheId") : r.param("id") != null ? r.param("id") : r.param("unionId");
        JSONObject u = id == null ? null : s.find("users", "diSanFangId", id);
        if (u == null) {
            u = new JSONObject(true);
            String yid = s.id("u");
            u.put("yongHuId", yid);
            u.put("userId", yid);
            u.put("userName", yid);
            u.put("yongHuMing", yid);
            u.put("miMa", "");
            u.put("diSanFangId", id != null ? id : yid);
            u.put("niCheng", r.param("niCheng") != null ? r.param("niCheng") : r.param("screen_name"));
            u.put("touXiang", r.param("touXiang") != null ? r.param("touXiang") : r.param("userImg"));
            u.put("leiXing", 3);
            u.put("keYongJinE", 0);
            u.put("zongJinE", 0);
            s.liveTable("users").add(u);
        }
        return u;
    }

    // ---- market resources ----

    static List<JSONObject> market(StubServer s, StubServer.Req r, String pinDaoId) {
        String q = r.param("souSuo") != null ? r.param("souSuo") : r.param("keyWord");
        String channel = pinDaoId != null ? pinDaoId : r.param("pinDaoId");
        Double lo = r.doubleParam("jiaGeQi"), hi = r.doubleParam("jiaGeZhi");
        Integer free = r.intParam("mianFeiBiaoZhi");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject m : rows(s.liveTable("resources"))) {
            double price = m.getDoubleValue("jiaGe");
            if (!match(q, m, "ziYuanBiaoTi", "biaoTiShouZiMu") || !eq(r.intParam("xueKe"), m, "xueKe") || !eq(r.intParam("xueDuan"), m, "xueDuan")
                    || !eq(r.intParam("nianJi"), m, "nianJi") || !eq(r.intParam("ziYuanLeiXing"), m, "ziYuanLeiXing")) continue;
            if (channel != null && !channel.equals(m.getString("pinDaoId"))) continue;
            if (r.param("leiMuId") != null && !r.param("leiMuId").equals(m.getString("leiMuId"))) continue;
            if (lo != null && price < lo || hi != null && price > hi) continue;
            if (free != null && (free == 0 && price > 0 || free == 1 && price <= 0)) continue;
            if (r.intParam("shiFouGuoLvShiTi", 0) == 1 && m.getIntValue("ziYuanLeiXing") == 3) continue;
            l.add(resOut(s, m, r.param("yongHuId")));
        }
        int sort = r.intParam("paiXu", 1);
        StubServer.sort(l, sort == 2 ? "xiaZaiShu" : sort == 3 ? "jiaGe" : sort == 4 ? "pingLunShu" : "ChuangJianShiJian", sort != 3);
        return l;
    }

    /** The Resource bean of the lists (TX Resource, MR MarketResours). */
    static JSONObject resOut(StubServer s, JSONObject m, String uid) {
        JSONObject o = (JSONObject) m.clone();
        for (String k : INTERNAL) o.remove(k);
        String id = m.getString("shiChangZiYuanId");
        o.put("ziYuanTuPian", s.getBaseUrl() + "/files/img/" + id + ".png");
        o.put("ziYuanTuPianWeiZhi", 0);
        o.put("ziYuanShanChuBiaoZhi", 0);
        o.put("pingLunShu", s.where("comments", "shiChangZiYuanId", id).size());
        o.put("huiYuanBiaoZhi", uid != null && memberFree(s, uid, m) ? 1 : 0);
        o.put("userId", m.get("yongHuId"));
        o.put("time", m.get("ChuangJianShiJian"));
        o.put("chuangJianShiJian", m.get("ChuangJianShiJian"));
        o.put("miaoShu", m.get("ziYuanMiaoShu"));
        JSONObject a = s.user(m.getString("yongHuId"));
        o.put("niCheng", a == null ? null : a.get("niCheng"));
        o.put("touXiang", a == null ? null : a.get("touXiang"));
        return o;
    }

    private static JSONObject detail(StubServer s, JSONObject m, String uid) {
        JSONObject o = resOut(s, m, uid);
        String id = m.getString("shiChangZiYuanId");
        JSONObject w = uid == null ? null : owned(s, uid, id);
        List<JSONObject> cs = s.where("comments", "shiChangZiYuanId", id);
        int sum = 0;
        boolean rated = false;
        for (JSONObject c : cs) {
            sum += c.getIntValue("zongPingFen");
            rated |= c.getString("pingLunRenId").equals(uid);
        }
        o.put("ziYuanJiaGe", m.getFloatValue("jiaGe"));
        o.put("shiFouGouMaiGuo", uid != null && bought(s, uid, id) ? "1" : "0");
        o.put("shiFouHuoQuGuo", w != null ? "1" : "0");
        o.put("woDeZiYuanId", w == null ? null : w.get("woDeZiYuanId"));
        o.put("shiFouShiWoDeShiChangZiYuan", m.getString("yongHuId").equals(uid) ? "1" : "0");
        o.put("ziJiZiYuanBiaoZhi", m.getString("yongHuId").equals(uid) ? 1 : 0);
        o.put("pingJunPingFen", cs.isEmpty() ? 0 : sum / cs.size());
        o.put("shiFouPingFenGuo", rated ? 1 : 0);
        o.put("fenXiangUrl", s.getBaseUrl() + "/files/html/" + id + ".html");
        o.put("ziYuanDaXiao", m.getLongValue("daXiao"));
        o.put("renQi", m.getIntValue("xiaZaiShu") + m.getIntValue("zanShu"));
        o.put("shiFouXiaJia", 0);
        o.put("shiFouXuYaoGengXin", 0);
        perms(o);
        return o;
    }

    private static void perms(JSONObject o) {
        o.put("xiaZaiQuanXianBiaoZhi", 1);
        o.put("daYinQuanXianBiaoZhi", 1);
        o.put("fuZhiQunXianBiaoZhi", 1);
        o.put("fuZhiQuanXianBiaoZhi", 1);
        o.put("shiFouZipH5BiaoZhi", 0);
    }

    private static JSONObject comment(StubServer s, JSONObject c) {
        JSONObject o = (JSONObject) c.clone();
        JSONObject u = s.user(c.getString("pingLunRenId"));
        o.put("niCheng", u == null ? null : u.get("niCheng"));
        o.put("touXiang", u == null ? null : u.get("touXiang"));
        List<JSONObject> replies = new ArrayList<>();
        for (JSONObject h : rows(c.getJSONArray("huiFu"))) {
            JSONObject x = (JSONObject) h.clone();
            JSONObject a = s.user(h.getString("pingLunRenId")), b = s.user(h.getString("beiPingLunRenId"));
            x.put("pingLunRenNiCheng", a == null ? null : a.get("niCheng"));
            x.put("pingLunRenTouXiang", a == null ? null : a.get("touXiang"));
            x.put("beiPingLunRenNiCheng", b == null ? null : b.get("niCheng"));
            x.put("beiPingLunRenTouXiang", b == null ? null : b.get("touXiang"));
            replies.add(x);
        }
        o.put("huiFu", replies);
        return o;
    }

    private static JSONObject channel(StubServer s, StubServer.Req r) {
        JSONObject c = s.find("channels", "pinDaoId", r.param("pinDaoId"));
        if (c == null) return res(-1, "频道不存在");
        String uid = r.param("yongHuId");
        JSONObject o = ok(1);
        o.putAll(pick(c, "pinDaoMingCheng", "pinDaoMiaoShu", "pinDaoFengMianUrl", "url", "ifZhiShiDangQianHuiYuanFlag",
                "pinDaoHuiYuanFlag", "yiGeYueJiaGe", "sanGeYueJiaGe", "banNianJiaGe", "yiNianJiaGe", "lastFlag"));
        JSONObject m = membership(s, uid, c.getString("pinDaoId"));
        // 1: a member-charged channel that this user must still buy (TX shows 购买); 0: member (TX shows the expiry) or not charged
        o.put("zhuangTai", m == null && c.getIntValue("pinDaoHuiYuanFlag") == 1 ? 1 : 0);
        o.put("guoQiShiJian", m == null ? null : m.get("guoQiShiJian"));
        o.put("gouMaiQiXian", m == null ? null : m.get("gouMaiQiXian"));
        List<JSONObject> l = market(s, r, c.getString("pinDaoId"));
        page(o, l, r.intParam("dangQianYeMa"), r.intParam("meiYeShuLiang"));
        o.put("pinDaoZiYuanList", o.get("list"));
        o.put("ziYuanShu", l.size());
        o.put("ziPinDaoShu", 0);
        o.put("ziPinDaoList", new JSONArray());
        return o;
    }

    // ---- ownership, membership and payments ----

    static JSONObject owned(StubServer s, String uid, String scId) {
        for (JSONObject w : s.where("myResources", "yongHuId", uid)) if (scId.equals(w.getString("shiChangZiYuanId"))) return w;
        return null;
    }

    static boolean bought(StubServer s, String uid, String scId) {
        for (JSONObject p : s.where("purchases", "yongHuId", uid)) if (scId.equals(p.getString("shiChangZiYuanId"))) return true;
        return false;
    }

    static JSONObject membership(StubServer s, String uid, String pinDaoId) {
        for (JSONObject m : s.where("memberships", "yongHuId", uid))
            if (m.getString("pinDaoId").equals(pinDaoId) && m.getString("guoQiShiJian").compareTo(now()) > 0) return m;
        return null;
    }

    /** Free for this user as a member of a member-charged channel that gives its resources to members. */
    static boolean memberFree(StubServer s, String uid, JSONObject m) {
        JSONObject c = s.find("channels", "pinDaoId", m.get("pinDaoId"));
        return c != null && c.getIntValue("pinDaoHuiYuanFlag") == 1 && c.getIntValue("ifZhiShiDangQianHuiYuanFlag") == 1
                && membership(s, uid, c.getString("pinDaoId")) != null;
    }

    /** Free, bought or member: added to the user's own; otherwise paid from the balance if it suffices. */
    private static JSONObject acquire(StubServer s, String uid, String scId) {
        JSONObject u = s.user(uid);
        JSONObject m = s.find("resources", "shiChangZiYuanId", scId);
        if (u == null) return res(-1, "请先登录");
        if (m == null) return res(-2, "资源不存在");
        JSONObject w = owned(s, uid, scId);
        if (w == null) {
            boolean free = m.getDoubleValue("jiaGe") <= 0 || bought(s, uid, scId) || memberFree(s, uid, m);
            if (!free && !pay(u, m.getDoubleValue("jiaGe"))) return res(-3, "余额不足");
            w = free ? own(s, uid, scId) : grant(s, uid, 1, scId, null);
        }
        JSONObject o = res(1, "获取成功");
        o.put("woDeZiYuanId", w.get("woDeZiYuanId"));
        return o;
    }

    /** Takes the amount from the balance; false (and nothing taken) if it does not suffice. */
    static boolean pay(JSONObject u, double amount) {
        double have = u.getDoubleValue("keYongJinE");
        if (amount > 0 && have < amount) return false;
        u.put("keYongJinE", have - amount);
        u.put("zongJinE", u.getDoubleValue("zongJinE") - amount);
        return true;
    }

    /** What a payment gives: type 1 a market resource (bought and owned), 5 a channel membership (tier 0-3: 1, 3, 6, 12 months, as TX sends it). */
    static JSONObject grant(StubServer s, String uid, int type, String id, Integer period) {
        if (type == 5) {
            JSONObject m = membership(s, uid, id);
            Calendar cal = Calendar.getInstance();
            if (m == null) {
                m = new JSONObject(true);
                m.put("yongHuId", uid);
                m.put("pinDaoId", id);
                m.put("gouMaiQiXian", now());
                s.liveTable("memberships").add(m);
            } else {
                try {
                    cal.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(m.getString("guoQiShiJian")));
                } catch (java.text.ParseException e) {
                    throw new IllegalStateException(e);
                }
            }
            cal.add(Calendar.MONTH, new int[]{1, 3, 6, 12}[period == null || period < 0 || period > 3 ? 0 : period]);
            m.put("guoQiShiJian", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime()));
            return m;
        }
        if (!bought(s, uid, id)) {
            JSONObject p = new JSONObject(true);
            p.put("yongHuId", uid);
            p.put("shiChangZiYuanId", id);
            p.put("shiJian", now());
            s.liveTable("purchases").add(p);
        }
        return own(s, uid, id);
    }

    /** Adds a market resource to the user's own resources (once). */
    private static JSONObject own(StubServer s, String uid, String id) {
        JSONObject m = s.find("resources", "shiChangZiYuanId", id);
        JSONObject w = owned(s, uid, id);
        if (w == null) {
            w = new JSONObject(true);
            w.put("woDeZiYuanId", s.id("w"));
            w.put("yongHuId", uid);
            w.put("shiChangZiYuanId", id);
            w.put("ziYuanLaiYuan", 1);
            w.put("biaoQianIds", new JSONArray());
            w.put("chuangJianShiJian", now());
            s.liveTable("myResources").add(w);
            m.put("xiaZaiShu", m.getIntValue("xiaZaiShu") + 1);
        }
        return w;
    }

    private static double price(JSONObject c, int period) {
        return c.getDoubleValue(new String[]{"yiGeYueJiaGe", "sanGeYueJiaGe", "banNianJiaGe", "yiNianJiaGe"}[period]);
    }

    /** A WeChat or Alipay QR payment: an unpaid order and the pay URL the TV draws as a QR code. */
    private static JSONObject qrPay(StubServer s, StubServer.Req r, String urlKey, String kind) {
        JSONObject u = s.user(r.param("yongHuId"));
        Integer type = r.intParam("caoZuoLeiXing");
        String id = r.param("caoZuoId");
        boolean known = type != null && (type == 1 ? s.find("resources", "shiChangZiYuanId", id) != null
                : type == 5 && s.find("channels", "pinDaoId", id) != null);
        if (u == null || !known) return res("-1", "参数错误");
        JSONObject q = new JSONObject(true);
        q.put("shangWuDingDanId", s.id("QR"));
        q.put("yongHuId", u.get("yongHuId"));
        q.put("caoZuoId", id);
        q.put("caoZuoLeiXing", type);
        q.put("jinQian", r.doubleParam("jinQian"));
        q.put("huiYuanGouMaiType", r.intParam("huiYuanGouMaiType"));
        q.put("zhiFuFangShi", kind);
        q.put("zhuangTai", 0);
        s.liveTable("qrPayments").add(q);
        JSONObject o = ok("1");
        o.put(urlKey, s.getBaseUrl() + "/pay/" + kind + "/" + q.get("shangWuDingDanId"));
        o.put("shangWuDingDanId", q.get("shangWuDingDanId"));
        return o;
    }

    private static JSONObject qrQuery(StubServer s, StubServer.Req r, int pending) {
        JSONObject q = s.find("qrPayments", "shangWuDingDanId", r.param("shangWuDingDanId"));
        if (q == null) return res(-2, "订单不存在");
        if (q.getIntValue("zhuangTai") == 1) {
            // set paid by a test (StubServer.rows): what it buys is granted when the program sees it paid
            if (!q.getBooleanValue("granted")) {
                // the QR code pays jinQian; the balance pays what the price asks beyond it (a short balance's top-up)
                int type = q.getIntValue("caoZuoLeiXing");
                Integer period = q.getInteger("huiYuanGouMaiType");
                double price = type == 1 ? s.find("resources", "shiChangZiYuanId", q.get("caoZuoId")).getDoubleValue("jiaGe")
                        : price(s.find("channels", "pinDaoId", q.get("caoZuoId")), period == null || period < 0 || period > 3 ? 0 : period);
                double rest = Math.round((price - q.getDoubleValue("jinQian")) * 100) / 100.0;
                if (rest > 0 && !pay(s.user(q.getString("yongHuId")), rest)) return res(-3, "余额不足");
                q.put("granted", true);
                grant(s, q.getString("yongHuId"), q.getIntValue("caoZuoLeiXing"), q.getString("caoZuoId"),
                        q.getInteger("huiYuanGouMaiType"));
            }
            return res(1, "支付成功");
        }
        r.delay = 500;
        return res(pending, "等待支付");
    }

    // ---- my resources ----

    private static List<JSONObject> mine(StubServer s, StubServer.Req r) {
        List<String> tags = r.all(r.param("biaoQianIds") != null ? "biaoQianIds" : "biaoQianId");
        Double lo = r.doubleParam("jiaGeQi"), hi = r.doubleParam("jiaGeZhi");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject w : s.where("myResources", "yongHuId", r.param("yongHuId"))) {
            JSONObject o = myOut(s, w);
            if (!match(r.param("guanJianZi"), o, "ziYuanBiaoTi", "biaoTiShouZiMu") || !eq(r.intParam("xueKe"), o, "xueKe")
                    || !eq(r.intParam("xueDuan"), o, "xueDuan") || !eq(r.intParam("nianJi"), o, "nianJi")
                    || !eq(r.intParam("leiXing"), o, "ziYuanLeiXing") || !eq(r.intParam("ziYuanLaiYuan"), o, "ziYuanLaiYuan")) continue;
            if (lo != null && o.getDoubleValue("jiaGe") < lo || hi != null && o.getDoubleValue("jiaGe") > hi) continue;
            if (!tags.isEmpty() && Collections.disjoint(tags, w.getJSONArray("biaoQianIds"))) continue;
            l.add(o);
        }
        StubServer.sort(l, "chuangJianShiJian", true);
        return l;
    }

    /** An owned resource with the market resource's fields, under TX's MyResource and MR's MyResc names. */
    static JSONObject myOut(StubServer s, JSONObject w) {
        JSONObject m = s.find("resources", "shiChangZiYuanId", w.get("shiChangZiYuanId"));
        JSONObject o = m == null ? new JSONObject(true) : resOut(s, m, null);
        o.putAll(w);
        for (String k : INTERNAL) o.remove(k);
        String id = w.getString("woDeZiYuanId");
        if (m == null) o.put("ziYuanTuPian", s.getBaseUrl() + "/files/img/" + id + ".png");
        o.put("ziYuanId", id);
        o.put("biaoTi", o.get("ziYuanBiaoTi"));
        o.put("leiXing", o.get("ziYuanLeiXing"));
        o.put("miaoShu", o.get("ziYuanMiaoShu"));
        o.put("ziYuanTuPianUrl", o.get("ziYuanTuPian"));
        o.put("size", o.get("daXiao"));
        o.put("yongYouZheId", w.get("yongHuId"));
        o.put("zhuangTai", 1);
        o.put("zhangTai", 1);
        o.put("shiFouXiaJia", 0);
        o.put("isLanvovex", false);
        o.put("faSongRenShu", s.where("sends", "woDeZiYuanId", id).size());
        o.put("liuLanRenShu", s.where("reads", "woDeZiYuanId", id).size());
        o.put("isChaKan", w.getIntValue("chaKan"));
        List<JSONObject> tags = new ArrayList<>();
        for (Object t : w.getJSONArray("biaoQianIds")) {
            JSONObject b = pick(s.find("labels", "biaoQianId", t), "biaoQianId", "biaoQianMingCheng");
            b.put("mingCheng", b.get("biaoQianMingCheng")); // MR's BiaoQianInfo
            tags.add(b);
        }
        o.put("biaoQian", tags);
        o.put("suoShuBiaoQianList", tags);
        o.remove("biaoQianIds");
        o.remove("folderId");
        perms(o);
        return o;
    }

    static List<JSONObject> readers(StubServer s, String woDeZiYuanId) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject x : s.where("reads", "woDeZiYuanId", woDeZiYuanId)) {
            JSONObject u = s.user(x.getString("yongHuId"));
            JSONObject o = pick(x, "yongHuId", "yueDuShiJian");
            o.put("niCheng", u.get("niCheng"));
            o.put("touXiangUrl", u.get("touXiang"));
            l.add(o);
        }
        return l;
    }

    /** The type-specific content of a market resource (m) or an own upload (w), under the given key. */
    static Object content(StubServer s, JSONObject src, String id, String key, boolean onlyThree) {
        switch (key) {
            case "contentUrl":
                // an H5 document (h5Doc) comes as a zip, any other as its page
                return s.getBaseUrl() + (src.getBooleanValue("h5Doc") ? "/files/h5/" + id + ".zip" : "/files/html/" + id + ".html");
            case "url": {
                List<JSONObject> l = new ArrayList<>();
                for (Object u : src.getJSONArray("shiPin") == null ? new JSONArray() : src.getJSONArray("shiPin")) {
                    JSONObject v = new JSONObject(true);
                    v.put("url", u);
                    v.put("segment", Collections.singletonList(pick(v, "url")));
                    l.add(v);
                }
                return l;
            }
            case "shiTi":
                return src.getJSONObject("shiTi");
            case "muLu":
                return src.getString("muLuKey") == null ? new JSONArray() : s.db.getJSONObject("sheets").getJSONArray(src.getString("muLuKey"));
            default:
                return paper(s, src.getString("shiTiKey"), onlyThree);
        }
    }

    /** An exam paper: blocks with their questions under "1", "2", ... (TX) and under xuanXiang (MR). */
    static JSONObject paper(StubServer s, String key, boolean onlyThree) {
        JSONObject p = key == null ? null : s.db.getJSONObject("papers").getJSONObject(key);
        if (p == null) return null;
        JSONObject o = pick(p, "name", "totalTime", "fileType", "audioPath");
        o.put("result", "0");
        o.put("message", "成功");
        List<JSONObject> blocks = new ArrayList<>();
        int count = 0, i = 0;
        for (JSONObject b : rows(p.getJSONArray("blocks"))) {
            List<JSONObject> qs = new ArrayList<>();
            for (JSONObject q : rows(b.getJSONArray("questions"))) {
                if (onlyThree && count >= 3) break;
                JSONObject x = (JSONObject) q.clone();
                x.put("displayOrder", ++count);
                x.put("shiFouZuoDa", 0);
                qs.add(x);
            }
            if (qs.isEmpty()) break;
            JSONObject block = pick(b, "paperBlocksName", "paperBlockType", "totalScore");
            block.put("id", key + "-" + (++i));
            block.put("index", String.valueOf(i));
            block.put("blocksDisplayOrder", i);
            block.put("exerciseCount", qs.size());
            block.put(String.valueOf(i), qs);
            block.put("xuanXiang", qs);
            blocks.add(block);
        }
        o.put("exerciseCount", count);
        o.put("list", blocks);
        return o;
    }

    /** TX's "my resource" details: the owner's resource with its content and friends' read records. */
    private static JSONObject myDetail(StubServer s, StubServer.Req r, String key) {
        JSONObject w = s.find("myResources", "woDeZiYuanId", r.param("woDeZiYuanId"));
        if (w == null || !w.getString("yongHuId").equals(r.param("yongHuId"))) return res(-1, "资源不存在");
        w.put("chaKan", 1);
        JSONObject m = s.find("resources", "shiChangZiYuanId", w.get("shiChangZiYuanId"));
        JSONObject item = myOut(s, w);
        String id = w.getString("woDeZiYuanId");
        return detailOut(s, item, m != null ? m : w, id, key, false, readers(s, id), w.getString("shiChangZiYuanId"));
    }

    /** TX's market previews by shiChangZiYuanId (no user: what the preview screens show). */
    private static JSONObject preview(StubServer s, StubServer.Req r, String key) {
        JSONObject m = s.find("resources", "shiChangZiYuanId", r.param("shiChangZiYuanId"));
        if (m == null) return res(-1, "资源不存在");
        String id = m.getString("shiChangZiYuanId");
        JSONObject item = resOut(s, m, null);
        item.put("biaoTi", m.get("ziYuanBiaoTi"));
        item.put("leiXing", m.get("ziYuanLeiXing"));
        item.put("ziYuanLuJing", s.getBaseUrl() + "/files/html/" + id + ".html");
        item.put("yongYouZheId", m.get("yongHuId"));
        if (key.equals("url") && m.getIntValue("ziYuanLeiXing") == 3) {
            item.put("url", item.get("ziYuanLuJing"));
            item.put("shiTiJson", m.get("shiTi"));
            JSONObject o = ok(1);
            o.put("list", Collections.singletonList(item));
            return o;
        }
        return detailOut(s, item, m, id, key, key.equals("shiJuan"), new ArrayList<JSONObject>(), id);
    }

    private static JSONObject detailOut(StubServer s, JSONObject item, JSONObject src, String id, String key, boolean three,
                                        List<JSONObject> readers, String scId) {
        Object c = content(s, src, id, key, three);
        JSONObject o = ok(1);
        o.put("shiFouXuYaoGengXin", 0);
        o.put("shiChangZiYuanId", scId);
        o.put("haoYouYiDuJiLuList", readers);
        if (key.equals("shiJuan")) {
            o.put("shiJuanList", c);
            o.put("shiJuanUrl", s.getBaseUrl() + "/files/html/" + id + ".html");
            o.put("erWeiMaURL", s.getBaseUrl() + "/files/html/" + id + ".html");
            item.put("shiJuanDaTiZhuangTai", 0);
            item.put("shiJuanDaSanZhuangTai", 0);
            item.put("url", o.get("shiJuanUrl"));
        } else if (key.equals("shiTi")) {
            item.put("shiTiJson", c);
            item.put("shiTiNeiRong", c == null ? null : ((JSONObject) c).get("content"));
            item.put("url", s.getBaseUrl() + "/files/html/" + id + ".html");
        } else {
            item.put(key, c);
            // JX reads a document's address as url
            if (key.equals("contentUrl")) item.put("url", c);
        }
        o.put("list", Collections.singletonList(item));
        return o;
    }

    /** /files/html/ID.html: the page of a market resource, an owned resource or a study-sheet attachment. */
    static String html(StubServer s, String id) {
        JSONObject src = s.find("resources", "shiChangZiYuanId", id);
        JSONObject w = s.find("myResources", "woDeZiYuanId", id);
        if (src == null && w != null) src = w.get("shiChangZiYuanId") != null ? s.find("resources", "shiChangZiYuanId", w.get("shiChangZiYuanId")) : w;
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"/></head><body>");
        if (src == null) {
            for (JSONObject sheet : rowsOf(s.db.getJSONObject("sheets")))
                for (JSONObject f : rows(sheet.getJSONArray("fuJian")))
                    if (id.equals(f.getString("fuJianId"))) return b.append("<h2>").append(f.get("biaoTi")).append("</h2></body></html>").toString();
            return null;
        }
        b.append("<h1>").append(src.get("ziYuanBiaoTi")).append("</h1><p>").append(src.get("ziYuanMiaoShu")).append("</p>");
        if (src.get("neiRong") != null) b.append(src.get("neiRong"));
        if (src.get("shiTi") != null) b.append("<p>").append(src.getJSONObject("shiTi").get("content")).append("</p>");
        JSONObject p = paper(s, src.getString("shiTiKey"), false);
        if (p != null) for (JSONObject block : rows(p.getJSONArray("list"))) {
            b.append("<h3>").append(block.get("paperBlocksName")).append("</h3>");
            for (JSONObject q : rows(block.getJSONArray("xuanXiang"))) b.append("<p>").append(q.get("displayOrder")).append(". ").append(q.get("content")).append("</p>");
        }
        for (Object m : (JSONArray) content(s, src, id, "muLu", false)) b.append("<h3>").append(((JSONObject) m).get("mingCheng")).append("</h3>");
        return b.append("</body></html>").toString();
    }

    private static List<JSONObject> rowsOf(JSONObject sheets) {
        List<JSONObject> l = new ArrayList<>();
        for (String k : sheets.keySet()) l.addAll(rows(sheets.getJSONArray(k)));
        return l;
    }

    /** The receiver's copy of an owned resource, made once (its push row links the two); laiYuan 3 pushed, 1 got. */
    static JSONObject copy(StubServer s, JSONObject w, String to, int laiYuan) {
        for (JSONObject p : s.where("pushes", "woDeZiYuanId", w.get("woDeZiYuanId")))
            if (to.equals(p.get("jieShouYongHuId"))) return p;
        JSONObject copy = (JSONObject) w.clone();
        copy.put("woDeZiYuanId", s.id("w"));
        copy.put("yongHuId", to);
        copy.put("ziYuanLaiYuan", laiYuan);
        copy.remove("chaKan");
        copy.put("biaoQianIds", new JSONArray());
        copy.put("folderId", null);
        copy.put("chuangJianShiJian", now());
        s.liveTable("myResources").add(copy);
        JSONObject p = new JSONObject(true);
        p.put("woDeZiYuanId", w.get("woDeZiYuanId"));
        p.put("jieShouYongHuId", to);
        p.put("xueShengWoDeZiYuanId", copy.get("woDeZiYuanId"));
        s.liveTable("pushes").add(p);
        return p;
    }

    private static JSONObject xueSheng(JSONObject p) {
        JSONObject o = ok(1);
        o.put("xueShengWoDeZiYuanId", p.get("xueShengWoDeZiYuanId"));
        return o;
    }

    static JSONObject list(JSONObject o, Object... items) {
        o.put("list", JSON.toJSON(java.util.Arrays.asList(items)));
        return o;
    }

    /** Compares dotted versions: positive if a is newer than b (a missing b counts as older). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p - q;
        }
        return 0;
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

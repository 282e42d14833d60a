// The backend stand-in (stubs/server): plays the programs' backends on this machine; see StubServer.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubs.server.StubServer.match;
import static stubs.server.StubServer.now;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.page;
import static stubs.server.StubServer.pick;
import static stubs.server.StubServer.res;
import static stubs.server.StubServer.rows;

/**
 * The backend stand-in's calls that only MR makes: friends, groups, profiles, sending resources and
 * their read records, labels, MR's resource details, bounties (all on /marketGateway/, code as the
 * string "1"), and the resource cloud on /knowresource/.
 */
final class Social {

    private static final String G = "/marketGateway/";
    private static final String K = "/knowresource/";

    private Social() {
    }

    static void register(final StubServer s) {
        // friends and profiles
        s.on(G + "huoQuHaoYouLieBiao", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject f : s.where("friends", "yongHuId", r.param("yongHuId"))) l.add(person(s, r.param("yongHuId"), f.getString("haoYouId")));
            return list(l);
        });
        s.on(G + "jieShouWeiHaoYou", r -> {
            String a = r.param("yongHuId"), b = r.param("beiYongHuId");
            if (s.user(a) == null || s.user(b) == null || a.equals(b)) return res("-1", "用户不存在");
            for (JSONObject q : s.where("friendRequests", "yongHuId", a)) if (b.equals(q.getString("shenQingRenId"))) s.liveTable("friendRequests").remove(q);
            befriend(s, a, b);
            befriend(s, b, a);
            return ok("1");
        });
        s.on(G + "shanChuHaoYou", r -> {
            for (JSONObject f : rows(s.liveTable("friends")).toArray(new JSONObject[0]))
                if (pair(f, r.param("yongHuId"), r.param("beiYongHuId")) || pair(f, r.param("beiYongHuId"), r.param("yongHuId"))) s.liveTable("friends").remove(f);
            return ok("1");
        });
        s.on(G + "huoQuYongHuXiangQing", r -> {
            JSONObject u = s.user(r.param("beiYongHuId"));
            return u == null ? res("-1", "用户不存在") : list(Collections.singletonList(person(s, r.param("yongHuId"), r.param("beiYongHuId"))));
        });
        s.on(G + "huoQuYiZuYongHuXinXi", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (String id : r.all("yongHuIds")) if (s.user(id) != null) l.add(person(s, r.param("yongHuId"), id));
            return list(l);
        });
        s.on(G + "shouJiLianXiRenLieBiao", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (String phone : r.all("shouJiHaoMas")) {
                JSONObject u = s.find("users", "phone", phone);
                if (u != null) l.add(person(s, r.param("yongHuId"), u.getString("yongHuId")));
            }
            return list(l);
        });
        s.on(G + "jiaZhangWo", r -> me(s, r.param("jiaZhangId")));
        s.on(G + "jiaZhangZiLiao", r -> {
            JSONObject o = me(s, r.param("jiaZhangId"));
            JSONObject u = s.user(r.param("jiaZhangId"));
            if (u != null) { // the parent's profile, under the names MR's JiaZhangInfo reads
                JSONObject p = o.getJSONArray("list").getJSONObject(0);
                p.put("ni_cheng", u.get("niCheng"));
                p.put("xingMing", u.get("zhenShiXingMin"));
                p.put("dianHua", u.get("phone"));
            }
            return o;
        });
        s.on(G + "laoShiWo", r -> me(s, r.param("laoShiId")));
        s.on(G + "baoCunJiaZhangZiLiao", r -> {
            JSONObject u = s.user(r.param("yongHuId") != null ? r.param("yongHuId") : r.param("jiaZhangId"));
            if (u == null) return res("-1", "用户不存在");
            for (String k : new String[]{"niCheng", "xingBie", "jianJie", "zhenShiXingMin", "touXiang"}) if (r.param(k) != null) u.put(k, r.param(k));
            return ok("1");
        });
        s.on(G + "tuiChuDengLu", r -> ok("1"));
        s.on(G + "market_gateway/updateMsgReadFlag", r -> {
            JSONObject n = s.find("notices", "noticeId", r.param("noticeId"));
            if (n == null) return res("-1", "通知不存在");
            n.put("yiDu", 1);
            return ok("1");
        });
        s.on(G + "huoQuSheQuKeTangUrl", r -> url(s, "sheQuKeTangUrl"));
        s.on(G + "huoQuKaoLaGongKaiKeUrl", r -> url(s, "kaoLaGongKaiKeUrl"));
        // groups
        s.on(G + "huoQuQunLieBiao", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject q : rows(s.liveTable("groups"))) if (q.getJSONArray("chengYuanIds").contains(r.param("yongHuId"))) l.add(group(q));
            return list(l);
        });
        s.on(G + "huoQuYiZuQunXinXi", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (String id : r.all("qunIds")) if (s.find("groups", "qunId", id) != null) l.add(group(s.find("groups", "qunId", id)));
            return list(l);
        });
        s.on(G + "souShuoQun", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject q : rows(s.liveTable("groups"))) if (match(r.param("qunId"), q, "qunId", "qunHao", "mingCheng")) l.add(group(q));
            return list(l);
        });
        s.on(G + "huoQuQunChengYuanLieBiao", r -> {
            JSONObject q = s.find("groups", "qunId", r.param("qunId"));
            if (q == null) return res("-1", "群不存在");
            JSONObject o = group(q);
            o.put("yongHuId", q.get("qunZhuId"));
            o.put("qunZhuBiaoZhi", q.getString("qunZhuId").equals(r.param("yongHuId")) ? "1" : "0");
            o.put("getMsgBlocked", false);
            List<JSONObject> members = new ArrayList<>();
            for (Object id : q.getJSONArray("chengYuanIds")) members.add(person(s, r.param("yongHuId"), (String) id));
            o.put("qunChengYuan", members);
            return list(Collections.singletonList(o));
        });
        s.on(G + "chuangJianQun", r -> {
            if (s.user(r.param("yongHuId")) == null || r.param("qunMingCheng") == null) return res("-1", "参数错误");
            JSONObject q = new JSONObject(true);
            q.put("qunId", s.id("q"));
            q.put("qunHao", String.valueOf(100000 + s.liveTable("groups").size() + 1));
            q.put("mingCheng", r.param("qunMingCheng"));
            q.put("jianJie", r.param("qunJianJie"));
            q.put("touXiang", s.getBaseUrl() + "/files/img/" + q.get("qunId") + ".png");
            q.put("chuangJianShiJian", now());
            q.put("qunZhuId", r.param("yongHuId"));
            Set<String> ids = new LinkedHashSet<>(Collections.singletonList(r.param("yongHuId")));
            ids.addAll(r.all("chengYuanIds"));
            q.put("chengYuanIds", new JSONArray(new ArrayList<Object>(ids)));
            s.liveTable("groups").add(q);
            JSONObject o = ok("1");
            o.put("qunId", q.get("qunId"));
            return o;
        });
        s.on(G + "xiuGaiQunXinXi", r -> {
            JSONObject q = s.find("groups", "qunId", r.param("qunId"));
            if (q == null) return res("-1", "群不存在");
            if (r.param("qunMingCheng") != null) q.put("mingCheng", r.param("qunMingCheng"));
            if (r.param("qunJianJie") != null) q.put("jianJie", r.param("qunJianJie"));
            return ok("1");
        });
        s.on(G + "qunTianJiaDuoGeChengYuan", r -> {
            JSONObject q = s.find("groups", "qunId", r.param("qunId"));
            if (q == null) return res("-1", "群不存在");
            for (String id : r.all("yongHuIds")) if (s.user(id) != null && !q.getJSONArray("chengYuanIds").contains(id)) q.getJSONArray("chengYuanIds").add(id);
            return ok("1");
        });
        s.on(G + "tuiChuQun", r -> {
            JSONObject q = s.find("groups", "qunId", r.param("qunId"));
            if (q == null || !q.getJSONArray("chengYuanIds").remove(r.param("yongHuId"))) return res("-1", "不在群中");
            return ok("1");
        });
        s.on(G + "jieSanQun", r -> {
            JSONObject q = s.find("groups", "qunId", r.param("qunId"));
            if (q == null || !q.getString("qunZhuId").equals(r.param("yongHuId"))) return res("-1", "只有群主可以解散群");
            s.liveTable("groups").remove(q);
            return ok("1");
        });
        s.on(G + "huoQuYongHuIdJiHe", r -> {
            Set<String> ids = new LinkedHashSet<>(r.all("haoYouYongHuIds"));
            for (String id : r.all("qunIds")) {
                JSONObject q = s.find("groups", "qunId", id);
                if (q != null) for (Object m : q.getJSONArray("chengYuanIds")) ids.add((String) m);
            }
            return list(new ArrayList<Object>(ids));
        });
        // sending resources, tokens and read records
        s.on(G + "huoQuToken", r -> {
            JSONObject t = new JSONObject(true);
            t.put("token", s.id("tk"));
            t.put("yongHuId", r.param("yongHuId"));
            s.liveTable("tokens").add(t);
            return list(Collections.singletonList(pick(t, "token")));
        });
        s.on(G + "yanZhengToken", r -> s.find("tokens", "token", r.param("token")) != null ? ok("1") : res("-1", "token无效"));
        s.on(G + "faSongWoDeZiYuan", r -> {
            if (s.find("tokens", "token", r.param("token")) == null) return res("-1", "token无效");
            List<String> ws = r.all("woDeZiYuanIds");
            for (String w : ws) {
                JSONObject mine = s.find("myResources", "woDeZiYuanId", w);
                if (mine == null || !mine.getString("yongHuId").equals(r.param("faSongZheId"))) return res("-2", "资源不存在");
            }
            for (String w : ws)
                for (String to : r.all("jieShouZheIds")) {
                    if (to.equals(r.param("faSongZheId"))) continue; // a group's sender is no receiver
                    JSONObject x = new JSONObject(true);
                    x.put("faSongZheId", r.param("faSongZheId"));
                    x.put("jieShouZheId", to);
                    x.put("woDeZiYuanId", w);
                    x.put("shiJian", now());
                    s.liveTable("sends").add(x);
                }
            return ok("1");
        });
        s.on(G + "huoQuFaSongDeZiYuan", r -> {
            JSONObject w = s.find("myResources", "woDeZiYuanId", r.param("woDeZiYuanId"));
            String uid = r.param("yongHuId");
            boolean sent = false;
            for (JSONObject x : s.where("sends", "woDeZiYuanId", r.param("woDeZiYuanId"))) sent |= x.getString("jieShouZheId").equals(uid);
            if (w == null || !sent && !w.getString("yongHuId").equals(uid)) return res("-1", "资源不存在");
            if (sent) {
                // the receiver's own copy (a got resource), once; a paid market resource only to whom may have it
                JSONObject m = s.find("resources", "shiChangZiYuanId", w.get("shiChangZiYuanId"));
                String sc = m == null ? null : m.getString("shiChangZiYuanId");
                boolean has = m != null && Gateway.owned(s, uid, sc) != null;
                if (m != null && !has && m.getDoubleValue("jiaGe") > 0 && !Gateway.bought(s, uid, sc) && !Gateway.memberFree(s, uid, m))
                    return res("-2", "收费资源，请到资源市场购买");
                read(s, w.getString("woDeZiYuanId"), uid);
                if (!has) Gateway.copy(s, w, uid, 1);
            }
            return list(Collections.singletonList(Gateway.myOut(s, w)));
        });
        s.on(G + "woDeZiYuanYiDuJiLu", r -> page(ok("1"), Gateway.readers(s, r.param("woDeZiYuanId")), r.intParam("dangQianYeMa"), r.intParam("meiYeShuLiang")));
        s.on(G + "woDeZiYuanWeiDuJiLu", r -> {
            Set<String> read = new LinkedHashSet<>(), unread = new LinkedHashSet<>();
            for (JSONObject x : s.where("reads", "woDeZiYuanId", r.param("woDeZiYuanId"))) read.add(x.getString("yongHuId"));
            for (JSONObject x : s.where("sends", "woDeZiYuanId", r.param("woDeZiYuanId"))) if (!read.contains(x.getString("jieShouZheId"))) unread.add(x.getString("jieShouZheId"));
            List<JSONObject> l = new ArrayList<>();
            for (String id : unread) {
                JSONObject u = s.user(id);
                JSONObject o = pick(u, "yongHuId", "niCheng");
                o.put("touXiangUrl", u.get("touXiang"));
                l.add(o);
            }
            return page(ok("1"), l, r.intParam("dangQianYeMa"), r.intParam("meiYeShuLiang"));
        });
        s.on(G + "fenXiangShiChangZiYuan", r -> {
            if (s.find("resources", "shiChangZiYuanId", r.param("shiChangZiYuanId")) == null) return res("-1", "资源不存在");
            JSONObject o = ok("1");
            o.put("fenXiangUrl", s.getBaseUrl() + "/files/html/" + r.param("shiChangZiYuanId") + ".html");
            return o;
        });
        // my resources (MR)
        s.on(G + "huoQuWoDeZiYuan", r -> {
            StubServer.Req q = r;
            if (r.param("leiXing") == null && r.param("ziYuanLeiXing") != null) q.p.put("leiXing", r.p.get("ziYuanLeiXing"));
            // MR's source codes (0 created, 1 got) as the data's (2 own upload, 1 market)
            if (r.intParam("ziYuanLaiYuan") != null) q.p.put("ziYuanLaiYuan", Collections.singletonList(r.intParam("ziYuanLaiYuan") == 0 ? "2" : "1"));
            return mine(s, q);
        });
        s.on(G + "shanChuZiYuan", r -> {
            for (String pair : r.all("woDeZiYuanIdHeLeiXings")) {
                JSONObject w = s.find("myResources", "woDeZiYuanId", pair.split("/")[0]);
                if (w != null && w.getString("yongHuId").equals(r.param("yongHuId"))) s.liveTable("myResources").remove(w);
            }
            return ok("1");
        });
        s.on(G + "huoQuWoDeJiaoAnZiYuanXiangQing", r -> mrDetail(s, r, r.param("woDeZiYuanId")));
        s.on(G + "huoQuWoDeJiaoAnZiYuanXiangQingTwo", r -> mrDetail(s, r, r.param("ziYuanId") != null ? r.param("ziYuanId") : r.param("woDeZiYuanId")));
        s.on(G + "huoQuWoDeShiTiZiYuanXiangQing", r -> mrDetail(s, r, r.param("woDeZiYuanId")));
        s.on(G + "huoQuWoDeShiJuanZiYuanXiangQing", r -> mrDetail(s, r, r.param("woDeZiYuanId")));
        s.on(G + "huoQuWoDeShiPingZiYuanXiangQing", r -> {
            JSONObject w = readable(s, r.param("woDeZiYuanId"), r.param("yongHuId"));
            if (w == null) return res("-1", "资源不存在");
            JSONObject o = Gateway.myOut(s, w);
            o.put("url", JSON.toJSONString(Gateway.content(s, source(s, w), w.getString("woDeZiYuanId"), "url", false)));
            return list(Collections.singletonList(o));
        });
        s.on(G + "huoQuXueXiDanXiangQing", r -> {
            JSONObject w = readable(s, r.param("woDeZiYuanId"), r.param("yongHuId"));
            if (w == null) return res("-1", "资源不存在");
            JSONObject o = Gateway.myOut(s, w);
            o.put("muLu", Gateway.content(s, source(s, w), w.getString("woDeZiYuanId"), "muLu", false));
            List<JSONObject> readers = Gateway.readers(s, w.getString("woDeZiYuanId"));
            o.put("haoYouYiDuJiLuList", readers); // MR's XueXiDanXiangQing reads them in the item
            o.put("yueDuRenShu", readers.size());
            return list(Collections.singletonList(o));
        });
        s.on(G + "huoQuXueXiDanMuLuFuJianXiangQing", r -> {
            for (JSONObject m : rows(sheets(s)))
                for (JSONObject f : rows(m.getJSONArray("fuJian")))
                    if (f.getString("fuJianId").equals(r.param("xueXiDanMuLuFuJianId"))) {
                        JSONObject v = new JSONObject(true);
                        v.put("url", f.get("shiPinLuJing"));
                        JSONObject video = new JSONObject(true);
                        video.put("url", f.get("shiPinLuJing"));
                        video.put("segment", Collections.singletonList(v));
                        JSONObject o = pick(f, "biaoTi");
                        o.put("url", Collections.singletonList(video));
                        return list(Collections.singletonList(o));
                    }
            return res("-1", "附件不存在");
        });
        s.on(G + "huoQuWoDeZiYuanXueXiDanHtmlXiangQing", r -> Gateway.html(s, r.param("shiChangZiYuanId")));
        s.on(G + "huoQuWoDeZiYuanShiJuanHtmlXiangQing", r -> Gateway.html(s, r.param("woDeZiYuanId")));
        // labels
        s.on(G + "huoQuQoDeBiaoQian", r -> tags(s, r.param("yongHuId"), null));
        s.on(G + "souSuoBiaoQian", r -> tags(s, r.param("yongHuId"), r.param("guanJianZhi")));
        s.on(G + "tianJiaBiaoQian", r -> {
            String name = r.param("biaoQianMing");
            if (s.user(r.param("yongHuId")) == null || name == null) return res("-1", "参数错误");
            for (JSONObject b : s.where("labels", "yongHuId", r.param("yongHuId"))) if (name.equals(b.getString("biaoQianMingCheng"))) return res("-2", "标签已存在");
            JSONObject b = new JSONObject(true);
            b.put("biaoQianId", s.id("b"));
            b.put("biaoQianMingCheng", name);
            b.put("yongHuId", r.param("yongHuId"));
            b.put("chuangJianShiJian", now());
            s.liveTable("labels").add(b);
            return ok("1");
        });
        s.on(G + "ziYuanFangRuBiaoQian", r -> {
            for (String w : r.all("woDeZiYuanIds")) {
                JSONObject mine = s.find("myResources", "woDeZiYuanId", w);
                if (mine == null || !mine.getString("yongHuId").equals(r.param("yongHuId"))) continue;
                for (String b : r.all("biaoQianIds")) if (!mine.getJSONArray("biaoQianIds").contains(b)) mine.getJSONArray("biaoQianIds").add(b);
            }
            return ok("1");
        });
        // bounties
        s.on(G + "huoQuXuanShangXiangQing", r -> {
            JSONObject x = s.find("bounties", "xuanShangId", r.param("xuanShangId"));
            if (x == null) return res("-1", "悬赏不存在");
            String uid = r.param("yongHuId");
            JSONObject o = (JSONObject) x.clone();
            o.put("niCheng", s.user(x.getString("yongHuId")).get("niCheng"));
            boolean bid = false;
            List<JSONObject> bids = new ArrayList<>();
            for (JSONObject b : rows(x.getJSONArray("jingBiaoList"))) {
                JSONObject y = (JSONObject) b.clone();
                JSONObject u = s.user(b.getString("jingBiaoRenId"));
                y.put("niCheng", u.get("niCheng"));
                y.put("jingBiaoRenTouXiang", u.get("touXiang"));
                bids.add(y);
                bid |= b.getString("jingBiaoRenId").equals(uid);
            }
            o.put("caoZuoBiaoZhi", x.getIntValue("zhuangTai") != 0 ? 0 : x.getString("yongHuId").equals(uid) ? 1 : bid ? 2 : 3);
            JSONObject p = page(new JSONObject(), bids, r.intParam("dangQianYeMa"), r.intParam("meiYeShuLiang"));
            o.put("jingBiaoList", p.get("list"));
            return list(Collections.singletonList(o));
        });
        s.on(G + "quXiaoXuanShang", r -> {
            JSONObject x = s.find("bounties", "xuanShangId", r.param("xuanShangId"));
            if (x == null || x.getIntValue("zhuangTai") != 0) return res("-1", "悬赏不可取消");
            x.put("zhuangTai", 5);
            return ok("1");
        });
        s.on(G + "zhongBiao", r -> {
            JSONObject x = s.find("bounties", "xuanShangId", r.param("xuanShangId"));
            if (x == null || x.getIntValue("zhuangTai") != 0) return res("-1", "悬赏已结束");
            for (JSONObject b : rows(x.getJSONArray("jingBiaoList")))
                if (b.getString("jingBiaoId").equals(r.param("jingBiaoId"))) {
                    b.put("zhongBiaoBiaoZhi", 1);
                    x.put("zhuangTai", 2);
                    return ok("1");
                }
            return res("-2", "竞标不存在");
        });
        s.on(G + "cheBiao", r -> {
            JSONObject x = s.find("bounties", "xuanShangId", r.param("xuanShangId"));
            if (x == null || x.getIntValue("zhuangTai") != 0) return res("-1", "悬赏已结束");
            for (JSONObject b : rows(x.getJSONArray("jingBiaoList")))
                if (b.getString("jingBiaoRenId").equals(r.param("yongHuId"))) {
                    x.getJSONArray("jingBiaoList").remove(b);
                    return ok("1");
                }
            return res("-2", "没有竞标");
        });
        // the resource cloud
        s.on(K + "know_resource_android!login.action", r -> {
            JSONObject u = Gateway.login(s, r.param("username"), r.param("password"));
            if (u == null) return result("result", "1", "用户名或密码错误");
            JSONObject o = result("result", "0", "成功");
            JSONObject a = new JSONObject(true);
            a.put("id", u.get("lanvovexUserId"));
            a.put("userName", u.get("yongHuMing"));
            o.put("userAccount", a);
            return o;
        });
        s.on(K + "know_resource_api!registerAppUser.action", r -> {
            JSONObject vo = r.param("registerJson") == null ? new JSONObject() : JSON.parseObject(r.param("registerJson"));
            String phone = vo.getString("phone") != null ? vo.getString("phone") : vo.getString("userName");
            if (phone == null) return result("state", "1", "缺少手机号");
            if (s.account(phone) != null) return result("state", "2", "用户已存在");
            JSONObject u = new JSONObject(true);
            String id = s.id("u");
            u.put("yongHuId", id);
            u.put("userId", id);
            u.put("userName", phone);
            u.put("yongHuMing", phone);
            u.put("phone", phone);
            u.put("miMa", vo.getString("password") != null ? vo.getString("password") : "");
            u.put("niCheng", vo.getString("name") != null ? vo.getString("name") : phone);
            u.put("lanvovexUserId", s.id(""));
            u.put("leiXing", 3);
            u.put("keYongJinE", 0);
            u.put("zongJinE", 0);
            s.liveTable("users").add(u);
            return result("state", "0", "成功");
        });
        s.on(K + "know_resource_api!loadMyResource.action", r -> {
            JSONObject u = s.account(r.param("userId"));
            if (u == null) return result("result", "1", "用户不存在");
            String dir = r.param("directoryId") == null ? "" : r.param("directoryId");
            List<JSONObject> dirs = new ArrayList<>(), files = new ArrayList<>();
            for (JSONObject f : s.where("folders", "yongHuId", u.get("yongHuId")))
                if (dir.equals(f.getString("parentId"))) {
                    JSONObject o = pick(f, "id", "name", "parentId");
                    o.put("directoryChildSize", s.where("folders", "parentId", f.get("id")).size());
                    o.put("resourceChildSize", s.where("myResources", "folderId", f.get("id")).size());
                    dirs.add(o);
                }
            for (JSONObject w : s.where("myResources", "folderId", dir)) {
                JSONObject m = Gateway.myOut(s, w);
                JSONObject o = pick(m, "woDeZiYuanId", "ziYuanTuPian");
                o.put("id", w.get("woDeZiYuanId"));
                o.put("resourceName", m.get("ziYuanBiaoTi"));
                o.put("name", m.get("ziYuanBiaoTi"));
                o.put("nameExtension", m.get("tuoZhanMing"));
                o.put("belongType", m.get("ziYuanLeiXing"));
                o.put("directoryId", dir);
                files.add(o);
            }
            JSONObject inner = new JSONObject(true);
            inner.put("directorys", dirs);
            inner.put("resources", files);
            JSONObject o = result("result", "0", "成功");
            o.put("resource", inner);
            return o;
        });
    }

    private static JSONObject list(List<?> items) {
        JSONObject o = ok("1");
        o.put("list", items);
        return o;
    }

    private static JSONObject result(String key, String value, String message) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        o.put("message", message);
        return o;
    }

    private static JSONObject url(StubServer s, String key) {
        JSONObject o = ok("1");
        o.put(key, s.db.getJSONObject("urls").get(key));
        return o;
    }

    private static JSONObject me(StubServer s, String id) {
        JSONObject u = s.user(id);
        return u == null ? res("-1", "用户不存在") : list(Collections.singletonList(Gateway.userOut(s, u)));
    }

    private static boolean pair(JSONObject f, String a, String b) {
        return f.getString("yongHuId").equals(a) && f.getString("haoYouId").equals(b);
    }

    private static void befriend(StubServer s, String a, String b) {
        for (JSONObject f : s.where("friends", "yongHuId", a)) if (f.getString("haoYouId").equals(b)) return;
        JSONObject f = new JSONObject(true);
        f.put("yongHuId", a);
        f.put("haoYouId", b);
        f.put("beiZhuMing", s.user(b).get("niCheng"));
        s.liveTable("friends").add(f);
    }

    /** Another user as seen by `me`: pengYouBiaoZhi "0" friend, "1" not a friend, "2" oneself. */
    private static JSONObject person(StubServer s, String me, String id) {
        JSONObject o = Gateway.userOut(s, s.user(id));
        String name = (String) o.get("niCheng"), flag = id.equals(me) ? "2" : "1";
        for (JSONObject f : s.where("friends", "yongHuId", me))
            if (f.getString("haoYouId").equals(id)) {
                name = f.getString("beiZhuMing");
                flag = "0";
            }
        o.put("beiZhuMing", name);
        o.put("xianShiMing", name);
        o.put("ziYuanZongShu", s.where("myResources", "yongHuId", id).size());
        o.put("pengYouBiaoZhi", flag);
        o.put("touXiangUrl", o.get("touXiang"));
        return o;
    }

    private static JSONObject group(JSONObject q) {
        JSONObject o = pick(q, "qunId", "qunHao", "touXiang", "mingCheng", "jianJie", "chuangJianShiJian");
        o.put("qunRenYuanShu", q.getJSONArray("chengYuanIds").size());
        return o;
    }

    private static void read(StubServer s, String woDeZiYuanId, String uid) {
        for (JSONObject x : s.where("reads", "woDeZiYuanId", woDeZiYuanId)) if (x.getString("yongHuId").equals(uid)) return;
        JSONObject x = new JSONObject(true);
        x.put("woDeZiYuanId", woDeZiYuanId);
        x.put("yongHuId", uid);
        x.put("yueDuShiJian", now());
        s.liveTable("reads").add(x);
    }

    /** The owner's resource, or one sent to the user (which records the reading). */
    private static JSONObject readable(StubServer s, String woDeZiYuanId, String uid) {
        JSONObject w = s.find("myResources", "woDeZiYuanId", woDeZiYuanId);
        if (w == null || uid == null || w.getString("yongHuId").equals(uid)) return w;
        for (JSONObject x : s.where("sends", "woDeZiYuanId", woDeZiYuanId))
            if (x.getString("jieShouZheId").equals(uid)) {
                read(s, woDeZiYuanId, uid);
                return w;
            }
        return null;
    }

    private static JSONObject source(StubServer s, JSONObject w) {
        JSONObject m = s.find("resources", "shiChangZiYuanId", w.get("shiChangZiYuanId"));
        return m != null ? m : w;
    }

    private static JSONArray sheets(StubServer s) {
        JSONArray a = new JSONArray();
        for (String k : s.db.getJSONObject("sheets").keySet()) a.addAll(s.db.getJSONObject("sheets").getJSONArray(k));
        return a;
    }

    private static JSONObject mine(StubServer s, StubServer.Req r) throws Exception {
        return (JSONObject) s.handler(G + "huoQuWoDeZiYuanLieBiao").handle(r);
    }

    /** MR's ResourceDetailfoJiaoAnResult: the resource with its page, question or exam paper. */
    private static JSONObject mrDetail(StubServer s, StubServer.Req r, String woDeZiYuanId) {
        JSONObject w = readable(s, woDeZiYuanId, r.param("yongHuId"));
        if (w == null) return res("-1", "资源不存在");
        JSONObject src = source(s, w);
        String id = w.getString("woDeZiYuanId");
        JSONObject o = Gateway.myOut(s, w);
        String page = s.getBaseUrl() + "/files/html/" + id + ".html";
        o.put("url", page);
        o.put("swfUrl", page);
        o.put("pdfUrl", page);
        o.put("daXiao", String.valueOf(o.get("daXiao")));
        o.put("shiJuanDaSanZhuangTai", 0);
        JSONObject shiTi = src.getJSONObject("shiTi");
        o.put("shiTiNeiRong", shiTi == null ? null : shiTi.get("content"));
        JSONObject out = list(Collections.singletonList(o));
        out.put("haoYouYiDuJiLuList", Gateway.readers(s, id));
        out.put("shiChangZiYuanId", w.get("shiChangZiYuanId"));
        out.put("shiJuanList", Gateway.paper(s, src.getString("shiTiKey"), false));
        return out;
    }

    private static JSONObject tags(StubServer s, String uid, String q) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject b : s.where("labels", "yongHuId", uid))
            if (match(q, b, "biaoQianMingCheng")) {
                JSONObject o = (JSONObject) b.clone();
                o.put("biaoQianMing", b.get("biaoQianMingCheng"));
                o.put("mingCheng", b.get("biaoQianMingCheng"));
                o.put("id", b.get("biaoQianId"));
                l.add(o);
            }
        JSONObject o = list(l);
        o.put("biaoQian", l);
        return o;
    }
}

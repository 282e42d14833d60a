package com.lanvovex.jiaxiaotong.tv.parent.data.api;

import java.io.InputStream;
import java.util.Properties;

/**
 * JX's server setting: key "server" of assets/server.properties (a system property of the same name
 * overrides it). The gateway's paths hang off it.
 */
public final class Urls {

    static final String SERVER = setting("server");

    public static final String BASE_URL = SERVER + "marketGateway/";

    public static final String LOGIN = "dengLu";
    // QR login, the TV's side: register the code, wait for the scan, wait for the consent, fetch the account
    public static final String QR_CREATE = "dianShiShengChengErWeiMa";
    public static final String QR_SCANNED = "dianShiLunXunShouJiSaoMa";
    public static final String QR_CONFIRMED = "dianShiLunXunShouJiDengLu";
    public static final String QR_LOGIN_INFO = "dianShiHuoQuDengLuXinXi";
    public static final String BASE_DATA = "huoQuBeiKeZiDianBiaoZiYuan";

    public static final String ATTACHMENT_VIDEO = "huoQuXueXiDanMuLuFuJianXiangQing";
    // the user's own resources, by type
    public static final String MY_RESOURCES = "huoQuWoDeZiYuanLieBiao";
    public static final String MY_JIAOAN_DETAIL = "huoQuWoDeJiaoAnZiYuanXiangQingChuLiH5DianShiBan";
    public static final String MY_SHIPIN_DETAIL = "huoQuWoDeShiPingZiYuanXiangQingChuLiH5DianShiBan";
    public static final String MY_SHITI_DETAIL = "huoQuWoDeShiTiZiYuanXiangQingChuLiH5DianShiBan";
    public static final String MY_SHIJUAN_DETAIL = "huoQuShiJuanQuZuoDaNew";
    public static final String UPDATE_MY_RESOURCE = "gengXinWoDeZiYuan";
    /** The folders live on the resource cloud, beside the gateway. */
    public static final String FOLDER = "../knowresource/know_resource_api!loadMyResource.action";
    public static final String MY_UNWATCHED_COUNTS = "huoQuWoDeZiYuanWeiChaKanShu";
    public static final String MY_LABELS = "huoQuQoDeBiaoQian";
    public static final String MY_XUEXIDAN_DETAIL = "huoQuXueXiDanXiangQingChuLiH5DianShiBan";

    // channels (jx14)
    public static final String PINDAO_LIST = "dianShiBanHuoQuPinDaoLieBiao";
    public static final String PINDAO_DETAIL = "dianShiBanPinDaoHuiYuanXiangQing";
    public static final String BUY_PINDAO_HUIYUAN = "yongHuGouMaiChengWeiPinDaoHuiYuan";
    /** A page of a channel's categories (jxchannel). */
    public static final String PINDAO_LEIMU = "dianShiBanHuoQuPinDaoLeiMuLieBiao";
    // the resource market (jx14): its lists, a resource's details, getting one
    public static final String MARKET_LIST = "huoQuShiChangZiYuanLieBiaoDianShiBan";
    public static final String MARKET_DETAIL = "huoQuShiChangZiYuanXiangQing";
    public static final String MARKET_ACQUIRE = "huoQuShiChangZiYuan";
    public static final String MARKET_COMMENTS = "huoQuShiChangZiYuanPingLunLieBiao";
    // a market resource's preview by its type (jxpreview): a document, a video, a study sheet, an exam paper's first questions
    public static final String MARKET_JIAOAN_PREVIEW = "huoQuShiChangJiaoAnZiYuanXiangQingChuLiH5App";
    public static final String MARKET_SHIPIN_PREVIEW = "huoQuShiChangShiPinZiYuanXiangQing";
    public static final String MARKET_XUEXIDAN_PREVIEW = "huoQuXueXiDanXiangQingChuLiH5DianShiBanAsShouFei";
    public static final String MARKET_SHIJUAN_PREVIEW = "huoQuShiJuanQuZuoDaNewOnlyThree";
    // paying by a QR code: the order, and its state
    public static final String WECHAT_QR = "weiXinBeiKeSaoMaZhiFuWindows";
    public static final String ALIPAY_QR = "zhiFuBaoBeiKeSaoMaZhiFuWindows";
    public static final String WECHAT_QR_QUERY = "weiXinBeiKeSaoMaZhiFuDingDanChaXunWindows";
    public static final String ALIPAY_QR_QUERY = "zhiFuBaoBeiKeSaoMaZhiFuDingDanChaXunWindows";
    /** What a market resource's QR code shares. */
    public static final String SHARE_RESOURCE_URL = SERVER + "share/resource";

    // the personal page and the web shop (jx16)
    public static final String BALANCE = "woDeYuE";
    public static final String CHECK_VERSION = "jianChaBanBen";
    public static final String ACTIVATE_PRODUCT = "lanvoVexServer/activationTalretixProductForTalretix";
    // the timetable: a month's days with lessons, a day's lessons
    public static final String MONTH_SCHEDULE = "huoQuWoDeKeBiaoDianShiBanYue";
    public static final String DAY_SCHEDULE = "huoQuWoDeKeBiaoDianShiBanRi";
    /** The user's organisations or one organisation's teaching points, on the account service beside the gateway. */
    public static final String ORGANIZATIONS = "../main-api/user/v1/wduseraccount/company/organization";
    /** A lesson's resources (its detail page). */
    public static final String KECI_RESOURCES = "huoQuKeBiaoZiYuanByErpKeCiId";
    // buying a live lesson: from the balance, else an order paid by QR code
    public static final String LIVE_BUY = "zhiBoKeGouMai";
    public static final String LIVE_ORDER_PAY = "zhiBoKeDingDanZhiFu";
    public static final String LIVE_CANCEL_ORDER = "zhiBoKeQuXiaoDingDan";
    // the live lessons (jx16b): a page of the list, a lesson's live room
    public static final String LIVING_LIST = "huoQuJiaZhangZhiBoKeBiaoLieBiao";
    public static final String LIVE_ROOM = "huoQuZhiBoFangJian";
    /** The web shop's pages hang off this address. */
    public static final String SHOP_URL = SERVER + "mz/";

    private Urls() {
    }

    private static String setting(String key) {
        Properties properties = new Properties();
        try (InputStream in = Urls.class.getClassLoader().getResourceAsStream("assets/server.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String value = System.getProperty(key, properties.getProperty(key, "http://127.0.0.1:8080/"));
        return value.endsWith("/") ? value : value + "/";
    }
}

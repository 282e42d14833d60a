package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.QRPayResult;

import java.util.Map;

import rx.Subscriber;

/**
 * Gets a market resource (free, or paid from the balance), or pays it by a WeChat or Alipay QR code.
 */
public interface PayPresenter {

    enum Type {
        Wechat, Alibaba
    }

    void getResource(String shiChangZiYuanId);

    /** Makes the QR order (params: yongHuId, caoZuoLeiXing, caoZuoId, jinQian, miaoShu, ...). */
    void createQr(Type type, Map<String, Object> params);

    /** Asks the order's state (a failed query again each second); the answer goes to onWechatResult or onAlipayResult. */
    Subscriber<QRPayResult> query(Type type, String orderNo);
}

package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.QRPayResult;

/**
 * What PayPresenter tells the screen: the getting of a resource, a QR order made, its states.
 */
public interface PayResultView extends BaseResultView {

    /** The order to pay by scanning url (the QR code's text). */
    void onQrCreated(PayPresenter.Type type, String url, String orderNo);

    void onWechatResult(QRPayResult result);

    void onAlipayResult(QRPayResult result);
}

package com.lanvovex.jiaxiaotong.tv.parent.data.model;

/**
 * The state of a QR payment's order (WeChat or Alipay), as the order query answers it: code 1 paid,
 * 0 the query failed; the other codes are the payment service's states.
 */
public class QRPayResult extends BaseResult {

    public boolean isFailed() {
        return "0".equals(getCode());
    }

    public boolean isWechatCustomerPaying() {
        return "2".equals(getCode());
    }

    public boolean isWechatNotPay() {
        return "3".equals(getCode());
    }

    public boolean isWechatPayCancled() {
        return "4".equals(getCode());
    }

    public boolean isWechatPayClosed() {
        return "5".equals(getCode());
    }

    public boolean isWechatZhuanruTuiKuang() {
        return "6".equals(getCode());
    }

    public boolean isAlibabaBusinessDone() {
        return "2".equals(getCode());
    }

    public boolean isAlibabaWaittingForCustomerPay() {
        return "3".equals(getCode());
    }

    public boolean isAlibabaExpired() {
        return "4".equals(getCode());
    }
}

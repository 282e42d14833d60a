/*
 * Extends User with several String, long and boolean fields, each behind a plain getter and
 * setter. It also overrides the leiXing accessors.
 */
package com.talretix.tv.model.bean;

public class QrUser extends User {

    private String yongHuMing;
    private String miMa;
    /**
     * jingDu and weiDu are long, so they hold whole numbers only; any fractional part is lost
     * before a value can be stored.
     */
    private long jingDu;
    private long weiDu;
    private String extra;
    private String shouJiXiTong;
    /**
     * Defaults to false. Its accessors use the boolean is/set naming, so bean tools see this
     * property through isPKCS7Padding rather than through a get method.
     */
    private boolean PKCS7Padding;

    public String getYongHuMing() {
        return yongHuMing;
    }

    public void setYongHuMing(String yongHuMing) {
        this.yongHuMing = yongHuMing;
    }

    public String getMiMa() {
        return miMa;
    }

    public void setMiMa(String miMa) {
        this.miMa = miMa;
    }

    /**
     * leiXing is not declared in this class, so this pair reads and writes the field inherited
     * from User.
     */
    @Override
    public int getLeiXing() {
        return leiXing;
    }

    @Override
    public void setLeiXing(int leiXing) {
        this.leiXing = leiXing;
    }

    public long getJingDu() {
        return jingDu;
    }

    public void setJingDu(long jingDu) {
        this.jingDu = jingDu;
    }

    public long getWeiDu() {
        return weiDu;
    }

    public void setWeiDu(long weiDu) {
        this.weiDu = weiDu;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getShouJiXiTong() {
        return shouJiXiTong;
    }

    public void setShouJiXiTong(String shouJiXiTong) {
        this.shouJiXiTong = shouJiXiTong;
    }

    public boolean isPKCS7Padding() {
        return PKCS7Padding;
    }

    public void setPKCS7Padding(boolean PKCS7Padding) {
        this.PKCS7Padding = PKCS7Padding;
    }
}

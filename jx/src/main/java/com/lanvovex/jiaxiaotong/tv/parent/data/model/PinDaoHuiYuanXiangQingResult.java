/*
 * A data holder for a channel's membership page, with a plain getter and setter per field. The
 * flags and prices are Integer and Float objects, so each is null until set. Reading one into a
 * primitive in that state, as in int z = getZhuangTai(), throws NullPointerException. ziYuanYeShu
 * is a plain int that starts at 0. The resource page uses ResourceResult.ResourceEntity, the same
 * element type as ResourceResult's own list.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * A channel's page for one user: the channel, whether it is member-charged and the user a member
 * (until guoQiShiJian), the membership prices (one month, three months, half a year, a year) and a
 * page of its resources.
 */
public class PinDaoHuiYuanXiangQingResult extends BaseResult implements Serializable {
    private String pinDaoId;
    private String pinDaoMingCheng;
    private String pinDaoMiaoShu;
    private String url;
    /**
     * Boxed, so a test such as Integer.valueOf(1).equals(getPinDaoHuiYuanFlag()) handles an unset
     * flag, while comparing with == 1 unboxes it and throws when it is null.
     */
    private Integer pinDaoHuiYuanFlag;
    /**
     * Also boxed; an unset status is null, not 0, and needs the same null-aware comparison as the
     * flag above.
     */
    private Integer zhuangTai;
    private String guoQiShiJian;
    /**
     * Each of the four prices is set on its own, so any one of them can be null while the others
     * hold values.
     */
    private Float yiGeYueJiaGe;
    private Float sanGeYueJiaGe;
    private Float banNianJiaGe;
    private Float yiNianJiaGe;
    /**
     * A plain int, so it reads 0 until set, unlike the boxed fields above.
     */
    private int ziYuanYeShu;
    /**
     * Items share ResourceResult.ResourceEntity with the market list, including its mapping of
     * zhiDingBiaoZhi onto zhiDing.
     */
    private List<ResourceResult.ResourceEntity> list;

    public String getPinDaoId() {
        return pinDaoId;
    }

    public void setPinDaoId(String pinDaoId) {
        this.pinDaoId = pinDaoId;
    }

    public String getPinDaoMingCheng() {
        return pinDaoMingCheng;
    }

    public void setPinDaoMingCheng(String pinDaoMingCheng) {
        this.pinDaoMingCheng = pinDaoMingCheng;
    }

    public String getPinDaoMiaoShu() {
        return pinDaoMiaoShu;
    }

    public void setPinDaoMiaoShu(String pinDaoMiaoShu) {
        this.pinDaoMiaoShu = pinDaoMiaoShu;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** 1: the channel is member-charged. */
    public Integer getPinDaoHuiYuanFlag() {
        return pinDaoHuiYuanFlag;
    }

    public void setPinDaoHuiYuanFlag(Integer pinDaoHuiYuanFlag) {
        this.pinDaoHuiYuanFlag = pinDaoHuiYuanFlag;
    }

    /** 1: the user must still buy the membership. */
    public Integer getZhuangTai() {
        return zhuangTai;
    }

    public void setZhuangTai(Integer zhuangTai) {
        this.zhuangTai = zhuangTai;
    }

    public String getGuoQiShiJian() {
        return guoQiShiJian;
    }

    public void setGuoQiShiJian(String guoQiShiJian) {
        this.guoQiShiJian = guoQiShiJian;
    }

    public Float getYiGeYueJiaGe() {
        return yiGeYueJiaGe;
    }

    public void setYiGeYueJiaGe(Float yiGeYueJiaGe) {
        this.yiGeYueJiaGe = yiGeYueJiaGe;
    }

    public Float getSanGeYueJiaGe() {
        return sanGeYueJiaGe;
    }

    public void setSanGeYueJiaGe(Float sanGeYueJiaGe) {
        this.sanGeYueJiaGe = sanGeYueJiaGe;
    }

    public Float getBanNianJiaGe() {
        return banNianJiaGe;
    }

    public void setBanNianJiaGe(Float banNianJiaGe) {
        this.banNianJiaGe = banNianJiaGe;
    }

    public Float getYiNianJiaGe() {
        return yiNianJiaGe;
    }

    public void setYiNianJiaGe(Float yiNianJiaGe) {
        this.yiNianJiaGe = yiNianJiaGe;
    }

    public int getZiYuanYeShu() {
        return ziYuanYeShu;
    }

    public void setZiYuanYeShu(int ziYuanYeShu) {
        this.ziYuanYeShu = ziYuanYeShu;
    }

    public List<ResourceResult.ResourceEntity> getList() {
        return list;
    }

    public void setList(List<ResourceResult.ResourceEntity> list) {
        this.list = list;
    }
}

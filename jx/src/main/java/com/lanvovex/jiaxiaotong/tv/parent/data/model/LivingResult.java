/*
 * Parses a page of the parent's live lessons and also backs the living_history table. fastjson
 * fills each JiaZhangKeBiaoListBean from the server, and ORMLite can then write the same object as
 * a row. Only fields marked @DatabaseField become columns. A bean read back from the table
 * therefore has its columns restored and holds null, 0 or false in every other field. Its id gets
 * a value only once the row has been created.
 */
package com.lanvovex.jiaxiaotong.tv.parent.data.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanvovex.jiaxiaotong.tv.parent.enum_.SearchType;

import java.io.Serializable;
import java.util.List;

/**
 * A page of live lessons for the parent.
 */
public class LivingResult extends BaseResult {
    /**
     * Has no default, so an answer without this list leaves it null rather than empty.
     */
    private List<JiaZhangKeBiaoListBean> jiaZhangKeBiaoList;

    /**
     * Returns the held list, not a copy, so changes made through it change this result.
     */
    public List<JiaZhangKeBiaoListBean> getJiaZhangKeBiaoList() {
        return jiaZhangKeBiaoList;
    }

    public void setJiaZhangKeBiaoList(List<JiaZhangKeBiaoListBean> jiaZhangKeBiaoList) {
        this.jiaZhangKeBiaoList = jiaZhangKeBiaoList;
    }

    /**
     * Declares no constructor, so the implicit no-argument one is what ORMLite uses to build each
     * row it reads and what fastjson uses while parsing.
     */
    @DatabaseTable(tableName = "living_history")
    public static class JiaZhangKeBiaoListBean implements Serializable {
        /**
         * With no columnName given, ORMLite names each column after its field, so renaming a
         * marked field changes the table's column name.
         */
        @DatabaseField
        private String  banJiMingCheng;
        @DatabaseField
        private String  banJiMingChengPy;
        /**
         * Not a column: a bean read from living_history has a null dianHua even when the parsed
         * bean had one.
         */
        private String  dianHua;
        /**
         * erpBanJiId, erpJiGouId and erpJiaoXueDianId are not columns; among the erp fields only
         * erpDaKeBiaoKeCiUuid and erpXiaoKeBiaoKeCiUuid are stored.
         */
        private String  erpBanJiId;
        /**
         * No field carries unique = true, so the table allows two rows with the same pair of
         * uuids; each create adds a row with a new id.
         */
        @DatabaseField
        private String  erpDaKeBiaoKeCiUuid;
        /**
         * erpJiGouId and erpJiaoXueDianId sit beside wdJiGouId and wdJiaoXueDianId further down;
         * none of the four is a column.
         */
        private String  erpJiGouId;
        private String  erpJiaoXueDianId;
        @DatabaseField
        private String  erpXiaoKeBiaoKeCiUuid;
        /**
         * The database assigns this key on insert, so a new object holds 0 until it is created in
         * the table. fastjson leaves it out of JSON output.
         */
        @JSONField(serialize = false)
        @DatabaseField(generatedId = true)
        protected long    id;
        /**
         * Neither a column nor written to JSON, so it is false again after reading a row or
         * rebuilding from JSON output.
         */
        @JSONField(serialize = false)
        protected boolean isBiaoTiShouZiMuCorrected;
        /**
         * Stored as a plain int; nothing checks its range on set.
         */
        @DatabaseField
        private int     isHaveQuanXian;
        /**
         * jiaoShiMingCheng is not a column while jiaoXueDianMingCheng below is, so only the latter
         * survives a reload.
         */
        private String  jiaoShiMingCheng;
        @DatabaseField
        private String  jiaoXueDianMingCheng;
        /**
         * qiShiShiJian and jieZhiShiJian are kept as strings; no date parsing or ordering check
         * between them happens here.
         */
        @DatabaseField
        private String  jieZhiShiJian;
        /**
         * jingDu, weiDu and shiJianChangDu are stored, but their X counterparts are not and read
         * back as 0 from the table.
         */
        @DatabaseField
        private double  jingDu;
        private double  jingDuX;
        @DatabaseField
        private String  keChengMingCheng;
        @DatabaseField
        private String  keChengMingChengPy;
        /**
         * taoPiaoJiaGe and taoPiaoKeCiShu are not columns, so the package price is absent from rows
         * read from living_history; the lesson's price is kept, so a paid lesson opened from the
         * history keeps the visitor limit.
         */
        @DatabaseField
        private float   keChengShouJia;
        /**
         * keCiId and keCiLeiXing are not columns; a bean from the table returns null and 0 for
         * them.
         */
        private String  keCiId;
        private int     keCiLeiXing;
        @DatabaseField
        private int     laoShiLanvoVexId;
        /**
         * Stored beside laoShiLanvoVexId and laoShiXingMing. Each of the three is set on its own,
         * and none is derived from another.
         */
        @DatabaseField
        private String  laoShiLanvoVexYongHuMing;
        @DatabaseField
        private String  laoShiXingMing;
        /**
         * liveAppId, liveChannelKey and liveChannelName are all columns and survive a reload from
         * the table.
         */
        @DatabaseField
        private String  liveAppId;
        @DatabaseField
        private String  liveChannelKey;
        @DatabaseField
        private String  liveChannelName;
        /**
         * nianJi, xueDuan and xueKe are each stored beside their name field; nothing here keeps a
         * name in step with its code.
         */
        @DatabaseField
        private int     nianJi;
        @DatabaseField
        private String  nianJiName;
        /**
         * A string column, so if rows are ordered by it in SQL they compare as text: "9:00" sorts
         * after "10:00".
         */
        @DatabaseField
        private String  qiShiShiJian;
        /**
         * Every new object starts with the LIVING search type; a row read from the table gets its
         * stored value instead. Not written to JSON, so JSON output never carries the type.
         */
        @JSONField(serialize = false)
        @DatabaseField
        protected int   searchType = SearchType.LIVING.getValue();
        /**
         * A double here while shiJianChangDuX is an int, so a fractional length such as 1.5 has no
         * exact copy in the X field.
         */
        @DatabaseField
        private double  shiJianChangDu;
        private int     shiJianChangDuX;
        /**
         * shouKeLeiXing is not a column and reads back as 0 from the table.
         */
        private int     shouKeLeiXing;
        /**
         * The package price is a long while keChengShouJia is a float, so the two prices are held
         * in different numeric types.
         */
        private long    taoPiaoJiaGe;
        private int     taoPiaoKeCiShu;
        /**
         * time and userId are columns, but fastjson leaves both out of JSON output.
         */
        @JSONField(serialize = false)
        @DatabaseField
        private String  time;
        /**
         * touXiangUrl is a column and survives a reload.
         */
        @DatabaseField
        private String  touXiangUrl;
        @JSONField(serialize = false)
        @DatabaseField
        protected String userId;
        /**
         * wdJiGouId and wdJiaoXueDianId are not columns and read back null from the table.
         */
        private String  wdJiGouId;
        private String  wdJiaoXueDianId;
        @DatabaseField
        private double  weiDu;
        private double  weiDuX;
        @DatabaseField
        private int     xueDuan;
        @DatabaseField
        private String  xueDuanName;
        @DatabaseField
        private int     xueKe;
        @DatabaseField
        private String  xueKeName;
        /**
         * yeWuLeiXing is a column, unlike keCiLeiXing and shouKeLeiXing, so it is the only one of
         * these three type codes a reloaded row still has.
         */
        @DatabaseField
        private int     yeWuLeiXing;
        /**
         * Like the other Py columns, it is stored as received; nothing in this class derives it
         * from a name field.
         */
        @DatabaseField
        private String  zhenShiXingMingPy;
        /**
         * zhiBoYongHuId is a column separate from userId, and nothing here links the two.
         */
        @DatabaseField
        private String  zhiBoYongHuId;

        public String getBanJiMingCheng() {
            return banJiMingCheng;
        }

        public String getBanJiMingChengPy() {
            return banJiMingChengPy;
        }

        public String getDianHua() {
            return dianHua;
        }

        public String getErpBanJiId() {
            return erpBanJiId;
        }

        public String getErpDaKeBiaoKeCiUuid() {
            return erpDaKeBiaoKeCiUuid;
        }

        public String getErpJiGouId() {
            return erpJiGouId;
        }

        public String getErpJiaoXueDianId() {
            return erpJiaoXueDianId;
        }

        public String getErpXiaoKeBiaoKeCiUuid() {
            return erpXiaoKeBiaoKeCiUuid;
        }

        /**
         * Two beans parsed from the same answer both return 0 here, so id alone cannot tell
         * unsaved beans apart.
         */
        public long getId() {
            return id;
        }

        public int getIsHaveQuanXian() {
            return isHaveQuanXian;
        }

        public String getJiaoShiMingCheng() {
            return jiaoShiMingCheng;
        }

        public String getJiaoXueDianMingCheng() {
            return jiaoXueDianMingCheng;
        }

        public String getJieZhiShiJian() {
            return jieZhiShiJian;
        }

        public double getJingDu() {
            return jingDu;
        }

        public String getKeChengMingCheng() {
            return keChengMingCheng;
        }

        public String getKeChengMingChengPy() {
            return keChengMingChengPy;
        }

        /**
         * Returns the stored float. A price of 0.1 widened to double reads 0.10000000149011612.
         */
        public float getKeChengShouJia() {
            return keChengShouJia;
        }

        public String getKeCiId() {
            return keCiId;
        }

        public int getKeCiLeiXing() {
            return keCiLeiXing;
        }

        public int getLaoShiLanvoVexId() {
            return laoShiLanvoVexId;
        }

        public String getLaoShiLanvoVexYongHuMing() {
            return laoShiLanvoVexYongHuMing;
        }

        public String getLaoShiXingMing() {
            return laoShiXingMing;
        }

        public String getLiveAppId() {
            return liveAppId;
        }

        public String getLiveChannelKey() {
            return liveChannelKey;
        }

        public String getLiveChannelName() {
            return liveChannelName;
        }

        public int getNianJi() {
            return nianJi;
        }

        public String getNianJiName() {
            return nianJiName;
        }

        public String getQiShiShiJian() {
            return qiShiShiJian;
        }

        /**
         * For a row saved with another type, the field initializer first sets LIVING during
         * construction, and ORMLite then overwrites it with the stored value.
         */
        public int getSearchType() {
            return searchType;
        }

        public double getShiJianChangDu() {
            return shiJianChangDu;
        }

        /**
         * Returns the int as set; it is not computed from shiJianChangDu.
         */
        public int getShiJianChangDuX() {
            return shiJianChangDuX;
        }

        public int getShouKeLeiXing() {
            return shouKeLeiXing;
        }

        public long getTaoPiaoJiaGe() {
            return taoPiaoJiaGe;
        }

        public int getTaoPiaoKeCiShu() {
            return taoPiaoKeCiShu;
        }

        /**
         * Returns whatever string was set before saving; this class never fills it itself.
         */
        public String getTime() {
            return time;
        }

        public String getTouXiangUrl() {
            return touXiangUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getWdJiGouId() {
            return wdJiGouId;
        }

        public String getWdJiaoXueDianId() {
            return wdJiaoXueDianId;
        }

        public double getWeiDu() {
            return weiDu;
        }

        public int getXueDuan() {
            return xueDuan;
        }

        public String getXueDuanName() {
            return xueDuanName;
        }

        public int getXueKe() {
            return xueKe;
        }

        public String getXueKeName() {
            return xueKeName;
        }

        public int getYeWuLeiXing() {
            return yeWuLeiXing;
        }

        public String getZhenShiXingMingPy() {
            return zhenShiXingMingPy;
        }

        public String getZhiBoYongHuId() {
            return zhiBoYongHuId;
        }

        /**
         * Getter and setter expose the flag as property biaoTiShouZiMuCorrected, without the
         * field's is-prefix.
         */
        public boolean isBiaoTiShouZiMuCorrected() {
            return isBiaoTiShouZiMuCorrected;
        }

        /**
         * Setting a name does not refresh its Py column; banJiMingChengPy keeps its old value
         * until it is set itself.
         */
        public void setBanJiMingCheng(String banJiMingCheng) {
            this.banJiMingCheng = banJiMingCheng;
        }

        public void setBanJiMingChengPy(String banJiMingChengPy) {
            this.banJiMingChengPy = banJiMingChengPy;
        }

        /**
         * The parameter name lacks the is-prefix, so the bare field name on the left is not
         * shadowed and needs no this.
         */
        public void setBiaoTiShouZiMuCorrected(boolean biaoTiShouZiMuCorrected) {
            isBiaoTiShouZiMuCorrected = biaoTiShouZiMuCorrected;
        }

        public void setDianHua(String dianHua) {
            this.dianHua = dianHua;
        }

        public void setErpBanJiId(String erpBanJiId) {
            this.erpBanJiId = erpBanJiId;
        }

        public void setErpDaKeBiaoKeCiUuid(String erpDaKeBiaoKeCiUuid) {
            this.erpDaKeBiaoKeCiUuid = erpDaKeBiaoKeCiUuid;
        }

        public void setErpJiGouId(String erpJiGouId) {
            this.erpJiGouId = erpJiGouId;
        }

        public void setErpJiaoXueDianId(String erpJiaoXueDianId) {
            this.erpJiaoXueDianId = erpJiaoXueDianId;
        }

        public void setErpXiaoKeBiaoKeCiUuid(String erpXiaoKeBiaoKeCiUuid) {
            this.erpXiaoKeBiaoKeCiUuid = erpXiaoKeBiaoKeCiUuid;
        }

        /**
         * ORMLite update and delete find the row by this id, so changing it points them at a
         * different row.
         */
        public void setId(long id) {
            this.id = id;
        }

        public void setIsHaveQuanXian(int isHaveQuanXian) {
            this.isHaveQuanXian = isHaveQuanXian;
        }

        public void setJiaoShiMingCheng(String jiaoShiMingCheng) {
            this.jiaoShiMingCheng = jiaoShiMingCheng;
        }

        public void setJiaoXueDianMingCheng(String jiaoXueDianMingCheng) {
            this.jiaoXueDianMingCheng = jiaoXueDianMingCheng;
        }

        public void setJieZhiShiJian(String jieZhiShiJian) {
            this.jieZhiShiJian = jieZhiShiJian;
        }

        public void setJingDu(double jingDu) {
            this.jingDu = jingDu;
        }

        public void setKeChengMingCheng(String keChengMingCheng) {
            this.keChengMingCheng = keChengMingCheng;
        }

        public void setKeChengMingChengPy(String keChengMingChengPy) {
            this.keChengMingChengPy = keChengMingChengPy;
        }

        public void setKeChengShouJia(float keChengShouJia) {
            this.keChengShouJia = keChengShouJia;
        }

        public void setKeCiId(String keCiId) {
            this.keCiId = keCiId;
        }

        public void setKeCiLeiXing(int keCiLeiXing) {
            this.keCiLeiXing = keCiLeiXing;
        }

        public void setLaoShiLanvoVexId(int laoShiLanvoVexId) {
            this.laoShiLanvoVexId = laoShiLanvoVexId;
        }

        public void setLaoShiLanvoVexYongHuMing(String laoShiLanvoVexYongHuMing) {
            this.laoShiLanvoVexYongHuMing = laoShiLanvoVexYongHuMing;
        }

        public void setLaoShiXingMing(String laoShiXingMing) {
            this.laoShiXingMing = laoShiXingMing;
        }

        public void setLiveAppId(String liveAppId) {
            this.liveAppId = liveAppId;
        }

        public void setLiveChannelKey(String liveChannelKey) {
            this.liveChannelKey = liveChannelKey;
        }

        public void setLiveChannelName(String liveChannelName) {
            this.liveChannelName = liveChannelName;
        }

        public void setNianJi(int nianJi) {
            this.nianJi = nianJi;
        }

        public void setNianJiName(String nianJiName) {
            this.nianJiName = nianJiName;
        }

        public void setQiShiShiJian(String qiShiShiJian) {
            this.qiShiShiJian = qiShiShiJian;
        }

        /**
         * Overrides the LIVING default given at construction.
         */
        public void setSearchType(int searchType) {
            this.searchType = searchType;
        }

        public void setShiJianChangDu(double shiJianChangDu) {
            this.shiJianChangDu = shiJianChangDu;
        }

        public void setShiJianChangDuX(int shiJianChangDuX) {
            this.shiJianChangDuX = shiJianChangDuX;
        }

        public void setShouKeLeiXing(int shouKeLeiXing) {
            this.shouKeLeiXing = shouKeLeiXing;
        }

        /**
         * Holds whole numbers only, unlike the float keChengShouJia.
         */
        public void setTaoPiaoJiaGe(long taoPiaoJiaGe) {
            this.taoPiaoJiaGe = taoPiaoJiaGe;
        }

        public void setTaoPiaoKeCiShu(int taoPiaoKeCiShu) {
            this.taoPiaoKeCiShu = taoPiaoKeCiShu;
        }

        /**
         * Set this before creating the row if it is wanted in the table; no code here assigns it
         * on save.
         */
        public void setTime(String time) {
            this.time = time;
        }

        public void setTouXiangUrl(String touXiangUrl) {
            this.touXiangUrl = touXiangUrl;
        }

        /**
         * Like time, only what is set here reaches the userId column. Setting it after create
         * changes the table only on a later update.
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWdJiGouId(String wdJiGouId) {
            this.wdJiGouId = wdJiGouId;
        }

        public void setWdJiaoXueDianId(String wdJiaoXueDianId) {
            this.wdJiaoXueDianId = wdJiaoXueDianId;
        }

        public void setWeiDu(double weiDu) {
            this.weiDu = weiDu;
        }

        public void setXueDuan(int xueDuan) {
            this.xueDuan = xueDuan;
        }

        public void setXueDuanName(String xueDuanName) {
            this.xueDuanName = xueDuanName;
        }

        public void setXueKe(int xueKe) {
            this.xueKe = xueKe;
        }

        public void setXueKeName(String xueKeName) {
            this.xueKeName = xueKeName;
        }

        public void setYeWuLeiXing(int yeWuLeiXing) {
            this.yeWuLeiXing = yeWuLeiXing;
        }

        public void setZhenShiXingMingPy(String zhenShiXingMingPy) {
            this.zhenShiXingMingPy = zhenShiXingMingPy;
        }

        public void setZhiBoYongHuId(String zhiBoYongHuId) {
            this.zhiBoYongHuId = zhiBoYongHuId;
        }
    }
}

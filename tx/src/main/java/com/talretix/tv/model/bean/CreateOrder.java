/*
 * Plain data holder for an order record, with a getter and setter for each of its 18 fields.
 * Unlike Coupon and CourseRes, it implements neither Parcelable nor Serializable. No value is
 * checked or computed, so each getter returns whatever its setter last stored, or the Java default
 * (null, 0 or 0.0) if the setter never ran.
 */
package com.talretix.tv.model.bean;

public class CreateOrder {

    private String id;
    private String parentUserName;
    private String dingDanId;
    /**
     * voucherId, agentPhone, studentId and updateTime are typed Object, so any value fits. Callers
     * must check the runtime type, for example with instanceof, before casting, or the cast throws
     * ClassCastException.
     */
    private Object voucherId;
    private Object agentPhone;
    private String localNo;
    private String tradeNo;
    private Object studentId;
    private int state;
    private int vipBiaoZhi;
    private String operation;
    private int payment;
    private int deleteFlag;
    /**
     * createTime is a long while updateTime is an Object, so the two cannot be compared until
     * updateTime is converted.
     */
    private long createTime;
    private Object updateTime;
    /**
     * walletPayment and totalMoney are doubles but actualPayment is an int. A fractional amount
     * can reach setActualPayment only through a cast that drops the fraction, so 12.5 becomes 12.
     */
    private double walletPayment;
    private int actualPayment;
    private double totalMoney;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentUserName() {
        return parentUserName;
    }

    public void setParentUserName(String parentUserName) {
        this.parentUserName = parentUserName;
    }

    public String getDingDanId() {
        return dingDanId;
    }

    public void setDingDanId(String dingDanId) {
        this.dingDanId = dingDanId;
    }

    public Object getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(Object voucherId) {
        this.voucherId = voucherId;
    }

    public Object getAgentPhone() {
        return agentPhone;
    }

    public void setAgentPhone(Object agentPhone) {
        this.agentPhone = agentPhone;
    }

    public String getLocalNo() {
        return localNo;
    }

    public void setLocalNo(String localNo) {
        this.localNo = localNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public Object getStudentId() {
        return studentId;
    }

    public void setStudentId(Object studentId) {
        this.studentId = studentId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getVipBiaoZhi() {
        return vipBiaoZhi;
    }

    public void setVipBiaoZhi(int vipBiaoZhi) {
        this.vipBiaoZhi = vipBiaoZhi;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public double getWalletPayment() {
        return walletPayment;
    }

    public void setWalletPayment(double walletPayment) {
        this.walletPayment = walletPayment;
    }

    public int getActualPayment() {
        return actualPayment;
    }

    public void setActualPayment(int actualPayment) {
        this.actualPayment = actualPayment;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }
}

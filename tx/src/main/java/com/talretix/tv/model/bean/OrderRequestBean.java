/*
 * Bundles the values of one order request: strings for names and ids, three int codes, three float
 * amounts and a list of OrderRelationVo entries. The constructor takes all ten at once and stores
 * them without checking them against each other. Setters can replace any value afterwards.
 */
package com.talretix.tv.model.bean;

import java.util.List;

public class OrderRequestBean {

    /**
     * The fields have no access modifier, so any class in this package can read or write them
     * directly, bypassing the setters.
     */
    String parentUserName ;     //姓名

    String voucherId ;     //优惠券ID

    String studentId ;    //	学员id

    int operation; //	操作

    int payment; //支付方式

    /**
     * The three amounts are float, which holds binary approximations. For example, 19.9 is stored
     * as about 19.8999996, so sums of these fields may differ from exact decimal totals in the
     * last digits.
     */
    float walletPayment; //钱包支付金额

    float actualPayment;  //实付金额

    float totalMoney; //订单总金额

    int vipBiaoZhi ; //是否是VIP

    List<OrderRelationVo> orderRelation ;  //订单关系

    /**
     * Parameter order matters. walletPayment, actualPayment and totalMoney are adjacent floats,
     * and operation, payment and vipBiaoZhi are ints, so passing two values of the same type in
     * the wrong order still compiles. The orderRelation list is stored as given, not copied.
     */
    public OrderRequestBean(String parentUserName, String voucherId, String studentId, int operation, int payment, float walletPayment, float actualPayment, float totalMoney, int vipBiaoZhi, List<OrderRelationVo> orderRelation) {
        this.parentUserName = parentUserName;
        this.voucherId = voucherId;
        this.studentId = studentId;
        this.operation = operation;
        this.payment = payment;
        this.walletPayment = walletPayment;
        this.actualPayment = actualPayment;
        this.totalMoney = totalMoney;
        this.vipBiaoZhi = vipBiaoZhi;
        this.orderRelation = orderRelation;
    }

    public String getParentUserName() {
        return parentUserName;
    }

    public void setParentUserName(String parentUserName) {
        this.parentUserName = parentUserName;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public float getWalletPayment() {
        return walletPayment;
    }

    public void setWalletPayment(float walletPayment) {
        this.walletPayment = walletPayment;
    }

    public float getActualPayment() {
        return actualPayment;
    }

    public void setActualPayment(float actualPayment) {
        this.actualPayment = actualPayment;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getVipBiaoZhi() {
        return vipBiaoZhi;
    }

    public void setVipBiaoZhi(int vipBiaoZhi) {
        this.vipBiaoZhi = vipBiaoZhi;
    }

    public List<OrderRelationVo> getOrderRelation() {
        return orderRelation;
    }

    public void setOrderRelation(List<OrderRelationVo> orderRelation) {
        this.orderRelation = orderRelation;
    }
}

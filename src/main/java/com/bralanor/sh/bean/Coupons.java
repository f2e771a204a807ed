/*
 * Holds one coupon's data as a mutable bean: identity, type, pricing amounts, issue counts, time
 * strings and flags, each with a getter and a setter. Every setter stores its argument unchecked
 * and returns this, so a coupon can be filled in one chained expression such as new
 * Coupons().setId(1).setType(2).setDiscount(0.8). The bean keeps no rule between its fields; for
 * example, nothing ties currentAmount to totalAmount or delMoney to enableMoney.
 */
package com.bralanor.sh.bean;

/**
 * 概要:优惠券bean
 */

public class Coupons {
    /**
     * Primitive int, so a coupon whose id was never set reads 0 rather than null, unlike status
     * and cbtimes below.
     */
    private int id;
    private String uuid;
    private int type;
    /**
     * Stored exactly as given: setDiscount accepts any double, including negative values or values
     * above 1, with no range enforced here.
     */
    private double discount;//折扣
    private int payWay;
    /**
     * bargainMoney and bargainTimes are kept side by side but are independent; changing one never
     * updates the other.
     */
    private double bargainMoney;
    private int bargainTimes;
    private String goodsInfo;
    private String merchantName;
    private String content; //券信息
    private String picture; //图片
    /**
     * The money fields are binary doubles, so decimal amounts are not exact: 0.1 + 0.2 evaluates
     * to 0.30000000000000004, which matters when amounts are compared for equality or summed.
     */
    private double enableMoney; //门槛
    private double delMoney; //返回金额
    /**
     * totalAmount and currentAmount are separate ints, and no check keeps currentAmount at or
     * below totalAmount.
     */
    private int totalAmount; //总发行量
    private int currentAmount; //发行量
    /**
     * validityTime, activityTime, endTime and currentTime are plain strings with no parsing or
     * format check in this class.
     */
    private String validityTime; //有效期

    private String activityTime; //活动时间
    /**
     * Both booleans default to false on a new instance.
     */
    private boolean payback; //是否回款
    private boolean deleted;
    /**
     * createTime and updateTime default to 0 until set.
     */
    private long createTime;
    private long updateTime;
    /**
     * Boxed Integer, so it stays null until set; unboxing it into an int, for example with int s =
     * getStatus(), throws NullPointerException while it is null.
     */
    private Integer status;
    private String endTime;
    private double timeLimit;
    private String currentTime;
    /**
     * Also a boxed Integer that starts as null, with the same unboxing risk as status.
     */
    private Integer cbtimes;
    /**
     * parentId and orderUuid start as empty strings, so their getters return "" rather than null
     * on a fresh coupon; passing null to their setters replaces that default.
     */
    private String parentId = "";  // 父券id
    private String orderUuid = ""; //所有者订单id

    public int getId() {
        return id;
    }

    /**
     * Each setter returns this rather than void, which is what makes the chained filling style
     * possible.
     */
    public Coupons setId(int id) {
        this.id = id;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public Coupons setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public int getType() {
        return type;
    }

    public Coupons setType(int type) {
        this.type = type;
        return this;
    }

    public String getContent() {
        return content;
    }

    public Coupons setContent(String content) {
        this.content = content;
        return this;
    }

    public String getPicture() {
        return picture;
    }

    public Coupons setPicture(String picture) {
        this.picture = picture;
        return this;
    }

    public double getEnableMoney() {
        return enableMoney;
    }

    public Coupons setEnableMoney(double enableMoney) {
        this.enableMoney = enableMoney;
        return this;
    }

    public double getDelMoney() {
        return delMoney;
    }

    public Coupons setDelMoney(double delMoney) {
        this.delMoney = delMoney;
        return this;
    }

    public double getDiscount() {
        return discount;
    }

    public Coupons setDiscount(double discount) {
        this.discount = discount;
        return this;
    }


    public String getGoodsInfo() {
        return goodsInfo;
    }

    public Coupons setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
        return this;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public Coupons setMerchantName(String merchantName) {
        this.merchantName = merchantName;
        return this;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public Coupons setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
        return this;
    }

    public int getCurrentAmount() {
        return currentAmount;
    }

    public Coupons setCurrentAmount(int currentAmount) {
        this.currentAmount = currentAmount;
        return this;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public Coupons setValidityTime(String validityTime) {
        this.validityTime = validityTime;
        return this;
    }

    public double getTimeLimit() {
        return timeLimit;
    }

    public Coupons setTimeLimit(double timeLimit) {
        this.timeLimit = timeLimit;
        return this;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public Coupons setActivityTime(String activityTime) {
        this.activityTime = activityTime;
        return this;
    }

    public boolean isPayback() {
        return payback;
    }

    public Coupons setPayback(boolean payback) {
        this.payback = payback;
        return this;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public Coupons setDeleted(boolean deleted) {
        this.deleted = deleted;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Coupons setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public Coupons setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public int getBargainTimes() {
        return bargainTimes;
    }

    public Coupons setBargainTimes(int bargainTimes) {
        this.bargainTimes = bargainTimes;
        return this;
    }

    public double getBargainMoney() {
        return bargainMoney;
    }

    public Coupons setBargainMoney(double bargainMoney) {
        this.bargainMoney = bargainMoney;
        return this;
    }

    public int getPayWay() {
        return payWay;
    }

    public Coupons setPayWay(int payWay) {
        this.payWay = payWay;
        return this;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Accepts null and stores it, putting status back into its unset state.
     */
    public Coupons setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public Coupons setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public Coupons setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
        return this;
    }

    public Integer getCbtimes() {
        return cbtimes;
    }

    public Coupons setCbtimes(Integer cbtimes) {
        this.cbtimes = cbtimes;
        return this;
    }

    public String getParentId() {
        return parentId;
    }

    public Coupons setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public Coupons setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
        return this;
    }

}

/*
 * Holds one party order as a mutable bean: uuid, topic, date, merchant nickname, type, time slot,
 * amount and pay code. Each setter stores its argument unchecked and returns this so calls can be
 * chained.
 */
package com.bralanor.sh.bean;

/**
 * 概要:订单（派对）bean
 */

public class PartyOrder {
    private String uuid;
    private String topic; //派对主题
    /**
     * date and time are plain strings; nothing here parses or checks them.
     */
    private String date; //派对日期
    private String nickName; //商户昵称
    private String type; //派对类型
    private String time; //时间段
    /**
     * money and payCode are boxed, so both read null until set, and unboxing them to double or int
     * then throws NullPointerException.
     */
    private Double money;
    private Integer payCode;

    public String getUuid() {
        return uuid;
    }

    public PartyOrder setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getTopic() {
        return topic;
    }

    public PartyOrder setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public String getDate() {
        return date;
    }

    public PartyOrder setDate(String date) {
        this.date = date;
        return this;
    }

    public String getTime() {
        return time;
    }

    public PartyOrder setTime(String time) {
        this.time = time;
        return this;
    }

    public Double getMoney() {
        return money;
    }

    public PartyOrder setMoney(Double money) {
        this.money = money;
        return this;
    }

    public Integer getPayCode() {
        return payCode;
    }

    public PartyOrder setPayCode(Integer payCode) {
        this.payCode = payCode;
        return this;
    }

    public String getType() {
        return type;
    }

    public PartyOrder setType(String type) {
        this.type = type;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public PartyOrder setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }
}

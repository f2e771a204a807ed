/*
 * Order as read from the server. Gson fills the fields and no setters exist; time and money stay
 * plain strings that OrdersAdapter shows as they are. payType is not read by the adapter.
 */
package com.bralanor.sh.bean;

/**
 * 概要:订单bean
 */
public class Order {
    private String nickName;
    private String type;
    private String time;
    private String comboName;
    private String storeNo;
    private String money;
    private int payType;

    public String getNickName() {
        return nickName;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getComboName() {
        return comboName;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public String getMoney() {
        return money;
    }

    public int getPayType() {
        return payType;
    }
}

/*
 * Merchant account held in memory and in storage. id and money have only getters, so they come
 * from deserialization; the other fields can be set locally. Each setter returns this, so calls
 * chain, as in user.setToken(t).setPassword(p). After logout the stored user has a null id.
 */
package com.bralanor.sh.bean;

import java.io.Serializable;

/**
 * 概要:商户bean，由DataKeeper保存
 */
public class User implements Serializable {
    private String id;
    private String token;
    private String password;
    private String uid;
    private String realName;
    private String accountNum;
    private String money;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public User setToken(String token) {
        this.token = token;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public User setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public User setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getRealName() {
        return realName;
    }

    public User setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public User setAccountNum(String accountNum) {
        this.accountNum = accountNum;
        return this;
    }

    public String getMoney() {
        return money;
    }
}

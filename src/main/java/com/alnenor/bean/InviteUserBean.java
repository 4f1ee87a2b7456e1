/*
 * Holds three strings for an invited user, avator, userId and userName, each null until its setter
 * runs and stored without checks.
 */
package com.alnenor.bean;

public class InviteUserBean {
    private String avator;
    private String userId;
    private String userName;

    public String getAvator() {
        return avator;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

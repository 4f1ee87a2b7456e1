/*
 * Serializable record of one sponsor's uid, int amount, rank position and message text. It holds
 * no logic, so callers set the rank through setSortPosition.
 */
package com.alnenor.entity;

import java.io.Serializable;

public class SponsorSortPosition implements Serializable {
    private String uid;
    //金额
    private int amount;
    //排序在第几位
    private int sortPosition;
    private String words;

    public int getAmount() {
        return amount;
    }

    public int getSortPosition() {
        return sortPosition;
    }

    public String getUid() {
        return uid;
    }

    public String getWords() {
        return words;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setSortPosition(int sortPosition) {
        this.sortPosition = sortPosition;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWords(String words) {
        this.words = words;
    }
}

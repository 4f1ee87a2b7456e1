/*
 * Serializable record of one demand: id, author, message, status, support count, total amount and
 * the ids of its supporters, with a membership check on those ids. supportCount is set separately
 * and is not derived from the supporters list.
 */
package com.alnenor.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Demand implements Serializable {
    private String id;
    private String author;
    private String msg;
    private int status;
    /**
     * supporters starts as an empty list, so isSupported returns false on a fresh object instead
     * of reading a null list.
     */
    private List<String> supporters = new ArrayList<>();
    private int supportCount;
    private int totalAmount;


    /**
     * A null uuid returns false. Otherwise only the given uuid is trimmed before an exact,
     * case-sensitive comparison with each stored id. " abc " matches a stored "abc", but a stored
     * "abc " is never matched.
     */
    public boolean isSupported(String uuid) {
        if (null == uuid) {
            return false;
        }
        for (int i = 0; i < supporters.size(); i++) {
            if (uuid.trim().equals(supporters.get(i))) {
                return true;
            }
        }
        return false;
    }

    public String getAuthor() {
        return author;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public List<String> getSupporters() {
        return supporters;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public void setSupporters(List<String> supporters) {
        this.supporters = supporters;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}

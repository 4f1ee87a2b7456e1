/*
 * Serializable record of one linked third-party account: its id, its username and whether it is
 * bound.
 */
package com.alnenor.bean;

import java.io.Serializable;

public class ThirdBound implements Serializable {

    private String id;
    private String username;
    private boolean is_bound;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    /**
     * is_bound reads false until setIs_bound(true) is called.
     */
    public boolean isIs_bound() {
        return is_bound;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_bound(boolean is_bound) {
        this.is_bound = is_bound;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

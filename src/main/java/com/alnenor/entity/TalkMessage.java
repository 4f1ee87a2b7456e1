/*
 * Serializable chat message holding text, a sender category and a talker label. The integer
 * categories SYSTEM, USER and CUSTOMER_SERVICE are defined as static fields, and the two-argument
 * constructor derives the label from them.
 */
package com.alnenor.entity;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

public class TalkMessage implements Serializable {

    public static int SYSTEM = 0;

    public static int USER = 1;

    public static int CUSTOMER_SERVICE = 2;

    private String content;

    private String userId;

    private int type;

    private String talker;

    private LatLng latLng;

    public TalkMessage() {
    }

    /**
     * Takes the talker label as given, with no check that it agrees with type.
     */
    public TalkMessage(String content, int type, String talker) {
        this.content = content;
        this.type = type;
        this.talker = talker;
    }

    /**
     * Derives the talker label from the category by comparing against the static fields: SYSTEM
     * (0) gives "system", USER (1) gives "user", and CUSTOMER_SERVICE (2) gives a fixed service
     * name. Any other value leaves talker null, while type is still stored.
     */
    public TalkMessage(String content, int type) {
        this.content = content;

        if (type == SYSTEM) {
            talker = "system";
        } else if (type == USER) {
            talker = "user";
        } else if (type == CUSTOMER_SERVICE) {
            talker = "examplecorp";
        }
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public String getTalker() {
        return talker;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTalker(String talker) {
        this.talker = talker;
    }

    public void setType(int type) {
        this.type = type;
    }
}

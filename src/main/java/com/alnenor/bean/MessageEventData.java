/*
 * A Serializable carrier for a message and its counters, quota figures, chat id and display
 * strings. Every field is a String, Long or int, so the whole object serializes. It is built with
 * just the message text, and everything else is filled by setters, starting from defaults of "", 0
 * or -1.
 */
package com.alnenor.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class MessageEventData implements Serializable {
    private String msg="";
    public String getMsg() {
        return msg;
    }
    private String suggestion="";
    private String toast="";
    private String reason="";
    /**
     * A boxed Long starting at -1, so a fresh object reports -1 rather than null. setMessage_id
     * accepts null, and callers that unbox the getter's result would then throw a
     * NullPointerException.
     */
    private Long message_id=-1L;
    /**
     * role starts at -1, unlike the counters below, which start at 0.
     */
    private int role=-1;
    /**
     * These counters are plain ints changed only by their setters; nothing here checks remain
     * against quota or keeps any of them non-negative.
     */
    private int remain=0;
    private int free_remain=0;
    private int free_quota=0;
    private int subscription_remain=0;
    private int subscription_quota=0;
    /**
     * A boxed Long starting at 0; like message_id, it can be set to null.
     */
    private Long subscription_quota_end_time=0L;
    /**
     * This and the string fields below start as "", so an object built from just msg has no null
     * strings unless a setter passes one.
     */
    private String chatId="";
    private int addition_remain=0;

    private String description="";

    private String icon="";

    private String redirect="";

    private String title="";

    /**
     * Sets msg only; every other field keeps its declared default.
     */
    public MessageEventData(@Nullable String msg) {
        this.msg = msg;
    }

    public int getAddition_remain() {
        return addition_remain;
    }

    public String getChatId() {
        return chatId;
    }

    public String getDescription() {
        return description;
    }

    public int getFree_quota() {
        return free_quota;
    }

    public int getFree_remain() {
        return free_remain;
    }

    public String getIcon() {
        return icon;
    }

    public Long getMessage_id() {
        return message_id;
    }



    public String getReason() {
        return reason;
    }

    public String getRedirect() {
        return redirect;
    }

    public int getRemain() {
        return remain;
    }

    public int getRole() {
        return role;
    }

    public int getSubscription_quota() {
        return subscription_quota;
    }

    public Long getSubscription_quota_end_time() {
        return subscription_quota_end_time;
    }

    public int getSubscription_remain() {
        return subscription_remain;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getTitle() {
        return title;
    }

    public String getToast() {
        return toast;
    }

    public void setAddition_remain(int addition_remain) {
        this.addition_remain = addition_remain;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFree_quota(int free_quota) {
        this.free_quota = free_quota;
    }

    public void setFree_remain(int free_remain) {
        this.free_remain = free_remain;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Accepts null, which replaces the -1 default.
     */
    public void setMessage_id(Long message_id) {
        this.message_id = message_id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSubscription_quota(int subscription_quota) {
        this.subscription_quota = subscription_quota;
    }

    public void setSubscription_quota_end_time(Long subscription_quota_end_time) {
        this.subscription_quota_end_time = subscription_quota_end_time;
    }

    public void setSubscription_remain(int subscription_remain) {
        this.subscription_remain = subscription_remain;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * Lists every field. chatId is printed without quotes while the other strings are quoted, and
     * a null Long prints as "null".
     */
    @Override
    public String toString() {
        return "MessageEventData{" +
                "msg='" + msg + '\'' +
                ", suggestion='" + suggestion + '\'' +
                ", toast='" + toast + '\'' +
                ", reason='" + reason + '\'' +
                ", message_id=" + message_id +
                ", role=" + role +
                ", remain=" + remain +
                ", free_remain=" + free_remain +
                ", free_quota=" + free_quota +
                ", subscription_remain=" + subscription_remain +
                ", subscription_quota=" + subscription_quota +
                ", subscription_quota_end_time=" + subscription_quota_end_time +
                ", chatId=" + chatId +
                ", addition_remain=" + addition_remain +
                ", description='" + description + '\'' +
                ", icon='" + icon + '\'' +
                ", redirect='" + redirect + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}

/*
 * Serializable sponsor record with channel, amount, uid, sponsor time and message. It derives a
 * drawable from the channel and two time texts from sponsorTime: a relative age and a full date
 * string.
 */
package com.alnenor.entity;

import com.alnenor.huawei.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SponsorInfo implements Serializable {

    private String payChannel;
    private int amount;
    private String uid;
    private long sponsorTime;
    private String words;


    /**
     * Matching is by substring, so "alipay_app" maps to the alipay drawable. A channel containing
     * neither name also falls back to alipay.
     */
    public int getPayChannelDrawable() {
        if (payChannel.contains("alipay")) {
            return R.drawable.alipay;
        } else if (payChannel.contains("weixinpay")) {
            return R.drawable.weixinpay;
        }
        return R.drawable.alipay;
    }

    /**
     * Works in whole seconds, and each step truncates. For example, 5400 seconds gives 5400 / 3600
     * = 1 hour. Months count as 30 days, and anything past 360 days returns the fixed one-year
     * text. A future sponsorTime makes distance negative and lands in the first branch.
     */
    public String getSponsorTimeDistance(){
        long c = System.currentTimeMillis();
        long distance = ((c-sponsorTime)/1000);
        if(distance<=60){//不超过1分钟
            return "刚刚";
        }else if(distance<=3600){//不超过1小时
           int m= (int)(distance/60);
           return m+"分钟前";
        }else if(distance<=86400){//不超过一天
            int m= (int)(distance/3600);
            return m+"小时前";
        }else if(distance<=2592000){//不超过30天
            int m= (int)(distance/3600/24);
            return m+"天前";
        }else if(distance<=31104000){//不超过360天
            int m= (int)(distance/3600/24/30);
            return m+"月前";
        }else {
            return "1年前";
        }
    }

    /**
     * A new SimpleDateFormat is created per call, using the default locale and time zone.
     */
    public String getSponsorTimeInDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sponsorTime));
    }

    public int getAmount() {
        return amount;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public long getSponsorTime() {
        return sponsorTime;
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

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setSponsorTime(long sponsorTime) {
        this.sponsorTime = sponsorTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWords(String words) {
        this.words = words;
    }
}

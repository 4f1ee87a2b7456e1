/*
 * Builds a timestamp string from the current local time and wraps it in a TalkMessage tagged
 * TalkMessage.SYSTEM.
 */
package com.alnenor.util;

import com.alnenor.entity.TalkMessage;

import java.util.Calendar;

public class TimeMessageUtil
{
    /**
     * 返回格式：xxxx-xx-xx 上午/下午x:x:x<br>
     * 例如：2014-3-26 上午8:59:59
     */
    public static String getCurrentTimeText()
    {

        StringBuffer sb = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        sb.append(calendar.get(Calendar.YEAR));
        sb.append("-");
        // 这里月份+1，是因为JAVA中的月份起始是从0开始的，0表示1月份
        sb.append(calendar.get(Calendar.MONTH) + 1);
        sb.append("-");
        sb.append(calendar.get(Calendar.DAY_OF_MONTH));
        sb.append(" ");

        // 获取上午下午标记
        if (calendar.get(Calendar.AM_PM) == Calendar.AM)
            sb.append("上午");
        else
            sb.append("下午");

        // Calendar.HOUR runs 0 to 11 and is not padded, so noon shows as 下午0, while minutes and
        // seconds below 10 get a leading 0; for example 14:05:07 gives 下午2:05:07.
        sb.append(calendar.get(Calendar.HOUR));
        sb.append(":");
        if (calendar.get(Calendar.MINUTE)<10){
            sb.append("0"+calendar.get(Calendar.MINUTE));
        }else{
            sb.append(calendar.get(Calendar.MINUTE));

        }
        sb.append(":");
        if (calendar.get(Calendar.SECOND)<10){
            sb.append("0"+calendar.get(Calendar.SECOND));
        }else{
            sb.append(calendar.get(Calendar.SECOND));

        }

        return sb.toString();
    }


    public static TalkMessage createSystemMessage(){
       // Each call reads the clock anew, so the text shows the moment the message is created.
       return  new TalkMessage(getCurrentTimeText(),TalkMessage.SYSTEM);
    }
}

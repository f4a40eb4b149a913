/*
 * Formats a millisecond timestamp against the local clock: a time for today, a yesterday prefix
 * plus the time, or a date for anything older.
 */
package com.velritia.microstore.util;

import android.content.Context;

import com.velritia.microstore.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间格式工具类
 */
public class TimeFormatUtils {
    public static String formatRelativeTime(Context context, long dateLong) {
        // 时间格式化
        SimpleDateFormat sHour = new SimpleDateFormat("", Locale.getDefault());
        SimpleDateFormat sData = new SimpleDateFormat("", Locale.getDefault());

        Calendar cal = Calendar.getInstance();
        // 本地时间日期
        long localDateMillis = cal.getTimeInMillis();
        // time is the number of seconds since local midnight. At 10:00 it is 36000, so
        // currentDateMillis is 36,000,000.
        long time = cal.get(Calendar.HOUR_OF_DAY) * 3600
                + cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND);
        // 本地时间距离今天0点的时间
        long currentDateMillis = time * 1000;
        String timeStr = "";
        // The elapsed time picks the case. At 10:00, a stamp 11 hours old is 39,600,000 ms back,
        // which is past midnight but under 122,400,000, so it shows as yesterday. Future stamps
        // give a negative gap and count as today.
        if (localDateMillis - dateLong < currentDateMillis) {
            // 今天
            timeStr = sHour.format(new Date(dateLong));
        } else if (localDateMillis
                - dateLong < (currentDateMillis + (24 * 60 * 60 * 1000))) {
            // 昨天
            timeStr = context.getString(R.string.time_format_yesterday) + sHour.format(new Date(dateLong));
        } else {
            // 其他时间
            timeStr = sData.format(new Date(dateLong));
        }
        return timeStr;
    }
}

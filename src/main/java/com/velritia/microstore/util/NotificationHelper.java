/*
 * Shows a message notification whose tap brings the app's current task back to the front. init
 * must run before showNotification, because it sets the NotificationManager that showNotification
 * uses. getInstance returns the single instance held by SingletonHolder.
 */
package com.velritia.microstore.util;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.velritia.microstore.R;
import com.velritia.microstore.model.MessageInfo;

import java.util.List;

public class NotificationHelper {
    private NotificationCompat.Builder builder;
    private NotificationManager mNotificationManager;

    NotificationHelper() {

    }

    public static NotificationHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public PendingIntent createPendingIntent(Context context, int mFlags) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(20);
        // With no running task of the app the notification opens it from its launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Starts from the launch intent. Each running task whose top activity belongs to this
        // app's package retargets the intent to that activity class, with MAIN/LAUNCHER and
        // reorder flags, so the existing screen is shown instead of a fresh start. A later
        // matching task overwrites an earlier one. If the class cannot be loaded, the launch
        // component stays.
        for (int i = 0; i < list.size(); i++) {
            if ("com.velritia.microstore".equals(list.get(i).topActivity.getPackageName())) {
                String topActivityName = list.get(i).topActivity.getClassName();
                intent.setAction("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                try {
                    intent.setComponent(new ComponentName(context, Class.forName(topActivityName)));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
        }
        // With request code 0 and flags 0, a matching PendingIntent that already exists is
        // returned unchanged.
        return PendingIntent.getActivity(context, 0, intent, 0);
    }

    /**
     * 初始化
     *
     * @param context - 上下文句柄
     */
    public void init(Context context) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 显示一条新的通知
     *
     * @param context     - 上下文句柄
     * @param messageInfo - 信息详情
     */
    public void showNotification(Context context, MessageInfo messageInfo) {

        builder = new NotificationCompat.Builder(context);
        builder.setContentTitle("")
                .setContentText(messageInfo.getMessage())
                .setContentIntent(createPendingIntent(context, Notification.FLAG_AUTO_CANCEL))
                .setTicker("您有一条新的消息")
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon))
                .setSmallIcon(R.drawable.icon);
        // isExpired always returns false, so the default sound, vibration and lights are always
        // applied.
        if (!CommonUtils.isExpired(System.currentTimeMillis())) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        // The category id serves as the notification id, so a new message in the same category
        // replaces the previous one. A non-numeric id throws NumberFormatException.
        mNotificationManager.notify(Integer.parseInt(messageInfo.getCate_id()), builder.build());
    }
}

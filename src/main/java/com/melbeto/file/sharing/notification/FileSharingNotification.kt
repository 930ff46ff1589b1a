/*
 * Broadcast receiver that posts a notification with a randomly chosen title and text, then sets an
 * alarm aimed back at itself for the next of six daily times, so each firing schedules the next.
 * onReceive shows the notification unless the intent carries NOTIFICATION_ID 123, then scans the
 * fixed slots and passes the first one still ahead to scheduleAlarm. Trigger times are built by
 * formatting a date, adding the slot's hour and minutes, and parsing the text back. Tapping the
 * notification opens MainActivity with the same id as an extra.
 */
package com.melbeto.file.sharing.notification

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import app.base.formatDate
import app.base.parseDateTime
import com.melbeto.file.sharing.ui.activities.MainActivity
import com.melbeto.shareany.sharefile.R
import app.util.IconHelper
import java.util.Calendar

class FileSharingNotification : BroadcastReceiver() {
    @SuppressLint("UnspecifiedImmutableFlag", "RemoteViewLayout", "ResourceType")
    private fun showNotification(context: Context) {
        // The id 123 tags both the notification and the activity intent extra, and onReceive
        // checks that same value to skip showing.
        val notificationId = 123
        val notificationIntent = Intent(context, MainActivity::class.java)
        notificationIntent.putExtra("NOTIFICATION_ID", notificationId)
        // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TASK replaces
        // any existing task, so MainActivity starts fresh.
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // From Android 12 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is added
        // there; FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with the same
        // request code.
        val contentIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                notificationId,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                notificationId,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // Below Android O nothing is posted, although onReceive still schedules the next alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Title and text are picked independently from two string arrays, so wording varies
            // between posts; auto-cancel removes the notification when it is tapped.
            val notification: Notification = Notification.Builder(context, "channel_id")
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources, R.drawable.ic_app
                    )
                )
                .setColor(IconHelper.getColor(context, R.color.color_bg_splash))
                .setContentTitle(
                    context.resources.getStringArray(R.array.text_title_notification)
                        .random()
                )
                .setContentText(
                    context.resources.getStringArray(R.array.text_content_notification)
                        .random()
                ).setChannelId("channel_id")
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build()

            // The cast is nullable, so if the service is missing, both the channel creation and
            // the notify call are skipped.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            val channelName = context.getString(R.string.chanle_name)
            val channelDescription = context.getString(R.string.desc_notificaiton)
            val importance = NotificationManager.IMPORTANCE_HIGH

            // Re-creating a channel that already exists only updates its name and description, so
            // importance stays as first set even though this runs on every post.
            val notificationChannel =
                NotificationChannel("channel_id", channelName, importance)

            notificationChannel.description = channelDescription

            notificationManager?.createNotificationChannel(notificationChannel)
            // The fixed id makes each post replace the previous notification instead of stacking a
            // new one.
            notificationManager?.notify(notificationId, notification)
        }
    }

    /**
     * Six slots in ascending order; onReceive depends on that order and on index 5 being the
     * latest.
     */
    private fun getAlarmTimes() = listOf(
        hashMapOf("HOUR" to 9, "MINUTES" to 0),
        hashMapOf("HOUR" to 11, "MINUTES" to 30),
        hashMapOf("HOUR" to 15, "MINUTES" to 0),
        hashMapOf("HOUR" to 17, "MINUTES" to 30),
        hashMapOf("HOUR" to 19, "MINUTES" to 0),
        hashMapOf("HOUR" to 21, "MINUTES" to 0)
    )

    @SuppressLint("SimpleDateFormat")
    private fun getTodayTriggerTime(alarmTime: HashMap<String, Int>): Long {
        // Today's formatted date is joined with the slot time for parseDateTime; minutes are not
        // zero-padded, so 9:00 is sent as "9:0".
        val todayDate = Calendar.getInstance().time.time.formatDate()
        val hour = alarmTime["HOUR"]
        val minutes = alarmTime["MINUTES"]
        return parseDateTime("$todayDate $hour:$minutes")
    }

    private fun getTomorrowTriggerTime(alarmTime: HashMap<String, Int>): Long {
        // Adding 86,400,000 ms (24 hours) to the current time gives tomorrow's date before
        // formatting.
        val tomorrowDate = (Calendar.getInstance().time.time + (1000 * 60 * 60 * 24)).formatDate()
        val hour = alarmTime["HOUR"]
        val minutes = alarmTime["MINUTES"]
        return parseDateTime("$tomorrowDate $hour:$minutes")
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun scheduleAlarm(context: Context, time: Long) {
        // The alarm targets this receiver, so each firing re-enters onReceive, which shows a
        // notification and schedules the next slot.
        val alarmIntent = Intent(context, FileSharingNotification::class.java)
        // The fixed request code 456 with FLAG_UPDATE_CURRENT yields the same PendingIntent each
        // time, so a new schedule replaces the pending alarm instead of adding another.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                context, 456, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context, 456, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP uses wall-clock time and wakes the device; the AllowWhileIdle variants,
        // available from API 23, can also fire during Doze.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Without exact-alarm permission an inexact alarm keeps the chain going.
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP, time, pendingIntent
                    )
                } else {
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
                }
            } else {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, time, pendingIntent
                )
            }
        } else {
            // Before API 23 plain set is used; from API 19 the system may deliver that alarm late.
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag", "WrongConstant")
    override fun onReceive(context: Context?, intent: Intent?) {
        // With a null context nothing is shown and no alarm is set, so the chain stops here.
        if (context != null) {
            // A null intent gives a null id, which also leads to showing the notification.
            val id = intent?.getIntExtra("NOTIFICATION_ID", -1)
            val needShowNotification = id == null || id != 123
            if (needShowNotification) {
                showNotification(context)
            }

            val listTriggerTime = getAlarmTimes()
            val currentTime = Calendar.getInstance().timeInMillis

            // Picks the first slot still ahead today; at 12:00 that is 15:00. From 21:00 on it
            // picks 9:00 tomorrow.
            for (i in listTriggerTime.indices) {
                if (currentTime < getTodayTriggerTime(listTriggerTime[i])) {
                    scheduleAlarm(context, getTodayTriggerTime(listTriggerTime[i]))

                    break
                } else if (currentTime >= getTodayTriggerTime(listTriggerTime[5])) {
                    scheduleAlarm(context, getTomorrowTriggerTime(listTriggerTime[0]))
                    break
                }
            }
        }
    }
}

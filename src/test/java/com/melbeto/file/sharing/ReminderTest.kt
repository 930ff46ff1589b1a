package com.melbeto.file.sharing

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.melbeto.file.sharing.notification.FileSharingNotification
import com.melbeto.file.sharing.ui.activities.MainActivity
import com.melbeto.shareany.sharefile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.LocalTime
import java.util.SimpleTimeZone
import java.util.TimeZone

/** J33: the reminder alarms MainActivity starts and the notifications they post. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val zone = TimeZone.getDefault()

    @After
    fun reset() {
        TimeZone.setDefault(zone)
        ShadowAlarmManager.reset()
    }

    // Robolectric keeps alarms per AlarmManager instance (one per context); the receiver works in the context it is
    // handed, here the activity's, which sent the broadcast.
    private fun alarms(context: Context) = shadowOf(context.getSystemService(AlarmManager::class.java))

    /** Starts the app on its first run and answers the tutorial's notification-permission request. */
    private fun tutorialAnswered(granted: Boolean): AppRunner {
        val app = AppRunner().start()
        app.click(R.id.ll_done_lang, 1)
        assertEquals(R.id.tutorialFragment, app.destination)
        val request = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED)))
        app.idle()
        return app
    }

    @Test
    fun grantingNotificationsSchedulesRemindersThatPostAndReschedule() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val app = tutorialAnswered(granted = true)
        val now = System.currentTimeMillis()
        val manager = app.activity.getSystemService(NotificationManager::class.java)!!
        val notifications = shadowOf(manager)

        val first = alarms(app.activity).scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, first.type)
        assertTrue(first.triggerAtTime > now && first.triggerAtTime <= now + DAY)
        assertEquals(0, notifications.allNotifications.size) // the start only schedules

        alarms(app.activity).fireAlarm(first)
        app.idle()

        val posted = notifications.allNotifications.single()
        val res = app.activity.resources
        assertEquals("channel_id", posted.channelId)
        assertEquals(res.getString(R.string.chanle_name), manager.getNotificationChannel("channel_id").name)
        assertTrue(posted.extras.getString("android.title") in res.getStringArray(R.array.text_title_notification))
        assertTrue(posted.extras.getString("android.text") in res.getStringArray(R.array.text_content_notification))
        posted.contentIntent.send()
        assertEquals(MainActivity::class.java.name, shadowOf(app.activity.application).nextStartedActivity.component!!.className)
        assertTrue(alarms(app.activity).scheduledAlarms.single().triggerAtTime > now)
    }

    @Test
    fun deniedNotificationsScheduleNothing() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val app = tutorialAnswered(granted = false)

        assertEquals(0, alarms(app.activity).scheduledAlarms.size)
    }

    /**
     * Runs the receiver as MainActivity's kick-off does, at the instant the local clock reads [time], and returns
     * the alarm it set as ms from that day's local midnight (null: none). Calendar reads the real clock, so each try
     * picks a zone in which a moment 5 ms ahead reads [time], waits for it, and counts only when the receive
     * finished within that same millisecond.
     */
    private fun alarmSetAt(time: String): Long? {
        val local = LocalTime.parse(time).toNanoOfDay() / 1_000_000
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(AlarmManager::class.java)!!
        repeat(200) {
            alarms(context).scheduledAlarms.forEach { manager.cancel(it.operation!!) }
            val t = System.currentTimeMillis() + 5
            val offset = Math.floorMod(local - t, DAY).let { if (it > DAY / 2) it - DAY else it }
            TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "at $time"))
            while (System.currentTimeMillis() < t) Unit
            FileSharingNotification().onReceive(context, Intent().putExtra("NOTIFICATION_ID", 123))
            if (System.currentTimeMillis() == t) return alarms(context).scheduledAlarms.singleOrNull()?.let { it.triggerAtTime - (t - local) }
        }
        throw AssertionError("no receive finished within one millisecond")
    }

    @Test
    fun nextSlotAtTheEdgesWithOrWithoutExactAlarmsAllowed() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val h = 3_600_000L

        assertEquals(9 * h, alarmSetAt("08:59:59.999"))
        assertEquals(11 * h + h / 2, alarmSetAt("09:00:00.000"))
        assertEquals(21 * h, alarmSetAt("20:59:59.999"))
        assertEquals(DAY + 9 * h, alarmSetAt("21:00:00.000"))
        assertEquals(DAY + 9 * h, alarmSetAt("23:59:59.999"))

        ShadowAlarmManager.setCanScheduleExactAlarms(false) // an inexact alarm keeps the chain going
        assertEquals(15 * h, alarmSetAt("12:00:00.000"))
    }

    private companion object {
        const val DAY = 86_400_000L
    }
}

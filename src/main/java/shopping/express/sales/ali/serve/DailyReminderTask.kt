/*
 * Posts a daily promotion notification at 20:00 local time. scheduleAlarm arms an alarm that
 * broadcasts to this receiver. onReceive re-arms the next day's alarm, then posts a
 * ReminderRunnable to the main thread. The runnable carries the application icon resource and
 * builds the notification.
 */
package shopping.express.sales.ali.serve

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import shopping.express.sales.ali.FashionApplication
import java.util.Calendar

class DailyReminderTask : BroadcastReceiver() {

    companion object {

        fun scheduleAlarm() {
            val context = FashionApplication.appContext
            val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, DailyReminderTask::class.java)
            // DailyOfferTask also uses request code 0, but the target class differs, so the two
            // PendingIntents stay distinct and each keeps its own alarm.
            val alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            // Next 20:00, moved to tomorrow once today's has been reached
            val calendar = Calendar.getInstance()
            // Example: at 19:40 the alarm is today at 20:00. From 20:00 onward the date moves to
            // tomorrow, still at 20:00.
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 20 || (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 20 && Calendar.getInstance().get(Calendar.MINUTE) >= 0)) {
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
            calendar.set(Calendar.HOUR_OF_DAY, 20)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.set(Calendar.SECOND, 0)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This is a one-shot exact alarm, so every delivery must call scheduleAlarm to
                // keep the daily cycle going.
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, alarmIntent)
            } else {
                alarmMgr.setInexactRepeating(AlarmManager.RTC, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, alarmIntent)
            }
        }

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Here the null check comes first, so a delivery without a context neither re-arms the
        // alarm nor notifies.
        context ?: return
        scheduleAlarm()
        showReminder(context)
    }

    private fun showReminder(context: Context) {
        val largeIconId = context.applicationInfo.icon
        // Posting to the main looper defers the notification work until after onReceive returns
        // and runs it on the main thread.
        val handler = Handler(context.mainLooper)
        handler.post(ReminderRunnable(context, largeIconId))
    }
}

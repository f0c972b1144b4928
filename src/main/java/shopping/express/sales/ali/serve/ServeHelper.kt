package shopping.express.sales.ali.serve

import android.app.Activity
import shopping.express.sales.ali.utilities.InstallmentPrefs

/**
 * Arms the daily reminder and the daily offer once per install; the alarms re-arm themselves.
 */
object ServeHelper {

    fun scheduleRemindersOnce(activity: Activity) {
        // A non-zero time means both alarms were armed already. It is stored only after both are
        // scheduled.
        if (InstallmentPrefs.INSTANCE.installmentTime != 0L) {
            return
        }
        DailyReminderTask.scheduleAlarm()
        DailyOfferTask.scheduleAlarm()
        InstallmentPrefs.INSTANCE.installmentTime = System.currentTimeMillis()
    }
}

/*
 * Creates a high-importance channel under the id "NoticeChannel" with a localized name. Calling it
 * again is harmless, because createNotificationChannel with an existing id does not add a second
 * channel.
 */
package shopping.express.sales.ali.serve

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import modiest.fashion.clothes.R

/**
 * Registers the "NoticeChannel" channel that the daily notification is posted on (Android 8+).
 */
class NotificationRegistrar(private val context: Context) {

    fun createNoticeChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("NoticeChannel", context.getString(R.string.Channel_Notice), NotificationManager.IMPORTANCE_HIGH)
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }
}

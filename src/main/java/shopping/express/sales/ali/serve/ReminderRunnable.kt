/*
 * Builds and shows the daily promotion notification. run has Glide decode the icon resource into a
 * Bitmap. Once the bitmap is ready, the callback creates the channel, grants sound access, and
 * builds the notification with the bitmap as its large icon. It also attaches an intent that opens
 * PromotionActivity on a randomly chosen product category. If the bitmap never loads, no
 * notification is shown.
 */
package shopping.express.sales.ali.serve

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import modiest.fashion.clothes.R
import shopping.express.sales.ali.data.ProductCategories
import shopping.express.sales.ali.ui.PromotionActivity
import java.util.Random

/**
 * icon is a drawable resource id; DailyReminderTask passes the application's icon.
 */
class ReminderRunnable(private val context: Context, private val icon: Int) :
    Runnable {

    override fun run() {
        Glide.with(context)
            .asBitmap()
            .load(icon)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                    // NotificationRegistrar is asked to create the channel before the builder
                    // below refers to the "NoticeChannel" id.
                    NotificationRegistrar(context).createNoticeChannel()

                    // Gives the system UI package read access to the default notification sound
                    // URI, so it can play the sound set below.
                    context.grantUriPermission(
                        "com.android.systemui",
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )

                    val builder = NotificationCompat.Builder(context, "NoticeChannel")
                        .setContentTitle(context.getString(R.string.Daily_Reminder_Text))
                        .setContentText(context.getString(R.string.Daily_Promotion))
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setSmallIcon(R.drawable.ic_notification_hot)
                        .setLargeIcon(resource)
                        .setStyle(
                            NotificationCompat.BigTextStyle().bigText(context.getString(R.string.Daily_Promotion))
                        )

                    // Default vibration is requested only when the VIBRATE permission is held.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
                        builder.setDefaults(Notification.DEFAULT_VIBRATE)
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        builder.setPriority(NotificationManager.IMPORTANCE_HIGH)
                    }

                    // Red light, 500 ms on and 2000 ms off, on devices that have one.
                    builder.setLights(Color.RED, 500, 2000)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // VISIBILITY_PRIVATE hides the notification content on a secure lock
                        // screen.
                        builder.setVisibility(Notification.VISIBILITY_PRIVATE)
                    }

                    val random = Random()
                    // nextInt(size) yields 0 to size-1, so with five categories the index runs
                    // from 0 to 4. An empty enum would make nextInt throw.
                    val index = random.nextInt(ProductCategories.values().size)
                    val openIntent = Intent(context, PromotionActivity::class.java)
                    // Enum values are Serializable, so the chosen category travels as a
                    // Serializable extra.
                    openIntent.putExtra(
                        ":was:sent:category",
                        ProductCategories.values()[index]
                    )


                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                    // overwrites its extras, so tapping an older notification also opens the
                    // newest category.
                    val actionPendingIntent = PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT)

                    builder.addAction(
                        0, context.getString(R.string.Button_Open),
                        actionPendingIntent
                    )

                    // The same PendingIntent serves both the Open button and a tap on the
                    // notification body.
                    builder.setContentIntent(actionPendingIntent)

                    val manager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // The fixed id 4444 makes each day's notification replace the previous one
                    // instead of stacking.
                    manager.notify(4444, builder.build())
                }
            })
    }
}

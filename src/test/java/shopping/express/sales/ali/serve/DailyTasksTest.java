/*
 * Checks the daily alarms. Scheduling arms a reminder for 20:00 and an offer for 18:00, and a
 * repeat call arms nothing. Each receiver, when fired directly, does its work and rearms itself
 * for the same hour. Alarms are read from Robolectric's shadow AlarmManager and keyed by the
 * receiver class in each alarm's PendingIntent, and expected times come from next(hour).
 */
package shopping.express.sales.ali.serve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import shopping.express.sales.ali.api.Answers;
import shopping.express.sales.ali.data.ProductCategories;
import shopping.express.sales.ali.ui.OfferActivity;
import shopping.express.sales.ali.ui.PromotionActivity;

@RunWith(RobolectricTestRunner.class)
public class DailyTasksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    /**
     * The next hour:00:00.000 in the default time zone, moved to tomorrow once that hour has
     * begun. At 19:59, next(20) is today at 20:00; at 20:00 or 20:15, it is tomorrow at 20:00.
     */
    private static long next(int hour) {
        Calendar at = Calendar.getInstance();
        if (at.get(Calendar.HOUR_OF_DAY) >= hour) {
            at.add(Calendar.DAY_OF_YEAR, 1);
        }
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at.getTimeInMillis();
    }

    /** Trigger time of each scheduled alarm, by the receiver it wakes. */
    private Map<String, Long> scheduled() {
        // Keyed by class name, so if one receiver had several alarms only the last one listed
        // would be kept.
        Map<String, Long> byReceiver = new HashMap<>();
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            byReceiver.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(), alarm.triggerAtTime);
        }
        return byReceiver;
    }

    @Test
    public void scheduleRemindersOnceArmsTheReminderAt20AndTheOfferAt18OnlyOnce() {
        // Any created Activity serves as the context the scheduler needs.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ServeHelper.INSTANCE.scheduleRemindersOnce(activity);
        Map<String, Long> armed = scheduled();
        assertEquals(Long.valueOf(next(20)), armed.get(DailyReminderTask.class.getName()));
        assertEquals(Long.valueOf(next(18)), armed.get(DailyOfferTask.class.getName()));

        // Every alarm is cancelled before the second call. Since nothing is armed afterwards, the
        // once-only guard does not depend on alarms already existing.
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            alarms.cancel(alarm.operation);
        }
        ServeHelper.INSTANCE.scheduleRemindersOnce(activity);
        assertTrue(scheduled().isEmpty());
    }

    @Test
    public void theReminderPostsTheDailyNotificationThatOpensACategoryAndReArms() {
        // The receiver is invoked directly with an explicit intent, as the alarm would deliver it.
        new DailyReminderTask().onReceive(app, new Intent(app, DailyReminderTask.class));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously, so the test waits for it to appear under that
        // id.
        Answers.idleUntil(() -> shadowOf(manager).getNotification(4444) != null);

        Notification notification = shadowOf(manager).getNotification(4444);
        assertEquals("NoticeChannel", notification.getChannelId());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PromotionActivity.class.getName(), open.getComponent().getClassName());
        // The notification opens a category screen, carrying the category as a serializable extra.
        assertTrue(open.getSerializableExtra(":was:sent:category") instanceof ProductCategories);
        // The reminder rearms itself for the next 20:00.
        assertEquals(Long.valueOf(next(20)), scheduled().get(DailyReminderTask.class.getName()));
    }

    @Test
    public void theOfferStartsOfferActivityWhichOpensTheDaysPromotion() {
        new DailyOfferTask().onReceive(app, new Intent(app, DailyOfferTask.class));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OfferActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Long.valueOf(next(18)), scheduled().get(DailyOfferTask.class.getName()));

        // Building OfferActivity with the intent the receiver started runs its onCreate, which
        // starts PromotionActivity and finishes.
        OfferActivity offer = Robolectric.buildActivity(OfferActivity.class, started).create().get();
        Intent promotion = shadowOf(offer).getNextStartedActivity();
        assertEquals(PromotionActivity.class.getName(), promotion.getComponent().getClassName());
        assertTrue(promotion.getSerializableExtra(":was:sent:category") instanceof ProductCategories);
        assertTrue(offer.isFinishing());
    }
}

/*
 * A process-wide singleton that keeps, per event id, a list of listeners and hands each posted
 * event and its arguments to them. Callers register with addObserver for each id they want, may
 * post from any thread, and need to call removeObserver when done, because the lists hold strong
 * references to listeners such as activities. Delivery is moved onto the main thread, while add
 * and remove change the lists directly on the calling thread.
 */
package shopping.express.sales.ali.flight;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Notifications by id between the app's screens. Observers are called on the main thread, only
 * for the ids they observe.
 */
public final class EventBus {
    public static final int LOCALE_CHANGED = 1;
    public static final int CURRENCY_CHANGED = 2;
    public static final int SORT_CRITERIA_CHANGED = 3;
    public static final int FILTER_CHANGED = 4;
    public static final int LOAD_ADS = 5;
    public static final int SHOW_BATTLE = 6;
    public static final int TRENDS_CHANGED = 7;
    public static final int GENDER_CHANGED = 8;
    public static final int FLASH_DEALS_CLICKED = 9;
    public static final int LIKE_CHANGED = 10;
    public static final int PRODUCT_POSTED = 11;
    public static final int ACTION_ITEM_CLICKED = 12;

    public static final EventBus instance = new EventBus();

    public interface EventListener {
        void onEvent(int id, Object... args);
    }

    /**
     * Keyed by event id; a list is created on the first addObserver for that id and kept after it
     * empties, so a later post to that id walks an empty list.
     */
    private final SparseArray<ArrayList<EventListener>> observers = new SparseArray<>();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return instance;
    }

    public void addObserver(EventListener listener, int id) {
        ArrayList<EventListener> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        // Registering the same listener twice for one id has no effect, so it is called once per
        // post.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeObserver(EventListener listener, int id) {
        ArrayList<EventListener> list = observers.get(id);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void postNotification(final int id, final Object... args) {
        // Off the main thread the call re-posts itself to the main looper and returns; the
        // re-entered call passes this check, so listeners run on the main thread, later than the
        // original call.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> postNotification(id, args));
            return;
        }
        ArrayList<EventListener> list = observers.get(id);
        if (list == null) {
            return;
        }
        // a copy: observers may remove themselves while they are called
        for (EventListener listener : new ArrayList<>(list)) {
            listener.onEvent(id, args);
        }
    }
}

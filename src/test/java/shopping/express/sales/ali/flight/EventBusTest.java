/*
 * Checks the shared EventBus singleton. A notification reaches only the listeners registered for
 * its id, in the order they were added, and a listener may remove itself during delivery without
 * the others missing it. Arguments, including null, reach listeners as posted. Because the bus
 * outlives a test, each test removes every listener it added.
 */
package shopping.express.sales.ali.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopping.express.sales.ali.data.PromotionProductsSortCriteria;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void deliversOnlyToTheIdsObserversAndSurvivesSelfRemoval() {
        EventBus bus = EventBus.getInstance();
        List<String> calls = new ArrayList<>();
        // An anonymous class rather than a lambda, so that `this` is the listener itself and can
        // be passed to removeObserver.
        EventBus.EventListener once = new EventBus.EventListener() {
            @Override
            public void onEvent(int id, Object... args) {
                calls.add("once:" + args[0]);
                bus.removeObserver(this, EventBus.TRENDS_CHANGED);
            }
        };
        EventBus.EventListener stays = (id, args) -> calls.add("stays:" + args[0]);
        EventBus.EventListener other = (id, args) -> calls.add("other");
        bus.addObserver(once, EventBus.TRENDS_CHANGED);
        bus.addObserver(stays, EventBus.TRENDS_CHANGED);
        bus.addObserver(other, EventBus.GENDER_CHANGED);

        bus.postNotification(EventBus.TRENDS_CHANGED, "a");
        bus.postNotification(EventBus.TRENDS_CHANGED, "b");

        // "once" sees only "a" because it removed itself during that delivery, while "stays" still
        // got "a" in the same round. "other" never runs because GENDER_CHANGED is never posted.
        assertEquals(List.of("once:a", "stays:a", "stays:b"), calls);
        bus.removeObserver(stays, EventBus.TRENDS_CHANGED);
        bus.removeObserver(other, EventBus.GENDER_CHANGED);
    }

    @Test
    public void aSortPostedBySortHeaderReachesTheListsSortObserver() {
        EventBus bus = EventBus.getInstance();
        List<Object> sorts = new ArrayList<>();
        EventBus.EventListener list = (id, args) -> sorts.add(args[0]);
        bus.addObserver(list, EventBus.SORT_CRITERIA_CHANGED);

        bus.postNotification(EventBus.SORT_CRITERIA_CHANGED, PromotionProductsSortCriteria.OriginalPriceUp);
        // The cast makes null a single vararg element rather than a null array, so args[0] exists
        // and is null.
        bus.postNotification(EventBus.SORT_CRITERIA_CHANGED, (Object) null);

        assertEquals(2, sorts.size());
        assertEquals(PromotionProductsSortCriteria.OriginalPriceUp, sorts.get(0));
        assertNull(sorts.get(1));
        bus.removeObserver(list, EventBus.SORT_CRITERIA_CHANGED);
    }
}

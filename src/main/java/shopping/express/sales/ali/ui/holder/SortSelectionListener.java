/*
 * Turns spinner selections into SORT_CRITERIA_CHANGED notifications on the EventBus, skipping the
 * first callback. Entry 0 posts null and any other entry posts the criterion one index earlier in
 * getActual(), matching the order SortHeaderHolder builds.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Ref;

import shopping.express.sales.ali.data.PromotionProductsSortCriteria;
import shopping.express.sales.ali.flight.EventBus;

public final class SortSelectionListener implements AdapterView.OnItemSelectedListener {

    /**
     * Shared flag; false means the next selection is the one to skip.
     */
    final Ref.BooleanRef skipFirst;

    SortSelectionListener(Ref.BooleanRef refSkipFirstBoolean) {
        this.skipFirst = refSkipFirstBoolean;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        EventBus eventBus;
        PromotionProductsSortCriteria criteria;
        int objectsIndex;
        // The first call only flips the flag, so a new header binding does not post its own
        // preselection as a change.
        if (!skipFirst.element) {
            skipFirst.element = true;
            return;
        }
        eventBus = EventBus.getInstance();
        if (pos == 0) {
            eventBus.postNotification(EventBus.SORT_CRITERIA_CHANGED, new Object[]{null});
        } else {
            // Entry 3, for example, maps to getActual()[2].
            objectsIndex = pos - 1;
            criteria = PromotionProductsSortCriteria.Companion.getActual()[objectsIndex];
            eventBus.postNotification(EventBus.SORT_CRITERIA_CHANGED, new Object[]{criteria});
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

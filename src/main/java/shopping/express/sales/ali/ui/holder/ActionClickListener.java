/*
 * Reusable click listener that posts ACTION_ITEM_CLICKED to the EventBus singleton whenever the
 * view it is attached to is tapped.
 */
package shopping.express.sales.ali.ui.holder;

import android.view.View;

import shopping.express.sales.ali.flight.EventBus;

final class ActionClickListener implements View.OnClickListener {

    public static final ActionClickListener INSTANCE;

    static {
        INSTANCE = new ActionClickListener();
    }

    @Override
    public final void onClick(View view) {
        EventBus eventBus = EventBus.getInstance();
        eventBus.postNotification(EventBus.ACTION_ITEM_CLICKED);
    }

}

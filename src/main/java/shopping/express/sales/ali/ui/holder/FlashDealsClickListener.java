package shopping.express.sales.ali.ui.holder;

import android.view.View;

import shopping.express.sales.ali.flight.EventBus;

/**
 * Stateless singleton. A tap on the flash-deals strip posts FLASH_DEALS_CLICKED, which the main screen
 * turns into the flash-deals (trend 4) tab.
 */
final class FlashDealsClickListener implements View.OnClickListener {

    public static final FlashDealsClickListener INSTANCE = new FlashDealsClickListener();

    @Override
    public final void onClick(View view) {
        // The tapped view is ignored. Every strip posts the same notification with no argument.
        EventBus.getInstance().postNotification(EventBus.FLASH_DEALS_CLICKED);
    }

}

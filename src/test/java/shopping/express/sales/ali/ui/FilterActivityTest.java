/*
 * Exercises FilterActivity against real Room storage through FilterRepository, with no backend.
 * open builds the screen with the category extra and waits until the list has its adapter, which
 * is set once the stored or default filter has been read off the main thread. stored reads a
 * category's filter the same way. One test checks what an unused category shows. The other moves
 * the range bar and quality switch, applies, then checks the FILTER_CHANGED post, the stored
 * values and what a reopened screen shows.
 */
package shopping.express.sales.ali.ui;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.data.FilterObject;
import shopping.express.sales.ali.flight.EventBus;
import shopping.express.sales.ali.utilities.FilterRepository;
import shopping.express.sales.ali.views.range.RangeBar;

/** The filter screen as FilterClickListener opens it, over the app's Room filter database. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    /** Runs the main looper until the Room thread's answer has arrived. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The limit is ten seconds from now; the loop fails with "timed out" once it has passed.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeping lets the Room worker thread run; idling then delivers any callback it
            // posted to the main looper.
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static FilterActivity open(int category) throws InterruptedException {
        // The category id goes under the extra key FilterClickListener uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class).putExtra(":app:filter:category", category);
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(ViewIds.recyclerView);
        // The adapter is set only once the filter has been read, so everything after this relies
        // on the filter being loaded.
        await(() -> list.getAdapter() != null);
        // An exact measure and layout give the list's rows a real size before the tests touch
        // views inside them.
        list.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(2000, EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return screen;
    }

    private static FilterObject stored(int category) throws InterruptedException {
        // A one-element array lets the Kotlin callback hand the filter out of the lambda; if the
        // filter were null, the wait would time out.
        FilterObject[] found = new FilterObject[1];
        // The callback returns Unit.INSTANCE because Java code must supply the Kotlin function's
        // Unit result.
        FilterRepository.Companion.getInstance().fetchFilter(category, filter -> { found[0] = filter; return Unit.INSTANCE; });
        await(() -> found[0] != null);
        return found[0];
    }

    private static void assertShows(FilterActivity screen, String range, boolean highQuality) {
        assertEquals(range, ((TextView) screen.findViewById(ViewIds.valueIndicatorView)).getText().toString());
        assertEquals(highQuality, ((SwitchCompat) screen.findViewById(ViewIds.qualitySwitch)).isChecked());
    }

    @Test
    public void aNewCategoryShowsTheDefaultFilter() throws InterruptedException {
        // No other test stores anything for 200000345, so the screen falls back to the defaults.
        assertShows(open(200000345), "0 $ - 10000 $", true);
    }

    @Test
    public void applyStoresTheMovedRangeAndTheSwitchPostsFilterChangedAndReopeningShowsThem() throws InterruptedException {
        List<Integer> posted = new ArrayList<>();
        EventBus.EventListener listener = (id, args) -> posted.add(id);
        // Registered before the screen opens so the post on apply is caught, and removed once the
        // screen finishes.
        EventBus.getInstance().addObserver(listener, EventBus.FILTER_CHANGED);
        FilterActivity screen = open(100003109);
        RangeBar bar = screen.findViewById(ViewIds.rangeBar);
        // The bar's values are set first so the drag starts from a known range.
        bar.setRangeValues(12.5f, 100f);
        // a drag of the right pin from the end of the bar to its middle
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 10, 0));
        // The click turns high quality off.
        screen.findViewById(ViewIds.qualitySwitch).performClick();
        assertShows(screen, "1250 $ - 5000 $", false);

        // The checks of the post and the store come only after the wait on finishing.
        screen.findViewById(ViewIds.applyButton).performClick();
        await(screen::isFinishing);
        EventBus.getInstance().removeObserver(listener, EventBus.FILTER_CHANGED);
        assertEquals(List.of(EventBus.FILTER_CHANGED), posted);
        FilterObject filter = stored(100003109);
        assertFalse(filter.getHighQualityObject());
        // A delta of 0.0 makes the stored prices match the indicator's values exactly.
        assertEquals(1250.0, filter.getOriginalPriceFrom(), 0.0);
        assertEquals(5000.0, filter.getOriginalPriceTo(), 0.0);

        // A fresh screen for the same category reads the stored filter back and shows the applied
        // values.
        assertShows(open(100003109), "1250 $ - 5000 $", false);
    }
}

/*
 * Tests PromotionActivity, SearchActivity and NotFoundCategoryActivity under Robolectric against
 * FashionBackend, opening them with the extras used by the category cards, the search box and the
 * picker. list lays out the grid tall so that its scroll listener pages on. titles waits until the
 * grid is idle and holds an expected count, then reads the product names after the header row at
 * position 0. sortBy and filterBy drive the header's spinner and filter button. filterBy stores
 * the filter itself through FilterRepository and posts FILTER_CHANGED rather than running
 * FilterActivity. Every controller is kept in started and torn down after the test, before the
 * backend stops.
 */
package shopping.express.sales.ali.ui;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shopping.express.sales.ali.api.Answers.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import modiest.fashion.clothes.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.FashionBackend;
import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.api.Answers;
import shopping.express.sales.ali.api.ProductListRepository;
import shopping.express.sales.ali.d.ConfigManager;
import shopping.express.sales.ali.data.AuroraProductsResponse;
import shopping.express.sales.ali.data.FilterObject;
import shopping.express.sales.ali.data.ProductCategories;
import shopping.express.sales.ali.data.TransitionValue;
import shopping.express.sales.ali.flight.EventBus;
import shopping.express.sales.ali.ui.adapter.SearchResultsView;
import shopping.express.sales.ali.utilities.DispatchQueue;
import shopping.express.sales.ali.utilities.FilterRepository;
import shopping.express.sales.ali.views.ErrorAwareView;

/**
 * On the backend replacement: PromotionActivity as a category card opens it,
 * SearchActivity as the search box opens it, NotFoundCategoryActivity as both open it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchScreensTest {
    /** The high-quality dresses (the default filter) in the backend's order. */
    private static final List<String> DRESSES = Arrays.asList("Floral midi dress", "Wrap dress", "Evening maxi dress",
            "Jersey t-shirt dress", "Lace cocktail dress", "Sequin party dress", "Smocked sun dress", "Tiered mini dress");
    private FashionBackend backend;
    /**
     * Every controller that open builds; stop tears each one down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = FashionBackend.start();
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : started) {
            // Paused and stopped before destroy, as in a real exit, because setup left each screen
            // resumed.
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    /**
     * setup brings the screen to resumed before it is returned.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * A category goes under ":was:sent:category", the key the picker test also checks on the
     * intent it starts.
     */
    private PromotionActivity open(ProductCategories category) {
        return open(PromotionActivity.class, new Intent(RuntimeEnvironment.getApplication(), PromotionActivity.class)
                .putExtra(":was:sent:category", category));
    }

    /**
     * A query goes under ":was:sent:query"; the held-filter test passes null here to open a search
     * with no query.
     */
    private SearchActivity search(String query) {
        return open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(":was:sent:query", query));
    }

    /** Lays the list out tall: the layout also tells the grid's scroll listener, which asks for the next page. */
    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(ViewIds.recyclerView);
        // An 8000-pixel height leaves room below the rows shown so far, so the scroll listener
        // asks for more.
        list.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(8000, EXACTLY));
        list.layout(0, 0, 1000, 8000);
        return list;
    }

    /** The titles the grid shows once it holds count products and its layout asks for no more. */
    private static List<String> titles(Activity screen, int count) {
        // the grid gets its adapter once the stored filter has arrived
        idleUntil(() -> list(screen).getAdapter() != null && !((ErrorAwareView) screen).isLoading()
                && ((SearchResultsView) screen).getProducts().size() == count);
        // Laid out once more so every bound row has a view holder to read.
        RecyclerView list = list(screen);
        List<String> titles = new ArrayList<>();
        // Starts at 1 because position 0 is the header row with the sort spinner and filter
        // button.
        for (int position = 1; position < list.getAdapter().getItemCount(); position++) {
            titles.add(((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(ViewIds.productName)).getText().toString());
        }
        return titles;
    }

    /** Chooses in the header's sort spinner: 0 best match, 1 price up, 2 price down. */
    private static void sortBy(Activity screen, int position) {
        ((AppCompatSpinner) list(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.sortSpinner)).setSelection(position);
        // Lays the list out again and idles so the re-sorted request starts; titles then waits for
        // its answer.
        list(screen);
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the header's filter button, stores the filter for the category it opens FilterActivity with, as FilterActivity's apply does. */
    private static int filterBy(Activity screen, boolean highQuality, double from, double to) {
        list(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.filterButton).performClick();
        // The filter screen is not started for real; only its intent is read.
        Intent filter = shadowOf(screen).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // The default of 0 is returned if the extra is missing, which the MensJeans check would
        // catch.
        int category = filter.getIntExtra(":app:filter:category", 0);
        AtomicBoolean stored = new AtomicBoolean();
        // The FilterObject arguments are high quality, price from, price to and category, as
        // FilterActivity stores them.
        FilterRepository.Companion.getInstance().storeFilter(new FilterObject(highQuality, from, to, category), () -> {
            stored.set(true);
            // Posted from the store callback, after the write, so the screen reads the new filter
            // when it reloads.
            EventBus.getInstance().postNotification(EventBus.FILTER_CHANGED);
            return Unit.INSTANCE;
        });
        // Waits for the store so the caller's next titles call sees the filtered list.
        idleUntil(stored::get);
        return category;
    }

    @Test
    public void aCategoryListsItsProductsPageByPageAndARowOpensTheProduct() {
        PromotionActivity screen = open(ProductCategories.WomenDresses);
        // pages hold 4 products: the second comes through the grid's scroll listener
        assertEquals(DRESSES, titles(screen, 8));

        // Position 1 holds the first product, the first entry of DRESSES.
        list(screen).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals("shopping.express.sales.ali.ui.PromotionDetailsActivity", details.getComponent().getClassName());
        // The details screen receives the product under the same transition key
        // DetailsActivitiesTest uses to open it.
        assertEquals("Floral midi dress", ((TransitionValue) details.getSerializableExtra(":activity:transition:param")).getProduct().getTitle());
    }

    @Test
    public void theSortHeaderOrdersByPriceAndBestMatchComesBack() {
        PromotionActivity screen = open(ProductCategories.WomenDresses);
        // Waits for both pages before sorting, so the sort replaces a full list.
        titles(screen, 8);
        sortBy(screen, 1);
        assertEquals(Arrays.asList("Floral midi dress", "Tiered mini dress", "Jersey t-shirt dress", "Smocked sun dress",
                "Lace cocktail dress", "Wrap dress", "Evening maxi dress", "Sequin party dress"), titles(screen, 8));
        // best match posts no criteria
        sortBy(screen, 0);
        assertEquals(DRESSES, titles(screen, 8));
    }

    @Test
    public void theStoredFilterOfTheCategoryAppliesOnFilterChanged() {
        PromotionActivity screen = open(ProductCategories.MensJeans);
        titles(screen, 3);
        // The filter button opens FilterActivity for this screen's own category; with high quality
        // off and a price of 30 to 40, two of the three jeans remain.
        assertEquals(ProductCategories.MensJeans.getValue(), filterBy(screen, false, 30, 40));
        assertEquals(Arrays.asList("Straight leg jeans", "Relaxed fit jeans"), titles(screen, 2));
        // Stores the values a new category shows by default in FilterActivityTest: high quality, 0
        // to 10000.
        filterBy(screen, true, 0, 10000);
    }

    @Test
    @Config(qualifiers = "de")
    public void aToolbarQueryIsTranslatedAndSearchesEveryCategoryAndAnEmptyOneBringsTheCategoryBack() {
        PromotionActivity screen = open(ProductCategories.WomenDresses);
        titles(screen, 8);
        // only a translated query loses its "the " (the backend replacement translates nothing)
        ((SearchView) screen.findViewById(ViewIds.searchView)).setQuery("the ripped jeans", true);
        assertEquals(Arrays.asList("Ripped skinny jeans"), titles(screen, 1));
        // SearchView itself never submits an empty query
        screen.onQueryTextSubmit("");
        assertEquals(DRESSES, titles(screen, 8));
    }

    @Test
    public void anAdminRemovesTheGroupOnTheServer() {
        PromotionActivity screen = open(ProductCategories.WomenDresses);
        titles(screen, 8);
        Menu menu = ((Toolbar) screen.findViewById(ViewIds.toolbar)).getMenu();
        // Without the admin flag the menu has no remove item.
        assertNull(menu.findItem(R.id.remove_group));
        ConfigManager.getInstance().setAdmin(true);
        // Rebuilds the options menu after the admin flag is set; idling lets the rebuild run,
        // after which the toolbar's same Menu object holds the item.
        screen.invalidateOptionsMenu();
        shadowOf(getMainLooper()).idle();
        menu.performIdentifierAction(R.id.remove_group, 0);
        // The removal answers asynchronously with a toast.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Removed", ShadowToast.getTextOfLatestToast());
        // A fresh load of the category returns success with no products, so the group is gone on
        // the server.
        AuroraProductsResponse left = Answers.await(cb -> ProductListRepository.Companion.getInstance().loadProducts(
                ProductCategories.WomenDresses, null, 0, new FilterObject(false, 0, 10000, 0), null, cb));
        assertTrue(left.getSuccess() && left.getData().isEmpty());
    }

    @Test
    public void anEmptyCategoryOpensTheCategoryPickerWhichOpensTheTappedCategory() {
        PromotionActivity screen = open(ProductCategories.WomenSkirts);
        // The backend has no skirts, so the screen finishes and starts the picker.
        idleUntil(screen::isFinishing);
        // Opened with the exact intent the finishing screen started.
        NotFoundCategoryActivity picker = open(NotFoundCategoryActivity.class, shadowOf(screen).getNextStartedActivity());

        // The first of the categories the picker lists; its card is at position 1.
        ProductCategories first = ProductCategories.Companion.actual().get(0);
        RecyclerView.ViewHolder card = list(picker).findViewHolderForAdapterPosition(1);
        assertEquals(picker.getString(first.getNamed()), ((TextView) card.itemView.findViewById(ViewIds.nameCategory)).getText().toString());
        // The tap starts PromotionActivity with the tapped category.
        card.itemView.performClick();
        Intent category = shadowOf(picker).getNextStartedActivity();
        assertEquals(PromotionActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(first, category.getSerializableExtra(":was:sent:category"));
    }

    @Test
    public void aSearchListsItsMatchesSortsAndFiltersThem() {
        SearchActivity screen = search("jeans");
        assertEquals(Arrays.asList("Straight leg jeans", "Ripped skinny jeans", "Relaxed fit jeans"), titles(screen, 3));
        // Sorting by price up reorders the three jeans.
        sortBy(screen, 1);
        assertEquals(Arrays.asList("Ripped skinny jeans", "Straight leg jeans", "Relaxed fit jeans"), titles(screen, 3));
        // the filter button edits the filter the search reads
        filterBy(screen, true, 30, 40);
        assertEquals(Arrays.asList("Straight leg jeans", "Relaxed fit jeans"), titles(screen, 2));
        filterBy(screen, true, 0, 10000);
        // the empty page after the last match is no "not found"
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aQueryBeforeTheStoredFilterArrivesIsSearchedOnceItArrivesAndUpLeaves() {
        // the stored filter is read on the global queue: hold it as a slow disk would
        CountDownLatch disk = new CountDownLatch(1);
        // Returns Unit.INSTANCE for the Kotlin function type; the InterruptedException is
        // swallowed, so an interrupt only ends the hold early.
        DispatchQueue.Companion.getGlobal().post(() -> {
            try {
                disk.await();
            } catch (InterruptedException ignored) {
            }
            return Unit.INSTANCE;
        });
        // Opened without a query; the query below is submitted while the filter read is still
        // held.
        SearchActivity search = search(null);
        ((SearchView) search.findViewById(ViewIds.searchView)).setQuery("jeans", true);
        // A category screen opened and left with up in the meantime must not disturb the pending
        // search.
        PromotionActivity category = open(ProductCategories.WomenDresses);
        // android.R.id.home is the toolbar's up action.
        shadowOf(category).clickMenuItem(android.R.id.home);
        assertTrue(category.isFinishing());
        // Releasing the hold lets the filter arrive, and only then does the search run and list
        // the three jeans.
        disk.countDown();
        assertEquals(Arrays.asList("Straight leg jeans", "Ripped skinny jeans", "Relaxed fit jeans"), titles(search, 3));
    }

    @Test
    public void aSearchWithoutMatchesShowsNoResultsAndHandsOverToTheCategoryPicker() {
        SearchActivity screen = search("zebra");
        // With no matches the screen finishes by itself.
        idleUntil(screen::isFinishing);
        TextView label = screen.findViewById(ViewIds.labelNoResults);
        assertEquals(View.VISIBLE, label.getVisibility());
        // The label quotes the query.
        assertEquals("No results for \"zebra\"", label.getText().toString());
        // The search hands over to the category picker.
        assertEquals(NotFoundCategoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

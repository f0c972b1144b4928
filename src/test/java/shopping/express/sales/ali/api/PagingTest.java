/*
 * Exercises the three pagers and the product repository against a local FashionBackend that each
 * test starts and stops. Every pager reports to a listener that appends a short string to events,
 * so assertions read the order of callbacks from that list, and last() picks the newest one. Loads
 * run asynchronously, so after each load call the test waits with idleUntil until the pager no
 * longer reports loading before it checks anything. The first test also inspects the query the
 * backend recorded, and the second shows that a cancelled repository request never calls back
 * while later requests do.
 */
package shopping.express.sales.ali.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static shopping.express.sales.ali.api.Answers.await;
import static shopping.express.sales.ali.api.Answers.idleUntil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.FashionBackend;
import shopping.express.sales.ali.d.ConfigManager;
import shopping.express.sales.ali.d.Gender;
import shopping.express.sales.ali.data.AuroraProductObject;
import shopping.express.sales.ali.data.AuroraProductsResponse;
import shopping.express.sales.ali.data.FilterObject;
import shopping.express.sales.ali.data.ProductCategories;
import shopping.express.sales.ali.data.PromotionProductsSortCriteria;
import shopping.express.sales.ali.utilities.Currency;
import shopping.express.sales.ali.utilities.CurrencyController;
import shopping.express.sales.ali.utilities.LocaleController;

/** The pagers against the backend: pages append, an empty page ends, failures can be retried. */
@RunWith(RobolectricTestRunner.class)
public class PagingTest {
    /**
     * The category's numeric value, passed to every FilterObject so that changing the filter keeps
     * it on the category the pager was built for.
     */
    private static final int DRESSES = ProductCategories.WomenDresses.getValue();
    private FashionBackend backend;
    /** What the pagers told their listener, in order. */
    private final List<String> events = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        // A fresh backend per test, so the recorded lastQuery and any data changed by an earlier
        // test do not carry over.
        backend = FashionBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Throws IndexOutOfBoundsException if nothing has been recorded yet, so call it only after a
     * load has reported something.
     */
    private String last() {
        return events.get(events.size() - 1);
    }

    /**
     * Keeps list order, so comparing the result against an expected list checks the sort order as
     * well as the values.
     */
    private static List<Float> prices(List<AuroraProductObject> items) {
        List<Float> prices = new ArrayList<>();
        for (AuroraProductObject item : items) {
            prices.add(item.getOriginalPrice());
        }
        return prices;
    }

    @Test
    public void productPagerPagesRetriesFiltersSortsAndSearchesACategory() throws Exception {
        // Set before the first load: the query checked below must carry EUR, and the prices
        // asserted later are in euros.
        CurrencyController.Companion.getController().setCurrency(Currency.EUR);
        // onLoadFinished records nothing, so after a successful load last() is the insertion or
        // end marker, not a finish notice.
        ProductPager pager = new ProductPager(new PagingDelegate() {
            public void onLoadStarted(int size) { events.add("started " + size); }
            public void onLoadFinished(int size) { }
            public void onItemsInserted(int offset, int size) { events.add("inserted " + offset + " " + size); }
            public void onItemsCleared(int size) { events.add("cleared " + size); }
            public void onNoMoreItems() { events.add("end"); }
            public void didReceiveError() { events.add("error"); }
        }, ProductCategories.WomenDresses, null, new FilterObject(true, 0, 10000, DRESSES));

        // With no server, the first load fails; the pager reports "error" and stops loading, which
        // is what the wait below relies on.
        backend.stop();
        pager.loadMore(null);
        idleUntil(() -> !pager.isLoading());
        assertEquals("error", last());
        // The variable is updated so that @After stops the new instance rather than the one
        // already stopped.
        backend = FashionBackend.start();
        // the screens' scroll asks for the page after the offset: the failed one again
        pager.setOffset(pager.getOffset() + 1);
        pager.loadMore(null);
        idleUntil(() -> !pager.isLoading());
        // Four items inserted at position 0, with page "0" in the query, shows the retry fetched
        // the first page and not the one after it.
        assertEquals("inserted 0 4", last());
        assertEquals("0", backend.lastQuery.get("page"));
        assertEquals("EUR", backend.lastQuery.get("localCurrency"));
        assertEquals(LocaleController.Companion.getController().getCurrentLocale().getCode(), backend.lastQuery.get("language"));
        // Offsets 1 and 2 fetch the second and third pages: the second appends four items at 4,
        // giving 8, and the third is empty.
        pager.setOffset(1);
        pager.loadMore(null);
        idleUntil(() -> !pager.isLoading());
        assertEquals("inserted 4 4", last());
        pager.setOffset(2);
        pager.loadMore(null);
        idleUntil(() -> !pager.isLoading());
        // An empty page reports "end" first, then a zero-size insertion at the current count of 8.
        assertEquals(List.of("end", "inserted 8 0"), events.subList(events.size() - 2, events.size()));
        pager.setOffset(3);
        pager.loadMore(null);
        // Once the end is reached, loadMore does not start a load at all, so isLoading is false
        // immediately without idling.
        assertFalse(pager.isLoading());

        // Sorting starts its own reload. In descending price order the first item costs 73.6 EUR,
        // which at 0.92 is 80 USD.
        pager.applySortCriteria(PromotionProductsSortCriteria.OriginalPriceDown);
        idleUntil(() -> !pager.isLoading());
        // prices come in EUR (0.92 a dollar); the filter's range is in USD
        assertEquals(73.6f, pager.getItems().get(0).getOriginalPrice(), 0);
        // A 30 USD ceiling is 27.6 EUR, and all four remaining prices fall below it: 24, 19, 15
        // and 12 USD times 0.92. They still come in descending order, so the sort chosen earlier
        // survives the filter change.
        pager.applyFilter(new FilterObject(true, 0, 30, DRESSES));
        idleUntil(() -> !pager.isLoading());
        assertEquals(List.of(22.08f, 17.48f, 13.8f, 11.04f), prices(pager.getItems()));
        // The four filtered items are cleared synchronously, and one further event already follows
        // the clear before the new load is awaited.
        pager.changeQuery("tiered mini", null);
        assertEquals("cleared 4", events.get(events.size() - 2));
        idleUntil(() -> !pager.isLoading());
        assertEquals("Tiered mini dress", pager.getItems().get(0).getTitle());
        // The search runs within the filtered dresses and matches only one of them.
        assertEquals(1, pager.getItems().size());
    }

    @Test
    public void aCancelledSearchNeverAnswers() {
        // Uses the repository singleton directly, without a pager, so the callback sees raw
        // responses.
        ProductListRepository repository = ProductListRepository.Companion.getInstance();
        FilterObject filter = new FilterObject(false, 0, 10000, DRESSES);
        AtomicBoolean answered = new AtomicBoolean();
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        FashionRequest handle = repository.loadProducts(ProductCategories.WomenDresses, null, 0, filter, null, response -> {
            answered.set(true);
            return kotlin.Unit.INSTANCE;
        });
        // Cancelled straight away, before any looper idling has let the request answer.
        repository.cancel(handle);
        // The two awaited requests that follow give the cancelled one time to answer had it not
        // been cancelled, which gives the final assertion meaning.
        AuroraProductsResponse other = await(cb -> repository.loadProducts(ProductCategories.MensJeans, null, 0, filter, null, cb));
        assertEquals(3, other.getData().size());
        AuroraProductsResponse empty = await(cb -> repository.loadProducts(ProductCategories.WomenSkirts, null, 0, filter, null, cb));
        // A category with no products is still a successful response, carrying an empty data list
        // rather than an error.
        assertTrue(empty.getSuccess() && empty.getData().isEmpty());
        assertFalse(answered.get());
    }

    @Test
    public void battleAndTrendPagersPageUntilAnEmptyPageAndStartOver() {
        // The battle feed depends on the gender, as the gender switch in CategoryActivityTest
        // shows; female is fixed here so the feed has five products.
        ConfigManager.getInstance().setGender(Gender.FEMALE);
        ProductDataManager battle = new ProductDataManager(new ProductDataSource() {
            public void onLoadingStarted(int position) { events.add("started " + position); }
            public void onDataLoaded(int position) { }
            public void onRangeInserted(int start, int count) { events.add("inserted " + start + " " + count); }
            public void notifyDataChanged() { events.add("changed"); }
            public void didReceiveError() { events.add("error"); }
        });
        for (int page = 0; page < 3; page++) {
            battle.setPage(page);
            battle.reload();
            idleUntil(() -> !battle.isLoading());
        }
        // Each "started" carries the item count before the load: 0, then 4, then 5. The pages hold
        // 4, 1 and 0 items.
        assertEquals(List.of("started 0", "inserted 0 4", "started 4", "inserted 4 1", "started 5", "inserted 5 0"), events);
        battle.setPage(3);
        battle.reload();
        // After an empty page, asking for page 3 starts no load.
        assertFalse(battle.isLoading());
        // notifyChanged reports "changed" and then loads from position 0 again. The first six
        // events are skipped because they belong to the paging above.
        battle.notifyChanged();
        idleUntil(() -> !battle.isLoading());
        assertEquals(List.of("changed", "started 0", "inserted 0 4"), events.subList(6, events.size()));

        // Cleared so that the trend pager's event list can be compared from index 0 with the same
        // expected sequence.
        events.clear();
        FashionProductPager trend = new FashionProductPager(new PagerCallback() {
            public void onLoadStarted(int size) { events.add("started " + size); }
            public void onLoadFinished(int size) { }
            public void onItemsInserted(int start, int count) { events.add("inserted " + start + " " + count); }
            public void onReset() { events.add("reset"); }
            public void didReceiveError() { events.add("error"); }
        }, 4);
        for (int page = 0; page < 3; page++) {
            trend.setPage(page);
            trend.loadNextPage();
            idleUntil(() -> !trend.isLoading());
        }
        assertEquals(List.of("started 0", "inserted 0 4", "started 4", "inserted 4 1", "started 5", "inserted 5 0"), events);
        trend.setPage(3);
        trend.loadNextPage();
        assertFalse(trend.isLoading());
        // reset works like notifyChanged above: it reports "reset" and then reloads the first page
        // at position 0.
        trend.reset();
        idleUntil(() -> !trend.isLoading());
        assertEquals(List.of("reset", "started 0", "inserted 0 4"), events.subList(6, events.size()));
    }
}

/*
 * Drives BattleDetailsActivity and PromotionDetailsActivity under Robolectric against a
 * FashionBackend that is started before each test and stopped after it. Each screen is opened with
 * a serialized product under the ':activity:transition:param' extra, and its controller is kept in
 * started so stopAll can destroy it. Helpers lay out the RecyclerView to read the header row,
 * click purchase and read the ACTION_VIEW intent that follows, and ask the link service for the
 * expected link. Others click like and check the event caught by likeListener, or check advert row
 * insertions. Products come from the backend through the same API and repository singletons the
 * app uses.
 */
package shopping.express.sales.ali.ui;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import modiest.fashion.clothes.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.FashionBackend;
import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.api.Answers;
import shopping.express.sales.ali.api.CompanionLinkRepository;
import shopping.express.sales.ali.api.FashionApi;
import shopping.express.sales.ali.api.ProductListRepository;
import shopping.express.sales.ali.d.ConfigManager;
import shopping.express.sales.ali.d.Gender;
import shopping.express.sales.ali.data.AuroraProductObject;
import shopping.express.sales.ali.data.AuroraProductsResponse;
import shopping.express.sales.ali.data.BattleDetailsResponse;
import shopping.express.sales.ali.data.BattleProductObject;
import shopping.express.sales.ali.data.BattleProductsResponse;
import shopping.express.sales.ali.data.CompanionLinkResponse;
import shopping.express.sales.ali.data.FilterObject;
import shopping.express.sales.ali.data.ProductCategories;
import shopping.express.sales.ali.data.TransitionBattleValue;
import shopping.express.sales.ali.data.TransitionValue;
import shopping.express.sales.ali.flight.EventBus;
import shopping.express.sales.ali.junction.LikeJunction;
import shopping.express.sales.ali.ui.adapter.AdvertListener;

/** The two product details screens as the lists open them, over the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivitiesTest {
    /**
     * Fresh for each test: startBackend starts it, and stopAll stops it last, after the screens
     * are destroyed.
     */
    private FashionBackend backend;
    /**
     * Controllers built by open and destroyed in stopAll; a test that tears one down itself
     * removes it from here first, so it is not destroyed twice.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The first argument of every LIKE_CHANGED event seen while the test runs; like() expects
     * exactly one.
     */
    private final List<Object> likes = new ArrayList<>();
    /**
     * Only args[0] is recorded; the event id is ignored because the listener is registered for
     * LIKE_CHANGED alone.
     */
    private final EventBus.EventListener likeListener = (id, args) -> likes.add(args[0]);

    @Before
    public void startBackend() throws Exception {
        backend = FashionBackend.start();
        // Registered on the shared EventBus singleton, so stopAll must remove it or it would keep
        // collecting in later tests.
        EventBus.getInstance().addObserver(likeListener, EventBus.LIKE_CHANGED);
    }

    @After
    public void stopAll() {
        EventBus.getInstance().removeObserver(likeListener, EventBus.LIKE_CHANGED);
        // Screens are destroyed before the backend stops, so nothing still open is left talking to
        // a stopped server.
        started.forEach(ActivityController::destroy);
        backend.stop();
    }

    private <T extends Activity> T open(Class<T> screen, Serializable product) {
        // The key under which the lists pass the product; a null product puts a null extra, which
        // the last battle check relies on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(":activity:transition:param", product);
        // setup() brings the screen through create, start and resume, so the returned activity is
        // already showing.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The header row after a fresh layout. */
    private static View header(Activity screen) {
        // Runs pending main-looper work first, so the adapter holds the current data before the
        // layout.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = screen.findViewById(ViewIds.recyclerView);
        // Robolectric gives views no size by itself; an exact 1000 by 2000 measure and layout
        // makes the list bind its first rows, otherwise findViewHolderForAdapterPosition would
        // return null.
        list.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(2000, EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Position 0 is the header row, which holds the product name, prices and like button.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View header, int id) {
        return ((TextView) header.findViewById(id)).getText().toString();
    }

    /** The Uri a purchase click opened in a viewer. */
    private static Uri purchase(Activity screen, Runnable click) {
        click.run();
        // The link can come back asynchronously from the link service, so the looper runs until
        // some activity start is recorded.
        Answers.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so a later purchase call sees only newer
        // starts.
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        return viewer.getData();
    }

    private static Uri linkServiceLink(String productUrl) {
        // Asks the link service directly through its singleton and waits; the screens are expected
        // to open the first promotion link of this answer.
        CompanionLinkResponse answer = Answers.await(cb -> CompanionLinkRepository.Companion.getInstance().getLink(Uri.parse(productUrl), cb));
        return answer.getResult().getPromotionUrls().get(0).getPromotionLink();
    }

    /** A like click shows the new count and is posted as LIKE_CHANGED. */
    private void like(Activity screen, LikeJunction expected) {
        header(screen).findViewById(ViewIds.likeButton).performClick();
        // The like round-trip is asynchronous, so the looper runs until the listener has recorded
        // an event.
        Answers.idleUntil(() -> !likes.isEmpty());
        // Exactly one event equal to the expected LikeJunction; a second post would fail this.
        assertEquals(List.of(expected), likes);
        // The header is laid out again so the rebound row shows the updated counter.
        assertEquals("Likes: " + expected.getLikeCounter(), text(header(screen), ViewIds.likesView));
    }

    /** The first page of dresses as their category lists them. */
    private static AuroraProductsResponse dresses() {
        // Same repository call the category lists use, for page 0 with a non-high-quality 0 to
        // 10000 filter, so the second test can read a dress's likes back after liking it.
        return Answers.await(cb -> ProductListRepository.Companion.getInstance().loadProducts(ProductCategories.WomenDresses, null, 0,
                new FilterObject(false, 0, 10000, 0), null, cb));
    }

    /** The ad slot reports no inserted row for no fill and one for one ad. */
    private static void assertAdRowInserts(Activity screen) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(ViewIds.recyclerView)).getAdapter();
        List<Integer> inserted = new ArrayList<>();
        // The observer records the count of each insert notification, so the list of counts shows
        // how many rows each advert state added.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(count);
            }
        });
        ((AdvertListener) adapter).setAdvertState(0);
        ((AdvertListener) adapter).setAdvertState(1);
        assertEquals(List.of(1), inserted);
    }

    @Test
    public void battleDetailsShowTheProductOpenItsShopLikeItAndCloseWithoutOne() {
        // Gender selects which battle products the backend returns; FEMALE gives the list this
        // test indexes.
        ConfigManager.getInstance().setGender(Gender.FEMALE);
        BattleProductsResponse page = Answers.await(cb -> FashionApi.Companion.getShared().fetchBattleProducts(0, cb));
        BattleProductObject dress = page.getData().get(0);
        BattleProductObject jacket = page.getData().get(1);
        // TransitionBattleValue carries the product and its image URL, as a battle list sends it.
        BattleDetailsActivity screen = open(BattleDetailsActivity.class, new TransitionBattleValue(dress, dress.getImageUrl()));
        assertEquals("Linen summer dress", text(header(screen), ViewIds.productName));
        assertEquals("Linen summer dress", screen.getTitle().toString());
        // For this dress the purchase opens the product URL itself, not a link-service link.
        assertEquals(Uri.parse(dress.getProductUrl()), purchase(screen, () -> shadowOf(screen).clickMenuItem(R.id.menu_purchase)));
        like(screen, new LikeJunction(1, 4, true));
        // Reads the like count back from the server, so the test sees the like was stored and not
        // only shown.
        BattleDetailsResponse details = Answers.await(cb -> FashionApi.Companion.getShared().fetchBattleDetails(1, cb));
        assertEquals(4, details.getData().getLikes());
        assertAdRowInserts(screen);

        BattleDetailsActivity jacketScreen = open(BattleDetailsActivity.class, new TransitionBattleValue(jacket, jacket.getImageUrl()));
        // For the jacket the purchase goes through the link service, so the expected Uri is what
        // that service returns for the product URL.
        assertEquals(linkServiceLink(jacket.getProductUrl()), purchase(jacketScreen, () -> shadowOf(jacketScreen).clickMenuItem(R.id.menu_purchase)));
        // a purchase whose screen is left before the link service answers opens nothing
        shadowOf(jacketScreen).clickMenuItem(R.id.menu_purchase);
        // Removed from started before teardown so stopAll does not destroy it a second time;
        // pause, stop and destroy follow the order of a real exit.
        started.remove(started.size() - 1).pause().stop().destroy();
        // Waiting for a link-service answer for the same URL gives the screen's pending request
        // time to come back before the check that nothing was started.
        linkServiceLink(jacket.getProductUrl());
        assertNull(shadowOf(jacketScreen).getNextStartedActivity());

        // Without a product the screen finishes at once.
        assertTrue(open(BattleDetailsActivity.class, null).isFinishing());
    }

    @Test
    public void productDetailsShowTheProductAndItsPricesOpenItsShopAndLikeIt() {
        // Index 1 of the first dresses page; the header checks below fix its name and both prices.
        AuroraProductObject dress = dresses().getData().get(1);
        PromotionDetailsActivity screen = open(PromotionDetailsActivity.class, new TransitionValue(dress, dress.getImageUrl()));
        View header = header(screen);
        assertEquals("Wrap dress", text(header, ViewIds.productName));
        assertEquals("36.0 USD", text(header, ViewIds.salePriceView));
        assertEquals("45.0 USD", text(header, ViewIds.originalPriceView));
        // Fetched once up front, because both the header's purchase button and the menu item must
        // open this same link.
        Uri link = linkServiceLink(dress.getProductUrl());
        assertEquals(link, purchase(screen, () -> header.findViewById(ViewIds.purchaseButton).performClick()));
        assertEquals(link, purchase(screen, () -> shadowOf(screen).clickMenuItem(R.id.menu_purchase)));
        like(screen, new LikeJunction(302, 1, true));
        // Reloading the category shows the like stored on the server for this dress.
        assertEquals(1, dresses().getData().get(1).getLikes());
        assertAdRowInserts(screen);
    }
}

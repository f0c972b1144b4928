/*
 * Runs CategoryActivity and its tab fragments end to end against the local backend. Each test
 * starts with a fresh backend, an emptied trends cache and a TRENDS_CHANGED listener. Every
 * activity opened through open() is kept, so @After destroys it before the listener is removed and
 * the backend stopped. Helpers select a ViewPager page, look up its fragment by tag, lay its
 * RecyclerView out at a fixed large size so rows bind, and read rows by adapter position. The
 * tests cover onboarding and the rating prompt, Home's cards and the gender switch, battle likes,
 * details, posting and removal, an admin deleting a trend product, and an offline launch.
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
import static shopping.express.sales.ali.api.Answers.await;
import static shopping.express.sales.ali.api.Answers.idleUntil;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import modiest.fashion.clothes.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.FashionBackend;
import shopping.express.sales.ali.ViewIds;
import shopping.express.sales.ali.api.FashionApi;
import shopping.express.sales.ali.api.FashionNetManager;
import shopping.express.sales.ali.d.ConfigManager;
import shopping.express.sales.ali.d.Gender;
import shopping.express.sales.ali.data.BattleProductObject;
import shopping.express.sales.ali.data.BattleProductsResponse;
import shopping.express.sales.ali.data.CreateFashionProductResponse;
import shopping.express.sales.ali.data.FashionProductObject;
import shopping.express.sales.ali.data.FashionProductsAuroraResponse;
import shopping.express.sales.ali.data.ProductCategories;
import shopping.express.sales.ali.data.TransitionBattleValue;
import shopping.express.sales.ali.flight.EventBus;
import shopping.express.sales.ali.ui.fragment.FashionFragment;
import shopping.express.sales.ali.ui.fragment.ProductGridFragment;
import shopping.express.sales.ali.utilities.FilterRepository;

/** CategoryActivity and its tabs as the launcher starts them, over the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    /**
     * Two fixed tabs followed by the three trend titles the backend serves; the wait in the first
     * test expects exactly three trends.
     */
    private static final List<String> TABS = List.of("Home", "Battle", "Flash deals", "Street style", "Evening");
    private FashionBackend backend;
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Set by the listener once trends have been posted, so a test can wait for the second
     * application of the tabs.
     */
    private final AtomicBoolean trendsPosted = new AtomicBoolean();
    private final EventBus.EventListener trendsListener = (id, args) -> trendsPosted.set(true);

    @Before
    public void start() throws Exception {
        backend = FashionBackend.start();
        EventBus.getInstance().addObserver(trendsListener, EventBus.TRENDS_CHANGED);
        // The Room trends cache outlives a test, the preferences do not: start from an empty one, as an install does.
        CompletableFuture.runAsync(() -> FilterRepository.Companion.getInstance().getCacheDao().deleteAll()).get();
    }

    @After
    public void stop() {
        // Activities are destroyed first, while the backend they may still call is running.
        started.forEach(ActivityController::destroy);
        EventBus.getInstance().removeObserver(trendsListener, EventBus.TRENDS_CHANGED);
        backend.stop();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start, resume and becoming visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private CategoryActivity launch() {
        // The intent a launcher sends, with the class made explicit so Robolectric can build it.
        return open(CategoryActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), CategoryActivity.class));
    }

    private static List<String> tabs(CategoryActivity screen) {
        TabLayout tabs = screen.findViewById(ViewIds.tabLayout);
        // More than two tabs means trend tabs have been added to the two fixed ones.
        idleUntil(() -> tabs.getTabCount() > 2);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /** The pager's page at the position, shown. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(CategoryActivity screen, int position) {
        ((ViewPager) screen.findViewById(ViewIds.viewPager)).setCurrentItem(position, false);
        // Idling lets the adapter attach the fragment for the new page. The tag follows
        // FragmentPagerAdapter's "android:switcher:<view id>:<position>" form, and a page not yet
        // created yields null.
        shadowOf(getMainLooper()).idle();
        return (T) screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + ViewIds.viewPager + ":" + position);
    }

    /** Lays the page's list out tall; the layout also tells its scroll listener, which asks for the next page. */
    private static RecyclerView list(Fragment page) {
        // requireView throws if the fragment has no view yet.
        RecyclerView list = page.requireView().findViewById(ViewIds.recyclerView);
        // An exact 1000 by 8000 pixel size, tall enough that every row these tests read is bound.
        list.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(8000, EXACTLY));
        list.layout(0, 0, 1000, 8000);
        return list;
    }

    private static View row(Fragment page, int position) {
        // A row not currently bound has no holder, and this throws NullPointerException.
        return list(page).findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T> List<Object> map(List<T> items, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        items.forEach(item -> out.add(f.apply(item)));
        return out;
    }

    /** The battle page's products once it has count of them and loads no more. */
    private static List<Object> battleIds(FashionFragment battle, int count) {
        // Each check lays the list out again, which also lets its scroll listener ask for more.
        // The wait ends only when the count matches and no load is running.
        idleUntil(() -> list(battle) != null && !battle.isLoading() && battle.getItems().size() == count);
        // The adapter's count must match the fragment's items, so the adapter was told about every
        // change.
        assertEquals(count, list(battle).getAdapter().getItemCount());
        return map(battle.getItems(), BattleProductObject::getId);
    }

    private static List<Object> serverBattleIds() {
        // Reads page 0 directly from the API, bypassing the screen, to compare against what the
        // server holds.
        BattleProductsResponse page = await(cb -> FashionApi.Companion.getShared().fetchBattleProducts(0, cb));
        return map(page.getData(), BattleProductObject::getId);
    }

    /** The names on Home's category cards (rows 8 on: no ad header, the stand-in has no fill). */
    private static List<Object> cards(Fragment home) {
        List<Object> names = new ArrayList<>();
        // Every row from 8 to the end of the adapter is taken as a card.
        for (int position = 8; position < list(home).getAdapter().getItemCount(); position++) {
            names.add(((TextView) row(home, position).findViewById(ViewIds.nameCategory)).getText().toString());
        }
        return names;
    }

    @Test
    public void firstRunOnboardsThenOpensTheTabsAndLaterLaunchesAskForARatingUntilOneIsSent() {
        CategoryActivity first = launch();
        // With onboarding not yet passed, the launch finishes at once and hands over to
        // onboarding.
        assertTrue(first.isFinishing());
        Intent onboardingIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), onboardingIntent.getComponent().getClassName());
        OnboardingActivity onboarding = open(OnboardingActivity.class, onboardingIntent);
        onboarding.findViewById(ViewIds.buttonContinue).performClick();
        // The first Continue moves to the gender step; idling shows it before the radio button is
        // clicked.
        shadowOf(getMainLooper()).idle();
        onboarding.findViewById(ViewIds.radionMale).performClick();
        assertEquals(Gender.MALE, ConfigManager.getInstance().getGender());
        onboarding.findViewById(ViewIds.buttonContinue).performClick();
        assertTrue(ConfigManager.getInstance().isLandingPassed());
        assertTrue(onboarding.isFinishing());

        // Onboarding starts the main screen itself, and that started intent opens it here.
        CategoryActivity main = open(CategoryActivity.class, shadowOf(onboarding).getNextStartedActivity());
        // The tabs are applied from the Room cache's observer and again from TRENDS_CHANGED: both have run.
        idleUntil(() -> trendsPosted.get() && main.getFashionDataSource().getTrendsSet().getValue() != null
                && main.getFashionDataSource().getTrendsSet().getValue().size() == 3);
        assertEquals(TABS, tabs(main));
        assertEquals("Male", ((NavigationView) main.findViewById(ViewIds.nav_view)).getMenu().findItem(R.id.nav_gender).getTitle().toString());
        // No prompt comes on the launch that follows onboarding.
        assertNull("no rating prompt on the first launch", shadowOf(main).getNextStartedActivity());

        CategoryActivity second = launch();
        // The next launch asks for a rating, and the tabs still fill in.
        assertEquals(AppRatingActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertEquals(TABS, tabs(second)); // from the cache
        ConfigManager.getInstance().setRatingSent(true);
        // Once a rating is marked sent, a further launch starts nothing.
        assertNull(shadowOf(launch()).getNextStartedActivity());
    }

    @Test
    public void homeShowsTheGendersCardsTheDrawerSwitchChangesTheGenderAndSearchOpensResults() {
        // Skips onboarding so the launch goes straight to the tabs.
        ConfigManager.getInstance().setLandingPassed(true);
        CategoryActivity screen = launch();
        tabs(screen);
        Fragment home = page(screen, 0);
        List<ProductCategories> women = ProductCategories.Companion.women();
        // With the default female gender, Home shows the women's categories in their list order.
        assertEquals(map(women, category -> screen.getString(category.getNamed())), cards(home));
        // Row 8 + 2 is the third card, so the promotion opens women.get(2).
        row(home, 8 + 2).findViewById(ViewIds.cardView).performClick();
        Intent promotion = shadowOf(screen).getNextStartedActivity();
        assertEquals(PromotionActivity.class.getName(), promotion.getComponent().getClassName());
        assertEquals(women.get(2), promotion.getSerializableExtra(":was:sent:category"));
        FashionFragment battle = page(screen, 1);
        // The female battle feed holds products 1 to 5.
        assertEquals(List.of(1L, 2L, 3L, 4L, 5L), battleIds(battle, 5));

        MenuItem item = ((NavigationView) screen.findViewById(ViewIds.nav_view)).getMenu().findItem(R.id.nav_gender);
        assertEquals("Female", item.getTitle().toString());
        SwitchCompat genderSwitch = item.getActionView().findViewById(R.id.genderSwitch);
        // Clicking the switch sets the gender to male and retitles the menu item. The battle list
        // reloads with the male feed, products 6 to 8, and Home's cards become the men's
        // categories.
        genderSwitch.performClick();
        assertEquals(Gender.MALE, ConfigManager.getInstance().getGender());
        assertEquals("Male", item.getTitle().toString());
        assertTrue(genderSwitch.isChecked());
        assertEquals(List.of(6L, 7L, 8L), battleIds(battle, 3));
        assertEquals(map(ProductCategories.Companion.men(), category -> screen.getString(category.getNamed())), cards(page(screen, 0)));

        ((SearchView) screen.findViewById(ViewIds.searchView)).setQuery("linen dress", true);
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("linen dress", search.getStringExtra(":was:sent:query"));
    }

    @Test
    public void battleLikesOpensDetailsShowsAPostedProductAndRemovesItAfterConfirming() {
        ConfigManager.getInstance().setLandingPassed(true);
        CategoryActivity screen = launch();
        tabs(screen);
        FashionFragment battle = page(screen, 1);
        battleIds(battle, 5);
        assertEquals("Likes: 3", ((TextView) row(battle, 0).findViewById(ViewIds.likesView)).getText().toString());
        // Neither the user's own product nor admin mode, so the remove controls are hidden.
        assertEquals("not mine, not admin", View.GONE, row(battle, 0).findViewById(ViewIds.adminLayout).getVisibility());
        row(battle, 0).findViewById(ViewIds.likeButton).performClick();
        // The like updates the row text asynchronously, and the server then reports 4 likes for
        // the first product.
        idleUntil(() -> ((TextView) row(battle, 0).findViewById(ViewIds.likesView)).getText().toString().equals("Likes: 4"));
        assertEquals(4, ((BattleProductsResponse) await(cb -> FashionApi.Companion.getShared().fetchBattleProducts(0, cb))).getData().get(0).getLikes());

        // Clicking row 1 opens details for the second product, whose id is 2.
        row(battle, 1).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(BattleDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2L, ((TransitionBattleValue) details.getSerializableExtra(":activity:transition:param")).getProduct().getId());

        // Posted as PostingActivity posts it: create, then PRODUCT_POSTED.
        CreateFashionProductResponse created = await(cb -> FashionApi.Companion.getShared().createProduct("Canvas jacket", 19.5f,
                "https://shop.example/jacket", "https://uploads.example/jacket.jpg", Gender.FEMALE.getValue(), "token", cb));
        assertTrue(created.getSuccess());
        // Posted with no arguments; the battle list reloads and the new product comes first,
        // matching the server's first id.
        EventBus.getInstance().postNotification(EventBus.PRODUCT_POSTED);
        List<Object> withPosted = battleIds(battle, 6);
        assertEquals(serverBattleIds().get(0), withPosted.get(0));
        assertEquals("Canvas jacket", battle.getItems().get(0).getTitle());

        View mine = row(battle, 0);
        // The posted row shows the admin controls that row 0 lacked before.
        assertEquals(View.VISIBLE, mine.findViewById(ViewIds.adminLayout).getVisibility());
        mine.findViewById(ViewIds.removeButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(withPosted.subList(1, 6), battleIds(battle, 5));
        assertFalse(serverBattleIds().contains(withPosted.get(0)));
    }

    @Test
    public void aTrendTabListsItsProductsAndAnAdminDeletesOne() {
        ConfigManager.getInstance().setLandingPassed(true);
        // Admin mode shows a remove button on trend rows.
        ConfigManager.getInstance().setAdmin(true);
        CategoryActivity screen = launch();
        assertEquals("Street style", tabs(screen).get(3));
        ProductGridFragment trend = page(screen, 3);
        // The fourth tab is a trend page listing two products, 106 and 107.
        idleUntil(() -> list(trend) != null && !trend.isLoading() && trend.getProducts().size() == 2);
        assertEquals(List.of(106L, 107L), map(trend.getProducts(), FashionProductObject::getId));
        assertEquals(2, list(trend).getAdapter().getItemCount());

        // Deleting the first row removes 106 from the fragment, from the adapter and from the
        // server's listing.
        row(trend, 0).findViewById(ViewIds.removeButton).performClick();
        idleUntil(() -> trend.getProducts().size() == 1);
        assertEquals(List.of(107L), map(trend.getProducts(), FashionProductObject::getId));
        assertEquals(1, list(trend).getAdapter().getItemCount());
        FashionProductsAuroraResponse left = await(cb -> FashionNetManager.getInstance().fetchProducts(7, 0, cb));
        assertEquals(List.of(107L), map(left.getData(), FashionProductObject::getId));
    }

    @Test
    public void withTheServerStoppedALaterLaunchShowsTheCachedTabsAndAnEmptyBattleTab() {
        ConfigManager.getInstance().setLandingPassed(true);
        // The first launch fills the trends cache while the server is up.
        tabs(launch());
        backend.stop();
        CategoryActivity screen = launch();
        assertEquals(TABS, tabs(screen));
        FashionFragment battle = page(screen, 1);
        // With no server, the battle tab ends its load with no rows and the progress bar hidden,
        // while the screen itself stays open.
        idleUntil(() -> battle.getView().findViewById(ViewIds.progressBar).getVisibility() == View.GONE);
        assertFalse(battle.isLoading());
        assertEquals(0, list(battle).getAdapter().getItemCount());
        assertFalse(screen.isFinishing());
    }
}

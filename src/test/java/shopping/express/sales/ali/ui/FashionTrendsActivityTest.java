/*
 * Checks that FashionTrendsActivity, opened with a bare intent, fills its TabLayout with one tab
 * per trend from FashionBackend and lists the first trend's products in the page that is resumed.
 * The test builds the expected list from FashionNetManager pages 0 and 1 of size 4. It then lays
 * out the ProductGridFragment's RecyclerView until the grid holds that many products, and compares
 * ids and the first row's texts.
 */
package shopping.express.sales.ali.ui;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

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
import shopping.express.sales.ali.api.FashionNetManager;
import shopping.express.sales.ali.data.FashionProductObject;
import shopping.express.sales.ali.data.FashionProductsAuroraResponse;
import shopping.express.sales.ali.ui.fragment.ProductGridFragment;

/** The trends screen, started on its own, over the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class FashionTrendsActivityTest {
    private FashionBackend backend;
    /**
     * Kept so stopAll can destroy the screen; still null if the test failed before building it.
     */
    private ActivityController<FashionTrendsActivity> controller;

    @Before
    public void startBackend() throws Exception {
        backend = FashionBackend.start();
    }

    @After
    public void stopAll() {
        if (controller != null) {
            controller.destroy();
        }
        backend.stop();
    }

    /**
     * Products are compared by id only, in order.
     */
    private static List<Long> ids(List<FashionProductObject> products) {
        List<Long> ids = new ArrayList<>();
        products.forEach(product -> ids.add(product.getId()));
        return ids;
    }

    @Test
    public void showsOneTabPerTrendAndTheFirstTabListsThatTrendsProducts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FashionTrendsActivity.class);
        controller = Robolectric.buildActivity(FashionTrendsActivity.class, intent).setup();
        FashionTrendsActivity screen = controller.get();
        TabLayout tabs = screen.findViewById(ViewIds.tabLayout);
        // Tabs arrive asynchronously from the backend, so the looper runs until at least one
        // exists.
        Answers.idleUntil(() -> tabs.getTabCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(List.of("Flash deals", "Street style", "Evening"), titles);
        // The progress bar is hidden once the trends have loaded.
        assertEquals(View.GONE, screen.findViewById(ViewIds.progressBar).getVisibility());

        // The pager resumes only the page shown: the first one.
        assertEquals(0, ((ViewPager) screen.findViewById(ViewIds.viewPager)).getCurrentItem());
        shadowOf(getMainLooper()).idle();
        ProductGridFragment first = null;
        // The pages live in the child manager of the fragment tagged "tag"; the pager may create
        // neighbouring pages too, so the resumed one is taken as the page shown.
        for (Fragment page : screen.getSupportFragmentManager().findFragmentByTag("tag").getChildFragmentManager().getFragments()) {
            if (page.isResumed()) {
                first = (ProductGridFragment) page;
            }
        }
        // The list pages on while it has room, so it ends with the whole trend (two pages of 4).
        List<FashionProductObject> trend = new ArrayList<>();
        // The expected products come from the same manager call the grid uses: pages 0 and 1, with
        // 4 per page.
        for (int page = 0; page < 2; page++) {
            // A copy of the loop variable, because the lambda needs an effectively final value.
            int number = page;
            FashionProductsAuroraResponse answer = Answers.await(cb -> FashionNetManager.getInstance().fetchProducts(4, number, cb));
            trend.addAll(answer.getData());
        }
        // An effectively final alias of first, for use inside the lambda below.
        ProductGridFragment shown = first;
        RecyclerView list = shown.requireView().findViewById(ViewIds.recyclerView);
        Answers.idleUntil(() -> {
            // The layout is redone inside the wait rather than once before it, so each newly
            // loaded page is laid out and can lead to the next request.
            list.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(4000, EXACTLY));
            list.layout(0, 0, 1000, 4000);
            return shown.getProducts().size() == trend.size();
        });
        assertEquals(ids(trend), ids(shown.getProducts()));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The first row's like count and price label come from the first product of the trend.
        assertEquals("Likes: 6", ((TextView) row.findViewById(ViewIds.likesView)).getText().toString());
        assertEquals("15.0$", ((TextView) row.findViewById(ViewIds.localPrice)).getText().toString());
    }
}
